/*
 * Tests the forgotten-password flow across its two screens. Step one is opened with intent_goto 0,
 * and the phone number and SMS code are typed in. Clicking complete must send both to
 * mobilevclogin, whose answer holds a token. Step two is built from the intent that step one
 * starts; it must hide the old password row. When it is completed, resetpwd must be sent with the
 * token from step one and the new password.
 */
package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** A forgotten password is reset by checking the code sent to the phone number typed in, then setting the new one on step 2. */
@RunWith(RobolectricTestRunner.class)
public class PwdResetFirstActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void completeVerifiesTheTypedPhoneWithTheCodeThenSetsTheNewPassword() throws Exception {
        // This static field is assigned before any screen is built, so the reset flow reads this
        // value.
        Constants.API_MKXQ_URL = "http://account.example/";
        try (AppServer server = new AppServer()) {
            // The token in this answer is the value step two must later send as token=tk-1.
            server.answer("mobilevclogin", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"token\\\":\\\"tk-1\\\"}\"}");
            // intent_goto 0 is the mode in which both screens show the complete button text
            // checked below.
            Intent forgotten = new Intent(RuntimeEnvironment.getApplication(), PwdResetFirstActivity.class).putExtra("intent_goto", 0);
            PwdResetFirstActivity reset = Robolectric.buildActivity(PwdResetFirstActivity.class, forgotten).setup().visible().get();
            EditText phone = reset.findViewById(R.id.et_user_account);
            phone.setText("13800138000");
            ScreenKit.assertDrawn(phone);
            ScreenKit.assertDrawn(reset.findViewById(R.id.complete_btn));
            assertEquals(reset.getString(R.string.word_complete), ((TextView) reset.findViewById(R.id.complete_btn)).getText().toString());

            ((EditText) reset.findViewById(R.id.et_verification_code)).setText("123456");
            click(reset.findViewById(R.id.complete_btn));

            // The request must carry the phone number typed in and the code, as mobile and vcode.
            RecordedRequest check = ScreenKit.request(server, "mobilevclogin");
            assertNotNull(check);
            String body = check.getBody().readUtf8();
            assertTrue(body, body.contains("mobile=13800138000") && body.contains("vcode=123456"));

            Intent second = null;
            // Polls up to 150 rounds of 20 ms for step one to start step two once the token answer
            // arrives.
            for (int i = 0; i < 150 && second == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                second = shadowOf(reset).getNextStartedActivity();
            }
            assertNotNull(second);
            PwdResetSecondActivity step2 = Robolectric.buildActivity(PwdResetSecondActivity.class, second).setup().visible().get();
            // In this flow step two asks only for the new password, so the old-password row is
            // GONE.
            assertEquals(View.GONE, step2.findViewById(R.id.fl_user_old_pwd).getVisibility());
            TextView complete = step2.findViewById(R.id.complete_btn);
            ScreenKit.assertDrawn(complete);
            assertEquals(step2.getString(R.string.word_complete), complete.getText().toString());
            ((EditText) step2.findViewById(R.id.et_user_pwd)).setText("abc12345");
            ((EditText) step2.findViewById(R.id.et_user_pwd_confirm)).setText("abc12345");
            click(complete);
            // The same password is typed in both fields, and the body must carry it with the token
            // from step one.
            RecordedRequest reset2 = ScreenKit.request(server, "resetpwd");
            assertNotNull(reset2);
            String body2 = reset2.getBody().readUtf8();
            assertTrue(body2, body2.contains("token=tk-1") && body2.contains("pwd=abc12345"));
        }
    }
}
