/*
 * Signs in a user with set balances, opens the wallet activity and checks that each of the five
 * balance fields shows its value and is drawn, and that tapping the extra entry starts the store
 * activity. The second test shows when the wallet reads the stored user again. Pausing and
 * resuming alone keeps the old coin count, but after the coin panel is clicked, the next resume
 * shows the value stored last.
 */
package com.raldazo.icartoon2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.Clicks;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The wallet shows the signed-in user's balances and opens the recharge store. */
@RunWith(RobolectricTestRunner.class)
public class KMHWalletActivityTest {

    @Test
    public void showsTheBalancesAndOpensTheRechargeStore() {
        UserBean user = ScreenKit.login();
        // All five values differ, so a field bound to the wrong balance would fail; ecy_coin is a
        // string and the others are numbers.
        user.ecy_coin = "36";
        user.diamonds = 120;
        user.coins = 580;
        user.monthTicket = 3;
        user.recommendTicket = 7;
        App.getInstance().setUserBean(user);
        KMHWalletActivity wallet = Robolectric.buildActivity(KMHWalletActivity.class).setup().visible().get();
        assertEquals("36", text(wallet, R.id.tv_balance1));
        assertEquals("120", text(wallet, R.id.tv_balance2));
        assertEquals("580", text(wallet, R.id.tv_balance3));
        assertEquals("3", text(wallet, R.id.tv_balance4));
        assertEquals("7", text(wallet, R.id.tv_balance5));
        // tv_extra1 is included because it is the entry tapped below to open the store.
        for (int id : new int[] {R.id.tv_balance1, R.id.tv_balance2, R.id.tv_balance3, R.id.tv_balance4, R.id.tv_balance5, R.id.tv_extra1}) {
            ScreenKit.assertDrawn(wallet.findViewById(id));
        }

        Clicks.click(wallet.findViewById(R.id.tv_extra1));
        ShadowLooper.idleMainLooper();
        // Robolectric records started activities rather than launching them, so the intent is read
        // from the wallet's shadow.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void balancesChangedOnADetailScreenShowOnReturn() {
        UserBean user = ScreenKit.login();
        user.coins = 580;
        App.getInstance().setUserBean(user);
        // Built without visible and kept as a controller, so the same instance can be paused and
        // resumed.
        ActivityController<KMHWalletActivity> controller = Robolectric.buildActivity(KMHWalletActivity.class).setup();
        KMHWalletActivity wallet = controller.get();

        user.coins = 400; // spent elsewhere: not shown until a panel was visited
        App.getInstance().setUserBean(user);
        controller.pause().resume();
        // The 400 stored above is not shown after a plain pause and resume.
        assertEquals("580", text(wallet, R.id.tv_balance3));

        Clicks.click(wallet.findViewById(R.id.rl_panel3)); // the coin detail screen
        user.coins = 300; // the detail screen's refresh stores the new balance
        App.getInstance().setUserBean(user);
        controller.pause().resume();
        // The resume after the panel click shows 300, the last stored value; the 400 never
        // appears.
        assertEquals("300", text(wallet, R.id.tv_balance3));
    }

    /**
     * Reads a wallet TextView's text as a plain string for the equality checks.
     */
    private static String text(KMHWalletActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }
}
