package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import okhttp3.mockwebserver.RecordedRequest;

/** J14: a forgotten password is reset by checking the code sent to the phone number typed in. */
@RunWith(RobolectricTestRunner.class)
public class PwdResetFirstActivityTest {

    @Test
    public void completeVerifiesTheTypedPhoneWithTheCode() throws Exception {
        Constants.API_MKXQ_URL = "http://account.example/";
        try (AppServer server = new AppServer()) {
            server.answer("mobilevclogin", "{\"status\":1,\"msg\":\"验证码错误\",\"data\":\"\"}");
            Intent forgotten = new Intent(RuntimeEnvironment.getApplication(), PwdResetFirstActivity.class).putExtra("intent_goto", 0);
            PwdResetFirstActivity reset = Robolectric.buildActivity(PwdResetFirstActivity.class, forgotten).setup().visible().get();
            EditText phone = reset.findViewById(R.id.et_user_account);
            phone.setText("13800138000");
            ScreenKit.assertDrawn(phone);
            ScreenKit.assertDrawn(reset.findViewById(R.id.complete_btn));
            assertEquals(reset.getString(R.string.word_complete), ((TextView) reset.findViewById(R.id.complete_btn)).getText().toString());

            ((EditText) reset.findViewById(R.id.et_verification_code)).setText("123456");
            click(reset.findViewById(R.id.complete_btn));

            RecordedRequest check = ScreenKit.request(server, "mobilevclogin");
            assertNotNull(check);
            String body = check.getBody().readUtf8();
            assertTrue(body, body.contains("mobile=13800138000") && body.contains("vcode=123456"));
        }
    }
}
