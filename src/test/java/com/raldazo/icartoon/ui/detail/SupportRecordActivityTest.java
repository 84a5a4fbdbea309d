package com.raldazo.icartoon.ui.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 供养记录: opened while nobody is signed in, the page ends its loading; its support dialog leaves the event bus once closed. */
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

    /** A signed-in fan closes the support dialog: the event bus lets go of it. */
    @Test
    public void aClosedSupportDialogLeavesTheEventBus() throws Exception {
        try (AppServer server = new AppServer()) {
            ScreenKit.login();
            SupportRecordActivity page = Robolectric.buildActivity(SupportRecordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SupportRecordActivity.class).putExtra("intent_id", "25933")).setup().visible().get();
            SupportPayDialog dialog = new SupportPayDialog(page);
            dialog.show();
            assertTrue(EventBus.getDefault().isRegistered(dialog));
            Clicks.click(dialog.findViewById(R.id.iv_close));
            assertFalse(dialog.isShowing());
            assertFalse(EventBus.getDefault().isRegistered(dialog));
        }
    }
}
