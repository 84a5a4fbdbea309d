/*
 * Tests paging and failure handling of the result list screen. In sort mode, page 1 loads, a
 * direct onLoadMore call asks for page 2, which the server does not answer, and a second
 * onLoadMore must ask for page 2 again. A second test opens author mode through intent extras and
 * waits for the loading view to reach its error state after a refused reply. Requests recorded by
 * AppServer show which page was asked for.
 */
package com.raldazo.icartoon.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A sort's result list pages on: a next page that fails to load is asked for again, not skipped.
 * An author's comics: a refused request ends the loading with the retry view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookSearchActivityTest {

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        try (AppServer server = new AppServer()) {
            StringBuilder comics = new StringBuilder();
            // Twenty items fill page 1. The page block reports a count of 60 over 3 pages, so the
            // screen knows more pages follow.
            for (int i = 1; i <= 20; i++) {
                comics.append(i > 1 ? "," : "").append("{\"comic_id\":\"").append(i).append("\",\"comic_name\":\"漫画").append(i).append("\"}");
            }
            // page 2 gets no answer (404)
            server.api("getsortlist").answer("page=1&", "{\"data\":[" + comics + "],\"page\":{\"count\":60,\"total_page\":3}}");
            BookSearchActivity activity = Robolectric.buildActivity(BookSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    BookSearchActivity.class).putExtra(BookSearchActivity.COMIC_TYPE, "热血")).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.can_content_view);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 20; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(20, list.getAdapter().getItemCount());

            // Called directly instead of scrolling the list to its end.
            activity.onLoadMore(); // the list's end is reached
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            View tryAgain = activity.findViewById(R.id.loadingView).findViewById(R.id.btn_try_again);
            // On failure, the retry button inside the loading view becomes visible.
            for (int i = 0; i < 100 && tryAgain.getVisibility() != View.VISIBLE; i++) { // the failure is heard
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The trailing "&" keeps the contains check for page=1 from also matching page=10 or
            // later.
            assertTrue(ScreenKit.request(server, "getsortlist").getPath().contains("page=1&"));
            assertTrue(ScreenKit.request(server, "getsortlist").getPath().contains("page=2&"));

            activity.onLoadMore();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // The latest request after the second load-more is again for page 2, so the failed
            // page did not move the counter on to 3.
            String again = ScreenKit.request(server, "getsortlist").getPath();
            assertTrue(again, again.contains("page=2&"));
        }
    }

    @Test
    public void refusedAuthorSearchOffersRetry() throws Exception {
        // A reply with status 1 and empty data is the refused case for the author search.
        try (AppServer server = new AppServer().api("getsearchauthor_comic")
                .answer("getsearchauthor_comic", "{\"status\":1,\"msg\":\"\",\"data\":\"\"}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookSearchActivity.class)
                    .putExtra(BookSearchActivity.SEARCH_AUTHOR_COMMIC, true).putExtra(BookSearchActivity.AUTHOR_ID, "7");
            BookSearchActivity activity = Robolectric.buildActivity(BookSearchActivity.class, intent).setup().get();
            ProgressLoadingView loading = activity.findViewById(R.id.loadingView);
            // Polls up to about 2 s until the loading view reports its error state.
            for (int i = 0; i < 100 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(loading.isError());
        }
    }
}
