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

/** 供养记录: opened while nobody is signed in, the page ends its loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportRecordActivityTest {

    @Test
    public void withoutASignedInUserTheLoadingEnds() throws Exception {
        try (AppServer server = new AppServer()) {
            SupportRecordActivity.startActivity(RuntimeEnvironment.getApplication(), "25933");
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            SupportRecordActivity page = Robolectric.buildActivity(SupportRecordActivity.class, open).setup().visible().get();
            ShadowLooper.idleMainLooper();
            ProgressLoadingView loading = page.findViewById(R.id.loadingView);
            assertFalse(loading.isProgress());
        }
    }
}
