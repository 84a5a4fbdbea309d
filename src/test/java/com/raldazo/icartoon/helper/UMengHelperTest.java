/*
 * Checks how UMengHelper names pages and reports page views. The naming tests compare
 * getCurrentPageId and getPageChannel for real activities, a short class name, a name in no map,
 * and the update tab of the main screen. The reporting tests serve v2_logger_page from AppServer
 * and move activities through setup and pause with real sleeps. They then decode the posted body
 * as a Track.PageTrackingPro protobuf and check its page, its from-page and its seconds.
 */
package com.raldazo.icartoon.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.set.AboutActivity;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.update.KMHUpdateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;
import proto3.Track;

/** Analytics events name the open screen by the page-name map and its channel. */
@RunWith(RobolectricTestRunner.class)
public class UMengHelperTest {

    @Test
    public void anOpenScreenIsNamedByItsMap() {
        // AppCallBack.getClassName turns the screen into the page id that the helper maps.
        PreViewImageActivity screen = Robolectric.buildActivity(PreViewImageActivity.class, new Intent()).setup().get();
        UMengHelper helper = UMengHelper.getInstance();

        String pageId = AppCallBack.getClassName(screen);
        // A mapped id becomes its label, an underscore, and the full class name.
        assertEquals("预览图片_" + PreViewImageActivity.class.getName(), helper.getCurrentPageId(pageId));
        assertEquals("社区频道", helper.getPageChannel(screen));
    }

    @Test
    public void partAndUnknownNames() {
        UMengHelper helper = UMengHelper.getInstance();

        // a short name takes the label of the full name that contains it, and keeps its own text
        assertEquals("今日头条开屏_TTOpenAdvActivity", helper.getCurrentPageId("TTOpenAdvActivity"));
        assertEquals("首页频道", helper.getPageChannel("TTOpenAdvActivity"));
        // a page in no map keeps its name and falls in the user channel
        assertEquals("com.other.NoPage", helper.getCurrentPageId("com.other.NoPage"));
        assertEquals("用户频道", helper.getPageChannel("com.other.NoPage"));
    }

    @Test
    public void leavingAScreenReportsItsPageView() throws Exception {
        // No answers are registered, so every request gets a 404; the test only reads what the app
        // sent.
        try (AppServer server = new AppServer().api("v2_logger_page")) {
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup();
            // The about screen is paused before the preview is set up. That order makes the about
            // screen the preview's from-page.
            about.pause();
            ActivityController<PreViewImageActivity> preview = Robolectric.buildActivity(PreViewImageActivity.class, new Intent()).setup();
            Thread.sleep(1200); // durations are whole seconds of the wall clock
            preview.pause();

            // the about screen was left at once (no time on it, no report); the preview's report names where it came from
            RecordedRequest request = server.takeRequest(3000);
            assertNotNull(request);
            assertEquals("/v2_logger_page", request.getPath());
            Track.PageTrackingPro report = Track.PageTrackingPro.parseFrom(request.getBody().readByteArray());
            assertEquals("预览图片_" + PreViewImageActivity.class.getName(), report.getPage());
            assertEquals("关于_" + AboutActivity.class.getName(), report.getFromPage());
            // 1200 ms of sleep gives a duration of 1 whole second.
            assertEquals(1, report.getSec());
            // No second request within 500 ms confirms that the about screen sent no report.
            assertNull(server.takeRequest(500));
        }
    }

    @Test
    public void theUpdateTabIsNamedByItsMap() throws Exception {
        try (AppServer server = new AppServer().api("updatelist")) {
            KMHMainActivity main = Robolectric.buildActivity(KMHMainActivity.class, new Intent()).setup().get();
            // Switches the main screen to its second tab. Idling runs the posted work, after which
            // the main activity's page id resolves to the update fragment's label.
            main.findViewById(R.id.ll_tab2).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("漫画更新页_" + KMHUpdateFragment.class.getName(), UMengHelper.getInstance().getCurrentPageId(AppCallBack.getClassName(main)));
        }
    }

    @Test
    public void theHomePageOfAColdStartComesFromNoOtherPage() throws Exception {
        try (AppServer server = new AppServer().api("v2_logger_page")) {
            ActivityController<KMHMainActivity> home = Robolectric.buildActivity(KMHMainActivity.class, new Intent()).setup();
            Thread.sleep(1200); // durations are whole seconds of the wall clock
            home.pause();

            // The main screen can send other requests to the same server first, so
            // ScreenKit.request skips until a path containing v2_logger_page.
            RecordedRequest request = ScreenKit.request(server, "v2_logger_page", 3000);
            assertNotNull(request);
            Track.PageTrackingPro report = Track.PageTrackingPro.parseFrom(request.getBody().readByteArray());
            assertTrue(report.getPage(), report.getPage().startsWith("首页推荐页"));
            // On this first screen the from-page must differ from the page itself.
            assertNotEquals(report.getPage(), report.getFromPage());
        }
    }
}
