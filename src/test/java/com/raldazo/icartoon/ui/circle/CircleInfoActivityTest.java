/*
 * Opens the info page of circle 77, named 海贼圈, with intent_type 1, while getstarpowerinfo answers
 * status 0 with an empty data string, then polls up to about two seconds for the retry button and
 * checks it is drawn.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.CircleDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A circle's info page whose member answer carries no data shows the error view with its retry button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleInfoActivityTest {

    @Test
    public void anEmptyMemberAnswerShowsTheRetry() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getstarpowerinfo").answer("getstarpowerinfo", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            ScreenKit.loginToCommunity();
            // The circle travels as the intent_bean extra; the test fills in only its id and name.
            CircleDetailBean circle = new CircleDetailBean();
            circle.id = 77;
            circle.name = "海贼圈";
            CircleInfoActivity info = Robolectric.buildActivity(CircleInfoActivity.class,
                    new Intent().putExtra("intent_bean", circle).putExtra("intent_type", 1)).setup().visible().get();
            // Waiting for the request first makes sure the empty answer has been served before the
            // error view is polled for.
            assertNotNull(ScreenKit.request(server, "getstarpowerinfo"));
            for (int i = 0; i < 100 && !info.findViewById(R.id.btn_try_again).isShown(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(info.findViewById(R.id.btn_try_again));
        }
    }
}
