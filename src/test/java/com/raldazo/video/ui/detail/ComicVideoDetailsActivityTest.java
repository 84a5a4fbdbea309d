/*
 * Drives ComicVideoDetailsActivity under Robolectric against an AppServer that answers the
 * animation info, chapter, video and danmaku APIs with JSON envelopes built by ok(). The first
 * three tests build the page from an intent carrying id "88" and type 0. They then alternate
 * main-looper idles with short real sleeps until a request, a text or a dialog turns up, which
 * gives work finishing off the main thread time to post back. Recorded requests are matched by
 * has(), and private fields of the page, TrackInfo and VideoDownloadManager are read or filled by
 * reflection, so renaming those fields breaks these tests.
 */
package com.raldazo.video.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.candialog.CanDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.ui.dialog.VCDownloadDialog;
import com.raldazo.video.view.VideoTipsUpView;
import com.raldazo.video.view.danmu.DanmuInputSheetDialog;
import com.raldazo.video.view.danmu.VideoDanmuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The video page plays its first episode with its danmaku; when the player reports the end,
 * it continues with the next episode, and the last one ends on the end panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicVideoDetailsActivityTest {

    /**
     * Puts the given JSON into the status-0 envelope as a string, escaping its double quotes, so
     * data holds text to parse again rather than an object; ok("[]") gives
     * {"status":0,"msg":"","data":"[]"}.
     */
    private static String ok(String data) {
        return "{\"status\":0,\"msg\":\"\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}";
    }

    /**
     * A user is set on App before the page is built. Chapters 101 and 102 are answered, and the
     * player reports completion soon after each start (see AliPlayer), so the page goes on to 102
     * and then, with no chapter after it, to the end panel.
     */
    @Test
    public void firstEpisodeEndsAndTheNextOnePlays() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "1001";
        user.type = "qq";
        user.openid = "op1001";
        user.access_token = "tk1001";
        App.getInstance().setUserBean(user);
        try (AppServer server = new AppServer()
                .api("animation_animationinfo", "animation_chapters", "animation_loadvideo", "animation_getbarrage")
                .answer("animation_animationinfo", ok("{\"anim_id\":88,\"anim_name\":\"星海\",\"status\":1}"))
                .answer("animation_chapters", ok("[{\"anim_id\":88,\"chapter_id\":101,\"chapter_name\":\"第1集\"},"
                        + "{\"anim_id\":88,\"chapter_id\":102,\"chapter_name\":\"第2集\"}]"))
                .answer("animation_loadvideo", ok("{\"video_addr\":\"vid\",\"playInfo\":{\"auth\":\"sts\"}}"))
                .answer("animation_getbarrage", ok("[]"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicVideoDetailsActivity.class)
                    .putExtra("intent_id", "88").putExtra("intent_type", 0);
            ComicVideoDetailsActivity detail = Robolectric.buildActivity(ComicVideoDetailsActivity.class, intent).setup().get();

            List<String> paths = new ArrayList<>();
            // At most 200 rounds, each idling the main looper and then taking at most one recorded
            // request with a short wait; the loop stops as soon as a loadvideo request for 102 has
            // been seen.
            for (int i = 0; i < 200 && !has(paths, "animation_loadvideo", "video_id=102"); i++) {
                ShadowLooper.idleMainLooper();
                RecordedRequest request = server.takeRequest(20);
                if (request != null) {
                    paths.add(request.getPath());
                }
            }
            // The list of paths is the assertion message, so a failure shows which requests were
            // made.
            assertTrue(paths.toString(), has(paths, "animation_loadvideo", "video_id=101"));
            assertTrue(paths.toString(), has(paths, "animation_getbarrage", "video_id=101"));
            assertTrue(paths.toString(), has(paths, "animation_loadvideo", "video_id=102"));

            // the last episode ends on the end panel, titled by the episode (it has no subtitle)
            TextView title = detail.findViewById(R.id.tv_completion_title);
            // At most 100 rounds of 20 ms looper time plus a 20 ms real sleep, about 2 s, until
            // the end panel's title is shown.
            for (int i = 0; i < 100 && !title.isShown(); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame lays the panel out
            ScreenKit.assertDrawn(title);
            // The title is the chapter name of 102, the last chapter in the answer.
            assertEquals("第2集", title.getText().toString());
        }
    }

    /** A detail without a cover image: tapping share closes the waiting spinner it opened. */
    @Test
    public void shareOfADetailWithoutCoverEndsItsSpinner() throws Exception {
        // Only info and chapters get answers, and the info carries no cover field.
        try (AppServer server = new AppServer()
                .api("animation_animationinfo", "animation_chapters", "animation_loadvideo", "animation_getbarrage")
                .answer("animation_animationinfo", ok("{\"anim_id\":88,\"anim_name\":\"星海\",\"status\":1}"))
                .answer("animation_chapters", ok("[{\"anim_id\":88,\"chapter_id\":101,\"chapter_name\":\"第1集\"}]"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicVideoDetailsActivity.class)
                    .putExtra("intent_id", "88").putExtra("intent_type", 0);
            ComicVideoDetailsActivity detail = Robolectric.buildActivity(ComicVideoDetailsActivity.class, intent).setup().get();
            // Waits until the name from the info answer appears somewhere in the window, so share
            // is tapped on a filled page.
            for (int i = 0; i < 100 && !ScreenKit.containsText(detail.getWindow().getDecorView(), "星海"); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            detail.findViewById(R.id.rl_share).performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            CanDialog spinner = ScreenKit.find(detail.getWindow().getDecorView(), CanDialog.class);
            // Passes when the window holds no CanDialog, or when the one found is not showing.
            assertTrue(spinner == null || !spinner.isShow());
        }
    }

    /** The download sheet opened from the cache button: the download manager lets go of it with its page. */
    @Test
    public void theDownloadSheetLeavesTheDownloadManagerWithItsPage() throws Exception {
        ScreenKit.login();
        try (AppServer server = new AppServer()
                .api("animation_animationinfo", "animation_chapters", "animation_loadvideo", "animation_getbarrage")
                .answer("animation_animationinfo", ok("{\"anim_id\":88,\"anim_name\":\"星海\",\"status\":1,\"anim_allow_down\":1}"))
                .answer("animation_chapters", ok("[{\"anim_id\":88,\"chapter_id\":101,\"chapter_name\":\"第1集\"}]"))
                .answer("animation_loadvideo", ok("{\"video_addr\":\"vid\",\"playInfo\":{\"auth\":\"sts\"}}"))
                .answer("animation_getbarrage", ok("[]"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicVideoDetailsActivity.class)
                    .putExtra("intent_id", "88").putExtra("intent_type", 0);
            ActivityController<ComicVideoDetailsActivity> page = Robolectric.buildActivity(ComicVideoDetailsActivity.class, intent).setup();
            ComicVideoDetailsActivity detail = page.get();
            for (int i = 0; i < 100 && !ScreenKit.containsText(detail.getWindow().getDecorView(), "星海"); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // the player SDK's stand-in reads no definitions: the page gets the one a read would give
            TrackInfo ld = new TrackInfo();
            // A private TrackInfo field and the page's private mQualityList are reached by
            // reflection; renaming either fails here with NoSuchFieldException.
            Field definition = TrackInfo.class.getDeclaredField("vodDefinition");
            definition.setAccessible(true);
            definition.set(ld, "LD");
            Field qualities = ComicVideoDetailsActivity.class.getDeclaredField("mQualityList");
            qualities.setAccessible(true);
            ((List<TrackInfo>) qualities.get(detail)).add(ld);
            detail.findViewById(R.id.rl_cache).performClick();
            // The cast below relies on this loop having seen a VCDownloadDialog as the latest
            // dialog.
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof VCDownloadDialog); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            VCDownloadDialog sheet = (VCDownloadDialog) ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.dismiss();
            page.pause().stop().destroy();
            Field listeners = VideoDownloadManager.class.getDeclaredField("outListenerList");
            listeners.setAccessible(true);
            // After the sheet is dismissed and the page is destroyed, the manager's private
            // listener list, reached through getInstance, must not hold the sheet.
            assertFalse(((List<?>) listeners.get(VideoDownloadManager.getInstance(detail))).contains(sheet));
        }
    }

    /**
     * A 1.5x tip, a hide and a 2x tip follow each other with no looper idled between them; the tip
     * container must still be visible afterwards.
     */
    @Test
    public void aTipShownSoonAfterAHideIsShown() throws Exception {
        try (AppServer server = new AppServer()) {
            VideoTipsUpView tips = new VideoTipsUpView(open());
            tips.showChangeSpeedTips(1.5f);
            tips.hide();
            tips.showChangeSpeedTips(2f);
            assertEquals(View.VISIBLE, tips.findViewById(R.id.ll_tips).getVisibility());
        }
    }

    /**
     * Enter is dispatched as a key down and then a key up; the list must hold "好看" once, so acting
     * on both events would leave two entries and fail.
     */
    @Test
    public void enterOnAKeyboardSendsTheDanmuOnce() throws Exception {
        try (AppServer server = new AppServer()) {
            DanmuInputSheetDialog input = new DanmuInputSheetDialog(open());
            List<String> sent = new ArrayList<>();
            input.setOnSendDanmuListener(sent::add);
            EditText field = input.findViewById(R.id.et_content);
            field.setText("好看");
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            assertEquals(Collections.singletonList("好看"), sent);
        }
    }

    /**
     * Two ACTION_UP events at (0,0), with no ACTION_DOWN, toggle the switch twice; after each one
     * its state must match the region setting read back from SetConfigBean, so both directions are
     * checked.
     */
    @Test
    public void eachTapOnTheFullScreenDanmuSwitchIsSaved() throws Exception {
        try (AppServer server = new AppServer()) {
            ComicVideoDetailsActivity detail = open();
            PureSwitchView fullScreen = new VideoDanmuView(detail).findViewById(R.id.ps_full_screen);
            for (int tap = 0; tap < 2; tap++) {
                fullScreen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                assertEquals(fullScreen.isOn(), SetConfigBean.getDMRegion(detail));
            }
        }
    }

    /**
     * Builds the page for id "88" and type 0 through setup(); each caller keeps its AppServer open
     * around it.
     */
    private static ComicVideoDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicVideoDetailsActivity.class)
                .putExtra("intent_id", "88").putExtra("intent_type", 0);
        return Robolectric.buildActivity(ComicVideoDetailsActivity.class, intent).setup().get();
    }

    /**
     * A substring test on the whole path: true when a single path holds both the API name and the
     * part anywhere, query included; an empty list gives false.
     */
    private static boolean has(List<String> paths, String api, String part) {
        for (String path : paths) {
            if (path.contains(api) && path.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
