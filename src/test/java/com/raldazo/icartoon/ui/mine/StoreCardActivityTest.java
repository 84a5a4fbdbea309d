/*
 * Opens the card store after a community login, with an unparsable answer for the card list. The
 * test confirms that the request was made, gives the answer and any delayed work time to run, and
 * then expects the loading view to stay visible in its error state.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The card store: a card list it cannot read leaves the retry state on screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreCardActivityTest {

    @Test
    public void unreadableCardListShowsRetry() throws Exception {
        try (AppServer server = new AppServer()) {
            // Both APIs are registered, but only the card list gets an answer, and "[" cannot be
            // parsed into a list.
            server.api("shop_getshopcardsdetail", "shop_getdiscountcoupon")
                    .answer("shop_getshopcardsdetail", "{\"status\":0,\"msg\":\"\",\"data\":\"[\"}");
            ScreenKit.loginToCommunity();
            StoreCardActivity store = Robolectric.buildActivity(StoreCardActivity.class).setup().visible().get();
            assertNotNull(ScreenKit.request(server, "shop_getshopcardsdetail"));
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Advancing the main looper's clock by 2 s runs any callbacks posted with a delay
            // before the loading view is checked.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            ProgressLoadingView loading = store.findViewById(R.id.loadingView);
            assertEquals(View.VISIBLE, loading.getVisibility());
            // The view must still be VISIBLE and in error, so a failed parse leaves the retry
            // state on screen instead of hiding the loader.
            assertTrue(loading.isError());
        }
    }
}
