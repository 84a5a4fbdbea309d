/*
 * Drives ComicVideoBookActivity under Robolectric with native graphics and a fixed 360x640 dp
 * xhdpi screen, against an AppServer whose getbookbytype answers each test sets. Page 2 is
 * answered with NO_MORE, an empty book list, so each test ends on the no-more footer that
 * waitForNoMore checks. Feeds go into the data field after fastjson quotes them, the same
 * string-in-envelope shape as NO_MORE. Tests wait by alternating 20 ms real sleeps with
 * main-looper idles for at most 100 rounds.
 */
package com.raldazo.video.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;

import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The video book page asks for the animation module's feed and lists its videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ComicVideoBookActivityTest {

    /**
     * The data field is itself a JSON string holding an empty book list, hence the escaped quotes.
     */
    private static final String NO_MORE = "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"book\\\":[]}\"}";

    @Test
    public void showsTheAnimationFeed() throws Exception {
        // Only the first video carries total_view_num; 123456 is expected on screen as 12.3万,
        // since 123456 / 10000 = 12.3456, shown to one decimal.
        String videos = "[{\"comic_id\":\"1\",\"comic_name\":\"灵剑传\",\"total_view_num\":\"123456\"},{\"comic_id\":\"2\",\"comic_name\":\"星落\"},"
                + "{\"comic_id\":\"3\",\"comic_name\":\"山海行\"}]";
        String feed = "{\"book\":[{\"book_id\":9,\"title\":\"热播动态漫\",\"config\":{\"display_type\":1,\"order_type\":1},\"comic_info\":" + videos + "}]}";
        try (AppServer server = new AppServer()) {
            // JSON.toJSONString on a String gives a quoted, escaped JSON string, which makes the
            // feed text in data.
            server.api("recommend_getbookbytype", "getbookbytype").answer("page=2", NO_MORE)
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed) + "}");

            // visible() attaches the window, so the list lays out and draws its rows.
            ComicVideoBookActivity book = Robolectric.buildActivity(ComicVideoBookActivity.class).setup().visible().get();
            RecyclerView list = book.findViewById(R.id.can_content_view);
            RecordedRequest request = ScreenKit.request(server, "getbookbytype");
            assertNotNull(request);
            // The first request must ask for page 1 with booktype 0, modular_type 2 and
            // position_id 8.
            assertEquals("0", request.getRequestUrl().queryParameter("booktype"));
            assertEquals("2", request.getRequestUrl().queryParameter("modular_type"));
            assertEquals("8", request.getRequestUrl().queryParameter("position_id"));
            assertEquals("1", request.getRequestUrl().queryParameter("page"));
            // Waits until the parsed answer has been posted back and has filled the adapter.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // One more idle lets the filled list lay out before its texts and drawing are checked.
            ShadowLooper.idleMainLooper();

            assertTrue(list.getAdapter().getItemCount() > 0);
            assertTrue(ScreenKit.containsText(list, "灵剑传"));
            assertTrue(ScreenKit.containsText(list, "山海行"));
            assertTrue(ScreenKit.containsText(list, "12.3万")); // the views count
            ScreenKit.shot(book.getWindow().getDecorView(), "video-book");
            ScreenKit.assertDrawn(list.getChildAt(0));
            assertFalse(book.findViewById(R.id.loadingView).isShown());
            waitForNoMore(book);
        }
    }

    @Test
    public void failedFeedOffersTryAgain() throws Exception {
        String feed = "{\"book\":[{\"book_id\":9,\"title\":\"热播动态漫\",\"config\":{\"display_type\":1,\"order_type\":1},"
                + "\"comic_info\":[{\"comic_id\":\"1\",\"comic_name\":\"灵剑传\"}]}]}";
        // The page-1 answer has status 1 and an error message, so the first load fails.
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype").answer("page=2", NO_MORE)
                    .answer("getbookbytype", "{\"status\":1,\"msg\":\"服务繁忙\",\"data\":\"\"}");

            ComicVideoBookActivity book = Robolectric.buildActivity(ComicVideoBookActivity.class).setup().get();
            ProgressLoadingView loading = book.findViewById(R.id.loadingView);
            RecyclerView list = book.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(loading.isError());
            assertEquals(0, list.getAdapter().getItemCount());

            // The same key now gets a good feed before the retry button is tapped.
            server.answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(feed) + "}");
            loading.getBtnTryAgain().performClick();
            // Each round advances looper time by 50 ms, so the retry that starts 300 ms after the
            // click runs after about six rounds.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the retry starts 300 ms after the click
            }
            assertTrue(ScreenKit.containsText(list, "灵剑传"));
            waitForNoMore(book);
        }
    }

    /** Once a page came back empty, scrolling to the end again asks for no further page. */
    @Test
    public void theEndOfTheFeedStaysTheEnd() throws Exception {
        // Eight books with one video each, joined by commas; book 2 reads
        // {"book_id":2,"title":"专题2",...,"comic_info":[{"comic_id":"2","comic_name":"动画2"}]}.
        StringBuilder books = new StringBuilder();
        for (int b = 1; b <= 8; b++) {
            books.append(b > 1 ? "," : "").append("{\"book_id\":").append(b).append(",\"title\":\"专题").append(b)
                    .append("\",\"config\":{\"display_type\":1,\"order_type\":1},\"comic_info\":[{\"comic_id\":\"").append(b)
                    .append("\",\"comic_name\":\"动画").append(b).append("\"}]}");
        }
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "getbookbytype").answer("page=2", NO_MORE)
                    .answer("getbookbytype", "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString("{\"book\":[" + books + "]}") + "}");

            ComicVideoBookActivity book = Robolectric.buildActivity(ComicVideoBookActivity.class).setup().visible().get();
            RecyclerView list = book.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // A 100000 px scroll reaches the end of the list, and page 2 comes back empty.
            list.scrollBy(0, 100000);
            waitForNoMore(book);
            int count = list.getAdapter().getItemCount();

            // Scrolling up 300 and back down reaches the end again; 25 rounds, about 0.5 s, give
            // any new request time to be answered before the count is compared.
            list.scrollBy(0, -300);
            list.scrollBy(0, 300);
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(count, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, book.findViewById(R.id.tv_nomore).getVisibility());
        }
    }

    /** A first page shorter than the screen asks for page 2 at once; the footer says there is no more. */
    private static void waitForNoMore(ComicVideoBookActivity book) throws InterruptedException {
        // At most 100 rounds, about 2 s, before the footer must be visible.
        for (int i = 0; i < 100 && book.findViewById(R.id.tv_nomore).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_nomore).getVisibility());
    }
}
