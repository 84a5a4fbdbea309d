/*
 * Answers page 1 of the circle list with 20 circles, opens the list, then calls onLoadMore twice;
 * page 2 is never answered, so the second call must ask for page 2 again rather than page 3. The
 * request helper takes each stargets request and lets its answer settle before returning the path.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.community.CommunityCircleActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Circle list: a page whose load failed is asked for again on the next load-more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityCircleActivityTest {

    @Test
    public void failedPageIsLoadedAgain() throws Exception {
        try (AppServer server = new AppServer()) {
            StringBuilder stars = new StringBuilder("[");
            // Twenty entries, ids 1 to 20, named 圈1 to 圈20.
            for (int i = 1; i <= 20; i++) {
                stars.append(i > 1 ? "," : "").append("{\"Id\":").append(i).append(",\"Name\":\"圈").append(i).append("\"}");
            }
            // Only page 1 is answered; page 2 gets a 404, as a failed load does.
            server.api("stargets").answer("page=1&", "{\"status\":1,\"msg\":\"\",\"data\":" + JSON.toJSONString(stars.append("]").toString()) + "}");
            ScreenKit.login();
            CommunityCircleActivity activity = Robolectric.buildActivity(CommunityCircleActivity.class).setup().visible().get();
            // The trailing & keeps the check exact, since page=1& is not found in page=10 or
            // page=12.
            assertTrue(request(server).contains("page=1&"));

            activity.onLoadMore();
            assertTrue(request(server).contains("page=2&"));
            activity.onLoadMore();
            String again = request(server);
            // The failed page 2 must be asked for again; the path is the message shown if it is
            // not.
            assertTrue(again, again.contains("page=2&"));
        }
    }

    /** The path of the next list request, after its answer has reached the screen. */
    private static String request(AppServer server) throws InterruptedException {
        RecordedRequest request = ScreenKit.request(server, "stargets");
        assertNotNull(request);
        // A fixed 25 passes, about half a second, since the helper has no screen state to wait for
        // after each answer.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return request.getPath();
    }
}
