/*
 * Robolectric tests for the reader NovelReadActivity and the catalogue screen
 * NovelCatalogMarkActivity, each run against an AppServer with canned answers. The reader tests
 * store a user with Uid 7, route only the endpoints they answer, and open the reader on a chapter.
 * They then poll until the PageViewFactory held in the private field mFactory has a current page,
 * and read chapters, pages and lines from it by reflection. Loading is asynchronous and partly
 * delayed, so every wait alternates Thread.sleep with advancing the main looper instead of
 * asserting right after setup. Chapter texts are escaped twice so they can sit inside the
 * response's data string.
 */
package com.raldazo.novel.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalog;
import com.raldazo.novel.ui.mine.NovelFeedBackActivity;
import com.raldazo.novel.view.PageView;
import com.raldazo.novel.view.PageViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The reader asks the novel server for the catalogue and the chapter text and lays the text out on its page. */
@RunWith(RobolectricTestRunner.class)
public class NovelReadActivityTest {

    /** Opens the reader at a chapter of a novel whose detail says nothing of charging. */
    private static NovelReadActivity openChapter(int novelId, long chapterId) {
        // The detail bean has an empty body, so no charge mode or purchase flag is set.
        NovelDetailBean detail = new NovelDetailBean();
        detail.bodyData = new NovelDetailBean.BodyDataBean();
        // The extras are the novel id as an int under "intent_bean", the chapter id as a long
        // under "intent_id", a zero long under "intent_goto", and the detail under "intent_other".
        // The id types matter here, which is why the tests pass 52L rather than 52.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                .putExtra("intent_bean", novelId).putExtra("intent_id", chapterId).putExtra("intent_goto", 0L).putExtra("intent_other", detail);
        // Unlike the detail tests, the window is not made visible here.
        return Robolectric.buildActivity(NovelReadActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 150 times, each pass sleeping 20 ms and advancing the looper 50 ms. It stops
     * once mFactory exists and has a current page. On timeout it returns whatever it last read,
     * which may be null or a factory without a page.
     */
    private static PageViewFactory firstPage(NovelReadActivity read) throws InterruptedException {
        PageViewFactory factory = null;
        for (int i = 0; i < 150 && (factory == null || factory.getMCurPage() == null); i++) {
            Thread.sleep(20);
            // Advancing the looper's clock lets delayed posts come due, not just the ones already
            // queued.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The field is read again on every pass because the factory is only created once
            // loading has progressed.
            factory = ReflectionHelpers.getField(read, "mFactory");
        }
        return factory;
    }

    @Test
    public void readsTheChapterFromTheNovelServer() throws Exception {
        // Uid 7 is the same user id that the downloaded-chapter test stores with its NovelCatalog
        // row.
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        // Only the catalogue and content endpoints are routed, and the detail arrives through the
        // intent instead of from the server.
        for (String name : new String[]{"getnovelchapterlist", "getnovelchaptercontent"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        // One volume with chapters 51 and 52 of novel 5. The reader opens on 52, the last one.
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"novel_name\\\":\\\"长夜行\\\",\\\"desc\\\":\\\"谢谢追读\\\",\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":51,\\\"novel_chapter_name\\\":\\\"第1章 出发\\\"},"
                + "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":52,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\"}]}]";
        // The content reply is for chapter 52 and carries a single sentence of text.
        String chapter = "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":52,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\","
                + "\\\"novel_chapter_content\\\":\\\"少年提灯走进了夜色。\\\"}";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getnovelchaptercontent", "{\"status\":200,\"msg\":\"\",\"data\":\"" + chapter + "\"}")) {
            // charge_mode 2 combined with is_buy 1 sets up a charged novel that the user has
            // bought.
            NovelDetailBean detail = new NovelDetailBean();
            detail.bodyData = new NovelDetailBean.BodyDataBean();
            detail.bodyData.novel_charge_mode = 2;
            detail.bodyData.is_buy = 1;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                    .putExtra("intent_bean", 5).putExtra("intent_id", 52L).putExtra("intent_goto", 0L).putExtra("intent_other", detail);

            NovelReadActivity read = Robolectric.buildActivity(NovelReadActivity.class, intent).setup().get();
            NovelPageInfoBean page = null;
            for (int i = 0; i < 150 && page == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the reader builds itself 500 ms after opening
                // The factory may still be null early on, and the ternary keeps the loop going
                // until it exists.
                PageViewFactory factory = ReflectionHelpers.getField(read, "mFactory");
                page = factory == null ? null : factory.getMCurPage();
            }

            assertNotNull(page);
            // A page keeps its text as separate lines, so they are joined before searching for the
            // sentence.
            assertTrue(String.join("", page.getLines()).contains("少年提灯走进了夜色。"));
            assertEquals("第2章 夜路", ((TextView) read.findViewById(R.id.tv_chapter_name)).getText().toString());
            String body = null; // the neighbours are preloaded too, in any order
            // Each takeRequest waits 500 ms, and the loop drains requests until none arrives in
            // that time. Only the content request whose form body names chapter_id=52 is kept.
            for (RecordedRequest r = server.takeRequest(500); r != null; r = server.takeRequest(500)) {
                String b = r.getBody().readUtf8();
                if (r.getPath().contains("getnovelchaptercontent") && b.contains("chapter_id=52")) body = b;
            }
            assertNotNull(body);
            // The same request body also has to name the novel, 5.
            assertTrue(body, body.contains("novel_id=5"));

            // a tap closes the first-visit guide, one in the page's middle opens the menu; 更多's 帮助 opens feedback
            ScreenKit.tap(read.findViewById(R.id.pv_new_novel));
            // The first tap, just above, dismisses the guide. This second one lands in the page's
            // centre, which is where ScreenKit.tap presses, and opens the menu.
            ScreenKit.tap(read.findViewById(R.id.pv_new_novel));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the menu slides in
            ScreenKit.tap(read.findViewById(R.id.iv_more));
            // The "more" menu is a PopupWindow held in a private field, so its content view is
            // reached by reflection.
            PopupWindow more = ReflectionHelpers.getField(read, "popupWindow");
            ScreenKit.tap(more.getContentView().findViewById(R.id.ll_this_help));
            // getNextStartedActivity returns the intent the activity started, and its component
            // must name the feedback screen.
            assertEquals(NovelFeedBackActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void downloadedChapterShowsEachParagraphOnce() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        // No content endpoint is routed, so the chapter text can only come from the downloaded
        // file.
        for (String name : new String[]{"getnovelchapterlist", "getuserbuynovel"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        StringBuilder text = new StringBuilder();
        // 40 paragraphs, each ending with a newline, so the file needs several pages.
        for (int i = 1; i <= 40; i++) {
            text.append("第").append(i).append("段：少年提灯走进了夜色，风从山口吹来。\n");
        }
        // The file is named after chapter id 71 and sits in the app's files directory.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "71.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // The database row ties novel 7 and user 7 to a download list. That list maps chapter 71
        // to the file's path.
        NovelCatalog downloads = new NovelCatalog();
        downloads.novelId = 7;
        downloads.Uid = 7;
        downloads.download = "[{\"chapterId\":71,\"path\":\"" + file.getPath() + "\"}]";
        DBHelper.saveSynchronousItem(downloads);
        // The catalogue holds just chapter 71, the one the download list covers.
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"desc\\\":\\\"谢谢追读\\\",\\\"list\\\":[{\\\"novel_id\\\":7,\\\"novel_chapter_id\\\":71,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\"}]}]";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getuserbuynovel", "{\"status\":200,\"msg\":\"\",\"data\":\"[]\"}")) {
            NovelReadActivity read = openChapter(7, 71L);
            PageViewFactory factory = firstPage(read);

            // the pages read from the file show every paragraph once, with no blank line between pages
            StringBuilder shown = new StringBuilder();
            // Every page of the current chapter is walked, and a page with null lines counts as
            // empty.
            for (NovelPageInfoBean page : factory.getMCurChapter().pages) {
                for (String line : page.getLines() == null ? new ArrayList<String>() : page.getLines()) {
                    // A line that is blank after trimming would mean an empty line was inserted,
                    // for example at a page break.
                    assertFalse(line.trim().isEmpty());
                    shown.append(line);
                }
            }
            // Newlines are removed from the source and tabs from the shown text, since layout may
            // indent paragraphs. After that, the pages joined in order must equal the file text
            // exactly, so nothing is repeated or lost.
            assertEquals(text.toString().replace("\n", ""), shown.toString().replace("\t", ""));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void freeChapterIsSplitIntoPages() throws Exception {
        // Novel 5 again, with the purchase endpoint routed as well. The intent's empty detail
        // leaves the charge mode unset.
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        for (String name : new String[]{"getnovelchapterlist", "getuserbuynovel", "getnovelchaptercontent"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        // The catalogue lists chapters 60 and 61, so the chapter being read, 61, has one before
        // it.
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"novel_name\\\":\\\"长夜行\\\",\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":60,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\"},{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\"}]}]";
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            // "\\\\n" in the source is two backslashes and an n. The outer JSON parse turns that
            // into \n inside the data string, and the inner parse turns it into a newline. Each
            // paragraph after the first therefore starts on its own line.
            text.append(i == 1 ? "" : "\\\\n").append("第").append(i).append("段：少年提灯走进了夜色，风从山口吹来。");
        }
        String chapter = "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\",\\\"novel_chapter_content\\\":\\\"" + text + "\\\"}";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getuserbuynovel", "{\"status\":200,\"msg\":\"\",\"data\":\"[]\"}") // per-chapter mode: nothing bought
                .answer("getnovelchaptercontent", "{\"status\":200,\"msg\":\"\",\"data\":\"" + chapter + "\"}")) {
            NovelReadActivity read = openChapter(5, 61L);
            PageViewFactory factory = firstPage(read);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the loading view steps aside

            // Forty paragraphs do not fit on two pages of a 360×640 dp screen, so a third page has
            // to exist.
            assertTrue(factory.getMCurChapter().pages.size() > 2);
            NovelPageInfoBean page = factory.getMCurPage();
            // The first page starts with paragraph 1 and holds several lines.
            assertTrue(page.getLines().size() > 5);
            assertTrue(page.getLines().get(0).contains("第1段"));
            // With native graphics the page view itself has to draw, which follows the 600 ms idle
            // above.
            ScreenKit.assertDrawn(read.findViewById(R.id.pv_new_novel));
        }
    }

    @Test
    public void boughtChapterIsReadToItsEnd() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        for (String name : new String[]{"getnovelchapterlist", "getuserbuynovel", "getnovelchaptercontent"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        // The chapter costs 10, and its catalogue entry carries the same price as the content
        // reply.
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"novel_name\\\":\\\"长夜行\\\",\\\"desc\\\":\\\"谢谢追读\\\",\\\"list\\\":[{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_price\\\":10,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\"}]}]";
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            text.append(i == 1 ? "" : "\\\\n").append("第").append(i).append("段：少年提灯走进了夜色，风从山口吹来。");
        }
        String chapter = "{\\\"novel_id\\\":5,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_price\\\":10,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\",\\\"novel_chapter_content\\\":\\\"" + text + "\\\"}";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getuserbuynovel", "{\"status\":200,\"msg\":\"\",\"data\":\"[60, 61]\"}") // the paid chapter is bought
                .answer("getnovelchaptercontent", "{\"status\":200,\"msg\":\"\",\"data\":\"" + chapter + "\"}")) {
            NovelReadActivity read = openChapter(5, 61L);
            PageViewFactory factory = firstPage(read);

            // a chapter not bought loses its last text page; this one is bought, so its end is there
            StringBuilder shown = new StringBuilder();
            // Pages without lines are skipped, and the rest are joined in order.
            for (NovelPageInfoBean page : factory.getMCurChapter().pages) {
                if (page.getLines() != null) shown.append(String.join("", page.getLines()));
            }
            // Paragraph 40 is the last one, so finding it shows that the final text page was kept.
            assertTrue(shown.toString().contains("第40段"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void swipesTurnPagesWithNoAnimation() throws Exception {
        NovelUserBean.setUserBean("{\"Uid\":7,\"openid\":\"open-7\",\"type\":\"kmh\"}");
        NovelConstants.interfaceapi = new HashMap<>();
        for (String name : new String[]{"getnovelchapterlist", "getuserbuynovel", "getnovelchaptercontent"}) {
            NovelConstants.interfaceapi.put(name, "http://novel.example/" + name);
        }
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"novel_name\\\":\\\"长夜行\\\",\\\"list\\\":[{\\\"novel_id\\\":8,\\\"novel_chapter_id\\\":60,\\\"novel_chapter_name\\\":\\\"第2章 夜路\\\"},{\\\"novel_id\\\":8,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\"}]}]";
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            text.append(i == 1 ? "" : "\\\\n").append("第").append(i).append("段：少年提灯走进了夜色，风从山口吹来。");
        }
        String chapter = "{\\\"novel_id\\\":8,\\\"novel_chapter_id\\\":61,\\\"novel_chapter_name\\\":\\\"第3章 山口\\\",\\\"novel_chapter_content\\\":\\\"" + text + "\\\"}";
        // The page-turning mode is set to no animation before the reader opens, so each swipe
        // turns the page at once.
        NovelSetConfigBean.putPageTurningMode(RuntimeEnvironment.getApplication(), PageView.READ_ANIM_STYLE_NONE);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)); // pages show the battery
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")
                .answer("getuserbuynovel", "{\"status\":200,\"msg\":\"\",\"data\":\"[]\"}")
                .answer("getnovelchaptercontent", "{\"status\":200,\"msg\":\"\",\"data\":\"" + chapter + "\"}")) {
            NovelReadActivity read = openChapter(8, 61L);
            PageViewFactory factory = null;
            // The wait runs until preChapter is set, meaning chapter 60 has been fetched in
            // addition to 61.
            for (int i = 0; i < 150 && (factory == null || ReflectionHelpers.getField(factory, "preChapter") == null); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the chapter opens, then the one before it is fetched
                factory = ReflectionHelpers.getField(read, "mFactory");
            }
            View page = read.findViewById(R.id.pv_new_novel);

            // A leftward drag of 150 px turns to the next page, index 1. The drag after it turns
            // back to index 0.
            swipe(page, -150);
            assertEquals(1, factory.getMCurPage().getIndex());
            swipe(page, 150);
            assertEquals(0, factory.getMCurPage().getIndex());
            ReflectionHelpers.setField(factory, "preChapter", null); // as before the chapter before has come
            // On the chapter's first page, with no chapter before, a rightward swipe leaves the
            // reader on chapter 61.
            swipe(page, 150);
            assertEquals(61L, factory.getMCurChapter().novel_chapter_id);
            // After that refused turn, a forward swipe must still work and reach page index 1.
            swipe(page, -150);
            assertEquals(1, factory.getMCurPage().getIndex());
        }
    }

    /**
     * Drags dx pixels horizontally through the view's centre. The drag is a down event, two moves
     * and an up event spread over 60 ms. A negative dx moves to the left. The looper is then
     * advanced 500 ms so the turn settles.
     */
    private static void swipe(View view, int dx) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void removedNovelClosesTheReader() throws Exception {
        // Only getnovelinfo is routed, and its answer is a 404.
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getnovelinfo", "http://novel.example/getnovelinfo");
        try (AppServer server = new AppServer()
                .answer("getnovelinfo", "{\"status\":404,\"msg\":\"\",\"data\":\"\"}")) {
            // There is no "intent_other" detail, and the chapter id is 0.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                    .putExtra("intent_bean", 6).putExtra("intent_id", 0L).putExtra("intent_goto", 0L);

            NovelReadActivity read = Robolectric.buildActivity(NovelReadActivity.class, intent).setup().get();
            // This polls until the activity calls finish, for at most 100 passes.
            for (int i = 0; i < 100 && !read.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }

            assertTrue(read.isFinishing());
            // The reader closes and shows the toast "该书已下架".
            assertEquals("该书已下架", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void catalogWithAnEmptySeasonTurnsToReverseOrder() throws Exception {
        NovelConstants.interfaceapi = new HashMap<>();
        NovelConstants.interfaceapi.put("getnovelchapterlist", "http://novel.example/getnovelchapterlist");
        // The second volume has no "list" key, so it is a season without chapters.
        String catalog = "[{\\\"name\\\":\\\"第一卷\\\",\\\"list\\\":[{\\\"novel_id\\\":9,\\\"novel_chapter_id\\\":91,\\\"novel_chapter_name\\\":\\\"第1章 出发\\\"}]},{\\\"name\\\":\\\"第二卷\\\"}]";
        try (AppServer server = new AppServer()
                .answer("getnovelchapterlist", "{\"status\":200,\"msg\":\"\",\"data\":\"" + catalog + "\"}")) {
            NovelDetailBean detail = new NovelDetailBean();
            detail.bodyData = new NovelDetailBean.BodyDataBean();
            // Novel 9 has charge mode 2, and the bean is passed under "intent_bean" to the
            // catalogue screen.
            detail.bodyData.novel_id = 9;
            detail.bodyData.novel_charge_mode = 2;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelCatalogMarkActivity.class).putExtra("intent_bean", detail);

            NovelCatalogMarkActivity marks = Robolectric.buildActivity(NovelCatalogMarkActivity.class, intent).setup().get();
            // chapterList stays null until the catalogue response has been handled.
            for (int i = 0; i < 100 && ReflectionHelpers.getField(marks, "chapterList") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // Tapping the sort icon switches the list order.
            ScreenKit.tap(marks.findViewById(R.id.iv_sort_type));

            // the last season, which has no chapters yet, now heads the list
            RecyclerView list = ReflectionHelpers.getField(marks, "mCatalogRecyclerViewEmpty");
            // After the switch, the first child of mCatalogRecyclerViewEmpty has to contain the
            // chapterless last season's name.
            assertTrue(ScreenKit.containsText(list.getChildAt(0), "第二卷"));
        }
    }
}
