/*
 * Tests the feedback list and its detail screen. The first test signs in a user with an auth code
 * and answers getmyfeedback with two entries. It checks the authorization header and the row
 * count, then lays the list out at a fixed size to read the first row's texts. Clicking that row
 * must start the detail activity. The second test opens the detail with a feedback bean and two
 * replies, and checks how the rows carry the reply views.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserFeedBackMeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** My feedback lists what the server holds for the signed-in user; a row opens its thread. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {

    @Test
    public void listsMyFeedbackAndOpensOne() throws Exception {
        // The authcode set here is the value expected in the request's authorization header.
        UserBean user = new UserBean();
        user.Uid = "1001";
        user.community_data = user.new CommunityAuthData();
        user.community_data.authcode = "auth-1001";
        App.getInstance().setUserBean(user);
        // Two entries, escaped to sit inside the JSON string of the data field. The first one's
        // type_str and content are what the first row must show.
        String list = "[{\\\"id\\\":\\\"7\\\",\\\"type_str\\\":\\\"漫画问题\\\",\\\"content\\\":\\\"图片加载不出来\\\",\\\"create_time\\\":\\\"1700000000\\\"},"
                + "{\\\"id\\\":\\\"8\\\",\\\"type_str\\\":\\\"充值问题\\\",\\\"content\\\":\\\"没到账\\\",\\\"create_time\\\":\\\"1700000100\\\"}]";
        try (AppServer server = new AppServer().api("getmyfeedback")
                .answer("getmyfeedback", "{\"status\":0,\"msg\":\"\",\"data\":\"" + list + "\"}")) {
            MyFeedbackActivity activity = Robolectric.buildActivity(MyFeedbackActivity.class).setup().visible().get();
            RecyclerView rows = activity.findViewById(R.id.can_content_view);

            // Waits up to 3000 ms for the getmyfeedback request before checking its header.
            RecordedRequest request = ScreenKit.request(server, "getmyfeedback", 3000);
            assertNotNull(request);
            assertEquals("auth-1001", request.getHeader("authorization"));
            // Polls up to 100 rounds of 20 ms until the adapter holds items; the exact count of 2
            // is asserted after.
            for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, rows.getAdapter().getItemCount());
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title));
            // An explicit 720×1280 px measure and layout makes sure the holder at position 0 is
            // bound and laid out before its texts are read.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1280);
            View first = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("漫画问题", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("图片加载不出来", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

            // The click on a row is expected to start MyFeedbackDetailUpActivity, read from the
            // recorded intent.
            first.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyFeedbackDetailUpActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void opensADetailWithAServiceReply() throws Exception {
        ScreenKit.login();
        // The feedback bean is passed as the intent_bean extra that the detail screen opens with.
        UserFeedBackMeBean mine = new UserFeedBackMeBean();
        mine.id = "7";
        mine.content = "图片加载不出来";
        mine.create_time = "1700000000";
        // One reply of type 1 and one of type 2, escaped for the data string.
        String replies = "[{\\\"type\\\":1,\\\"content\\\":\\\"已修复\\\",\\\"create_time\\\":\\\"1700000200\\\"},"
                + "{\\\"type\\\":2,\\\"content\\\":\\\"谢谢\\\",\\\"create_time\\\":\\\"1700000300\\\"}]";
        try (AppServer server = new AppServer().api("getfeedbackreplylist")
                .answer("getfeedbackreplylist", "{\"status\":0,\"msg\":\"\",\"data\":\"" + replies + "\"}")) {
            MyFeedbackDetailUpActivity activity = Robolectric.buildActivity(MyFeedbackDetailUpActivity.class,
                    new Intent().putExtra("intent_bean", mine)).setup().visible().get();
            RecyclerView rows = activity.findViewById(R.id.can_content_view);
            // Waits up to 100 rounds of 20 ms for at least four child views to be attached.
            for (int i = 0; i < 100 && rows.getChildCount() < 4; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The test expects child 1 to hold a web_reply view and child 2 to show the text of
            // the type 2 reply.
            assertNotNull(rows.getChildAt(1).findViewById(R.id.web_reply));
            assertEquals("谢谢", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
        }
    }
}
