/*
 * Opens the about screen against a mock server that answers GetIsUpgrade. The test clicks the
 * version check, checks that a request reached the server, and polls until a toast appears. The
 * answer carries a JSON array inside its data string, so its quotes are escaped twice: once for
 * the outer JSON string and once for Java.
 */
package com.raldazo.icartoon.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** "check for a new version" with the installed version on the server says it is the newest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutActivityTest {

    @Test
    public void sameVersionOnTheServerIsTheNewest() throws Exception {
        // the installed version code is 2011112233: equal counts as up to date
        String data = "[{\\\"VersionCode\\\":2011112233,\\\"versions\\\":\\\"3.2.6\\\",\\\"DownWay\\\":0}]";
        try (AppServer server = new AppServer()
                .api("GetIsUpgrade")
                .answer("GetIsUpgrade", "{\"status\":0,\"msg\":\"\",\"data\":\"" + data + "\"}")) {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
            ScreenKit.shot(about.getWindow().getDecorView(), "about");
            ScreenKit.assertDrawn(about.findViewById(R.id.btn_new_version));
            assertEquals("检查新版本", ((TextView) about.findViewById(R.id.btn_new_version)).getText().toString());

            about.findViewById(R.id.btn_new_version).performClick();
            // takeRequest waits up to 2000 ms and yields null if nothing came, so this fails if
            // the click sent no request.
            assertNotNull(server.takeRequest(2000));
            // The loop stops once any toast exists. The assertion then requires the up-to-date
            // message rather than an upgrade offer.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        }
    }
}
