/*
 * Three tests of the post editor, run with native graphics so the screen can be drawn and
 * captured. The first lets the editor settle for about a second, checks that its fields are drawn
 * and that no network-error text is visible, then opens the emoji panel and checks the editor is
 * still drawn. The second publishes a body against a refusing server, accepts the 继续发布 prompt, and
 * checks the publishing text is gone. The third checks that a title emoji releases its drawable
 * callback when the title is cleared.
 */
package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.view.draweetextview.DraweeTextSpan;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Posting: the editor shows its fields; the emoji panel's failed load stays inside the panel, not over the editor; a refused post closes its spinner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityArticleEditActivityTest {

    @Test
    public void editorShowsItsFieldsWithoutTheEmojiFailure() throws Exception {
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            CommunityArticleEditActivity activity = Robolectric.buildActivity(CommunityArticleEditActivity.class).setup().visible().get();
            // A fixed 50 passes, about one second, since the check is that something does not
            // appear.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            View decor = activity.getWindow().getDecorView();
            ScreenKit.shot(decor, "article_edit");
            ScreenKit.assertDrawn(activity.findViewById(R.id.et_article_title));
            ScreenKit.assertDrawn(activity.findViewById(R.id.editor));
            ScreenKit.assertDrawn(activity.findViewById(R.id.iv_emoji));
            String failure = activity.getString(R.string.msg_network_error);
            // Only text in shown views counts; a failure message in a hidden view would not fail
            // this check.
            assertFalse(shownText(decor, failure));

            // The idle after the click runs posted work, so the panel is up by the time isShown is
            // checked.
            Clicks.click(activity.findViewById(R.id.iv_emoji));
            ShadowLooper.idleMainLooper();
            ScreenKit.shot(decor, "article_edit_emoji");
            assertTrue(activity.findViewById(R.id.face_layout).isShown());
            ScreenKit.assertDrawn(activity.findViewById(R.id.editor));
        }
    }

    @Test
    public void refusedPublishClosesItsSpinner() throws Exception {
        try (AppServer server = new AppServer()) {
            // comt_addsatellite is answered with only a status of 2008, which this test treats as
            // a refused post.
            server.api("comt_addsatellite").answer("comt_addsatellite", "{\"status\":2008}");
            UserBean user = ScreenKit.login();
            // The changed user is stored through App before the activity is built.
            user.ismkxq = 1;
            App.getInstance().setUserBean(user);
            CommunityArticleEditActivity activity = Robolectric.buildActivity(CommunityArticleEditActivity.class).setup().visible().get();
            ShadowLooper.idleMainLooper();
            View decor = activity.getWindow().getDecorView();
            // The text goes into the first EditText found inside the editor view.
            ScreenKit.find(activity.findViewById(R.id.editor), EditText.class).setText("今天的更新很好看");
            Clicks.click(ScreenKit.find(decor, MyToolBar.class).tv_right);
            // The prompt is found by its text and polled for up to about two seconds after the
            // toolbar's right action.
            for (int i = 0; i < 100 && textView(decor, "继续发布") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            Clicks.click(textView(decor, "继续发布"));
            // A second of looper time lets delayed work after the tap run before the request is
            // awaited.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNotNull(ScreenKit.request(server, "comt_addsatellite"));
            // About another second of polling lets the refusal reach the screen before the whole
            // window is searched for the publishing text.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            String publishing = activity.getString(R.string.msg_publishing);
            assertFalse(ScreenKit.containsText(decor, publishing));
        }
    }

    @Test
    public void aClearedTitleLetsGoOfItsEmoji() throws Exception {
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            CommunityArticleEditActivity activity = Robolectric.buildActivity(CommunityArticleEditActivity.class).setup().visible().get();
            EditText title = activity.findViewById(R.id.et_article_title);
            // The {emoji:a1} marker is turned into a DraweeTextSpan, which the next line takes as
            // the first span of the title.
            title.setText(FaceConversionUtil.getExpressionContinueEditingString("好{emoji:a1}", activity, false));
            DraweeTextSpan emoji = title.getText().getSpans(0, title.length(), DraweeTextSpan.class)[0];
            // While the span is in the text its drawable has a callback; clearing the text must
            // set it back to null.
            assertNotNull(emoji.getDrawable().getCallback());
            title.getText().clear();
            assertNull(emoji.getDrawable().getCallback());
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null; hidden views are searched too.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Unlike textView, this skips any subtree that is not shown and matches text that contains the
     * string rather than equals it.
     */
    private static boolean shownText(View root, String text) {
        if (!root.isShown()) return false;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shownText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
