package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.view.dialog.PhonePermissionConfirmDialog;
import com.raldazo.icartoon.view.dialog.PhonePermissionDialog;
import com.raldazo.icartoon.view.dialog.PrivacyPolicyConfirmDialog;
import com.raldazo.icartoon.view.dialog.PrivacyPolicyDialog;
import com.raldazo.icartoon2.KMHSelectSexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J01: the first start shows the privacy policy; agreeing leads to the kmh sex choice. */
@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    private static Dialog clickOn(Class<? extends Dialog> expected, int viewId) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(expected, dialog.getClass());
        assertTrue(dialog.isShowing());
        dialog.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void firstStartAsksForPrivacyThenOpensSexChoice() throws Exception {
        Routes.install();
        ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
        CoverActivity cover = controller.get();

        clickOn(PrivacyPolicyDialog.class, R.id.tv_ok);
        assertFalse(SetConfigBean.isAgreePrivacy(cover));
        clickOn(PhonePermissionDialog.class, R.id.tv_cancel);
        assertTrue(SetConfigBean.isAgreePrivacy(cover));
        clickOn(PhonePermissionConfirmDialog.class, R.id.tv_ok);

        // the cover waits 500 ms on a timer thread before it routes on
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(cover).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull(next);
        assertEquals(KMHSelectSexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cover.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyCloses() {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();

        clickOn(PrivacyPolicyDialog.class, R.id.tv_cancel);
        clickOn(PrivacyPolicyConfirmDialog.class, R.id.tv_cancel);

        assertTrue(cover.isFinishing());
        assertFalse(SetConfigBean.isAgreePrivacy(cover));
    }
}
