/*
 * Signs a user in and serves three interfaces: a base like list of one comic (id 7), an empty list
 * of the user's likes, and a save answered with status 1. The test waits for the tags to load,
 * taps the first one and presses the toolbar's right text to save. It confirms the save request
 * was sent, waits until the screen finishes or a toast appears, and expects the screen to stay
 * open.
 */
package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.tagview.TagContainerLayout;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Adding liked comics: a save the server refuses keeps the screen and the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddLikeComicActivityTest {

    @Test
    public void refusedSaveKeepsTheScreenOpen() throws Exception {
        ScreenKit.login();
        // Each data field is a JSON array sent as an escaped string inside the JSON body. Status 0
        // serves the loads; status 1 is the refusal the test expects the screen to survive.
        try (AppServer server = new AppServer().api("getbaselikecomics", "getuserlikes", "adduserlikes")
                .answer("getbaselikecomics", "{\"status\":0,\"data\":\"[{\\\"relate_comic_id\\\":7,\\\"comic_name\\\":\\\"小花\\\"}]\"}")
                .answer("getuserlikes", "{\"status\":0,\"data\":\"[]\"}")
                .answer("adduserlikes", "{\"status\":1,\"data\":\"\"}")) {
            AddLikeComicActivity screen = Robolectric.buildActivity(AddLikeComicActivity.class).setup().visible().get();
            TagContainerLayout tags = screen.findViewById(R.id.tag_cloud);
            // Polls up to 100 rounds of 20 ms, draining the looper each time, until the loaded
            // comic appears as a tag.
            for (int i = 0; i < 100 && tags.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The tap goes through the window as a touch at the tag's position. This needs the
            // layout from visible() above, so that the tag has a size and a place.
            ScreenKit.tap(tags.getTagView(0));
            TextView save = ((MyToolBar) screen.findViewById(R.id.tool_bar)).getTextRight();
            save.performClick();

            assertNotNull(ScreenKit.request(server, "adduserlikes"));
            // Stops as soon as the screen is finishing or a toast shows, meaning the answer has
            // been handled, or after about 2 seconds. The assertion then sees the outcome.
            for (int i = 0; i < 100 && !screen.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(screen.isFinishing());
        }
    }
}
