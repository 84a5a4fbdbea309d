/*
 * Drives the young-mode setting screen through its password dialogs. Turning the mode on takes the
 * same four digits twice, turning it off takes the matching password, and a wrong password leaves
 * the mode on. The type helper writes the digits into the dialog's et_pwd field, found through the
 * activity's decor view, and idles the looper before and after. The second test hides the soft
 * keyboard and checks that tapping a digit box brings it back and focuses the input.
 */
package com.raldazo.icartoon.ui.mine;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Young mode is switched on with a confirmed 4-digit password and off only with that password. */
@RunWith(RobolectricTestRunner.class)
public class YoungModeSettingActivityTest {

    /** The password dialogs are drawn over the screen, in its window. */
    private static void type(Activity activity, String pwd) {
        // Idling first lets a dialog opened by the preceding click or entry attach before
        // findViewById looks for et_pwd.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.et_pwd)).setText(pwd);
        // The dialog reacts to the text change through posted work, so the looper is drained
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordGuardsYoungMode() {
        YoungModeSettingActivity activity = Robolectric.buildActivity(YoungModeSettingActivity.class).setup().visible().get();
        View more = activity.findViewById(R.id.ll_more);
        // ll_more holds the extra options and stays GONE while young mode is off.
        assertEquals(View.GONE, more.getVisibility());
        ScreenKit.assertDrawn(activity.findViewById(R.id.open_young_mode_view));

        click(activity.findViewById(R.id.open_young_mode_view));
        // The first entry sets the password and the second confirms it; the mode is stored only
        // after both.
        type(activity, "1234");
        type(activity, "1234");
        assertTrue(SetConfigBean.isYoungMode(activity));
        assertEquals(View.VISIBLE, more.getVisibility());
        ShadowLooper.idleMainLooper();
        ScreenKit.assertDrawn(activity.findViewById(R.id.open_comment_view));

        // with the comment limit on, comments are refused
        click(activity.findViewById(R.id.open_comment_view));
        // The comment limit switched on here is what makes verifyYoungModeComment return true.
        assertTrue(Utils.verifyYoungModeComment(activity));

        click(activity.findViewById(R.id.open_young_mode_view));
        // A wrong password for switching off leaves the stored mode unchanged and the dialog
        // waiting for another entry.
        type(activity, "4321");
        assertTrue(SetConfigBean.isYoungMode(activity));
        type(activity, "1234");
        // Switching off also hides ll_more again and lifts the comment limit.
        assertFalse(SetConfigBean.isYoungMode(activity));
        assertEquals(View.GONE, more.getVisibility());
        assertFalse(Utils.verifyYoungModeComment(activity));
    }

    @Test
    public void aTapOnABoxBringsTheKeyboardBack() {
        YoungModeSettingActivity activity = Robolectric.buildActivity(YoungModeSettingActivity.class).setup().visible().get();
        click(activity.findViewById(R.id.open_young_mode_view));
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.hideSoftInputFromWindow(decor.getWindowToken(), 0); // the keyboard is put away
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        ScreenKit.tap(decor.findViewById(R.id.tv_pwd3));
        // The tap alone must show the keyboard, since nothing in the test calls showSoftInput.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        ((EditText) decor.findFocus()).setText("1234"); // typed into the field the tap focused
        ShadowLooper.idleMainLooper();
        // After four digits in the first step the dialog moves to the confirmation step, so its
        // title becomes the confirm string.
        assertEquals(activity.getString(R.string.young_mode_pwd_confirm_title), ((TextView) decor.findViewById(R.id.tv_title)).getText().toString());
    }
}
