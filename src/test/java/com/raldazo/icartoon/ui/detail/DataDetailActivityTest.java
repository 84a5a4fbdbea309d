/*
 * Serves getRankTypes a data string that holds an empty object, with no type list in it. The test
 * opens DataDetailActivity through its helper, then polls until the loading view turns into its
 * error state.
 */
package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 数据详情: rank types that come back without their list end the loading with a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataDetailActivityTest {

    @Test
    public void rankTypesWithoutAListOfferTryAgain() throws Exception {
        // The data is a JSON string containing an empty object, so there is no rank type list at
        // all.
        try (AppServer server = new AppServer().api("getRankTypes")
                .answer("getRankTypes", "{\"status\":0,\"msg\":\"\",\"data\":\"{}\"}")) {
            // The helper is given comic id 25933, a title, the type heat and 0.
            DataDetailActivity.startActivity(RuntimeEnvironment.getApplication(), "25933", "星海旅人", "heat", 0);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            DataDetailActivity page = Robolectric.buildActivity(DataDetailActivity.class, open).setup().visible().get();
            ProgressLoadingView loading = page.findViewById(R.id.loadingView);
            // Waits up to 3 s for the request to arrive, then polls up to 100 rounds of 20 ms.
            assertNotNull(server.takeRequest(3000));
            for (int i = 0; i < 100 && !loading.isError(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(loading.isError());
            // isShown is true only when the view and all its ancestors are visible, so the retry
            // state is actually on screen.
            assertTrue(loading.isShown());
        }
    }
}
