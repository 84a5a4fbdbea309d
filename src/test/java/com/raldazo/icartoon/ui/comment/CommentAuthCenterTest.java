/*
 * Checks CommentAuthCenter against a local server. Result records whichever callback fires, and
 * requests() counts what the server recorded. Two tests seed the cached fetch time at 20 or 31
 * minutes ago, to see whether the word list is fetched and how a 402 answer is retried. One test
 * seeds the cached word list and per-author rights to see masking in hot comments, and one sends
 * status 4 without setting a user. Each test waits on the callback before asserting.
 */
package com.raldazo.icartoon.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sensitive-word list is fetched at most every 30 minutes, and a stale token gets one retry;
 * comments are masked by their own author's right to see the words.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAuthCenterTest {

    /**
     * Both callbacks set done, so await stops on either outcome. A call to onSuccess with null
     * leaves both success and failure null, which the first test relies on to tell a quiet success
     * from no call at all.
     */
    private static final class Result implements CommentAuthCenter.CommentAuthCallback {
        boolean done;
        Object success;
        Integer failure;

        @Override
        public void onSuccess(Object result) {
            done = true;
            success = result;
        }

        @Override
        public void onFailed(int errorCode) {
            done = true;
            failure = errorCode;
        }

        Result await() throws InterruptedException {
            // Waits up to 150 rounds of a 20 ms sleep plus a 20 ms looper advance, about three
            // seconds. It fails through assertTrue if neither callback came.
            for (int i = 0; i < 150 && !done; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertTrue(done);
            return this;
        }
    }

    /**
     * Drains the server's recorded requests, each take waiting at most 300 ms, and counts those
     * whose path contains pathPart. It stops at the first empty take, so it returns only after 300
     * ms of quiet, and the requests it reads are consumed.
     */
    private static int requests(AppServer server, String pathPart) throws InterruptedException {
        int count = 0;
        for (RecordedRequest r = server.takeRequest(300); r != null; r = server.takeRequest(300)) {
            if (r.getPath().contains(pathPart)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aListFetchedTwentyMinutesAgoIsKept() throws Exception {
        ACache cache = Utils.getACache(App.getInstance());
        // Twenty minutes ago is inside the 30-minute window stated above, so no fetch should go
        // out even though the server is ready to answer.
        cache.put("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis() - 20 * 60 * 1000L);
        try (AppServer server = new AppServer().api("sensitivegets")) {
            server.answer("sensitivegets", "{\"status\":1,\"msg\":\"\",\"data\":\"[]\"}");

            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getSensitiveWords(App.getInstance(), result, false);
            result.await();

            // The callback must still fire, with a null result and no failure code, and no
            // sensitivegets request may reach the server.
            assertNull(result.success);
            assertNull(result.failure);
            assertEquals(0, requests(server, "sensitivegets"));
        }
    }

    @Test
    public void aStaleTokenIsRetriedOnceThenFails() throws Exception {
        ACache cache = Utils.getACache(App.getInstance());
        // Thirty-one minutes ago is past the 30-minute window, so a fetch is due.
        cache.put("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis() - 31 * 60 * 1000L);
        try (AppServer server = new AppServer().api("sensitivegets")) {
            // The test expects the first 402 to bring one retry and the second to end in failure
            // code -1, which makes exactly two requests.
            server.answer("sensitivegets", "{\"status\":402,\"msg\":\"\",\"data\":\"\"}");

            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getSensitiveWords(App.getInstance(), result, false);
            result.await();

            assertEquals(Integer.valueOf(-1), result.failure);
            assertEquals(2, requests(server, "sensitivegets"));
        }
    }

    @Test
    public void oneAuthorWhoMaySeeTheWordsLeavesTheOthersMasked() throws Exception {
        // Seeds the cached list with one word, and reset makes the filter reload it. The loop
        // waits up to about a second for the reload, because the reload does not finish on the
        // test thread.
        Utils.getACache(App.getInstance()).put("SAVE_COMMENT_SEN", new ArrayList<>(Arrays.asList("坏蛋")));
        SensitiveWordsFilter.reset();
        for (int i = 0; i < 100 && !SensitiveWordsFilter.getInstance().isContains("坏蛋"); i++) {
            Thread.sleep(10);
        }
        try (AppServer server = new AppServer().api("comt_gethotscomment", "newcommentuser", "getchildrencomment", "badge_getuserwearbadges")) {
            // The two hot comments carry the same word but come from authors 7 and 8.
            server.answer("comt_gethotscomment", "{\"status\":0,\"msg\":\"\",\"data\":\"["
                    + "{\\\"id\\\":1,\\\"useridentifier\\\":7,\\\"content\\\":\\\"他是坏蛋\\\"},"
                    + "{\\\"id\\\":2,\\\"useridentifier\\\":8,\\\"content\\\":\\\"你是坏蛋\\\"}]\"}");
            // Author 7 has view_keywords 1 and author 8 has 0. Each comment is therefore masked or
            // not by its own author's right, not by the reader's. Uid is sent as a string, while
            // useridentifier above is a number.
            server.answer("newcommentuser", "{\"status\":0,\"msg\":\"\",\"data\":\"["
                    + "{\\\"Uid\\\":\\\"7\\\",\\\"view_keywords\\\":1},{\\\"Uid\\\":\\\"8\\\",\\\"view_keywords\\\":0}]\"}");

            GetHotCommentsRequest request = new GetHotCommentsRequest();
            request.setSsid(12345);
            request.setPage(1);
            request.setPageSize(20);
            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getHotComments(request, result);
            result.await();

            @SuppressWarnings("unchecked")
            List<CommentBean> comments = (List<CommentBean>) result.success;
            // trim() drops any padding around the span text. The author who may see the words
            // keeps 坏蛋, and the other author gets one * per masked character.
            assertEquals("他是坏蛋", comments.get(0).contentSpan.toString().trim());
            assertEquals("你是**", comments.get(1).contentSpan.toString().trim());
        }
    }

    @Test
    public void aStaleTokenWithNoUserFails() throws Exception {
        try (AppServer server = new AppServer().api("newcommentcount")) {
            // The test name treats status 4 as a stale token. With no user set, the call must end
            // in failure code -1.
            server.answer("newcommentcount", "{\"status\":4,\"msg\":\"\",\"data\":\"\"}");

            GetCommentCountRequest request = new GetCommentCountRequest();
            request.setSsid(12345);
            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getCommentCounts(request, result, false, false);
            result.await();

            assertEquals(Integer.valueOf(-1), result.failure);
        }
    }
}
