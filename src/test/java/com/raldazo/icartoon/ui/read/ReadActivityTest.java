/*
 * Drives the comic reader under Robolectric with native graphics on a fixed 360x640dp xhdpi
 * screen. Each test builds a comic from JSON, starts a reader activity with it, then polls until
 * the page list, history or failure view settles: it sleeps, then idles the main looper. The
 * reader loads off the main thread, so a bare assertion would race it. Two tests first save a
 * finished download record through DBHelper, so the reader takes its pictures from stored paths.
 * The last test signs a user in and serves canned API answers from AppServer to the dialog-style
 * reader. ScreenKit checks that views actually drew pixels.
 */
package com.raldazo.icartoon.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.DraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.ui.adapter.ReadScaleDialogAdapter;
import com.raldazo.icartoon.ui.adapter.ReadViewPagerHFAdapter;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailDBHelper;

import org.junit.Test;
import com.raldazo.icartoon.ScreenKit;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The reader shows the chapter's pages and remembers it as the comic's last read chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadActivityTest {

    /** Opens the reader on chapter 1 (pages 1-3) of 星海旅人. */
    private static ReadActivity openFirstChapter() {
        // The image templates carry $$ where the page number goes, and start_num 1 to end_num 3
        // makes three pages; fastjson fills the ComicBean fields from these JSON keys.
        ComicBean comic = JSON.parseObject("{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
                + "{\"chapter_topic_id\":\"c1\",\"chapter_name\":\"第1话\",\"start_num\":1,\"end_num\":3,"
                + "\"chapter_image\":{\"low\":\"/l/c1/$$.jpg\",\"middle\":\"/m/c1/$$.jpg\",\"high\":\"/h/c1/$$.jpg\"}}]}", ComicBean.class);
        // The reader takes the whole comic from intent_bean and the chapter to open from
        // intent_goto; putExtra only accepts such objects if they are Serializable or Parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("intent_bean", comic).putExtra("intent_goto", comic.comic_chapter.get(0));
        // setup() takes the activity through create, start, postCreate and resume and makes its
        // window visible, so views get measured and can be drawn.
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().visible().get();
    }

    @Test
    public void readsTheChapterPagesAndKeepsTheHistory() throws Exception {
        // The loop allows up to 100 rounds of 20 ms, about two seconds. Idling after each sleep
        // delivers posted results to the adapter. It stops only once pages exist and the history
        // row for comic 25933 is written.
        ReadActivity read = openFirstChapter();
        RecyclerView pages = read.findViewById(R.id.scale_recycler);
        DetailDBHelper history = new DetailDBHelper();
        for (int i = 0; i < 100 && (pages.getAdapter().getItemCount() == 0 || history.getLastRead("25933") == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The inclusive range gives 3 - 1 + 1 = 3 page items, and the footer makes the fourth.
        assertEquals(4, pages.getAdapter().getItemCount()); // three pages and the chapter's end
        View controller = read.findViewById(R.id.controller); // the chapter's end holds a tv_title of its own
        assertEquals("第1话", ((TextView) controller.findViewById(R.id.tv_title)).getText().toString());
        // the page crossing the screen's middle: the pictures are not fetched here, so pages are short
        assertTrue(((TextView) controller.findViewById(R.id.tv_page)).getText().toString().endsWith("/3"));
        // getLastRead returns the chapter's topic id, so the history holds c1, not the chapter
        // name.
        assertEquals("c1", history.getLastRead("25933"));
        // 100 ms of looper time lets pending layout and drawing run before the first page is
        // checked for pixels.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        ScreenKit.assertDrawn(page);
        assertFalse(page.findViewById(R.id.read_chapter_vote).isShown()); // a picture page draws no vote box
    }

    @Test
    public void readsADownloadedChapterFromItsStoredPictures() throws Exception {
        // The record must be in the DB before the activity is built, because the reader looks it
        // up while it loads the chapter.
        DownLoadItemBean done = new DownLoadItemBean();
        done.status = 4;
        done.comic_id = "25933";
        done.chapter_id = "c1";
        done.urls = "http://mhpic.test/l/c1/1.jpg#http://mhpic.test/l/c1/2.jpg"; // where the pictures came from
        done.paths = "/down/25933/c1/1.jpg#/down/25933/c1/2.jpg"; // where they are stored
        // urls and paths are lists joined with '#'. Two stored paths make two pages, even though
        // the chapter below claims five.
        DBHelper.saveSynchronousItem(done);
        // With end_num 5, a chapter served from the network would have five pages, so a count of
        // three shows the stored list took over.
        ComicBean comic = JSON.parseObject("{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
                + "{\"chapter_topic_id\":\"c1\",\"chapter_name\":\"第1话\",\"start_num\":1,\"end_num\":5,"
                + "\"chapter_image\":{\"low\":\"/l/c1/$$.jpg\",\"middle\":\"/m/c1/$$.jpg\",\"high\":\"/h/c1/$$.jpg\"}}]}", ComicBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("intent_bean", comic).putExtra("intent_goto", comic.comic_chapter.get(0));

        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        RecyclerView pages = read.findViewById(R.id.scale_recycler);
        // The loop waits for exactly three items. If another count stays, it runs its full two
        // seconds and the assertion below reports the count.
        for (int i = 0; i < 100 && pages.getAdapter().getItemCount() != 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(3, pages.getAdapter().getItemCount()); // the two stored pictures and the chapter's end
        // getChildItem gives the page's ReadBean. isHave is set and path holds the stored file,
        // not the URL in urls.
        ReadBean first = ((ReadViewPagerHFAdapter) pages.getAdapter()).getChildItem(0);
        assertTrue(first.isHave);
        // the page's picture is requested from the stored file, not from the network
        assertEquals("/down/25933/c1/1.jpg", first.path);
        DraweeView<?> picture = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        assertTrue(picture.getController().toString().contains("uri=file:///down/25933/c1/1.jpg,"));
    }

    @Test
    public void aTallPageWhoseStoredPictureIsGoneShowsTheRetry() throws Exception {
        // The record points at a file that does not exist in the test's file system, so loading it
        // fails.
        DownLoadItemBean done = new DownLoadItemBean();
        done.status = 4;
        done.comic_id = "25933";
        done.chapter_id = "c1";
        done.urls = "http://mhpic.test/l/c1/1.jpg";
        done.paths = "/down/25933/c1/1.jpg"; // the stored picture was deleted
        DBHelper.saveSynchronousItem(done);
        // The reader opens only after the record is saved, so it picks up the stored path for page
        // one.
        ReadActivity read = openFirstChapter();
        RecyclerView pages = read.findViewById(R.id.scale_recycler);
        // The failure view can only be looked up once position 0 has a bound holder.
        for (int i = 0; i < 100 && pages.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View fail = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fail);
        for (int i = 0; i < 100 && !fail.isShown(); i++) { // the first load of the missing file fails
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ReadViewPagerHFAdapter adapter = (ReadViewPagerHFAdapter) pages.getAdapter();
        adapter.getChildItem(0).isResize = true; // a tall page, shown in the big view when it was read before
        // notifyItemChanged rebinds position 0, so the adapter acts on the changed isResize.
        adapter.notifyItemChanged(0);
        // This loop has no exit condition. All 100 rounds run, about two seconds, so the rebind
        // and the retried load can finish.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The holder is fetched again because the rebind may have given position 0 a new view.
        assertTrue(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fail).isShown());
        assertFalse(adapter.getChildItem(0).isResize); // a retry asks the network
    }

    @Test
    public void aCentreTapOpensTheMenu() throws Exception {
        SetConfigBean.putSetLight(RuntimeEnvironment.getApplication(), "1", false); // the first-read tip was seen
        ReadActivity read = openFirstChapter();
        ReadController controller = read.findViewById(R.id.controller);
        RecyclerView pages = read.findViewById(R.id.scale_recycler);
        TextView title = controller.findViewById(R.id.tv_title);
        // Up to 1000 rounds of 20 ms sleep plus 20 ms of looper time. contentEquals compares the
        // CharSequence without converting it first.
        for (int i = 0; i < 1000 && (pages.getAdapter().getItemCount() == 0 || !"第1话".contentEquals(title.getText())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals("第1话", title.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the loading layer fades out (on the test's clock)
        View decor = read.getWindow().getDecorView();
        // The tap goes to the window's centre: DOWN and UP at the same point, 50 ms apart. Both go
        // through the decor view, so the activity's own touch dispatch sees them.
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        // The loop allows up to 40 steps of 50 ms, two seconds of looper time.
        for (int i = 0; i < 40 && !controller.isShowing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a single tap is known once no second one comes
        }
        ScreenKit.shot(decor, "read_menu"); // a drawn frame starts the bars' slide-in
        // 400 ms more of looper time lets the slide-in finish before the bars are checked for
        // pixels.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        assertTrue(controller.isShowing());
        ScreenKit.assertDrawn(controller.findViewById(R.id.tv_title));
        ScreenKit.assertDrawn(controller.findViewById(R.id.btn_set));
    }

    @Test
    public void aPaidChapterWhosePurchaseQueryIsRefusedShowsItsLock() throws Exception {
        // A signed-in user makes the reader ask for purchased chapters. That query is answered
        // with status 1 and empty data, which the test's name calls a refusal.
        UserBean user = new UserBean();
        user.Uid = "2468";
        App.getInstance().setUserBean(user);
        // api lists the calls this server handles, and answer sets each one's body.
        // try-with-resources closes the server when the block ends.
        try (AppServer server = new AppServer().api("getcomicinfo_body", "get_purchased_chapters")
                .answer("getcomicinfo_body", "{\"comic_id\":\"25933\",\"comic_name\":\"星海旅人\",\"comic_chapter\":["
                        + "{\"chapter_topic_id\":\"c2\",\"chapter_name\":\"第2话\",\"price\":5,\"start_num\":1,\"end_num\":3,"
                        + "\"chapter_image\":{\"low\":\"/l/c2/$$.jpg\",\"middle\":\"/m/c2/$$.jpg\",\"high\":\"/h/c2/$$.jpg\"}}]}")
                .answer("get_purchased_chapters", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")) {
            // This reader gets only plain comic_id and chapter_topic_id extras and fetches the
            // comic itself. Chapter c2 carries price 5.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadDialogActivity.class)
                    .putExtra("comic_id", "25933").putExtra("chapter_topic_id", "c2");
            ReadDialogActivity read = Robolectric.buildActivity(ReadDialogActivity.class, intent).setup().get();
            RecyclerView pages = read.findViewById(R.id.scrollView);
            ReadScaleDialogAdapter adapter = (ReadScaleDialogAdapter) pages.getAdapter();
            // 150 rounds, about three seconds, because two requests must be answered before any
            // page appears.
            for (int i = 0; i < 150 && adapter.getChildItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, adapter.getChildItemCount()); // the first page, then the lock
        }
    }
}
