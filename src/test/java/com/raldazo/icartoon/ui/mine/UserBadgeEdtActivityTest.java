/*
 * Opens badge editing for a logged-in user without community data. The test expects the screen to
 * stay open, with the loading spinner GONE and the loading text VISIBLE.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Badge editing: a user without community data opens the screen with its empty message, no spinner. */
@RunWith(RobolectricTestRunner.class)
public class UserBadgeEdtActivityTest {

    @Test
    public void userWithoutCommunityDataShowsNoBadges() {
        // ScreenKit.login returns the signed-in user, and that same bean is passed to the screen
        // as its intent_other extra.
        Intent intent = new Intent().putExtra("intent_other", ScreenKit.login());
        UserBadgeEdtActivity activity = Robolectric.buildActivity(UserBadgeEdtActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        ProgressLoadingView loading = activity.findViewById(R.id.loadingView);
        // The spinner must be GONE while the text view stays VISIBLE, which separates the empty
        // message from a loading state.
        assertEquals(View.GONE, loading.findViewById(R.id.iv_loading).getVisibility());
        assertEquals(View.VISIBLE, loading.getTvLoading().getVisibility());
    }
}
