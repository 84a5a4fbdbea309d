/*
 * Opens the messages screen for a signed-in user while the AppServer has no API registered, waits
 * for the loading view to show its error state, then taps the broadcast entry. The assertion at
 * the end reads the started activity right after the tap, so that start must happen synchronously
 * on the click.
 */
package com.raldazo.icartoon.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 我的消息: a user with no private chats sees the error view over the chat list and still taps 广播 into the broadcast room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMessageActivityTest {

    @Test
    public void aUserWithNoChatsOpensTheBroadcastRoom() throws Exception {
        // No API is registered on this server, which is what leaves the chat list empty here.
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().visible().get();
            ProgressLoadingView loading = activity.findViewById(R.id.loadingView);
            // Up to about 3 s for the loading view to switch to its error state.
            for (int i = 0; i < 150 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(loading.isError());
            ScreenKit.tap(activity.findViewById(R.id.ll_small_horn));
            Intent room = shadowOf(activity).getNextStartedActivity();
            assertNotNull(room);
            assertEquals(BroadcastChatActivity.class.getName(), room.getComponent().getClassName());
        }
    }
}
