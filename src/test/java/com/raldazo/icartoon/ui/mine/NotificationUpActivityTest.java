/*
 * Tests paging of the unread notice list. page builds a server answer with a numbered run of
 * notices, and waitForCount polls until the adapter holds a given number of items. The test first
 * answers with notices 1 to 20 and checks that the first request sends last_id=0. It then
 * re-answers with notices 21 and 22 and calls onLoadMore. It checks that 22 items are shown and
 * that the request carried the id of the last notice shown.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** System notifications load 20 at a time; the next page is asked for after the last notice shown. */
@RunWith(RobolectricTestRunner.class)
public class NotificationUpActivityTest {

    /**
     * Builds an escaped JSON array of count notices with ids n{from} onward. A comma goes before
     * each entry except the first, so page(21, 2) holds ids n21 and n22.
     */
    private static String page(int from, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            list.append(i == from ? "" : ",").append("{\\\"id\\\":\\\"n").append(i).append("\\\",\\\"content\\\":\\\"通知").append(i).append("\\\"}");
        }
        return "{\"status\":0,\"msg\":\"\",\"data\":\"[" + list + "]\"}";
    }

    /**
     * Polls up to 100 rounds of 20 ms for the exact count. The final assertEquals reports the real
     * count on a timeout.
     */
    private static void waitForCount(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void loadsFirstPageThenTheNextAfterTheLastNotice() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getnoreadnoticelist").answer("getnoreadnoticelist", page(1, 20));
            ScreenKit.login();
            NotificationUpActivity activity = Robolectric.buildActivity(NotificationUpActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            waitForCount(list, 20);
            RecordedRequest first = ScreenKit.request(server, "getnoreadnoticelist");
            assertNotNull(first);
            // The first page carries no notice id yet, so last_id is 0.
            assertTrue(first.getPath(), first.getPath().contains("last_id=0"));

            // The answer is replaced before onLoadMore, so the next request gets the second page.
            server.answer("getnoreadnoticelist", page(21, 2));
            activity.onLoadMore();
            waitForCount(list, 22);
            RecordedRequest next = ScreenKit.request(server, "getnoreadnoticelist");
            // The 20th notice, n20, is the last one shown, so its id is expected as last_id.
            assertTrue(next.getPath(), next.getPath().contains("last_id=n20"));
        }
    }
}
