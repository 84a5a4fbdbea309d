package com.raldazo.icartoon.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** J17: the sensitive-word list is fetched at most every 30 minutes, and a stale token gets one retry. */
@RunWith(RobolectricTestRunner.class)
public class CommentAuthCenterTest {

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
            for (int i = 0; i < 150 && !done; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertTrue(done);
            return this;
        }
    }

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
        cache.put("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis() - 20 * 60 * 1000L);
        try (AppServer server = new AppServer().api("sensitivegets")) {
            server.answer("sensitivegets", "{\"status\":1,\"msg\":\"\",\"data\":\"[]\"}");

            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getSensitiveWords(App.getInstance(), result, false);
            result.await();

            assertNull(result.success);
            assertNull(result.failure);
            assertEquals(0, requests(server, "sensitivegets"));
        }
    }

    @Test
    public void aStaleTokenIsRetriedOnceThenFails() throws Exception {
        ACache cache = Utils.getACache(App.getInstance());
        cache.put("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis() - 31 * 60 * 1000L);
        try (AppServer server = new AppServer().api("sensitivegets")) {
            server.answer("sensitivegets", "{\"status\":402,\"msg\":\"\",\"data\":\"\"}");

            Result result = new Result();
            new CommentAuthCenter(App.getInstance()).getSensitiveWords(App.getInstance(), result, false);
            result.await();

            assertEquals(Integer.valueOf(-1), result.failure);
            assertEquals(2, requests(server, "sensitivegets"));
        }
    }
}
