package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

/** 作者详情: a comic whose author list comes back empty opens the page without a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuthorsDetailActivityTest {

    @Test
    public void anEmptyAuthorListOpensThePage() throws Exception {
        try (AppServer server = new AppServer().api("getcomicinfo_role_detail")
                .answer("getcomicinfo_role_detail", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            AuthorsDetailActivity.startActivity(RuntimeEnvironment.getApplication(), "25933", 0);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            AuthorsDetailActivity page = Robolectric.buildActivity(AuthorsDetailActivity.class, open).setup().visible().get();
            ProgressLoadingView loading = page.findViewById(R.id.loadingview);
            assertNotNull(server.takeRequest(3000));
            for (int i = 0; i < 100 && loading.isProgress(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(loading.isProgress());
            assertFalse(page.isFinishing());
        }
    }
}
