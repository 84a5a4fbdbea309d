/*
 * Tests the login screen in two ways. The first test starts it through its static starter and
 * checks the recorded intent. It then builds the screen from that intent, enters a phone number,
 * accepts the agreement and sends the code. It checks the sendsms body and the code screen that
 * opens with the phone number. The second test switches to password login and answers the login
 * call with an error status. It checks that the server's message is toasted, the screen stays open
 * and no user info is fetched. Requests are matched by path part through the next helper.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.raldazo.icartoon.Clicks.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * With one-click login not available the login screen opens; a phone number asks the server
 * for an SMS code and leads to the code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountUpActivityTest {

    /**
     * Consumes requests in arrival order until one's path contains pathPart. It waits up to 3000
     * ms for each and fails with an AssertionError when a wait returns null.
     */
    private static RecordedRequest next(AppServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(3000); r != null; r = server.takeRequest(3000)) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathPart);
    }

    @Test
    public void phoneNumberGetsAnSmsCode() throws Exception {
        // A plain activity serves only as the caller. The started intent is recorded by
        // Robolectric rather than run.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginAccountUpActivity.startActivity(from, "ACTION_TASK");
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginAccountUpActivity.class.getName(), opened.getComponent().getClassName());

        try (AppServer server = new AppServer().api("sendsms")) {
            server.answer("sendsms", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");

            // The login screen is built from the recorded intent, so any extras set by
            // startActivity reach it.
            LoginAccountUpActivity login = Robolectric.buildActivity(LoginAccountUpActivity.class, opened).setup().visible().get();
            View send = login.findViewById(R.id.btn_login);
            ScreenKit.assertDrawn(login.findViewById(R.id.et_user_account));
            ScreenKit.assertDrawn(send);
            ((EditText) login.findViewById(R.id.et_user_account)).setText("13800138000");
            // A typed number alone does not enable the button; the agreement must be ticked first.
            assertFalse("the agreement must be accepted first", send.isEnabled());
            click(login.findViewById(R.id.tv_cb_user_agreement_hint));
            assertTrue(send.isEnabled());
            click(send);

            String body = next(server, "sendsms").getBody().readUtf8();
            assertTrue(body, body.contains("mobile=13800138000"));

            Intent code = null;
            // Polls up to 150 rounds of 20 ms for the code screen to be started, which happens
            // only after the sendsms answer.
            for (int i = 0; i < 150 && code == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                code = shadowOf(login).getNextStartedActivity();
            }
            assertNotNull(code);
            assertEquals(LoginAccountUpSecondActivity.class.getName(), code.getComponent().getClassName());
            assertEquals("13800138000", code.getStringExtra("phone"));
            assertEquals(login.getString(R.string.msg_send_success), ShadowToast.getTextOfLatestToast());
            // Building the code screen from the started intent checks that the phone extra reaches
            // its hint text.
            LoginAccountUpSecondActivity codeScreen = Robolectric.buildActivity(LoginAccountUpSecondActivity.class, code).setup().visible().get();
            TextView sentTo = codeScreen.findViewById(R.id.tv_send_code_hint);
            ScreenKit.assertDrawn(sentTo);
            assertTrue(sentTo.getText().toString().contains("13800138000"));
            ScreenKit.assertDrawn(codeScreen.findViewById(R.id.tv_verification_code_1));
        }
    }

    @Test
    public void aRefusedPasswordShowsTheServersMessage() throws Exception {
        // This static field is assigned before the screen is built, so the login code reads this
        // value. The test does not restore it.
        Constants.API_MKXQ_URL = "http://account.example/";
        try (AppServer server = new AppServer().api("getuserinfo")) {
            // Status 1002 with a msg means a refused password. The msg is the text later expected
            // in the toast.
            server.answer("/login/", "{\"status\":1002,\"msg\":\"密码错误\",\"data\":\"\"}");

            LoginAccountUpActivity login = Robolectric.buildActivity(LoginAccountUpActivity.class).setup().visible().get();
            // Switches to password mode, which shows the password field checked just below.
            click(login.findViewById(R.id.tv_login_switch));
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(login.findViewById(R.id.et_user_pwd));
            ((EditText) login.findViewById(R.id.et_user_account)).setText("reader01");
            ((EditText) login.findViewById(R.id.et_user_pwd)).setText("secret123");
            click(login.findViewById(R.id.tv_cb_user_agreement_hint));
            click(login.findViewById(R.id.btn_login));

            // Both the typed account and the password are expected in the form body as identity
            // and pwd.
            String body = next(server, "/login/").getBody().readUtf8();
            assertTrue(body, body.contains("identity=reader01") && body.contains("pwd=secret123"));
            // Polls up to 150 rounds of 20 ms until the latest toast holds the server's message.
            for (int i = 0; i < 150 && !"密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
            // Drains the remaining requests with 300 ms waits. Any getuserinfo request means the
            // refused login went on as if it had passed.
            for (RecordedRequest r = server.takeRequest(300); r != null; r = server.takeRequest(300)) {
                assertFalse("no user is fetched", r.getPath().contains("getuserinfo"));
            }
        }
    }
}
