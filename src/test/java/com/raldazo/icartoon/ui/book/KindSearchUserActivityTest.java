/*
 * Opens the user search screen for a user set up by ScreenKit.login, not loginToCommunity, finds
 * the loading dialog inside the window, and checks that it is dismissed after half a second of
 * main looper time.
 */
package com.raldazo.icartoon.ui.book;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.canyinghao.candialog.CanDialog;
import com.raldazo.icartoon.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A user without community data searches users: nothing can be asked, and the loading dialog goes away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KindSearchUserActivityTest {

    @Test
    public void theLoadingDialogEndsWithoutCommunityData() {
        ScreenKit.login();
        KindSearchUserActivity search = Robolectric.buildActivity(KindSearchUserActivity.class,
                new Intent().putExtra("search_key", "海贼")).setup().visible().get();
        CanDialog dialog = ScreenKit.find(search.getWindow().getDecorView(), CanDialog.class);
        assertNotNull(dialog);
        // Advancing the looper clock by 500 ms also runs delayed main-thread tasks; no stub server
        // is started here, so the dialog must close without any answer.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShow());
    }
}
