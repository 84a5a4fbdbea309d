/*
 * Tests the cash-out screen against a local fake server that answers the balance and real-name
 * lookups. The helper tapAlipay signs a user in, opens the screen, polls until the balance is
 * shown and the real-name reply has had time to arrive, then taps the Alipay entry and returns the
 * Intent of the next screen. The two tests differ only in the real-name reply they pass in, and
 * each checks which screen the tap opens. Each tap runs inside its own server, which
 * try-with-resources closes when the helper returns.
 */
package com.raldazo.icartoon.ui.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.model.UserIdCardStatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Cash-out shows the referral balance; Alipay cash-out, tapped where it is drawn, needs a verified real name first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeCashActivityTest {

    /** Opens cash-out with the balance and the real-name answer, waits for both, taps Alipay; returns the screen it opens. */
    private static Intent tapAlipay(String realName) throws Exception {
        // The server lives only for this helper, so both network replies must be awaited and the
        // next Intent captured before the block ends and closes it.
        try (AppServer server = new AppServer()) {
            // The data values are JSON text inside a JSON string, hence the doubled escapes;
            // remain_cash 12.5 is expected back on screen as 12.50, with two decimals.
            server.api("spread_detail", "idauth_realnameinfo")
                    .answer("spread_detail", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"remain_cash\\\":12.5}\"}")
                    .answer("idauth_realnameinfo", "{\"status\":0,\"msg\":\"\",\"data\":\"" + realName + "\"}");
            ScreenKit.login();

            TakeCashActivity activity = Robolectric.buildActivity(TakeCashActivity.class).setup().visible().get();
            TextView cash = activity.findViewById(R.id.tv_cash);
            // Replies arrive off the main thread, so each pass sleeps 20 ms and then runs the
            // queued main-thread work; at most 100 passes give roughly two seconds.
            for (int i = 0; i < 100 && !"12.50".equals(cash.getText().toString()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("12.50", cash.getText().toString());
            ShadowLooper.idleMainLooper();
            ScreenKit.assertDrawn(cash);
            // Only shows that the real-name lookup was sent; the five short passes below give its
            // reply time to be applied before the tap.
            assertNotNull(ScreenKit.request(server, "idauth_realnameinfo"));
            for (int i = 0; i < 5; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            // a finger taps the middle of the Alipay entry where it is drawn
            View alipay = activity.findViewById(R.id.ll_ali_pay);
            ScreenKit.assertDrawn(alipay);
            // The tap goes through the window's decor view at the entry's on-screen centre, so it
            // reaches the entry only if the entry is really drawn there and nothing lies on top of
            // it.
            int[] at = new int[2];
            alipay.getLocationInWindow(at);
            float x = at[0] + alipay.getWidth() / 2f, y = at[1] + alipay.getHeight() / 2f;
            View window = activity.getWindow().getDecorView();
            // A DOWN at time 0 and an UP at time 10 at the same point make a plain tap rather than
            // a long press or a drag.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
            // Robolectric records started activities instead of launching them, so the next
            // recorded Intent is the one the tap produced.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            return next;
        }
    }

    @Test
    public void showsBalanceAndSendsUnverifiedUserToVerification() throws Exception {
        // Empty name and num stand for a user whose real name is not verified.
        Intent next = tapAlipay("{\\\"name\\\":\\\"\\\",\\\"num\\\":\\\"\\\"}");
        assertEquals(UserVerifiedActivity.class.getName(), next.getComponent().getClassName());
        // The cast fails unless the extra is really a UserIdCardStatusBean.
        assertNotNull((UserIdCardStatusBean) next.getSerializableExtra("intent_bean"));
    }

    @Test
    public void verifiedUserGoesOnToAlipayCashOut() throws Exception {
        // A filled name and number let the tap go on to the Alipay cash-out screen.
        Intent next = tapAlipay("{\\\"name\\\":\\\"张三\\\",\\\"num\\\":\\\"1101**********1234\\\"}");
        assertEquals(TakeCashToAliPayActivity.class.getName(), next.getComponent().getClassName());
    }
}
