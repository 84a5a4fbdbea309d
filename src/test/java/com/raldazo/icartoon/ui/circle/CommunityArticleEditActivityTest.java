package com.raldazo.icartoon.ui.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Posting: the editor shows its fields; the emoji panel's failed load stays inside the panel, not over the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityArticleEditActivityTest {

    @Test
    public void editorShowsItsFieldsWithoutTheEmojiFailure() throws Exception {
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            CommunityArticleEditActivity activity = Robolectric.buildActivity(CommunityArticleEditActivity.class).setup().visible().get();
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
            assertFalse(shownText(decor, failure));

            Clicks.click(activity.findViewById(R.id.iv_emoji));
            ShadowLooper.idleMainLooper();
            ScreenKit.shot(decor, "article_edit_emoji");
            assertTrue(activity.findViewById(R.id.face_layout).isShown());
            ScreenKit.assertDrawn(activity.findViewById(R.id.editor));
        }
    }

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
