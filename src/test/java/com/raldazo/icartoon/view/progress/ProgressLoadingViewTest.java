/*
 * Two tests check the loading overlay. One opens a private chat whose partner loads and asserts
 * that neither the overlay nor the network-error text shows. The other drives a standalone
 * ProgressLoadingView into its error state and back. Native graphics and fixed screen qualifiers
 * let ScreenKit draw views and take screenshots. The shownText helper searches the visible view
 * tree for a text.
 */
package com.raldazo.icartoon.view.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.im.PrivateChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The loading view is an overlay: a loaded screen does not show it, a failed one offers a retry with a word. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgressLoadingViewTest {

    @Test
    public void loadedChatDoesNotShowTheLoadingFailure() throws Exception {
        // The signed-in user is also passed as the chat's bean extra.
        UserBean me = ScreenKit.login();
        try (AppServer server = new AppServer().api("getuser")) {
            // the chat partner loads; the emoji sets do not (their panel stays closed)
            server.answer("getuser", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"Uname\\\":\\\"小红\\\",\\\"status\\\":2}\"}");
            // The partner id must be a long, 2002L. The type extra is false.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity.class)
                    .putExtra("intent_id", 2002L).putExtra("intent_bean", me).putExtra("intent_type", false);
            PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup().visible().get();
            TextView name = chat.findViewById(R.id.tv_user_name);
            // Polls up to about two seconds until the partner name is filled in from the getuser
            // answer.
            for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            View decor = chat.getWindow().getDecorView();
            ScreenKit.shot(decor, "loaded-chat");

            ScreenKit.assertDrawn(name);
            assertEquals("小红", name.getText().toString());
            assertFalse(chat.findViewById(R.id.loadingView).isShown());
            // Searches every visible text in the window, so an error shown anywhere on the screen,
            // not only in the loading view, fails the test.
            assertFalse("a loaded chat shows the loading failure", shownText(decor, RuntimeEnvironment.getApplication().getString(R.string.msg_network_error)));
        }
    }

    @Test
    public void failureShowsItsMessageAndARetryWord() {
        // Hosted on a bare Activity, so the view's state depends only on its own calls.
        ProgressLoadingView loading = new ProgressLoadingView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        assertFalse(loading.isError());

        // setProgress(false, true, "") puts the view into the error state: isError turns true, the
        // text becomes the network-error string and the button reads the retry word.
        loading.setProgress(false, true, "");

        assertTrue(loading.isError());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_network_error), loading.getTvLoading().getText().toString());
        assertEquals("重试", loading.getBtnTryAgain().getText().toString());
        // setProgress(true, false, "") clears the error flag again.
        loading.setProgress(true, false, "");
        assertFalse(loading.isError());
    }

    /**
     * Depth-first search. A root that is not shown ends its whole subtree, because nothing inside
     * it can be shown. The text match uses contains, so a longer text that includes the message
     * also counts.
     */
    private static boolean shownText(View root, String text) {
        if (!root.isShown()) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shownText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
