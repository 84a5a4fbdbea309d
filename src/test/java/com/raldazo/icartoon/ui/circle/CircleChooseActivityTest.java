/*
 * Answers comt_getuniversenames with status 0 and an empty data string, opens the circle chooser
 * as a community user, and polls up to about two seconds until the retry button is shown, then
 * checks it is drawn.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Choosing circles: a universe answer that carries no data leaves the retry button on screen, not a blank page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleChooseActivityTest {

    @Test
    public void anEmptyUniverseAnswerShowsTheRetry() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("comt_getuniversenames").answer("comt_getuniversenames", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            ScreenKit.loginToCommunity();
            CircleChooseActivity choose = Robolectric.buildActivity(CircleChooseActivity.class, new Intent()).setup().visible().get();
            // Waiting for the request first makes sure the empty answer has been served before the
            // screen is polled.
            assertNotNull(ScreenKit.request(server, "comt_getuniversenames"));
            for (int i = 0; i < 100 && !choose.findViewById(R.id.btn_try_again).isShown(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(choose.findViewById(R.id.btn_try_again));
        }
    }
}
