/*
 * A single Robolectric test opens the comment input sheet on a FragmentHost and waits for its
 * emoji panel to appear. It then checks the panel's first grid page, taps the first emoji and
 * checks that its tag lands in the editor as an image. The server answers the emoji endpoint,
 * which Constants.emoji points at, with an empty data object.
 */
package com.raldazo.icartoon.view.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.FragmentHost;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.view.dialog.CommentInputSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J: the comment editor's emoji panel lists the app's own emoji (assets/emoji.txt), and a tap writes its tag as a picture. */
@RunWith(RobolectricTestRunner.class)
public class CyEmojiLayoutTest {

    @Test
    public void commentEditorListsTheShippedEmoji() throws Exception {
        // The emoji answer's data is an empty object.
        try (AppServer server = new AppServer().answer("emoji", "{\"status\":0,\"msg\":\"\",\"data\":\"{}\"}")) {
            Constants.emoji = "http://api.example/emoji";
            FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
            CommentInputSheetDialog dialog = new CommentInputSheetDialog(host);
            dialog.show();
            CyEmojiLayout emojis = null;
            // The panel is looked up in the dialog's view tree, polling up to about two seconds,
            // because it appears only after the dialog shows.
            for (int i = 0; i < 100 && emojis == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                emojis = ScreenKit.find(dialog.getWindow().getDecorView(), CyEmojiLayout.class);
            }
            assertNotNull(emojis);

            GridLayout page = ScreenKit.find(emojis, GridLayout.class);
            // A page holds eight emoji and one extra child for the delete key, nine in all.
            assertEquals(8 + 1, page.getChildCount()); // eight emoji and the delete key
            ImageView first = (ImageView) page.getChildAt(0);
            assertNotNull(first.getDrawable());
            first.performClick();
            EditText edit = dialog.findViewById(R.id.cyan_edit);
            // The editor text is the emoji tag, and exactly one ImageSpan covers it, so it shows
            // as a picture rather than plain text.
            assertEquals("[/微笑]", edit.getText().toString());
            assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
        }
    }
}
