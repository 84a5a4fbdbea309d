/*
 * Checks the help page against canned answers for the common-question list and the notice list.
 * The test builds seven questions, waits until the adapter has its first questions, and checks
 * that only five are shown. It also checks that the hot request asks for the common-question type
 * and that the notice, a question title and the feedback entry are drawn. A forced layout then
 * binds the footer, and clicking its more link must unfold all seven.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.adapter.UserFeedBackNewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

/** The help page shows its one notice, lists five common questions and unfolds the rest on "查看更多问题". */
@RunWith(RobolectricTestRunner.class)
public class UserFeedBackNewActivityTest {

    /**
     * The RecyclerView is measured and laid out at an exact 720 × 20000 px, so every row,
     * including the footer at the last position, gets a bound view holder.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 20000);
    }

    @Test
    public void showsFiveQuestionsThenAll() throws Exception {
        // Builds seven question objects, with a comma before each one from the second on. The
        // result, "[{…id 1…},…,{…id 7…}]", is escaped for embedding inside the data string.
        StringBuilder list = new StringBuilder("[");
        for (int i = 1; i <= 7; i++) {
            list.append(i > 1 ? "," : "").append("{\\\"id\\\":").append(i)
                    .append(",\\\"title\\\":\\\"问题").append(i).append("\\\",\\\"content\\\":\\\"答案\\\"}");
        }
        list.append("]");
        try (AppServer server = new AppServer().api("gethotfeedback", "getrollfeedback")
                .answer("gethotfeedback", "{\"status\":0,\"msg\":\"\",\"data\":\"" + list + "\"}")
                .answer("getrollfeedback", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"id\\\":9,\\\"title\\\":\\\"公告\\\"}]\"}")) {
            UserFeedBackNewActivity activity = Robolectric.buildActivity(UserFeedBackNewActivity.class,
                    new Intent().putExtra("intent_boolean", true)).setup().visible().get();
            RecyclerView rows = activity.findViewById(R.id.can_content_view);
            UserFeedBackNewAdapter adapter = (UserFeedBackNewAdapter) rows.getAdapter();

            // Waits until the adapter reports any child items; the assertion below then requires
            // exactly 5 of the 7.
            for (int i = 0; i < 100 && adapter.getChildItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(5, adapter.getChildItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tips).getVisibility());
            // The two list requests can reach the server in either order, so if the first one
            // taken is not the hot list, the next one is taken.
            RecordedRequest hot = server.takeRequest(1000);
            if (!hot.getPath().contains("gethotfeedback")) {
                hot = server.takeRequest(1000);
            }
            assertNotNull(hot);
            // The type parameter is URL-encoded in the path, so it is decoded as UTF-8 before
            // matching the Chinese value.
            assertTrue(URLDecoder.decode(hot.getPath(), "UTF-8").contains("type=常见问题"));

            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title));
            ScreenKit.assertDrawn(activity.findViewById(R.id.rl_to_feedback));
            // a single notice is drawn in the header's pager
            ScreenKit.assertDrawn(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content));
            // Lays out the rows before the footer is looked up, because
            // findViewHolderForAdapterPosition only finds rows that have been laid out.
            layout(rows);
            TextView more = rows.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.findViewById(R.id.tv_more);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            // The click must unfold all seven questions at once and change the same link's text to
            // "收起".
            assertEquals(7, adapter.getChildItemCount());
            assertEquals("收起", more.getText().toString());
        }
    }
}
