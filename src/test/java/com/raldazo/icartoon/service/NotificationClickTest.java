/*
 * Drives the push notification entry points and checks which activity starts, with which extras.
 * The entry points are NotificationProxyReceiver with an ACTION extra, CoverActivity launched with
 * a JMessageExtra or intent_bean extra, and JpushReceiver opening a message. waitForStart polls
 * the started-activity queue of the given activity, then the application's, until an intent for
 * the expected class appears. Tests whose target is reached through ARouter call Routes.install
 * first. Those started from the cover go through startCover, which presets the stored flags the
 * cover checks.
 */
package com.raldazo.icartoon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PushBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.CoverActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.shelves.DownLoadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.NotificationMessage;

/** A click on a push notification opens the page its payload names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickTest {

    /** Waits for the started activity of the given class, from the activity or the application. */
    private static Intent waitForStart(Activity activity, Class<?> expected) throws Exception {
        // Waits up to 80 rounds. A started intent for another class is consumed and skipped
        // without sleeping, so the queue is checked again at once. Only an empty round sleeps 40
        // ms and advances the looper by 100 ms, giving roughly 3.2 seconds of real waiting at
        // most.
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 80; i++) {
            Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null
                    && expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(40);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
        return null;
    }

    /** A cover that has passed privacy and first-start screens. */
    private static CoverActivity startCover(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        SetConfigBean.putAgreePrivacy(app, true);
        PreferenceUtil.putBoolean("permissionDenied", true, app);
        // The first-start flag key is "SAVE_COVER" followed by the app's version string, so it is
        // set for the running version.
        PreferenceUtil.putBoolean("SAVE_COVER" + PhoneHelper.getInstance().getVersion(), false, app);
        return Robolectric.buildActivity(CoverActivity.class, intent).setup().get();
    }

    @Test
    public void proxyActionTenOpensTheComic() throws Exception {
        // Routes.install hands ARouter the route tables so that navigation to the detail screen
        // resolves under Robolectric.
        Routes.install();
        // ACTION 10 carries the comic id and title. The detail intent is expected to carry them as
        // intent_id and intent_title, with from_page "notify".
        Intent click = new Intent().putExtra("ACTION", 10).putExtra("openId", "321").putExtra("openTitle", "漫画");

        new NotificationProxyReceiver().onReceive(RuntimeEnvironment.getApplication(), click);

        // Passes no activity because the receiver starts the screen from the application context.
        Intent detail = waitForStart(null, KMHDetailActivity.class);
        assertNotNull(detail);
        assertEquals("321", detail.getStringExtra("intent_id"));
        assertEquals("漫画", detail.getStringExtra("intent_title"));
        assertEquals("notify", detail.getStringExtra("from_page"));
    }

    @Test
    public void proxyActionHundredOneOpensTheDownloads() {
        // ACTION 101 is expected to start DownLoadActivity at once, so the intent is read right
        // away without waiting.
        new NotificationProxyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("ACTION", 101));

        Intent downloads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), downloads.getComponent().getClassName());
        assertTrue(downloads.getBooleanExtra("go", false));
    }

    @Test
    public void vendorChannelLaunchOpensTheComicOfTheExtras() throws Exception {
        Routes.install();
        // The comic_id inside n_extras ("77") is expected to become the detail screen's intent_id.
        String extra = "{\"msg_id\":\"9\",\"rom_type\":1,\"n_title\":\"更新啦\",\"n_content\":\"\","
                + "\"n_extras\":{\"comic_id\":\"77\"}}";
        CoverActivity cover = startCover(new Intent().putExtra("JMessageExtra", extra));

        Intent detail = waitForStart(cover, KMHDetailActivity.class);
        assertNotNull(detail);
        assertEquals("77", detail.getStringExtra("intent_id"));
        // After forwarding to the detail screen, the cover must be finishing.
        assertTrue(cover.isFinishing());
    }

    @Test
    public void launchWithPushBeanOpensItsWebPage() throws Exception {
        Routes.install();
        PushBean bean = new PushBean();
        // The bean's url must arrive unchanged as the WebActivity.URL extra.
        bean.url = "https://m.comics.example/act";
        CoverActivity cover = startCover(new Intent().putExtra("intent_bean", bean));

        Intent web = waitForStart(cover, WebActivity.class);
        assertNotNull(web);
        assertEquals("https://m.comics.example/act", web.getStringExtra(WebActivity.URL));
        assertTrue(cover.isFinishing());
    }

    @Test
    public void jpushClickOnColdAppStartsTheLauncherWithTheBean() {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "更新";
        message.notificationExtras = "{\"type\":\"focus\",\"uid\":\"55\"}";

        // Opening the message is expected to start CoverActivity with a PushBean parsed from the
        // notificationExtras JSON, whose type and uid fields become the bean's.
        new JpushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);

        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(CoverActivity.class.getName(), launch.getComponent().getClassName());
        PushBean bean = (PushBean) launch.getSerializableExtra("intent_bean");
        assertEquals("focus", bean.type);
        assertEquals("55", bean.uid);
    }
}
