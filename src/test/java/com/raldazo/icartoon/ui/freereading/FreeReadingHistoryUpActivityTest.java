/*
 * Tests the free-reading history list and the record screen it opens, with a local fake server
 * answering free_read_history. The first test gives the signed-in user task data with an auth
 * code, opens the list with type 6, waits for a row, checks both the request body and the shown
 * text, then taps the row and builds the record screen from the Intent that the tap started. The
 * second test signs in without task data and no server, and only checks that the loading spinner
 * stops.
 */
package com.raldazo.icartoon.ui.freereading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** Free reading history lists the chapters the user got free, and a row opens its record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeReadingHistoryUpActivityTest {

    @Test
    public void listsFreeChaptersAndOpensARecord() throws Exception {
        try (AppServer server = new AppServer()) {
            // One history item is returned as JSON text inside the data string; create_time is
            // given as a string of seconds, not milliseconds.
            server.api("free_read_history").answer("free_read_history", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"items\\\":[{\\\"comic_id\\\":\\\"25933\\\","
                    + "\\\"comic_name\\\":\\\"星海旅人\\\",\\\"chapter_name\\\":\\\"第5话\\\",\\\"action_name\\\":\\\"邀请好友\\\",\\\"create_time\\\":\\\"1797480000\\\"}]}\"}");
            // login returns the signed-in UserBean; task_data is an inner-class instance, so it is
            // built through user.new. setUserBean stores the changed bean back in the app.
            UserBean user = ScreenKit.login();
            user.task_data = user.new AuthData();
            user.task_data.authcode = "task-1001";
            App.getInstance().setUserBean(user);
            // The intent_type extra is expected to reach the server as type=6 in the form body,
            // which is checked below.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeReadingHistoryUpActivity.class).putExtra("intent_type", "6");
            FreeReadingHistoryUpActivity list = Robolectric.buildActivity(FreeReadingHistoryUpActivity.class, intent).setup().visible().get();

            RecyclerView rows = list.findViewById(R.id.can_content_view);
            // The list fills only after the reply comes back on another thread; this waits up to
            // 200 passes of 20 ms, about four seconds, for a first child.
            for (int i = 0; i < 200 && rows.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            RecordedRequest request = ScreenKit.request(server, "free_read_history");
            assertNotNull(request);
            assertTrue(request.getBody().readUtf8().contains("type=6"));
            assertTrue(ScreenKit.containsText(rows, "星海旅人"));
            ScreenKit.assertDrawn(rows.getChildAt(0));
            // Saves a picture of the whole window under the given name, after the row has been
            // checked as drawn.
            ScreenKit.shot(list.getWindow().getDecorView(), "free_reading_history");

            // The tap goes to the row's root view, which is where the row listens for clicks; the
            // record screen is then built from the very Intent it started, so names shown there
            // come from its extras.
            rows.getChildAt(0).findViewById(R.id.rl_root_view).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertNotNull(open);
            assertEquals(FreeReadingHistoryDetailUpActivity.class.getName(), open.getComponent().getClassName());
            FreeReadingHistoryDetailUpActivity record = Robolectric.buildActivity(FreeReadingHistoryDetailUpActivity.class, open).setup().visible().get();
            TextView name = record.findViewById(R.id.tv_book_name);
            assertEquals("星海旅人", name.getText().toString());
            assertEquals("第5话", ((TextView) record.findViewById(R.id.tv_book_chapter)).getText().toString());
            ScreenKit.assertDrawn(name);
            ScreenKit.assertDrawn(record.findViewById(R.id.tv_get_source));
            ScreenKit.shot(record.getWindow().getDecorView(), "free_reading_record");
        }
    }

    /**
     * The user here has no task_data, and no fake server is started.
     */
    @Test
    public void aUserWithoutTaskDataIsNotLeftSpinning() {
        ScreenKit.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeReadingHistoryUpActivity.class).putExtra("intent_type", "6");
        FreeReadingHistoryUpActivity list = Robolectric.buildActivity(FreeReadingHistoryUpActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // The spinner must be stopped rather than left turning.
        assertFalse(((ProgressLoadingView) list.findViewById(R.id.loadingView)).isProgress());
    }
}
