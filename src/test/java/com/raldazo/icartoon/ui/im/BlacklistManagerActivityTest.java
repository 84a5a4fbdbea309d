/*
 * Tests the IM blacklist screen against a local fake server answering getdefriendlist and
 * deldefriend. The first test lists two blocked users, taps remove on the first row, checks that
 * the request names target_uid=2001, and waits until one row is left. The second test answers
 * every list request with the same full page of 20 users and scrolls to the end each time, to
 * check that the list grows to 40 and then 60. Each test polls in 20 ms passes because the replies
 * arrive off the main thread.
 */
package com.raldazo.icartoon.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/** The blacklist lists the blocked users; removing one asks deldefriend and drops its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlacklistManagerActivityTest {

    @Test
    public void listsBlockedUsersAndRemovesOne() throws Exception {
        try (AppServer server = new AppServer()) {
            // The list reply has two users, uids 2001 and 2002; the removal is simply accepted
            // with status 0.
            server.api("getdefriendlist", "deldefriend")
                    .answer("getdefriendlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"uid\\\":2001},{\\\"uid\\\":2002}]\"}")
                    .answer("deldefriend", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            ScreenKit.login();
            BlacklistManagerActivity activity = Robolectric.buildActivity(BlacklistManagerActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            // Waits until an adapter exists and holds both users, at most 100 passes of 20 ms.
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            // The row is taken by adapter position 0, not by child index, so it is the first user
            // in the data.
            View firstRow = list.getLayoutManager().findViewByPosition(0);
            assertTrue(ScreenKit.containsText(firstRow, "2001"));
            ScreenKit.assertDrawn(firstRow.findViewById(R.id.tv_name));
            ScreenKit.assertDrawn(firstRow.findViewById(R.id.tv_remove));

            // The row leaves the list only after the server answers, so the count is polled below
            // instead of being read at once.
            firstRow.findViewById(R.id.tv_remove).performClick();
            RecordedRequest request = ScreenKit.request(server, "deldefriend");
            assertNotNull(request);
            // The form body must name the removed row's uid.
            assertTrue(request.getBody().readUtf8().contains("target_uid=2001"));
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() > 1; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    /** Each load-more at the end of a full page asks for the next page, beyond the second. */
    @Test
    public void loadsEveryFurtherPage() throws Exception {
        try (AppServer server = new AppServer()) {
            // Builds a page of 20 users with uids 3000 to 3019; only the first entry gets no
            // leading comma.
            StringBuilder page = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                page.append(i == 0 ? "" : ",").append("{\\\"uid\\\":").append(3000 + i).append("}");
            }
            // The server gives this same page to every request, so each load-more adds 20 more
            // rows.
            server.api("getdefriendlist").answer("getdefriendlist", "{\"status\":0,\"msg\":\"\",\"data\":\"[" + page + "]\"}");
            ScreenKit.login();
            BlacklistManagerActivity activity = Robolectric.buildActivity(BlacklistManagerActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            // Rows are expected to reach 20, then 40, then 60, so the third page is loaded too.
            for (int rows = 20; rows <= 60; rows += 20) {
                for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < rows); i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                        // Scrolling to the last row is what triggers each load-more, and it is
                        // repeated on every pass until the next page arrives.
                        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                    }
                }
                assertEquals(rows, list.getAdapter().getItemCount());
            }
        }
    }
}
