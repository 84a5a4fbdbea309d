/*
 * Runs the cover screen and the screens it hands off to under Robolectric. One helper answers each
 * dialog: it idles the main looper, checks that the newest dialog has the expected class, captures
 * it and clicks a button by id. The flow tests rely on the dialogs coming in a fixed order, so
 * each clickOn call expects the previous click to have already queued the next dialog. Tests that
 * need server replies open an AppServer in try-with-resources, so it closes even when an assertion
 * fails. Loops that sleep and idle the looper wait for work done off the main thread.
 */
package com.raldazo.icartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.Routes;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.dialog.PhonePermissionConfirmDialog;
import com.raldazo.icartoon.view.dialog.PhonePermissionDialog;
import com.raldazo.icartoon.view.dialog.PrivacyPolicyConfirmDialog;
import com.raldazo.icartoon.view.dialog.PrivacyPolicyDialog;
import com.raldazo.icartoon2.KMHSelectSexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The first start shows the privacy policy; agreeing leads to the kmh sex choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoverActivityTest {

    /** Draws the dialog showing as target/NAME.png and taps its action, which must be drawn. */
    private static Dialog clickOn(Class<? extends Dialog> expected, int viewId) throws Exception {
        // Idling first runs posted work, so a dialog shown through a handler post is already the
        // latest one; without it the previous dialog would be returned.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The exact class is compared rather than instanceof, so a subclass of the expected dialog
        // fails here.
        assertEquals(expected, dialog.getClass());
        assertTrue(dialog.isShowing());
        ScreenKit.shot(dialog.getWindow().getDecorView(), expected.getSimpleName());
        ScreenKit.assertDrawn(dialog.findViewById(viewId));
        dialog.findViewById(viewId).performClick();
        // Idling after the click lets the dismissal, and whatever the click shows next, run before
        // the caller asserts on state.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void firstStartAsksForPrivacyThenOpensSexChoice() throws Exception {
        // Routes are installed before the activity is built, because this is the only test in this
        // class that expects the cover to route on to another screen.
        Routes.install();
        ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
        CoverActivity cover = controller.get();

        clickOn(PrivacyPolicyDialog.class, R.id.tv_ok);
        // Tapping OK on the policy alone does not store the agreement; the check after the
        // permission dialog shows that it is stored by then. Moving the write earlier or later
        // would break one of the two assertions.
        assertFalse(SetConfigBean.isAgreePrivacy(cover));
        clickOn(PhonePermissionDialog.class, R.id.tv_cancel);
        assertTrue(SetConfigBean.isAgreePrivacy(cover));
        clickOn(PhonePermissionConfirmDialog.class, R.id.tv_ok);

        // the cover waits 500 ms on a timer thread before it routes on
        Intent next = null;
        // Each round sleeps 50 ms of real time and then advances the looper 100 ms. Up to 50
        // rounds gives about 2.5 s of wall time for the 500 ms timer.
        for (int i = 0; i < 50 && next == null; i++) {
            // The real sleep lets the timer thread fire, since the Robolectric looper does not
            // drive it; the idle that follows runs what the timer posted.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(cover).getNextStartedActivity();
            if (next == null) {
                // The start may be made through the application context rather than the activity,
                // so both shadows are polled.
                next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull(next);
        assertEquals(KMHSelectSexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cover.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyCloses() throws Exception {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();

        // Refusing the policy brings up a second, confirming dialog; refusing that one as well
        // finishes the cover without storing agreement.
        clickOn(PrivacyPolicyDialog.class, R.id.tv_cancel);
        clickOn(PrivacyPolicyConfirmDialog.class, R.id.tv_cancel);

        assertTrue(cover.isFinishing());
        assertFalse(SetConfigBean.isAgreePrivacy(cover));
    }

    @Test
    public void agreeingAfterThePermissionWasAskedIsRemembered() throws Exception {
        // A stored "permissionDenied" flag stands for an earlier refusal of the phone permission.
        // In that case a single OK on the policy dialog stores the agreement, unlike the first
        // test, where the permission dialog must be answered first.
        PreferenceUtil.putBoolean("permissionDenied", true, RuntimeEnvironment.getApplication());
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();

        clickOn(PrivacyPolicyDialog.class, R.id.tv_ok);

        assertTrue(SetConfigBean.isAgreePrivacy(cover));
    }

    @Test
    public void refusedLikeComicsOfferARetry() throws Exception {
        try (AppServer server = new AppServer()) {
            server.api("getbaselikecomics").answer("getbaselikecomics", "{\"status\":1,\"data\":\"\"}");
            // visible() attaches the window, so isShown and the drawn check see a real layout.
            SelectLikeComicActivity likes = Robolectric.buildActivity(SelectLikeComicActivity.class).setup().visible().get();
            View retry = likes.findViewById(R.id.btn_try_again);
            // Up to 100 rounds of 20 ms, about 2 s, for the reply to arrive and the retry button
            // to show.
            for (int i = 0; i < 100 && !retry.isShown(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.assertDrawn(retry);
        }
    }

    @Test
    public void choosingBoyShowsTheTagsInRowsOfTwo() throws Exception {
        try (AppServer server = new AppServer()) {
            // the first tag takes a row of its own, the next two share one
            String tags = "[{\"id\":1,\"title\":\"热血\"},{\"id\":2,\"title\":\"恋爱\"},{\"id\":3,\"title\":\"古风穿越\"}]";
            // The tags string is serialised again with JSON.toJSONString, so "data" holds a JSON
            // string that contains the array, not the array itself.
            server.api("gettaglist").answer("gettaglist", "{\"status\":0,\"data\":" + com.alibaba.fastjson.JSON.toJSONString(tags) + "}");
            KMHSelectSexActivity choice = Robolectric.buildActivity(KMHSelectSexActivity.class).setup().visible().get();
            ScreenKit.assertDrawn(choice.findViewById(R.id.tv_desc));
            ScreenKit.shot(choice.getWindow().getDecorView(), "select-sex");

            // Tapping the boy option starts the tag request; the loop then waits until at least
            // two rows are laid out.
            choice.findViewById(R.id.tv_boy).performClick();
            RecyclerView list = choice.findViewById(R.id.recycler_view);
            for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ScreenKit.shot(choice.getWindow().getDecorView(), "select-sex-tags");
            // Row 1 holds the second and third tags in tv_tag1 and tv_tag2. The single first tag
            // sits in row 0's tv_tag3, which is checked last.
            View pair = list.getChildAt(1);
            assertEquals("恋爱", ((TextView) pair.findViewById(R.id.tv_tag1)).getText().toString());
            assertEquals("古风穿越", ((TextView) pair.findViewById(R.id.tv_tag2)).getText().toString());
            ScreenKit.assertDrawn(pair.findViewById(R.id.tv_tag1));
            ScreenKit.assertDrawn(pair.findViewById(R.id.tv_tag2));
            ScreenKit.assertDrawn(list.getChildAt(0).findViewById(R.id.tv_tag3));
        }
    }
}
