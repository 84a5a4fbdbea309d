/*
 * Lets the user buy coins. On start it loads the recharge tiers from the server and shows them in
 * a dialog. The tier and channel the user picks arrive in onChannelClick, which stores them, and
 * recharge then posts an order request whose response goes to the matching Alipay, WeChat, QQ
 * wallet or PayPal step. Results come back by separate routes: the Alipay result through the
 * static handler, re-posted on EventBus; WeChat and QQ results as intent actions handled in
 * onCanBus; the PayPal result through onActivityResult. A success logs an analytics event, posts a
 * user refresh and, one second later, opens the feedback page if the activity is still alive,
 * while a failure closes the waiting dialog and shows a message.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.AliPayBean;
import com.raldazo.icartoon.model.PayCateialogBean;
import com.raldazo.icartoon.model.PayPalBean;
import com.raldazo.icartoon.model.QQPayBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.WXPayBean;
import com.raldazo.icartoon.utils.PayPalUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.WeiXinUtils;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeChannelDialog;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 次元币充值页
 */
public class CiyuanRechargeActivity extends BaseActivity implements CiyuanRechargeChannelDialog.CiyuanChannelClickListener{
    /**
     * Besides taking the tap that closes the page, this view is used to post the delayed work that
     * runs after a successful payment.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Intent action taken from the "intent_bean" extra. After a RECHARGE_GOLD_SUCCESS event it is
     * posted on EventBus as a new Intent, but only if it is not empty. It stays null when the page
     * is opened through the one-argument startActivity.
     */
    private String mEventTask;
    //支付相关
    private UserBean mUserBean;//用户实例
    private AliPayBean mAliPayBean;//阿里支付实例
    private WXPayBean mWXPayBean;//微信支付实例
    private QQPayBean mQQPayBean;//qq支付实例
    private PayPalBean mPayPalBean;//paypal实例
    /**
     * Channel code: 1 Alipay, 2 WeChat, 3 QQ wallet, 4 PayPal. It is overwritten on every channel
     * click and read again when the order response arrives and in sendUmengOnEvent, so it must
     * still hold the channel of the pending order.
     */
    private int mPayType = 2;//支付渠道
    private IWXAPI mIWXAPI;//微信API
    private IOpenApi mIOpenApi;//QQAPI
    /**
     * The Alipay resultStatus that counts as success. It is also used as the EventBus action that
     * carries that success to onCanBus.
     */
    private static final String ALI_PAY_SUCCESS_CODE = "9000";
    private RechargeKindDimensionBean mSelectDimensionBean;//选择的充值档次
    /**
     * Time in milliseconds taken at the channel click. sendUmengOnEvent turns it into elapsed
     * seconds.
     */
    private long startPayTime;//支付开始时间
    /**
     * Receives the result map that the Alipay worker thread sends and re-posts it as an EventBus
     * intent, so onCanBus deals with it instead of the worker thread. Being static, the anonymous
     * handler holds no reference to an activity instance.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //支付宝异步支付回掉
            Map<String, String> map = UncheckedUtil.cast(msg.obj);
            String resultStatus = map.get("resultStatus");
            String result = map.get("result");
            // A null or different resultStatus fails the equals check and is posted as
            // PAY_FAILURE_CODE. A success intent carries both strings, which feedBackService later
            // sends to the server.
            if (ALI_PAY_SUCCESS_CODE.equals(resultStatus)) {//支付成功
                Intent intent = new Intent(ALI_PAY_SUCCESS_CODE);
                intent.putExtra("resultStatus", resultStatus);
                intent.putExtra("result", result);
                EventBus.getDefault().post(intent);
            }else {
                EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));
            }

        }
    };

    /**
     * Opens the page with no follow-up event, so mEventTask stays null.
     */
    public static void startActivity(Context context) {
        CiyuanRechargeActivity.startActivity(context,null);
    }

