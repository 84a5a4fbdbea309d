/*
 * Calls the singleton RecommendFragmentHelper against the AppServer to check when home-feed pages
 * fall back to the spare list. load() waits for the helper's callback, and next() pulls recorded
 * requests to check which endpoints were called and with what query. The helper keeps its state
 * for the whole process: a cached page 1 per feed type and a private home-last-page flag. Both are
 * cleared around each test, together with Constants.RECOMMEND_BOY_TYPE.
 */
package com.raldazo.icartoon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.model.MainRecommendBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** When the home feed runs dry, pages come from the spare list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentHelperTest {

    // Utils keeps one ACache for the whole process: page 1 of each feed type is stored in it
    @Before
    public void forgetStoredFeeds() {
        // Both feed types these tests load, 11 and 12, have their cache keys removed so no earlier
        // page 1 is reused.
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND11");
        Utils.getACache(RuntimeEnvironment.getApplication()).remove("SAVE_KIND12");
    }

    @After
    public void reset() throws Exception {
        // The tests set this static, so it is reset to null for other test classes.
        Constants.RECOMMEND_BOY_TYPE = null;
        forgetStoredFeeds();
        // the helper is a process-wide singleton: don't hand the "last page" state to other tests
        Field lastPage = RecommendFragmentHelper.class.getDeclaredField("isHomeBookLastPage");
        lastPage.setAccessible(true);
        lastPage.setBoolean(RecommendFragmentHelper.getInstance(), false);
    }

    private static String result(String data) {
        // toJSONString of a String quotes and escapes it, so data holds JSON text:
        // result("{\"book\":[]}") puts data:"{\"book\":[]}".
        return "{\"status\":0,\"msg\":\"\",\"data\":" + JSON.toJSONString(data) + "}";
    }

    private static List<MainRecommendBean> load(String page) throws InterruptedException {
        return load("11", page);
    }

    /**
     * Returns the beans from the callback's second argument, or null if no callback comes within
     * 100 rounds of 20 ms (about 2 s).
     */
    private static List<MainRecommendBean> load(String booktype, String page) throws InterruptedException {
        AtomicReference<List<MainRecommendBean>> rows = new AtomicReference<>();
        RecommendFragmentHelper.getInstance().getReCommendData(booktype, null, page, false,
                (all, beans, type) -> rows.set(beans));
        for (int i = 0; i < 100 && rows.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return rows.get();
    }

    private static HttpUrl next(AppServer server, String name) throws InterruptedException {
        // Each call waits up to 500 ms; requests that don't match are consumed and lost. It
        // returns null when none arrives within one wait.
        for (RecordedRequest r = server.takeRequest(500); r != null; r = server.takeRequest(500)) {
            if (r.getPath().contains(name)) {
                return r.getRequestUrl();
            }
        }
        return null;
    }

    @Test
    public void anEmptyHomePageFallsBackToTheSpareList() throws Exception {
        Constants.RECOMMEND_BOY_TYPE = "11";
        String spare = "{\"book\":[{\"book_id\":3,\"title\":\"猜你喜欢\",\"config\":{\"display_type\":1,\"order_type\":1},"
                + "\"comic_info\":[{\"comic_id\":\"1\",\"comic_name\":\"甲\"}]}]}";
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "recommend_getbooklistspare")
                    .answer("recommend_getbookbytype", result("{\"book\":[]}"))
                    .answer("recommend_getbooklistspare", result(spare));

            // The home feed answers with no books, so the one book on page 1 can only come from
            // the spare list.
            List<MainRecommendBean> first = load("1");
            assertNotNull(first);
            assertEquals(1, first.size());
            assertNotNull(next(server, "recommend_getbookbytype"));
            // next() runs in request order, so the spare call must come after the home-feed call
            // to be found.
            HttpUrl firstSpare = next(server, "recommend_getbooklistspare");
            assertEquals("1", firstSpare.queryParameter("is_theme"));
            assertEquals("1", firstSpare.queryParameter("union_type"));
            assertEquals("11", firstSpare.queryParameter("booktype"));

            // the home list is known to be over: page 2 asks only the spare list, without the theme
            assertEquals(1, load("2").size());
            HttpUrl secondSpare = null;
            // Drains every remaining request in waits of 300 ms, failing on any home-feed call and
            // keeping the last spare call seen.
            for (RecordedRequest r = server.takeRequest(300); r != null; r = server.takeRequest(300)) {
                assertFalse(r.getPath(), r.getPath().contains("recommend_getbookbytype"));
                if (r.getPath().contains("recommend_getbooklistspare")) {
                    secondSpare = r.getRequestUrl();
                }
            }
            assertNotNull(secondSpare);
            assertNull(secondSpare.queryParameter("is_theme"));
        }
    }

    @Test
    public void aCategoryPageAfterTheHomeFeedRanDryStillShowsItsBooks() throws Exception {
        Constants.RECOMMEND_BOY_TYPE = "11";
        String books = "{\"book\":[{\"book_id\":3,\"title\":\"热血\",\"config\":{\"display_type\":1,\"order_type\":1},"
                + "\"comic_info\":[{\"comic_id\":\"1\",\"comic_name\":\"甲\"}]}]}";
        try (AppServer server = new AppServer()) {
            server.api("recommend_getbookbytype", "recommend_getbooklistspare")
                    .answer("recommend_getbookbytype", result("{\"book\":[]}"))
                    .answer("recommend_getbooklistspare", result(books));
            // This page 1 marks the home feed as over, the state the next load must not be misled
            // by.
            assertNotNull(load("1"));

            // the category's own second page comes from the category feed
            server.answer("recommend_getbookbytype", result(books));
            // A page 2 of type 12, not the home type 11, is expected to return the one book.
            List<MainRecommendBean> page2 = load("12", "2");
            assertNotNull(page2);
            assertEquals(1, page2.size());
        }
    }
}
