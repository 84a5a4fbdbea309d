/*
 * Wraps the PayPal SDK flow. startPayPal and stopPayPal control the SDK service with a
 * configuration built from CLIENT_ID. onBuyPressed turns a server order into a PayPalPayment and
 * opens the SDK payment screen for a result. sendSuccess posts the order and payment ids for the
 * logged-in user. getConfig is rebuilt on each call, so a changed CLIENT_ID applies to the next
 * start or payment.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.log.util.LogUtil;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.PayPalBean;
import com.raldazo.icartoon.model.UserBean;

import java.math.BigDecimal;

/**
 * PayPal 支付：页面创建时启动 PayPalService，销毁时停止；支付结果以 requestCode 1 回到页面的
 * onActivityResult，成功后用 sendSuccess 通知服务端。
 * 商户的 client id 不写死：CLIENT_ID 为空时使用不联网的环境。
 */
public class PayPalUtil {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static String CLIENT_ID = "";

    private static PayPalConfiguration getConfig() {
        return new PayPalConfiguration()
                .environment(TextUtils.isEmpty(CLIENT_ID) ? PayPalConfiguration.ENVIRONMENT_NO_NETWORK : PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                .clientId(CLIENT_ID);
    }

    public static void startPayPal(Context context) {
        try {
            Intent intent = new Intent(context, PayPalService.class);
            // onBuyPressed attaches the same configuration to the payment Intent, so the service
            // and the payment screen share one environment and client id.
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, getConfig());
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stopPayPal(Context context) {
        try {
            context.stopService(new Intent(context, PayPalService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开 PayPal 支付页。param 为服务端下发的订单参数：JSON 中的 amount、currency、title，
     * 或者只有金额（美元）
     */
    public static void onBuyPressed(Activity activity, PayPalBean bean) {
        if (activity == null || bean == null || TextUtils.isEmpty(bean.param)) {
            return;
        }
        try {
            // By default the whole param is the amount in USD, and the order id is the title. For
            // example, param "9.99" pays 9.99 USD.
            String amount = bean.param;
            String currency = "USD";
            String title = bean.orderId;
            // A leading '{' after trimming selects the JSON form. For example,
            // {"amount":"5","currency":"EUR"} pays 5 EUR and keeps the order id as the title.
            if (bean.param.trim().startsWith("{")) {
                JSONObject json = JSON.parseObject(bean.param);
                // A missing or non-numeric amount makes new BigDecimal below throw. The exception
                // is caught, and no payment screen opens.
                amount = json.getString("amount");
                if (!TextUtils.isEmpty(json.getString("currency"))) {
                    currency = json.getString("currency");
                }
                if (!TextUtils.isEmpty(json.getString("title"))) {
                    title = json.getString("title");
                }
            }
            // SALE requests an immediate payment rather than an authorisation. A null title is
            // replaced with an empty string.
            PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), currency, title == null ? "" : title, PayPalPayment.PAYMENT_INTENT_SALE);
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, getConfig());
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付成功后把订单号与 PayPal 的支付 id 告诉服务端
     */
    public static void sendSuccess(String orderId, String paymentId) {
        UserBean user = App.getInstance().getUserBean();
        // Without a logged-in user, nothing is sent.
        if (user == null) {
            return;
        }
        // The callbacks only log the response or the error number. The outcome does not reach the
        // caller, and a failure is not retried.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("paypal_app_return"))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("myuid", Utils.getUserId(user))
                .add("order_id", orderId)
                .add("payment_id", paymentId)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.debug("PayPalUtil", "sendSuccess：" + response);
                    }

                    @Override
                    public void onFailure(int code, int errorNo, String msg) {
                        LogUtil.debug("PayPalUtil", "sendSuccess：" + errorNo);
                    }
                });
    }
}
