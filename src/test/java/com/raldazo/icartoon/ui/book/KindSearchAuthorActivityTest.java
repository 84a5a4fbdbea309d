/*
 * Opens the author search screen against a stub server whose searchauthor answer is an HTML error
 * page, not JSON, then polls until the footer reports no more pages. The test passes when paging
 * has stopped and the activity is still running rather than finishing.
 */
package com.raldazo.icartoon.ui.book;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The authors found for a word: an answer that is not JSON, such as an error page, ends the paging and leaves the screen open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KindSearchAuthorActivityTest {

    @Test
    public void anErrorPageEndsThePagingWithoutACrash() throws Exception {
        try (AppServer server = new AppServer().api("searchauthor").answer("searchauthor", "<html>502 Bad Gateway</html>")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KindSearchAuthorActivity.class).putExtra("search_key", "尾田");
            KindSearchAuthorActivity activity = Robolectric.buildActivity(KindSearchAuthorActivity.class, intent).setup().get();
            LoadMoreView footer = activity.findViewById(R.id.footer);
            // Polls at most 100 times with 20 ms sleeps, about two seconds in all; the sleep
            // leaves time for work off the main thread, and each idle runs whatever it has posted
            // to the main looper.
            for (int i = 0; i < 100 && !footer.isNoMore(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(footer.isNoMore());
            assertFalse(activity.isFinishing());
        }
    }
}
