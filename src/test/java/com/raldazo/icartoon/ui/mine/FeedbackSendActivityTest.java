/*
 * Tests the feedback form with a signed-in user whose community auth code must reach the server.
 * In the success test, the comic problem type is chosen and text is typed before the form is sent.
 * The test then finds the send_feedbackv2 request among any others and checks its method, header
 * and decoded body. Finally it waits for the screen to close and checks the toast and the cleared
 * NEW_FEEDBACK_MSG preference. The empty-text test checks that a tip toast appears and no request
 * is made.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

/** The feedback form sends the text and the chosen type, and closes when the server accepts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackSendActivityTest {

    /**
     * Runs before each test. The authcode set here is the value later expected in the request's
     * authorization header.
     */
    @Before
    public void signIn() {
        UserBean user = new UserBean();
        user.Uid = "1001";
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        App.getInstance().setUserBean(user);
    }

    @Test
    public void sendsTheFeedbackAndClosesOnSuccess() throws Exception {
        try (AppServer server = new AppServer().api("send_feedbackv2")
                .answer("send_feedbackv2", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            FeedbackSendActivity activity = Robolectric.buildActivity(FeedbackSendActivity.class).setup().visible().get();
            // Choosing the comic type is what makes typestr=漫画问题 appear in the body.
            Clicks.click(activity.findViewById(R.id.tv_comic));
            ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("图片加载不出来");
            ShadowLooper.idleMainLooper();
            // Each of the four views must be drawn on the 360×640 dp screen set by the class's
            // Config.
            for (int id : new int[] {R.id.tv_comic, R.id.et_feedback_content, R.id.et_feedback_email, R.id.tv_send}) {
                ScreenKit.assertDrawn(activity.findViewById(id));
            }

            Clicks.click(activity.findViewById(R.id.tv_send));

            // signing in may send requests of its own first: find the feedback one
            RecordedRequest request = server.takeRequest(3000);
            while (request != null && !request.getPath().contains("send_feedbackv2")) {
                request = server.takeRequest(3000);
            }
            assertNotNull(request);
            assertEquals("POST", request.getMethod());
            assertEquals("auth-1001", request.getHeader("authorization"));
            // The form body is URL-encoded, so it is decoded before the Chinese text can be
            // matched.
            String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
            assertTrue(body, body.contains("content=图片加载不出来"));
            assertTrue(body, body.contains("typestr=漫画问题"));
            // Polls up to 100 rounds of 20 ms for the activity to finish after the server's status
            // 0 answer.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
            assertEquals("", PreferenceUtil.getString("NEW_FEEDBACK_MSG", "", RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        try (AppServer server = new AppServer().api("send_feedbackv2")) {
            // The activity is not made visible here, because this test checks no drawing.
            FeedbackSendActivity activity = Robolectric.buildActivity(FeedbackSendActivity.class).setup().get();

            Clicks.click(activity.findViewById(R.id.tv_send));

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_feedback_tips1),
                    ShadowToast.getTextOfLatestToast());
            // The short 300 ms wait is enough, since no request is expected; null means nothing
            // reached the server.
            assertNull(server.takeRequest(300));
        }
    }
}
