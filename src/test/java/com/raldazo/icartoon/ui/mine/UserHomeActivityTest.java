package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Another reader's home page asks the server for that reader and draws the name and counts it returns. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Test
    public void showsTheOtherReader() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("getuser")) {
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":{\"Uid\":\"2002\",\"Uname\":\"画师小林\",\"Ulevel\":5,\"Cfans\":12,\"Cfocus\":3,\"booknum\":2}}");
            Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("intent_id", "2002");
            UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, home).setup().visible().get();
            TextView name = activity.findViewById(R.id.tv_user_name);
            for (int i = 0; i < 150 && !"画师小林".contentEquals(name.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            RecordedRequest request = ScreenKit.request(server, "getuser");
            assertNotNull(request);
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("2002"));
            assertEquals("画师小林", name.getText().toString());
            assertEquals("12", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_fans));
            ScreenKit.assertDrawn(activity.findViewById(R.id.fl_follow_btn));
        }
    }
}