    /**
     * intentBean is an EventBus action name, not a serialized object. It is stored under
     * "intent_bean", the same key initView reads back.
     */
    public static void startActivity(Context context, String intentBean) {
        Intent intent = new Intent(context, CiyuanRechargeActivity.class);
        intent.putExtra("intent_bean", intentBean);
        Utils.startActivityFabIn(null, context, intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ciyuan_recharge);
        ButterKnife.bind(this);
        SwipeBackActivity.convertActivityToTranslucent(this);
        mEventTask = getIntent().getStringExtra("intent_bean");
        mUserBean = App.getInstance().getUserBean();
        // The WeChat and QQ API handles are created once per activity and are used later by
        // onChannelClick, weiXinPay and qqPay.
        mIWXAPI = WXAPIFactory.createWXAPI(context, Constants.WX_PAY_APPID);
        mIOpenApi = OpenApiFactory.getInstance(context, Constants.QQ_APP_PID);
        // Paired with PayPalUtil.stopPayPal in onDestroy.
        PayPalUtil.startPayPal(context);

    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StoreActivity.isStoreActRecharge = false;
        // Nothing is on screen until this request returns; the tier dialog is built only in its
        // success path.
        getDimensionData();
    }

    /**
     * Tapping the root layout around the dialogs closes the page.
     */
    @OnClick({R.id.rl_root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_root:
                finish();
                break;
        }
    }


    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    public void finish() {
        // The progress dialog is dismissed before super.finish, so finishing during the tier load
        // does not leave it showing.
        cancelProgressDialog();
        super.finish();
        overridePendingTransition(R.anim.anima_alpha_share_in,R.anim.anima_alpha_share_out);
    }

