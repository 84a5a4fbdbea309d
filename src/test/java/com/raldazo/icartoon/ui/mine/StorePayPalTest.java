/*
 * Follows a PayPal order from the channel dialog to its cancelled end. The test enables the WeChat
 * and PayPal channels, posts a 60-diamond pack, clicks the PayPal row and checks that the order
 * request uses pay_type=18. It then waits for the store to start PaymentActivity for a result,
 * runs that activity until it finishes cancelled, and passes the result back to the store. Finally
 * it checks that the dialogs are gone, a failure toast is shown, closeorder names the order, and
 * paypal_app_return is never called.
 */
package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.RechargeKindBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** A diamond pack ordered by PayPal opens PayPal's pay screen, which ends cancelled: the wait ends, the order is closed, nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class StorePayPalTest {

    @After
    public void payChannelsOff() {
        // Both channel flags are static, so both are cleared after the test.
        Constants.openWechatPay = 0;
        Constants.openPayPal = 0;
    }

    @Test
    public void payPalOrderEndsAsACancel() throws Exception {
        // Three APIs are registered but only two are answered. paypal_app_return is there only so
        // that a call to it could be recorded and detected.
        try (AppServer server = new AppServer().api("user_charge_new", "closeorder", "paypal_app_return")
                .answer("user_charge_new", "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"orderId\\\":\\\"pp-1\\\",\\\"param\\\":\\\"6.00\\\"}\"}")
                .answer("closeorder", "{\"status\":0,\"msg\":\"\",\"data\":\"\"}")) {
            ScreenKit.login();
            Constants.openWechatPay = 1;
            Constants.openPayPal = 1;
            StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                    new Intent().putExtra("task", "").putExtra("isRechargeIn", 0).putExtra("position", 0)).setup().get();
            RechargeKindBean pack = new RechargeKindBean();
            pack.id = "pack-60";
            pack.diamonds = 60;
            pack.price = 600;
            EventBus.getDefault().post(new Intent("GET_RECHARGE_DIAMOND").putExtra("intent_bean", pack));
            ShadowLooper.idleMainLooper();
            // The PayPal row is clicked in the latest dialog, which is the channel dialog opened
            // by the EventBus post above.
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_paypal).performClick();

            RecordedRequest order = ScreenKit.request(server, "user_charge_new");
            assertNotNull(order);
            // pay_type=18 is the value the test expects for the PayPal row, in contrast to 9 for
            // WeChat.
            assertTrue(order.getBody().readUtf8().contains("pay_type=18"));
            ShadowActivity.IntentForResult pay = null;
            // Polls up to 100 rounds of 20 ms for the activity the store starts for a result. The
            // intent is needed both to build PaymentActivity and to route its result back to the
            // store.
            for (int i = 0; i < 100 && pay == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                pay = shadowOf(store).getNextStartedActivityForResult();
            }
            assertNotNull(pay);
            assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());

            // PayPal's pay screen ends on its own as cancelled; its result goes back to the store
            PaymentActivity payPal = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
            // Built from the store's own intent, PaymentActivity finishes during setup and gives
            // RESULT_CANCELED.
            assertTrue(payPal.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(payPal).getResultCode());
            // receiveResult hands the store the same intent, code and data, as if the pay screen
            // had returned to it.
            shadowOf(store).receiveResult(pay.intent, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
            ShadowLooper.idleMainLooper();

            // Every dialog the test has shown must be closed, not only the latest one, so the wait
            // dialog cannot stay open behind another.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse("the wait dialog is gone", dialog.isShowing());
            }
            assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
            RecordedRequest close = ScreenKit.request(server, "closeorder");
            assertNotNull(close);
            // The closeorder body carries the orderId pp-1 taken from the order answer.
            assertTrue(close.getBody().readUtf8().contains("orderid=pp-1"));
            assertNull(ScreenKit.request(server, "paypal_app_return", 500)); // nothing paid
        }
    }
}
