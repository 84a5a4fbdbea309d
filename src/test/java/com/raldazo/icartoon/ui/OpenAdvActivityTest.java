/*
 * Runs the splash-ad screen and its SDK variant. Each is built with the extras made by fromCover,
 * an exit is triggered (skip, a tap on the image, or an SDK with no ad), and every activity
 * started afterwards is collected. startedBy drains intents from both the activity's and the
 * application's shadow, sleeping and advancing the looper between rounds until the expected count
 * arrives. It records each intent as its class name plus its WebActivity.URL extra. Routes.install
 * runs before every test, so the main page can be started through routing.
 */
package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTOpenAdvActivity;
import com.raldazo.icartoon.model.OpenAdvBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The splash ad leaves for the main page on skip, on tap (to its link) and when the SDK has no ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpenAdvActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void routes() throws Exception {
        Routes.install();
    }

    /** Class names of the activities started from the screen or the application, waiting up to ~2 s. */
    private List<String> startedBy(Activity activity, int expected) throws Exception {
        // Each entry is "className url". Java string concatenation turns a missing URL extra into
        // "null", so tests use contains for the main page and exact equality for the web link.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 60 && names.size() < expected; i++) {
            Intent next;
            // The activity's queue is tried before the application's on each pass. Everything
            // queued is drained before waiting, so several starts made in one looper pass are all
            // kept.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null
                    || (next = shadowOf(app).getNextStartedActivity()) != null) {
                names.add(next.getComponent().getClassName() + " " + next.getStringExtra(WebActivity.URL));
            }
            // Once the expected count is reached, the loop stops without sleeping.
            if (names.size() < expected) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
        return names;
    }

    private static OpenAdvBean ad(String link) {
        OpenAdvBean bean = new OpenAdvBean();
        bean.timeout = 5;
        bean.image_url = "https://img.example/ad.jpg";
        bean.sourceurl = link;
        return bean;
    }

    private static Intent fromCover(OpenAdvBean bean) {
        return new Intent().putExtra("intent_bean", bean).putExtra("intent_other", true);
    }

    @Test
    public void skipGoesToTheMainPage() throws Exception {
        // An empty link gives an ad that has nothing to open, so skipping leads only to the main
        // page.
        OpenAdvActivity adv = Robolectric.buildActivity(OpenAdvActivity.class, fromCover(ad(""))).setup().visible().get();
        ScreenKit.shot(adv.getWindow().getDecorView(), "open-adv");
        ScreenKit.assertDrawn(adv.findViewById(R.id.image));
        ScreenKit.assertDrawn(adv.findViewById(R.id.ll_skip));
        ScreenKit.assertDrawn(adv.findViewById(R.id.tv_down_time));

        Clicks.click(adv.findViewById(R.id.ll_skip));

        List<String> started = startedBy(adv, 1);
        assertEquals(1, started.size());
        // The started entry is passed as the assertion message, so a failure shows which class was
        // started instead.
        assertTrue(started.get(0), started.get(0).contains("MainActivity"));
        assertTrue(adv.isFinishing());
    }

    @Test
    public void tapOpensTheMainPageThenTheAdLink() throws Exception {
        OpenAdvActivity adv = Robolectric.buildActivity(OpenAdvActivity.class,
                fromCover(ad("https://m.comics.example/act.html"))).setup().get();

        // A tap on an ad with a link starts two screens in order: first the main page, then
        // WebActivity with the ad's link.
        Clicks.click(adv.findViewById(R.id.image));

        List<String> started = startedBy(adv, 2);
        assertEquals(2, started.size());
        assertTrue(started.get(0), started.get(0).contains("MainActivity"));
        // Exact equality checks both the class and the URL extra carried by the second intent.
        assertEquals(WebActivity.class.getName() + " https://m.comics.example/act.html", started.get(1));
        assertTrue(adv.isFinishing());
    }

    @Test
    public void sdkSplashWithoutAdGoesToTheMainPage() throws Exception {
        OpenAdvBean bean = new OpenAdvBean(2, "887000001", 1);
        // The SDK type and place id are passed both in the bean and as separate extras, with
        // matching values.
        Intent intent = fromCover(bean).putExtra("sdktype", 2).putExtra("advertiseSdkPlaceId", "887000001");
        TTOpenAdvActivity adv = Robolectric.buildActivity(TTOpenAdvActivity.class, intent).setup().get();

        // The test loads no ad itself; it only waits for the SDK screen to give up and start the
        // main page.
        List<String> started = startedBy(adv, 1);
        assertEquals(1, started.size());
        assertTrue(started.get(0), started.get(0).contains("MainActivity"));
        assertTrue(adv.isFinishing());
    }
}
