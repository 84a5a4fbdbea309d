/*
 * Drives the reading-history fragment against a scripted server. One test loads two read comics,
 * long-presses the second row, and checks that the delete request names that comic and that the
 * list drops to the one left. The other test checks the row layout and the no-more footer on a
 * fixed 360x640dp screen. Both tests show the fragment in a FragmentHost and call onRefresh to
 * start loading. They then alternate sleeping with idling the main looper until the adapter or the
 * views reach the expected state.
 */
package com.raldazo.icartoon2.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The reading history shows what the server says was read, and a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class KMHMineHistoryComicFragmentTest {

    /**
     * Takes recorded requests in arrival order and returns the first whose path contains pathPart.
     * Earlier requests that do not match are consumed and dropped. When takeRequest returns null,
     * meaning none came within its wait, the search ends with an AssertionError.
     */
    private static RecordedRequest next(AppServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(3000); r != null; r = server.takeRequest(3000)) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathPart);
    }

    /**
     * Polls up to 150 rounds. Each sleep lets background work finish, and each idle runs what that
     * work posted to the main thread, so the adapter list can change. The final assertion reports
     * both sizes if the list never reached size.
     */
    private static void waitForSize(CanRVAdapter<?> adapter, int size) throws InterruptedException {
        for (int i = 0; i < 150 && (adapter.getList() == null || adapter.getList().size() != size); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(size, adapter.getList().size());
    }

    @Test
    public void showsTheReadComicsAndDeletesOne() throws Exception {
        // The logged-in user is set before the fragment is shown, so its record and delete
        // requests run for this user.
        UserBean user = new UserBean();
        user.Uid = "8642";
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);

        try (AppServer server = new AppServer().api("getuserrecord", "punch_getPunchComicLists", "deluserread")) {
            // The reply holds one collected comic and two read comics. The list is expected to
            // hold only the two user_read entries, with 读过甲 (read_time 20) first.
            server.answer("getuserrecord", "{\"user_collect\":[{\"comic_id\":\"101\",\"comic_name\":\"收藏的\"}],"
                    + "\"user_read\":[{\"comic_id\":\"201\",\"comic_name\":\"读过甲\",\"read_time\":20},"
                    + "{\"comic_id\":\"202\",\"comic_name\":\"读过乙\",\"read_time\":10}]}");
            server.answer("punch_getPunchComicLists", "{\"status\":1,\"msg\":\"\",\"data\":\"[]\"}");
            server.answer("deluserread", "{\"status\":true}");

            KMHMineHistoryComicFragment history = KMHMineHistoryComicFragment.newInstance();
            FragmentHost host = FragmentHost.show(history);
            history.onRefresh();
            RecyclerView list = host.findViewById(R.id.can_content_view);
            CanRVAdapter<?> adapter = (CanRVAdapter<?>) list.getAdapter();
            waitForSize(adapter, 2);
            assertEquals("读过甲", ((CollectionBean) adapter.getList().get(0)).comic_name);

            // getChildAt(1) below needs the second row laid out, so the looper is idled until the
            // list has two children.
            for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            // Long-pressing the second row, comic 202, opens the delete action. That action is
            // looked up in the whole window, not in the list.
            list.getChildAt(1).findViewById(R.id.ll_collection).performLongClick();
            ShadowLooper.idleMainLooper();
            View delete = host.getWindow().getDecorView().findViewById(R.id.tv_action);
            delete.performClick();

            // next skips the earlier getuserrecord and punch requests. The form body must name
            // comic 202, and after the reply the adapter keeps only 201.
            String body = next(server, "deluserread").getBody().readUtf8();
            assertTrue(body, body.contains("comic_id=202"));
            waitForSize(adapter, 1);
            assertEquals("201", ((CollectionBean) adapter.getList().get(0)).comic_id);
        }
    }

    /**
     * Returns the view's x offset in its window, so views in different parents can be compared.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void drawsTheCoverBesideTheNameAndNoMoreUnderTheLastRow() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer().api("getuserrecord", "punch_getPunchComicLists")) {
            server.answer("getuserrecord", "{\"user_read\":[{\"comic_id\":\"201\",\"comic_name\":\"读过甲\",\"read_time\":20},"
                    + "{\"comic_id\":\"202\",\"comic_name\":\"读过乙\",\"read_time\":10}]}");
            server.answer("punch_getPunchComicLists", "{\"status\":1,\"msg\":\"\",\"data\":\"[]\"}");
            KMHMineHistoryComicFragment history = KMHMineHistoryComicFragment.newInstance();
            FragmentHost host = FragmentHost.show(history);
            history.onRefresh();
            RecyclerView list = host.findViewById(R.id.can_content_view);
            waitForSize((CanRVAdapter<?>) list.getAdapter(), 2);
            View noMore = host.findViewById(R.id.tv_nomore);
            // Waits until both rows are laid out and the no-more footer is shown before reading
            // any positions.
            for (int i = 0; i < 50 && (list.getChildCount() < 2 || !noMore.isShown()); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            View cover = list.getChildAt(0).findViewById(R.id.iv_item);
            View name = list.getChildAt(0).findViewById(R.id.tv_name);
            assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 0 && cover.getHeight() > 0);
            // The name must start at or to the right of the cover's right edge, so the two never
            // overlap.
            assertTrue("name at " + left(name), left(name) >= left(cover) + cover.getWidth());
            ScreenKit.assertDrawn(noMore);
            View last = list.getChildAt(list.getChildCount() - 1);
            // The footer's top must sit at or below the bottom edge of the last row.
            assertTrue(ScreenKit.top(noMore) + " over the row ending at " + (ScreenKit.top(last) + last.getHeight()),
                    ScreenKit.top(noMore) >= ScreenKit.top(last) + last.getHeight());
        }
    }
}
