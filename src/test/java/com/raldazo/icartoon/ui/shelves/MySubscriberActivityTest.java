/*
 * Tests the subscriptions screen against a mock server. openSynced signs in user 777 and sets
 * canned answers for the record, punch-list and collect calls. It then opens the activity, waits
 * out its delayed local read, triggers a refresh, and waits until the adapter holds the two served
 * collections. From there the tests check what CollectionSync stored, delete everything through
 * the manage bar, or add a hidden comic and check select-all. next and waitForSize are the shared
 * polling helpers.
 */
package com.raldazo.icartoon.ui.shelves;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.service.CollectionSync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The subscriptions list syncs the user's collections from the server into the local DB and
 * shows them under its title bar; managing shows 完成 and the delete bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MySubscriberActivityTest {

    /**
     * Takes requests in arrival order, waiting up to 3000 ms for each, and skips those whose path
     * lacks pathPart. A null, meaning nothing came in time, ends the loop in an AssertionError.
     * Skipped requests are consumed, so a later call cannot find them.
     */
    private static RecordedRequest next(AppServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(3000); r != null; r = server.takeRequest(3000)) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathPart);
    }

    private static void waitForSize(CanRVHeaderFooterAdapter<?, ?, ?> adapter, int size) throws InterruptedException {
        // getList may be null before the first load, so it is guarded. The loop allows up to 150
        // rounds of 20 ms sleep and 20 ms of looper time, then the assertion reports the final
        // size.
        for (int i = 0; i < 150 && (adapter.getList() == null || adapter.getList().size() != size); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(size, adapter.getList().size());
    }

    /** Signs in, opens the screen and pulls to refresh against a server holding two collections. */
    private static CanRVHeaderFooterAdapter<?, ?, ?> adapterOf(MySubscriberActivity activity) {
        // getList on this adapter holds only the collection items, so a header row shows in
        // getItemCount but not in the list size.
        return (CanRVHeaderFooterAdapter<?, ?, ?>) ((RecyclerView) activity.findViewById(R.id.can_content_view)).getAdapter();
    }

    private static MySubscriberActivity openSynced(AppServer server) throws Exception {
        // By default the punch list answers status 1 with an empty array as data.
        return openSynced(server, "{\"status\":1,\"msg\":\"\",\"data\":\"[]\"}");
    }

    private static MySubscriberActivity openSynced(AppServer server, String punchList) throws Exception {
        UserBean user = new UserBean();
        user.Uid = "777";
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);
        // setusercollect is registered here but given an answer only by the test that deletes.
        server.api("getuserrecord", "punch_getPunchComicLists", "setusercollect");
        // user_collect holds 101 with update_time 2 and 102 with update_time 1, and the list shows
        // them in that order. user_read holds 201, which must stay out of the subscriptions.
        server.answer("getuserrecord", "{\"user_collect\":["
                + "{\"comic_id\":\"101\",\"comic_name\":\"漫画甲\",\"chapter_id\":\"1\",\"update_time\":2},"
                + "{\"comic_id\":\"102\",\"comic_name\":\"漫画乙\",\"chapter_id\":\"5\",\"update_time\":1}],"
                + "\"user_read\":[{\"comic_id\":\"201\",\"comic_name\":\"读过的\",\"chapter_id\":\"9\"}]}");
        server.answer("punch_getPunchComicLists", punchList);

        MySubscriberActivity activity = Robolectric.buildActivity(MySubscriberActivity.class).setup().visible().get();
        // the screen reads the local list 300 ms after it opens
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // onRefresh is called directly instead of through a pull gesture. The getuserrecord
        // request must carry myuid=777 in its body.
        activity.onRefresh();
        String body = next(server, "getuserrecord").getBody().readUtf8();
        assertTrue(body, body.contains("myuid=777"));
        waitForSize(adapterOf(activity), 2);
        return activity;
    }

    @Test
    public void refreshStoresAndShowsTheServersCollections() throws Exception {
        try (AppServer server = new AppServer()) {
            List<?> shown = adapterOf(openSynced(server)).getList();
            assertEquals("漫画甲", ((CollectionBean) shown.get(0)).comic_name);
            assertEquals("102", ((CollectionBean) shown.get(1)).comic_id);
            // the read history is stored apart and not shown among the subscriptions
            assertEquals(2, CollectionSync.getShowCollections().size());
        }
    }

    @Test
    public void refreshStoresTheCollectionsWhenThePunchListHasNoData() throws Exception {
        try (AppServer server = new AppServer()) {
            // A punch list answer of status 0 with empty data must not stop the collections from
            // being stored.
            openSynced(server, "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            assertEquals(2, CollectionSync.getShowCollections().size());
        }
    }

    @Test
    public void deletingAllSelectedRemovesThemOnTheServerAndLocally() throws Exception {
        try (AppServer server = new AppServer()) {
            // The delete call answers status true. The answer is set before openSynced registers
            // the call.
            server.answer("setusercollect", "{\"status\":true}");
            MySubscriberActivity activity = openSynced(server);

            View title = activity.findViewById(R.id.tv_title);
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(title);
            ScreenKit.assertDrawn(list.getChildAt(0));
            // Compares ScreenKit.top positions: the title bar must end at or above the list's top.
            assertTrue(ScreenKit.top(title) + title.getHeight() <= ScreenKit.top(list));

            click(activity.findViewById(R.id.iv_delete));
            ShadowLooper.idleMainLooper();
            View delete = activity.findViewById(R.id.ll_delete);
            ScreenKit.assertDrawn(activity.findViewById(R.id.tv_complete));
            ScreenKit.assertDrawn(delete);
            // In manage mode, the delete bar must lie wholly below the list.
            assertTrue(ScreenKit.top(list) + list.getHeight() <= ScreenKit.top(delete));
            click(activity.findViewById(R.id.tv_select_all));
            click(delete);

            String body = next(server, "setusercollect").getBody().readUtf8();
            // The body is form-encoded, so the comma between the ids appears as %2C, with both ids
            // in the order shown.
            assertTrue(body, body.contains("action=dels") && body.contains("comic_id_list=101%2C102"));
            // Once the server answers, the list empties. getShowCollections may then give null or
            // an empty list.
            waitForSize(adapterOf(activity), 0);
            assertNull(CollectionSync.getCollectionBeanByComicId("101"));
            assertTrue(CollectionSync.getShowCollections() == null || CollectionSync.getShowCollections().isEmpty());
        }
    }

    /** With a hidden comic the list carries the hidden-count header; checking every shown comic still selects all. */
    @Test
    public void checkingEveryComicUnderTheHiddenHeaderSelectsAll() throws Exception {
        try (AppServer server = new AppServer()) {
            MySubscriberActivity activity = openSynced(server);
            // A collection with status 2, which the comment above calls hidden, is saved straight
            // to the DB and the local list is reloaded. The adapter then counts three items: the
            // hidden-count header plus the two shown comics.
            CollectionBean hidden = new CollectionBean();
            hidden.type = 1;
            hidden.comic_id = "103";
            hidden.status = 2;
            DBHelper.saveSynchronousItem(hidden);
            activity.getLocalList(false);
            CanRVHeaderFooterAdapter<?, ?, ?> adapter = adapterOf(activity);
            for (int i = 0; i < 150 && adapter.getItemCount() != 3; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(3, adapter.getItemCount());

            click(activity.findViewById(R.id.iv_delete));
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            ShadowLooper.idleMainLooper();
            // Positions 1 and 2 are the two comics after the header at 0. Checking both turns the
            // select-all label into opr_cancel, so all count as selected even though the hidden
            // comic is not in the list.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_collection).performClick();
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_collection).performClick();
            assertEquals(activity.getString(R.string.opr_cancel), ((TextView) activity.findViewById(R.id.tv_select_all)).getText().toString());
        }
    }
}