    /**
     * Every failure path here finishes the activity, because the page has nothing to show without
     * tiers. That covers a null result, a non-zero status, a parse exception and a request
     * failure; the network-error toast appears only when statusCode is 2.
     */
    public void getDimensionData() {
        showProgressDialog(getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_ecycoin_products"))
                .add("pay_type", "1")
                .add("shop_version","1")
                .setCacheType(3)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 0) {
                            finish();
                            return;
                        }
                        try {
                            // The data field is a JSON array of tiers. The dialog reports the
                            // selected tier and channel back to this activity through
                            // onChannelClick.
                            List<RechargeKindDimensionBean> mDimensionBeans = JSON.parseArray(resultBean.data, RechargeKindDimensionBean.class);
                            new CiyuanRechargeDialog.Builder(context)
                                    .setDimensionBeans(mDimensionBeans)
                                    .setOnCiyuanChannelClickListener(CiyuanRechargeActivity.this)
                                    .show();
                        } catch (Exception e) {
                            finish();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        cancelProgressDialog();
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        finish();
                    }
                });
    }

    @Override
    public void onChannelClick(View view, RechargeKindDimensionBean dimensionBean, PayCateialogBean payCateialogBean) {
        // The channel, start time and tier are stored before the install and support checks run,
        // so a refused check still leaves them updated. Example: QQ wallet gives mPayType 3, which
        // needs a non-null API handle, QQ installed and "pay" supported before recharge("16") is
        // called.
        mPayType = payCateialogBean.mPayType;
        startPayTime = System.currentTimeMillis();
        mSelectDimensionBean = dimensionBean;
        if (1 == mPayType) {//支付宝
            recharge("3");
        } else if (2 == mPayType) {//微信
            if (WeiXinUtils.hasWeixin(CiyuanRechargeActivity.this)) {//判断有无安装微信
                recharge("9");
            } else {
                PhoneHelper.getInstance().show(getString(R.string.install_wei_xin));
            }
        } else if (3 == mPayType) {//QQ支付
            if (mIOpenApi != null) {
                if (mIOpenApi.isMobileQQInstalled()) {//判断有无安装qq
                    if (mIOpenApi.isMobileQQSupportApi("pay")) {//判断qq能否支持支付
                        recharge("16");
                    } else {
                        PhoneHelper.getInstance().show(getString(R.string.un_surport_qqpay));
                    }
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.un_install_qqpay));
                }
            } else {
                PhoneHelper.getInstance().show(getString(R.string.un_surport_qqpay));
            }
        } else if (4 == mPayType) {//paypal
            recharge("18");
        }
    }

    /**
     * 充值
     * pay_type 3支付宝 9微信 16QQ钱包 18paypal
     */
    private void recharge(String payType) {
        // The waiting dialog cannot be cancelled. Only the result paths close it: a server error,
        // an unusable PayPal response, a network failure, a failure or cancel event, or the
        // delayed success runnable.
        showNoCancelDialog(false,getString(R.string.wait_wei_xin));
        CanOkHttp okHttp = CanOkHttp.getInstance();
        int type = mPayType;
        okHttp.url(Utils.getInterfaceApi("ecycoin_charge_new"))
                .setTag(context)
                .setCacheType(0)
                .add("pay_type", payType)
                .add("type", mUserBean.type)
                .add("product_id", mSelectDimensionBean.id)
                .add("openid", mUserBean.openid);
        // For a tier with can_custom equal to 1, the tier's ecy_coin value is sent as buy_num.
        if(mSelectDimensionBean.can_custom == 1){
            okHttp.add("buy_num",mSelectDimensionBean.ecy_coin);
        }
        String sourceComicId = "";
        String sourceChapterId = "";
        // 来源漫画和章节
        try {
            String[] array = App.getInstance().getAppCallBack().getLastPageComicId();
            if (array != null && array.length == 2) {
                sourceComicId = array[0];
                sourceChapterId = array[1];
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(sourceComicId)) {
            okHttp.add("source_comic_id", sourceComicId);
        }
        if (!TextUtils.isEmpty(sourceChapterId)) {
            okHttp.add("source_chapter_id", sourceChapterId);
        }
        okHttp.post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean == null) return;//如果为空则放弃本次充值
                        // The channel is read from mPayType when the response arrives, not from
                        // the payType argument.
                        if (1 == mPayType) {//支付宝
                            aliPay(bean);

                        } else if (2 == mPayType) {//微信
                            weiXinPay(bean);

                        } else if (3 == mPayType) {//QQ支付
                            qqPay(bean);

                        } else if (4 == mPayType) {//paypal支付
                            // A parse error is only printed. When there is no parsed bean or no
                            // param, the dialog closes and PayPal is not launched.
                            try {
                                mPayPalBean = JSON.parseObject(bean.data, PayPalBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            if (mPayPalBean == null || mPayPalBean.param == null) {
                                closeNoCancelDialog();
                                return;
                            }
                            PayPalUtil.onBuyPressed(context, mPayPalBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        // A failure that arrives after the page has started finishing is ignored,
                        // so no toast or dialog call touches a dead window.
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        closeNoCancelDialog();
                    }
                });
    }

    /**
     * QQ钱包支付
     */
    private void qqPay(ResultBean bean) {
        // On status 0, the order data is copied into a QQ wallet PayApi. The callback scheme is
        // "qwallet" followed by the app id. The request is sent only when checkParams accepts it.
        // A non-zero status shows the server message, if any, and closes the dialog.
        if (bean.status == 0) {
            try {
                mQQPayBean = JSONObject.parseObject(bean.data, QQPayBean.class);
                if (mQQPayBean == null || mQQPayBean.param == null) return;

                PayApi api = new PayApi();
                api.appId = mQQPayBean.param.appId;
                api.serialNumber = mQQPayBean.orderId;
                api.callbackScheme = "qwallet" + mQQPayBean.param.appId;
                api.tokenId = mQQPayBean.param.tokenId;
                api.pubAcc = "";
                api.pubAccHint = "";
                api.nonce = mQQPayBean.param.nonce;
                // The timestamp arrives as a string and is converted to a long here.
                api.timeStamp = Long.valueOf(mQQPayBean.param.timeStamp);
                api.bargainorId = mQQPayBean.param.bargainorId;
                api.sig = mQQPayBean.param.sign;
                // The signature type is stated explicitly as HMAC-SHA1 for the server-provided
                // sign.
                api.sigType = "HMAC-SHA1";
                //开始请求
                if (api.checkParams())
                    mIOpenApi.execApi(api);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(bean.msg))
                PhoneHelper.getInstance().show(bean.msg);
            closeNoCancelDialog();
        }
    }

    /**
     * 微信支付
     */
    private void weiXinPay(ResultBean bean) {
        // On status 0, the parsed param fields are copied into a WeChat PayReq, and the request is
        // sent whenever the API handle exists. A non-zero status shows the server message, if any,
        // and closes the dialog.
        if (bean.status == 0) {
            try {
                mWXPayBean = JSONObject.parseObject(bean.data, WXPayBean.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mWXPayBean == null)
                return;

            WXPayBean.Param param = mWXPayBean.param;
            PayReq req = new PayReq();
            if (param != null) {
                req.appId = param.appid;
                req.partnerId = param.partnerid;
                req.prepayId = param.prepayid;
                // The WeChat SDK expects this fixed package value for app payments.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = param.noncestr;
                req.timeStamp = param.timestamp;
                req.sign = param.sign;
            }
            if (mIWXAPI != null)
                mIWXAPI.sendReq(req);
        } else {
            if (!TextUtils.isEmpty(bean.msg))
                PhoneHelper.getInstance().show(bean.msg);
            closeNoCancelDialog();
        }
    }

    /**
     * 支付宝充值
     */
    private void aliPay(ResultBean bean) {
        // On status 0, the order url is handed to the Alipay PayTask. A non-zero status shows the
        // server message, if any, and closes the dialog.
        if (bean.status == 0) {
            try {
                mAliPayBean = JSONObject.parseObject(bean.data, AliPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mAliPayBean == null)
                return;

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(CiyuanRechargeActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(mAliPayBean.url, true);
                    LogUtil.error(mAliPayBean.url);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            if (!TextUtils.isEmpty(bean.msg))
                PhoneHelper.getInstance().show(bean.msg);
            closeNoCancelDialog();
        }
    }

    /**
     * 给支付反馈信息
     */
    private void feedBackService(String resultStatus, String result) {
        // Reports the raw Alipay result strings back to the server. It does nothing when no user
        // is logged in, and its response or error is only logged.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("alipay_app_return_new"))
                .setTag(context)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .add("resultStatus", resultStatus)
                .add("result", result)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.log("aaa","反馈服务端通知："+response);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        LogUtil.log("aaa","反馈服务端通知："+errorCode);
                    }
                });
    }

    /**
     * Delivered on the main thread, so the cases below can touch dialogs and views. The three
     * channel success cases differ only in which bean's orderId they pass on, and an empty string
     * is used when that bean is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "RECHARGE_GOLD_SUCCESS":
                mUserBean = App.getInstance().getUserBean();
                if (!TextUtils.isEmpty(mEventTask))
                    EventBus.getDefault().post(new Intent(mEventTask));

                break;
            case "PAY_FAILURE_CODE":
            case "PAY_CANCEL_CODE":

                // Failure and cancel events share one path: close the waiting dialog and show the
                // purchase-failed message.
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                break;
            case ALI_PAY_SUCCESS_CODE://支付宝成功
                //给后台发送充值反馈 延迟刷新用户信息
                feedBackService(intent.getStringExtra("resultStatus"), intent.getStringExtra("result"));

                sendUmengOnEvent();
                // After one second, the user refresh event is posted even if the page is
                // finishing. The dialog close and the feedback page are skipped in that case, and
                // the feedback page also needs a selected tier.
                rlRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing())
                            return;

                        closeNoCancelDialog();
                        String orderIds = mAliPayBean != null ? mAliPayBean.orderId : "";
                        if (mSelectDimensionBean != null){
                            CiyuanRechargeFedBackActivity.startActivity(context,orderIds,mSelectDimensionBean);
                        }
                    }
                }, 1000);
                break;
            case "WX_PAY_SUCCESS_CODE":

                sendUmengOnEvent();
                rlRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing())
                            return;

                        closeNoCancelDialog();
                        String orderIds = mWXPayBean != null ? mWXPayBean.orderId : "";
                        if (mSelectDimensionBean != null){
                            CiyuanRechargeFedBackActivity.startActivity(context,orderIds,mSelectDimensionBean);
                        }
                    }
                }, 1000);
                break;
            case "QQ_PAY_SUCCESS_CODE":
                sendUmengOnEvent();
                rlRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing())
                            return;

                        closeNoCancelDialog();
                        String orderIds = mQQPayBean != null ? mQQPayBean.orderId : "";
                        if (mSelectDimensionBean != null){
                            CiyuanRechargeFedBackActivity.startActivity(context,orderIds,mSelectDimensionBean);
                        }
                    }
                }, 1000);
                break;
            case "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS":
                // Another screen's purchase success closes this page as well.
                Utils.finish(context);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        PayPalUtil.stopPayPal(context);
        super.onDestroy();
    }

    /**
     * 专门用来接收paypal支付回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as the PayPal payment screen; other request codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                PaymentConfirmation confirm = data
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        String paymentId = confirm.getProofOfPayment().getPaymentId();
                        // The server is told the order id together with the PayPal payment id. The
                        // JSON dumps that follow are only for logging, and a JSONException from
                        // them is caught.
                        PayPalUtil.sendSuccess(mPayPalBean != null ? mPayPalBean.orderId : "", paymentId);
                        LogUtil.print(confirm.toJSONObject().toString(4));
                        LogUtil.print(confirm.getPayment().toJSONObject().toString(4));
                    } catch (org.json.JSONException e) {
                        LogUtil.error("an extremely unlikely failure occurred: ", e);
                    }
                    sendUmengOnEvent();
                    //支付完成，显示提示框
                    rlRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            if (context == null || context.isFinishing())
                                return;

                            closeNoCancelDialog();
                            String orderIds = mPayPalBean != null ? mPayPalBean.orderId : "";
                            if (mSelectDimensionBean != null){
                                CiyuanRechargeFedBackActivity.startActivity(context,orderIds,mSelectDimensionBean);
                            }
                        }
                    }, 1000);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                closeOrder();

            } else if (resultCode == 2) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_pay_failed);
                closeOrder();
            }
        }
    }

    /**
     * Asks the server to close the current PayPal order. It does nothing when there is no PayPal
     * bean or no logged-in user, and the empty callback ignores the outcome.
     */
    public void closeOrder() {
        if (mPayPalBean == null) return;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("closeorder"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("orderid", mPayPalBean.orderId)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack());
    }

    /**
     * 友盟事件统计
     */
    public void sendUmengOnEvent() {
        // Elapsed seconds since the channel click. Anything over an hour is recorded as 60, and a
        // negative value as 0. Example: a 90-second payment gives 90, while 7200 seconds becomes
        // 60.
        long businessTime = (System.currentTimeMillis() - startPayTime) / 1000;
        //大于一小时则设置为耗时一分钟
        if (businessTime > 3600) {
            businessTime = 60;
        }
        if (businessTime < 0) {
            businessTime = 0;
        }
        String dimensionName = context.getResources().getString(R.string.store_dimension);
        float price = 0;
        int count = 0;
        if (mSelectDimensionBean != null) {
            // The tier price is divided by 100 before reporting, so a price of 600 is sent as 6.0.
            price = (mSelectDimensionBean.price / 100f);
            count = mSelectDimensionBean.price;
        }
        // The channel name stays null if mPayType is not 1 to 4.
        String payType = null;
        if (mPayType == 1) {//支付宝支付
            payType = context.getResources().getString(R.string.ali_pay);
        } else if (mPayType == 2) {//微信支付
            payType = context.getResources().getString(R.string.wei_xin);
        } else if (mPayType == 3) {//QQ支付
            payType = context.getResources().getString(R.string.QQ_wallet);
        } else if (mPayType == 4) {//PayPal支付
            payType = "PayPal";
        }
        UMengHelper.getInstance().onEventRecharge(dimensionName, businessTime, payType, price, count);
    }
}
