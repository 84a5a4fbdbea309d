/*
 * Tests NewCommentActivity on a fixed 360×640 dp xhdpi screen. open() launches it through its own
 * startActivity helper, send() types and submits text from the input sheet, and waitUntil polls a
 * condition while advancing the looper. The first test logs in a user and clears the cached words
 * so the screen fetches them, then checks one refusal and one post. The other two serve a single
 * 好看 comment through oneComment() and check the list's placement and the long-press menu.
 */
package com.raldazo.icartoon.ui.comment;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The comment screen loads the sensitive words first; a comment with two of them is refused
 * on the spot, one with a single word is posted from the input sheet's 发送. The comments start
 * right under the title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewCommentActivityTest {

    /**
     * Starting from a throwaway activity and reading its next started intent captures the extras
     * exactly as startActivity builds them. That intent is then replayed into buildActivity.
     */
    private static NewCommentActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewCommentActivity.startActivity(from, -2, "漫画甲", 0, "12345", "http://comic.example/12345");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NewCommentActivity.class, intent).setup().visible().get();
    }

    /**
     * Clicking the screen's cyan_edit opens the input sheet as the latest dialog. The sheet has
     * its own cyan_edit, which receives the text before comment_send is clicked.
     */
    private static void send(NewCommentActivity activity, String text) {
        click(activity.findViewById(R.id.cyan_edit));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        View send = sheet.findViewById(R.id.comment_send);
        ScreenKit.assertDrawn(send);
        // A layout check on the sheet: the send button must take less than half the window's
        // width.
        assertTrue(send.getWidth() < send.getRootView().getWidth() / 2);
        ((EditText) sheet.findViewById(R.id.cyan_edit)).setText(text);
        click(sheet.findViewById(R.id.comment_send));
    }

    /**
     * Up to 150 rounds of a 20 ms sleep plus a 20 ms looper advance, about three seconds. It
     * returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void twoSensitiveWordsAreRefusedOneIsPosted() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "5555";
        user.type = "qq";
        user.openid = "oid";
        user.ismkxq = 1;
        App.getInstance().setUserBean(user);
        // no list fetched before: the screen fetches it
        ACache cache = Utils.getACache(App.getInstance());
        // Removing both the fetch time and the stored list makes the screen fetch the words when
        // it opens.
        cache.remove("SAVE_COMMENT_SEN_TIME");
        cache.remove("SAVE_COMMENT_SEN");

        try (AppServer server = new AppServer().api("sensitivegets", "newcommentadd")) {
            // The two words, 坏蛋 and 笨蛋, arrive as objects with a Value field inside a JSON string.
            server.answer("sensitivegets", "{\"status\":1,\"msg\":\"\",\"data\":\"[{\\\"Value\\\":\\\"坏蛋\\\"},{\\\"Value\\\":\\\"笨蛋\\\"}]\"}");
            server.answer("newcommentadd", "{\"status\":1,\"msg\":\"\",\"data\":\"{}\"}");

            NewCommentActivity activity = open();

            // the word list is fetched and stored; the filter is reloaded from the store, as the
            // next start does (the store and the reload run on two pool threads)
            waitUntil(() -> cache.getAsObject("SAVE_COMMENT_SEN") != null);
            SensitiveWordsFilter.reset();
            // Waits until the reloaded filter counts 坏蛋 exactly once, which shows the fetched
            // words reached the filter.
            waitUntil(() -> SensitiveWordsFilter.getInstance().getFilterCount("坏蛋") == 1);
            assertEquals("你是**", SensitiveWordsFilter.getInstance().doFilter("你是坏蛋"));

            // The text holds both words, so the send is refused with the community warning toast.
            send(activity, "你这个坏蛋和笨蛋");
            assertEquals(activity.getString(R.string.community_sensitive_warning), ShadowToast.getTextOfLatestToast());

            // This text holds one word, which is allowed. The wait ends once the success toast
            // shows.
            send(activity, "这个坏蛋真好看");
            waitUntil(() -> activity.getString(R.string.comment_send_success).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(activity.getString(R.string.comment_send_success), ShadowToast.getTextOfLatestToast());

            RecordedRequest posted = null;
            // The first take waits up to 1 s and later takes 200 ms, draining every recorded
            // request. A second newcommentadd, such as one from the refused text, would trip the
            // assertNull.
            for (RecordedRequest r = server.takeRequest(1000); r != null; r = server.takeRequest(200)) {
                if (r.getPath().contains("newcommentadd")) {
                    assertNull("only one comment is posted", posted);
                    posted = r;
                    String body = r.getBody().readUtf8();
                    // The posted body must contain the comment text and the comic id 12345 passed
                    // by open().
                    assertTrue(body, body.contains("这个坏蛋真好看") && body.contains("12345"));
                }
            }
            assertNotNull(posted);
        }
    }

    /** A server whose comic has one comment, 好看, in both of its comment lists. */
    private static AppServer oneComment() throws java.io.IOException {
        // createtime is a number of seconds. The same answer serves both comt_gethotscomment and
        // newgetsv2.
        String comments = "{\"status\":0,\"msg\":\"\",\"data\":\"[{\\\"id\\\":1,\\\"content\\\":\\\"好看\\\",\\\"createtime\\\":1700000000}]\"}";
        return new AppServer().api("comt_gethotscomment", "newgetsv2", "newcommentuser", "getchildrencomment", "badge_getuserwearbadges")
                .answer("comt_gethotscomment", comments).answer("newgetsv2", comments);
    }

    @Test
    public void commentsStartRightUnderTheTitleBar() throws Exception {
        try (AppServer server = oneComment()) {
            NewCommentActivity activity = open();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            // Polls about three seconds for 好看 to appear anywhere in the list.
            for (int i = 0; i < 150 && !ScreenKit.containsText(list, "好看"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertTrue(ScreenKit.containsText(list, "好看"));
            View firstDrawn = null;
            // Skips children of zero height to find the first row that takes space.
            for (int i = 0; i < list.getChildCount() && firstDrawn == null; i++) {
                firstDrawn = list.getChildAt(i).getHeight() > 0 ? list.getChildAt(i) : null;
            }
            // A top of 0 means nothing sits above the group row inside the list.
            assertEquals(0, firstDrawn.getTop());
            assertTrue(ScreenKit.containsText(firstDrawn, "评论")); // the comments' group row, no empty band above it
            View title = activity.findViewById(R.id.tv_comic_name);
            ScreenKit.assertDrawn(title);
            int[] titleAt = new int[2], listAt = new int[2];
            title.getLocationInWindow(titleAt);
            list.getLocationInWindow(listAt);
            // Window coordinates let the title's bottom be compared with the list's top, even
            // though the two have different parents.
            assertTrue(titleAt[1] + title.getHeight() <= listAt[1]);
        }
    }

    @Test
    public void aLongPressOnACommentShowsItsActions() throws Exception {
        try (AppServer server = oneComment()) {
            NewCommentActivity activity = open();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            View content = null;
            // Each round advances the looper and then scans the bound rows for a tv_content that
            // shows 好看. It stops at the first match or after about three seconds.
            for (int i = 0; i < 150 && content == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                for (int c = 0; c < list.getChildCount() && content == null; c++) {
                    View row = list.getChildAt(c).findViewById(R.id.tv_content);
                    content = row != null && ScreenKit.containsText(row, "好看") ? row : null;
                }
            }
            // performLongClick returns true only when a long-click listener handled the press.
            assertTrue(content.performLongClick());
            ShadowLooper.idleMainLooper();
            // The menu is read from the application's shadow as the most recent popup window.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            View report = menu.getContentView().findViewById(R.id.tv_report), copy = menu.getContentView().findViewById(R.id.tv_copy);
            assertEquals(activity.getString(R.string.report_title), ((TextView) report).getText().toString());
            assertEquals(activity.getString(R.string.opr_copy), ((TextView) copy).getText().toString());
            ScreenKit.assertDrawn(report);
            ScreenKit.assertDrawn(copy);
        }
    }
}
