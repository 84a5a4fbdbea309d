/*
 * Connects the novel coin purchase to the shared PayPalUtil flow. The start and stop methods only
 * delegate. onBuyPressed copies the order into a PayPalBean and opens the payment screen.
 * sendSuccess reports a finished payment to the novel server, and it needs a stored novel user to
 * do so.
 */
package com.raldazo.novel.utils;

import android.app.Activity;
import android.content.Context;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.PayPalBean;
import com.raldazo.icartoon.utils.PayPalUtil;
import com.raldazo.novel.model.NovelPayPalBean;
import com.raldazo.novel.model.NovelUserBean;

/**
 * 小说阅币的 PayPal 支付：服务的启停与支付页沿用 PayPalUtil，支付成功后通知小说服务端
 */
public class NovelPayPalUtil {

    public static void startPayPal(Context context) {
        PayPalUtil.startPayPal(context);
    }

    public static void stopPayPal(Context context) {
        PayPalUtil.stopPayPal(context);
    }

    /**
     * 打开 PayPal 支付页，结果以 requestCode 1 回到页面的 onActivityResult
     */
    public static void onBuyPressed(Activity activity, NovelPayPalBean bean) {
        if (bean == null) {
            return;
        }
        // Only orderId and param are copied, and other PayPalBean fields keep their defaults.
        PayPalBean payPalBean = new PayPalBean();
        payPalBean.orderId = bean.orderId;
        payPalBean.param = bean.param;
        PayPalUtil.onBuyPressed(activity, payPalBean);
    }

    /**
     * 支付成功后把订单号与 PayPal 的支付 id 告诉小说服务端；接口表中没有该接口时地址为空，不会发出
     */
    public static void sendSuccess(String orderId, String paymentId) {
        // Without a stored novel user there is no openid or uid to send, so the report is dropped
        // silently and never retried.
        NovelUserBean user = NovelUserBean.getUserBean();
        if (user == null) {
            return;
        }
        // Posts both ids with the user's openid, type and novel uid plus the app's shared novel
        // parameters. Both callbacks only log, so a failed report shows up only in the debug log.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("paypal_app_return"))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("myuid", NovelUtils.getNovelUserId(user))
                .add("order_id", orderId)
                .add("payment_id", paymentId)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.debug("NovelPayPalUtil", "sendSuccess：" + response);
                    }

                    @Override
                    public void onFailure(int code, int errorNo, String msg) {
                        LogUtil.debug("NovelPayPalUtil", "sendSuccess：" + errorNo);
                    }
                });
    }
}
