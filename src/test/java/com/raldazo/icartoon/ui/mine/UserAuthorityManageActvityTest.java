/*
 * Opens identity management for a logged-in user with no community data, and expects the loading
 * view to be in its error state straight after setup, with no server or waiting involved.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertTrue;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Identity management: a user without community data gets the retry state, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthorityManageActvityTest {

    @Test
    public void userWithoutCommunityDataSeesRetry() {
        ScreenKit.login();
        UserAuthorityManageActvity activity = Robolectric.buildActivity(UserAuthorityManageActvity.class).setup().get();
        ProgressLoadingView loading = activity.findViewById(R.id.loadingView);
        // No looper idling or server is used, so the error state must already be set by the end of
        // setup.
        assertTrue(loading.isError());
    }
}
