/*
 * Covers three settings flows under Robolectric. Logging out goes through the exit button and its
 * confirm dialog. The comic-update switch must keep its state across a reopened screen. The
 * private settings' hide row must close its loading dialog. Each test sets up the state its screen
 * reads before building it: the App user, a saved CollectionBean or the stored switch. Afterwards
 * the assertions check those same stores.
 */
package com.raldazo.icartoon.ui.set;

import static com.raldazo.icartoon.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.canyinghao.candialog.CanDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Logging out in the settings forgets the user and the local collections. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutForgetsTheUserAndTheShelf() throws Exception {
        UserBean user = new UserBean();
        user.Uid = "2468";
        user.type = "qq";
        user.openid = "oid";
        App.getInstance().setUserBean(user);
        CollectionBean collected = new CollectionBean();
        collected.type = 1;
        collected.comic_id = "301";
        collected.comic_name = "漫画丙";
        // save() writes the row to the local DB. The check below proves it is there, so its
        // absence at the end comes from the logout.
        collected.save();
        assertNotNull(CollectionSync.getCollectionBeanByComicId("301"));

        // The screen starts with intent_goto 1, and the test expects RESULT_OK when it finishes.
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("intent_goto", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, fromMine).setup().visible().get();
        NestedScrollView rows = settings.findViewById(R.id.scrollview);
        // The exit button sits at the bottom of the scroll view. It is scrolled to the content's
        // full height and the looper idled before checking the button is drawn.
        rows.scrollTo(0, rows.getChildAt(0).getHeight());
        ShadowLooper.idleMainLooper();
        ScreenKit.assertDrawn(settings.findViewById(R.id.btn_exit));
        click(settings.findViewById(R.id.btn_exit));
        // The confirm dialog is the latest one shown, and clicking its tv_qr goes ahead with the
        // logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.findViewById(R.id.tv_qr));

        // Logout finishes the activity only after background work. The loop allows up to 150
        // rounds of 20 ms sleep and 20 ms of looper time.
        for (int i = 0; i < 150 && !settings.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertNull(App.getInstance().getUserBean());
        assertNull(CollectionSync.getCollectionBeanByComicId("301"));
    }

    @Test
    public void theComicUpdateSwitchIsKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        PureSwitchView reminder = settings.findViewById(R.id.ps_comic_update);
        assertTrue(reminder.isOn());
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (1, 1) flips the switch; no DOWN is sent first.
        reminder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Leaving with back and then building a fresh activity shows the state was stored, not
        // just kept in the view.
        settings.onBackPressed();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        assertFalse(((PureSwitchView) again.findViewById(R.id.ps_comic_update)).isOn());
    }

    @Test
    public void theHideRowEndsItsLoadingWithoutAConfig() {
        ScreenKit.login(); // no task data, so no config can be asked for
        PrivateSettingActivity privacy = Robolectric.buildActivity(PrivateSettingActivity.class).setup().visible().get();
        click(privacy.findViewById(R.id.rl_hide_switch));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        CanDialog loading = ScreenKit.find(privacy.getWindow().getDecorView(), CanDialog.class);
        // Passes if no CanDialog is in the window, or if the one found is no longer showing after
        // 500 ms of looper time.
        assertTrue(loading == null || !loading.isShow());
    }
}
