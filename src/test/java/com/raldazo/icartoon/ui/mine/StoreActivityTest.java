package com.raldazo.icartoon.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeChannelDialog;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** A diamond pack ordered by WeChat Pay goes to user_charge_new; a cancelled or refused payment is reported, nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @After
    public void payChannelsOff() {
        // openWechatPay is a static field that the helper sets to 1, so resetting it here keeps
        // the WeChat channel from carrying into later tests.
        Constants.openWechatPay = 0;
    }

    /** Opens the store, picks a 60-diamond pack and pays by WeChat; returns the store once the order answer is handled. */
    private static StoreActivity orderByWeChat(AppServer server, String orderAnswer) throws Exception {
        // The answer is queued before the store opens, so it is ready when the WeChat row is
        // clicked.
        server.api("user_charge_new").answer("user_charge_new", orderAnswer);
        ScreenKit.login();
        Constants.openWechatPay = 1;
        // Registering a package named com.tencent.mm makes the app see WeChat as installed, so the
        // WeChat row can be offered.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0badc0de")}; // not WeChat's: the SDK won't hand off
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtra("task", "").putExtra("isRechargeIn", 0).putExtra("position", 0)).setup().visible().get();
        RechargeKindBean pack = new RechargeKindBean();
        pack.id = "pack-60";
        pack.diamonds = 60;
        pack.price = 600;
        // The store takes the chosen pack from this EventBus event, not from a tap on a list row.
        // Idling afterwards lets the subscriber show the channel dialog.
        EventBus.getDefault().post(new Intent("GET_RECHARGE_DIAMOND").putExtra("intent_bean", pack));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CiyuanRechargeChannelDialog);
        assertTrue(dialog.isShowing());
        assertTrue(ScreenKit.containsText(dialog.getWindow().getDecorView(), "6"));
        ScreenKit.assertDrawn(dialog.findViewById(R.id.rl_weixin));

        // Clicking the WeChat row sends the order. The body is form-encoded, and the test expects
        // pay_type=9 and the pack's id as product_id.
        dialog.findViewById(R.id.rl_weixin).performClick();
        RecordedRequest order = ScreenKit.request(server, "user_charge_new");
        assertNotNull(order);
        String body = order.getBody().readUtf8();
        assertTrue(body, body.contains("pay_type=9") && body.contains("product_id=pack-60"));
        // This wait has no exit condition: it runs ten fixed rounds (about 200 ms) so that the
        // order answer is parsed and handled before the caller checks the outcome.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return store;
    }

    @Test
    public void weChatOrderThenCancelledPaymentShowsPurchaseFailed() throws Exception {
        try (AppServer server = new AppServer()) {
            orderByWeChat(server, "{\"status\":0,\"msg\":\"\",\"data\":\"{\\\"orderId\\\":\\\"o-1\\\",\\\"param\\\":{\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p-1\\\"}}\"}");

            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp cancelled = new PayResp();
            cancelled.errCode = -2;
            // A response marked cancelled must close the entry screen and show the purchase-failed
            // toast, and no payment is made.
            entry.onResp(cancelled);
            ShadowLooper.idleMainLooper();
            assertTrue(entry.isFinishing());
            assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unreadableWeChatOrderClosesTheWaitDialog() throws Exception {
        try (AppServer server = new AppServer()) {
            // The data "[" cannot be parsed as the expected object, so the store must handle the
            // parse failure itself.
            orderByWeChat(server, "{\"status\":0,\"msg\":\"\",\"data\":\"[\"}");
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof NoCancelDialog);
            // The latest dialog is the wait dialog shown while ordering. It must be dismissed
            // rather than left blocking the screen.
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        try (AppServer server = new AppServer()) {
            // A non-zero status carries the server's msg, which the store shows as a toast word
            // for word.
            orderByWeChat(server, "{\"status\":2,\"msg\":\"商品已下架\",\"data\":\"\"}");
            assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        }
    }
}
