/*
 * Checks that the welfare center screen draws a row from the stubbed server reply, and that the
 * share tile starts the free-reading event detail screen. The test polls the main looper until the
 * row's title text is found in the decor view. It then clicks the tile and inspects the intent of
 * the next started activity. findText does a depth-first search of the view tree for a shown
 * TextView with exactly the given text.
 */
package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.freereading.FreeReadingEventDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The welfare center lists the server's activities and its tiles open the free-reading events. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCenterActivityTest {

    @Test
    public void activitiesAreListedAndTilesOpenTheirEvent() throws Exception {
        // Try-with-resources closes the server when the test ends, whether it passes or fails.
        try (AppServer server = new AppServer().api("welfare_recommend", "welfare_allActivity")) {
            server.answer("welfare_", "{\"status\":0,\"msg\":\"\",\"data\":{\"page_size\":10,\"total\":1,\"rows\":[{\"title\":\"新人福利周\",\"statusText\":\"进行中\",\"status\":1,\"describe\":\"连续签到送阅读券\",\"start_time\":1700000000,\"end_time\":1700600000}]}}");

            WelfareCenterActivity welfare = Robolectric.buildActivity(WelfareCenterActivity.class).setup().visible().get();
            View title = null;
            // The reply arrives off the main thread, so each round sleeps and then drains up to 20
            // ms of main-looper tasks. After at most 150 rounds, about 3 s of sleeping, title
            // stays null and assertNotNull fails.
            for (int i = 0; i < 150 && title == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                title = findText(welfare.getWindow().getDecorView(), "新人福利周");
            }
            assertNotNull(title);
            ScreenKit.assertDrawn(title);

            // The tile is looked up only after the list has loaded, so the whole screen has been
            // laid out when it is checked.
            View tile = welfare.findViewById(R.id.ll_free_reading_type_share);
            ScreenKit.assertDrawn(tile);
            click(tile);
            Intent opened = shadowOf(welfare).getNextStartedActivity();
            assertEquals(FreeReadingEventDetailActivity.class.getName(), opened.getComponent().getClassName());
            // The tile passes the event key as a plain string extra under intent_bean.
            assertEquals("friendshelp", opened.getStringExtra("intent_bean"));
        }
    }

    /**
     * Returns the first match in pre-order: the root itself, then each child subtree from left to
     * right, or null when nothing matches. isShown rejects a matching view that is hidden by
     * itself or by any ancestor, so a copy inside a GONE container is not picked.
     */
    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
