/*
 * Robolectric tests of KMHDetailActivity on a fixed 360x640 dp xhdpi screen with native graphics,
 * so drawing checks see real pixels. Each test serves a canned comic body from getcomicinfo_body.
 * It then polls the main looper until the title or the first list row appears, and taps views to
 * check the started intents and the dialogs shown. openedList holds the shared setup for the list
 * tests.
 */
package com.raldazo.icartoon2.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicDetailDescDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.detail.DetailHeaper.KMHDetailCatalogDialog;

import org.junit.Test;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A comic card opens the kmh detail page, which shows the comic and reads its first chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KMHDetailActivityTest {

    /**
     * Chapters are listed newest first (c3, c2, c1), so the page shows the first entry as its
     * newest chapter, and "start reading" must open the last entry, c1.
     */
    private static final String COMIC = "{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_author\":\"青木\","
            + "\"comic_chapter\":["
            + "{\"chapter_topic_id\":\"c3\",\"chapter_name\":\"第3话\",\"start_num\":1,\"end_num\":2},"
            + "{\"chapter_topic_id\":\"c2\",\"chapter_name\":\"第2话\",\"start_num\":1,\"end_num\":2},"
            + "{\"chapter_topic_id\":\"c1\",\"chapter_name\":\"第1话\",\"start_num\":1,\"end_num\":2}]}";

    @Test
    public void opensComicShowsItAndReadsTheFirstChapter() throws Exception {
        Routes.install();
        // Unlike the ranking tests, the body is the bare comic JSON with no status/msg wrapper.
        try (AppServer server = new AppServer().api("getcomicinfo_body").answer("getcomicinfo_body", COMIC)) {
            Utils.startDetailActivity(null, RuntimeEnvironment.getApplication(), "25933", "星海旅人", "book_list");
            // The intent the launcher produced is reused to build the activity, so the page reads
            // exactly the extras that Utils.startDetailActivity put there.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            assertEquals(KMHDetailActivity.class.getName(), open.getComponent().getClassName());

            KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class, open).setup().visible().get();
            TextView title = detail.findViewById(R.id.tv_comic_title);
            for (int i = 0; i < 100 && !"星海旅人".contentEquals(title.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("星海旅人", title.getText().toString());
            assertEquals("第3话", ((TextView) detail.findViewById(R.id.tv_chapter_new)).getText().toString());
            // Advancing the clock by 100 ms runs anything the page posted with a short delay
            // before the drawing checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ScreenKit.assertDrawn(detail.findViewById(R.id.tv_chapter_new));
            ScreenKit.assertDrawn(detail.findViewById(R.id.ll_read_new));
            assertEquals(View.GONE, detail.findViewById(R.id.loading_view).getVisibility());
            assertEquals(detail.getString(R.string.detail_start_read), ((TextView) detail.findViewById(R.id.tv_read_new)).getText().toString());

            detail.findViewById(R.id.ll_read_new).performClick();
            Intent read = shadowOf(detail).getNextStartedActivity();
            assertNotNull(read);
            assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
            // c1 is the last chapter in COMIC's array, which makes it the first chapter of the
            // comic.
            assertEquals("c1", ((ChapterListItemBean) read.getSerializableExtra("intent_goto")).chapter_topic_id);
        }
    }

    @Test
    public void aFailedLoadOffersTryAgain() throws Exception {
        try (AppServer server = new AppServer().api("getcomicinfo_body")) { // the comic body fails first
            // Built directly with only intent_id, which skips the launcher used in the first test.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933");
            KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class, open).setup().get();
            View tryAgain = detail.findViewById(R.id.loading_btn_try_again);
            for (int i = 0; i < 100 && tryAgain.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, tryAgain.getVisibility());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.loading_view).getVisibility());

            // The body is answered before the click, so the retry is expected to load and hide the
            // loading view.
            server.answer("getcomicinfo_body", COMIC);
            tryAgain.performClick();
            TextView title = detail.findViewById(R.id.tv_comic_title);
            for (int i = 0; i < 100 && !"星海旅人".contentEquals(title.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("星海旅人", title.getText().toString());
            assertEquals(View.GONE, detail.findViewById(R.id.loading_view).getVisibility());
        }
    }

    @Test
    public void theChapterHeadsDownloadOpensTheDownloadChoice() throws Exception {
        try (AppServer server = new AppServer().api("getcomicinfo_body").answer("getcomicinfo_body", COMIC)) {
            RecyclerView list = openedList();
            // Row 0 is the chapter head, and it carries the download-all action.
            View download = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download_all);
            ScreenKit.assertDrawn(download);
            download.performClick();
            // The dialog needs the clock advanced a little before it counts as showing.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(ShadowDialog.getLatestDialog() instanceof KMHDetailCatalogDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ScreenKit.shot(list, "detail_download_choice");
        }
    }

    @Test
    public void theDownloadChoiceLeavesOutWebChapters() throws Exception {
        // Only chapter 2 gets a webview link, so the download list should hold the other two
        // chapters.
        String comic = COMIC.replace("\"chapter_name\":\"第2话\"", "\"chapter_name\":\"第2话\",\"webview\":\"http://web.example/c2\"");
        try (AppServer server = new AppServer().api("getcomicinfo_body").answer("getcomicinfo_body", comic)) {
            RecyclerView list = openedList();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download_all).performClick();
            RecyclerView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            for (int i = 0; i < 100 && chapters.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                // Each round idles with 20 ms of clock advance, because the dialog's chapter list
                // fills after a delay.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, chapters.getAdapter().getItemCount()); // 第3话 and 第1话
        }
    }

    @Test
    public void aLongDescriptionShowsTheMoreArrowThatOpensTheDescription() throws Exception {
        // new String(new char[60]) is 60 NUL characters, and replacing each NUL repeats the
        // 20-character sentence 60 times, giving a 1200-character description that overflows the
        // short description box.
        String desc = new String(new char[60]).replace("\0", "少年驾驶旧飞船穿过星海，寻找失散的家人。");
        try (AppServer server = new AppServer().api("getcomicinfo_body")
                .answer("getcomicinfo_body", COMIC.replace("{\"comic_id\"", "{\"comic_desc\":\"" + desc + "\",\"comic_id\""))) {
            RecyclerView list = openedList();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more);
            ScreenKit.assertDrawn(more);
            ScreenKit.tap(more);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ComicDetailDescDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
            // canScrollVertically(1) is true when the description's scrolling parent has content
            // below what it shows.
            assertTrue("the rest of the description scrolls into view", ((View) text.getParent()).canScrollVertically(1));
        }
    }

    /** Opens comic 25933's detail page and returns its list once the first row is bound. */
    private static RecyclerView openedList() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KMHDetailActivity.class).putExtra("intent_id", "25933");
        KMHDetailActivity detail = Robolectric.buildActivity(KMHDetailActivity.class, open).setup().visible().get();
        RecyclerView list = detail.findViewById(R.id.can_content_view);
        // Waits up to 100 rounds of 20 ms sleeps and 20 ms looper advances until row 0 has a view
        // holder; if that never happens, the list is still returned and the caller fails on a null
        // holder.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return list;
    }
}
