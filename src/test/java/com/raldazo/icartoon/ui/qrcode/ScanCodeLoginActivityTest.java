/*
 * Opens the scan-code login screen with a qr_token extra against a stub server, and checks both
 * outcomes of pressing the allow button. On creation the screen sends a qrcode_notify request. The
 * allow click sends qrcode_login with the signed-in user's access_token header and the token in
 * its body. A status 0 reply makes the screen finish; a non-zero status leaves it open.
 * ScreenKit.login supplies the signed-in user that both requests need.
 */
package com.raldazo.icartoon.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** The scanned code's screen shows who signs in, and 允许登录 confirms the token with the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanCodeLoginActivityTest {

    @Test
    public void allowingSendsTheTokenAndCloses() throws Exception {
        // The returned user is changed and set again, so that the name row shows a known value.
        UserBean user = ScreenKit.login();
        user.Uname = "小明";
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer().api("qrcode_notify", "qrcode_login")) {
            server.answer("qrcode_login", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class).putExtra("qr_token", "tk123");
            ScanCodeLoginActivity login = Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().visible().get();
            // The notify call happens during setup, before any click, so it is already recorded at
            // this point.
            assertNotNull(ScreenKit.request(server, "qrcode_notify"));
            ScreenKit.shot(login.getWindow().getDecorView(), "scan-code-login");

            TextView allow = login.findViewById(R.id.tv_allow_login);
            TextView cancel = login.findViewById(R.id.tv_cancel_login);
            assertEquals("小明", ((TextView) login.findViewById(R.id.tv_name)).getText().toString());
            ScreenKit.assertDrawn(login.findViewById(R.id.tv_name));
            assertEquals("允许登录", allow.getText().toString());
            assertEquals("取消", cancel.getText().toString());
            ScreenKit.assertDrawn(allow);
            ScreenKit.assertDrawn(cancel);

            // performClick calls the listener directly; the drawing checks above are what cover
            // the button being visible.
            allow.performClick();
            RecordedRequest sent = ScreenKit.request(server, "qrcode_login");
            assertNotNull(sent);
            // The header value comes from the user that ScreenKit.login signed in, not from the QR
            // code.
            assertEquals("token-1001", sent.getHeader("access_token"));
            // The QR token travels in the request body, not in a header.
            assertTrue(sent.getBody().readUtf8().contains("tk123"));
            // The reply is handled asynchronously, so the loop polls for up to 100 rounds of 20 ms
            // until the activity finishes.
            for (int i = 0; i < 100 && !login.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void refusedLoginStaysOpen() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("qrcode_notify", "qrcode_login")) {
            // Status 427 with a message is a refusal, and the screen must stay open for it.
            server.answer("qrcode_login", "{\"status\":427,\"msg\":\"二维码已过期\",\"data\":\"\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class).putExtra("qr_token", "old");
            ScanCodeLoginActivity login = Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().get();

            login.findViewById(R.id.tv_allow_login).performClick();
            assertNotNull(ScreenKit.request(server, "qrcode_login"));
            // A fixed 20 rounds, about 400 ms, gives the reply time to arrive and be handled. An
            // absence cannot be polled for, so the wait runs its full length.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(login.isFinishing());
        }
    }
}
