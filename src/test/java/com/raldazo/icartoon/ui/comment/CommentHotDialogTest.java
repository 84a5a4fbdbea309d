/*
 * Serves a full first page of 20 hot comments, shows CommentHotDialog in a host activity, and
 * checks that it asks for page 1. It then points every host at an unreachable address through a
 * system property and calls onLoadMore so page 2 fails, then restores the property. Finally it
 * keeps calling onLoadMore until a request for page 2 reaches the server.
 */
package com.raldazo.icartoon.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.canyinghao.canokhttp.CanOkHttp;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The hot-comment sheet pages through the comments; a page that failed is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class CommentHotDialogTest {

    /**
     * Advances in 20 ms steps and sleeps at each step so background work can progress. 1000 gives
     * 50 steps, and any value under 20 gives none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds 20 items with ids 1 to 20, putting a comma before every item but the first.
        for (int id = 1; id <= 20; id++) {
            page.append(id == 1 ? "" : ",").append("{\\\"id\\\":").append(id).append(",\\\"content\\\":\\\"好看\\\"}");
        }
        try (AppServer server = new AppServer().api("comt_gethotscomment", "newcommentuser", "getchildrencomment", "badge_getuserwearbadges")
                .answer("comt_gethotscomment", "{\"status\":0,\"msg\":\"\",\"data\":\"[" + page + "]\"}")) {
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
            CommentHotDialog dialog = new CommentHotDialog(host);
            dialog.setData(12345, 0, "", "漫画甲", "http://comic.example/12345");
            dialog.show();
            RecordedRequest first = ScreenKit.request(server, "comt_gethotscomment");
            assertEquals("1", first.getRequestUrl().queryParameter("page"));
            idle(1000);

            // the network is gone while the next page loads
            String hosts = System.getProperty(CanOkHttp.HOSTS_PROPERTY);
            System.setProperty(CanOkHttp.HOSTS_PROPERTY, "*=127.0.0.1:1");
            dialog.onLoadMore();
            idle(1500);
            System.setProperty(CanOkHttp.HOSTS_PROPERTY, hosts);

            RecordedRequest next = null;
            // Each round calls onLoadMore again, waits up to 100 ms for a comt_gethotscomment
            // request, and idles the looper, for at most 50 rounds.
            for (int i = 0; i < 50 && next == null; i++) {
                dialog.onLoadMore();
                next = ScreenKit.request(server, "comt_gethotscomment", 100);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(next);
            // The retry must still ask for page 2, so the failed page was not counted as loaded.
            assertEquals("2", next.getRequestUrl().queryParameter("page"));
        }
    }
}
