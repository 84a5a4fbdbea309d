/*
 * Checks the update flow from the about page. GetIsUpgrade answers with a newer version, and
 * UpdateVersionManager.getVersionInfo sends the app's version code. The test polls until an
 * UpdateDialog shows the notes and new version name. It then taps update and expects a market
 * intent for the app's own package.
 */
package com.raldazo.icartoon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.set.AboutActivity;
import com.raldazo.icartoon.view.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** A newer version on the server opens the update dialog; "update now" goes to the market. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateVersionManagerTest {

    @Test
    public void newerVersionShowsUpdateDialogAndOpensMarket() throws Exception {
        // The server offers VersionCode 2011112299, larger than the 2011112233 that the request is
        // expected to carry, so the dialog must open.
        String data = "[{\\\"VersionCode\\\":2011112299,\\\"versions\\\":\\\"3.3.0\\\",\\\"DownWay\\\":1,\\\"UpWay\\\":0,\\\"UpNotes\\\":\\\"修复问题\\\"}]";
        try (AppServer server = new AppServer()
                .api("GetIsUpgrade")
                .answer("GetIsUpgrade", "{\"status\":0,\"msg\":\"\",\"data\":\"" + data + "\"}")) {
            Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

            UpdateVersionManager.getInstance().getVersionInfo(activity);

            // Waits up to 3 s for the version request.
            RecordedRequest request = server.takeRequest(3000);
            assertNotNull(request);
            assertTrue(request.getPath(), request.getPath().contains("VersionCode=2011112233"));
            Dialog dialog = null;
            // Polls up to 100 rounds of 20 ms until the latest dialog is an UpdateDialog.
            for (int i = 0; i < 100 && !(dialog instanceof UpdateDialog); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                dialog = ShadowDialog.getLatestDialog();
            }
            assertTrue(dialog instanceof UpdateDialog);
            assertTrue(dialog.isShowing());
            assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.tv_version_new)).getText().toString().contains("3.3.0"));
            // Screenshot named update-dialog, taken under native graphics at the configured
            // 360x640 dp.
            ScreenKit.shot(dialog.getWindow().getDecorView(), "update-dialog");
            ScreenKit.assertDrawn(dialog.findViewById(R.id.tv_msg));
            ScreenKit.assertDrawn(dialog.findViewById(R.id.tv_other));

            dialog.findViewById(R.id.tv_update).performClick();
            ShadowLooper.idleMainLooper();

            Intent market = shadowOf(activity).getNextStartedActivity();
            assertNotNull(market);
            // The market intent's data has to be the details URI for this app's package name.
            assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        }
    }
}
