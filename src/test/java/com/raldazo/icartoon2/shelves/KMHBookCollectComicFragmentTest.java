/*
 * Stores collected comics in the local database, opens the shelf fragment in a host activity with
 * native graphics on a fixed 360 by 640 dp screen, and waits for the list rows to be laid out.
 * With a login and a served book list, the shelf shows four rows, its menu starts the manager, and
 * selecting a row updates the delete count. Without a login the stored comics still show. Two more
 * tests open the manager and the book detail activity directly. They check that the manager is
 * still open after a confirmed delete, and that an empty book answer shows the add button.
 */
package com.raldazo.icartoon2.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The shelf lists the collected comics and the user's book lists; 管理 opens them for selecting and deleting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KMHBookCollectComicFragmentTest {

    /**
     * Each comic gets type 1 and a newest date in seconds, the millisecond clock divided by 1000;
     * it is saved synchronously, so the row exists before the fragment queries.
     */
    private static void collect(String id, String name) {
        CollectionBean comic = new CollectionBean();
        comic.type = 1;
        comic.comic_id = id;
        comic.comic_name = name;
        comic.newest_chapter_name = "第3话";
        comic.newest_create_date = System.currentTimeMillis() / 1000;
        DBHelper.saveSynchronousItem(comic);
    }

    /**
     * Waits until the adapter holds count items and the list also has count laid-out children, at
     * most 150 rounds of 20 ms; it returns without failing, leaving the assertions after it to
     * report a shortfall.
     */
    private static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 150 && (list.getAdapter().getItemCount() < count || list.getChildCount() < count); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void managesTheCollectedComics() throws Exception {
        ScreenKit.login();
        collect("101", "星海旅人");
        collect("102", "青木物语");
        // Only the book-list call is registered; its one book, id 9, holds both stored comics.
        try (AppServer server = new AppServer().api("getuserinfo_book")) {
            // The book list is double-escaped because it travels as a string in data under status
            // 0.
            server.answer("getuserinfo_book", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"book_list\\\":[{\\\"book_id\\\":\\\"9\\\",\\\"title\\\":\\\"周末书单\\\",\\\"comic_num\\\":2,"
                    + "\\\"comic_info\\\":[{\\\"comic_id\\\":\\\"101\\\"},{\\\"comic_id\\\":\\\"102\\\"}]}]}\"}");
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
            KMHBookCollectComicFragment shelf = KMHBookCollectComicFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, shelf).commitNow();
            RecyclerView list = host.findViewById(R.id.can_content_view);
            waitForRows(list, 4); // two comics, the book list and the add entry
            // Checks that the update line of the row at position 1 is drawn, not only present.
            ScreenKit.assertDrawn(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_update));
            ScreenKit.shot(list, "shelf");

            // showPopWindow builds the menu, which the application shadow reports as the latest
            // popup; fl_manager is its manage entry.
            shelf.showPopWindow(list);
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.fl_manager).performClick();
            // The shelf only records the intent, so the manager is built from it below and gets
            // the same extras the shelf put in.
            Intent manage = shadowOf(host).getNextStartedActivity();
            assertNotNull(manage);
            assertEquals(KMHBookCollectManagerActivity.class.getName(), manage.getComponent().getClassName());

            KMHBookCollectManagerActivity manager = Robolectric.buildActivity(KMHBookCollectManagerActivity.class, manage).setup().visible().get();
            RecyclerView rows = manager.findViewById(R.id.recycler_view);
            waitForRows(rows, 3);
            // getList holds the data entries only, so the header row that shifts positions by one
            // is not among the three.
            assertEquals(3, ((CanRVHeaderFooterAdapter<?, ?, ?>) rows.getAdapter()).getList().size());
            View first = rows.getLayoutManager().findViewByPosition(1); // after the header row
            ScreenKit.assertDrawn(first.findViewById(R.id.tv_name));
            // Tapping the first data row selects it, so the delete button shows the delete-count
            // string formatted with 1.
            first.performClick();
            assertEquals(manager.getString(R.string.kmh_book_collect_delete_num, 1), ((TextView) manager.findViewById(R.id.tv_delete)).getText().toString());
            ScreenKit.shot(rows, "shelf_manage");
        }
    }

    @Test
    public void showsTheCollectedComicsWithoutALogin() throws Exception {
        // The stored user is removed, so the shelf runs with no login and no server.
        App.getInstance().removeUserBean();
        collect("101", "星海旅人");
        collect("102", "青木物语");
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, KMHBookCollectComicFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.can_content_view);
        waitForRows(list, 3); // two comics and the add entry
        // Three data entries, matching the rows awaited above.
        assertEquals(3, ((CanRVHeaderFooterAdapter<?, ?, ?>) list.getAdapter()).getList().size());
    }

    @Test
    public void aFailedComicDeleteKeepsTheManagerOpen() throws Exception {
        // The manager is opened directly with a one-comic list and intent_other set to true,
        // skipping the shelf.
        ScreenKit.login();
        CollectionBean comic = new CollectionBean();
        comic.type = 1;
        comic.comic_id = "101";
        comic.comic_name = "星海旅人";
        ArrayList<CollectionBean> comics = new ArrayList<>(Collections.singletonList(comic));
        try (AppServer server = new AppServer().api("setusercollect", "setbookinfo")) {
            // Both delete calls answer status 0 with empty data.
            server.answer("setusercollect", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")
                    .answer("setbookinfo", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), KMHBookCollectManagerActivity.class)
                    .putExtra("intent_bean", comics).putExtra("intent_other", true);
            KMHBookCollectManagerActivity manager = Robolectric.buildActivity(KMHBookCollectManagerActivity.class, open).setup().visible().get();
            RecyclerView rows = manager.findViewById(R.id.recycler_view);
            waitForRows(rows, 2); // the header row and the comic
            // Selects the comic row, taps delete, and runs the looper so the confirm dialog is in
            // the window before its button is found.
            rows.getLayoutManager().findViewByPosition(1).performClick();
            manager.findViewById(R.id.tv_delete).performClick();
            ShadowLooper.idleMainLooper();
            manager.getWindow().getDecorView().findViewById(R.id.tv_action).performClick(); // the confirm dialog's delete
            // the comic delete is refused; success would close the screen a second later
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertFalse(manager.isFinishing());
        }
    }

    /** A book list whose answer carries no book_list is shown empty, with the button that adds comics. */
    @Test
    public void aBookListWithoutComicsOffersToAddThem() throws Exception {
        ScreenKit.login();
        // The book answer's data is an empty object with no book_list.
        try (AppServer server = new AppServer().api("getbookinfo_user_center_body")) {
            server.answer("getbookinfo_user_center_body", "{\"status\":0,\"msg\":\"\",\"data\":\"{}\"}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), KMHBookDetailActivity.class).putExtra("bookId", "9");
            KMHBookDetailActivity detail = Robolectric.buildActivity(KMHBookDetailActivity.class, open).setup().visible().get();
            // The loading view's try-again button is the one expected to carry the add-comics
            // text.
            TextView add = ((ProgressLoadingView) detail.findViewById(R.id.loadingView)).getBtnTryAgain();
            // Polls at most 150 rounds until the button is visible, then checks its text.
            for (int i = 0; i < 150 && add.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(detail.getString(R.string.kmh_book_detail_empty_add), add.getText().toString());
        }
    }
}
