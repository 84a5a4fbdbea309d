/*
 * Lets the user pick a diamond recharge product from a grid that the server supplies. The user
 * then chooses a payment channel in a dialog and pays through Alipay, WeChat Pay, QQ Wallet or
 * PayPal. Tapping a grid item stores the product and opens the channel dialog; a channel click
 * calls recharge, which asks the server to create an order and hands the returned order data to
 * the matching SDK. Results come back by separate routes: Alipay through a static Handler that
 * re-posts an EventBus Intent, WeChat and QQ as EventBus Intents handled in onCanBus, and PayPal
 * through onActivityResult. Each success path waits one second, asks for a user refresh, closes
 * the waiting dialog and opens RechargeFedBackActivity with that channel's order id.
 */
package com.raldazo.icartoon.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AliPayBean;
import com.raldazo.icartoon.model.PayCateialogBean;
import com.raldazo.icartoon.model.PayPalBean;
import com.raldazo.icartoon.model.QQPayBean;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.WXPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.PayCateialogAdapter;
import com.raldazo.icartoon.ui.adapter.RechargeKindAdapter;
import com.raldazo.icartoon.utils.PayPalUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.WeiXinUtils;
import com.raldazo.icartoon.view.dialog.PayCateialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives channel clicks from the payment dialog through PayCateialogClickListener, which
 * onPayCateialogClick implements.
 */
public class RechargeActivity extends SwipeBackActivity implements PayCateialogAdapter.PayCateialogClickListener {


    /**
     * Alipay's success status, also used as the Intent action for the success event, so the
     * Handler and the first case in onCanBus must keep using this same constant.
     */
    private final static String ALI_PAY_SUCCESS_CODE = "9000";//表示支付成功
    private IWXAPI mIWXAPI;
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    private RechargeKindAdapter mRechargeKindAdapter;
    private List<RechargeKindBean> mRechargeKindList;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    private UserBean mUserBean;
    private RechargeKindBean mSelectedBean;
    private PayCateialog mPayOrderDialog;
    /**
     * Channel chosen in the dialog: 1 Alipay, 2 WeChat, 3 QQ Wallet, 4 PayPal; recharge's response
     * callback reads it again to pick the SDK, so it must not change while an order request is in
     * flight.
     */
    private int mPayType = 2;//支付类型
    private WXPayBean mWXPayBean;
    private AliPayBean mAliPayBean;
    private QQPayBean mQQPayBean;
    private PayPalBean mPayPalBean;
    /**
     * Value of the "isRechargeIn" extra; when it is 1, a finished recharge re-posts mEventTask on
     * EventBus.
     */
    private int mPayTask;
    @BindView(R.id.tv_recharge_tip)
    TextView mTvRechargeTip;
    private IOpenApi mIOpenApi;
    /**
     * Action name taken from the "task" extra; it is passed to RechargeFedBackActivity and, when
     * mPayTask is 1, posted as an Intent after RECHARGE_GOLD_SUCCESS.
     */
    private String mEventTask;//充值完毕接受任务消息

    /**
     * Receives the Alipay result map that the worker thread in aliPay sends, and turns it into an
     * EventBus Intent that onCanBus handles on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by PayTask.payV2 in aliPay.
            Map<String, String> payResult = UncheckedUtil.cast(msg.obj);
            String resultStatus = payResult.get("resultStatus");
            String result = payResult.get("result");
            // Only status "9000" counts as success; any other status posts PAY_FAILURE_CODE, which
            // onCanBus treats as a failed purchase.
            if (ALI_PAY_SUCCESS_CODE.equals(resultStatus)) {
                // 支付成功后，推送成功消息
                Intent intent = new Intent(ALI_PAY_SUCCESS_CODE);
                intent.putExtra("resultStatus", resultStatus);
                intent.putExtra("result", result);
                EventBus.getDefault().post(intent);
            } else {
                Intent intent = new Intent("PAY_FAILURE_CODE");
                EventBus.getDefault().post(intent);
            }
        }
    };

    /**
     * Same as the two-argument form with isRechargeIn 0, so no task Intent is re-posted after a
     * recharge.
     */
    public static void startActivity(Context context) {
        startActivity(context,0);
    }

    /**
     * The Intent targets StoreActivity; CLEAR_TOP together with SINGLE_TOP brings an existing
     * instance forward instead of stacking a new one.
     */
    public static void startActivity(Context context, int isRechargeIn) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("isRechargeIn", isRechargeIn);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Like the two-argument form, but it also carries feedback as the "task" extra, which ends up
     * in mEventTask.
     */
    public static void startActivity(Activity mActivity, int isRechargeIn, String feedback) {
        Intent intent = new Intent(mActivity, StoreActivity.class);
        intent.putExtra("task", feedback);
        intent.putExtra("isRechargeIn", isRechargeIn);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.startActivity(null, mActivity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the toolbar and views are touched, and initRecyclerView
        // must create mRechargeKindAdapter before getRechargeData's callback calls setList on it.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.recharge_title);
        toolBar.setTextRight2(getString(R.string.account_user_protocol));
        toolBar.setTextRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(context, v, Constants.rechargeprotocol, false, false, true);
            }
        });
        // When absent, isRechargeIn defaults to 0 and task to null.
        mPayTask = getIntent().getIntExtra("isRechargeIn", 0);
        mEventTask = getIntent().getStringExtra("task");
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APPID);
        //第三方APP需要通过此方法来获取IOpenApi实例
        mIOpenApi = OpenApiFactory.getInstance(this, Constants.QQ_APP_PID);
        if (mRechargeKindList == null) {
            mRechargeKindList = new ArrayList<>();
        }
        initRecyclerView();
        showTopInfo();
        getRechargeData();
        mTvRechargeTip.setText(getString(R.string.recharge_tip, Constants.contactQQ));
        // Paired with PayPalUtil.stopPayPal in onDestroy.
        PayPalUtil.startPayPal(context);
    }

    /**
     * 加载充值种类列表
     */
    private void initRecyclerView() {
        // getDimension returns pixels as a float; the cast truncates it, so 72.6 becomes 72.
        int dp24 = ((int) getResources().getDimension(R.dimen.dimen_24));

        // These transparent decorations act only as gaps: the vertical one sits between the three
        // columns, the onlyFirst horizontal one above the first row, and the plain horizontal one
        // between rows.
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle()
                .size(dp24).build();
        HorizontalDividerItemDecoration topHorizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle().onlyFirst().size(dp24).build();
        HorizontalDividerItemDecoration bottomHorizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).size(dp24).build();

        mRecyclerViewEmpty.addItemDecoration(topHorizontalDividerItemDecoration);
        mRecyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        mRecyclerViewEmpty.addItemDecoration(bottomHorizontalDividerItemDecoration);

        // Three products per row.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        mRechargeKindAdapter = new RechargeKindAdapter(mRecyclerViewEmpty, this);
        mRecyclerViewEmpty.setAdapter(mRechargeKindAdapter);
    }

    private void showTopInfo() {
        mUserBean = App.getInstance().getUserBean();
        // The string resource holds markup, so Html.fromHtml renders it; mUserBean stored here is
        // later read by recharge for type and openid.
        mTvBalance.setText(Html.fromHtml(getString(R.string.user_recharge_diamond, Utils.getStringByLongNumber(mUserBean.diamonds))));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mRechargeKindAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Marks the tapped item and redraws the whole list so the previous mark is
                // cleared.
                mRechargeKindAdapter.setSelectPayKind(position);
                mRechargeKindAdapter.notifyDataSetChanged();
                // mSelectedBean stays set after the dialog closes, because recharge sends its id
                // and every success path passes it to RechargeFedBackActivity.
                mSelectedBean = mRechargeKindList.get(position);
                if (mSelectedBean != null) {
                    showPayType();
                    // Price is kept in hundredths, so 600 shows as 6.0; the dialog is never null
                    // here, because showPayType creates it before it can return early.
                    mPayOrderDialog.setTotalPrice((mSelectedBean.price) / 100.0f, mSelectedBean.diamonds);
                }
            }
        });
    }

    /**
     * Creates the dialog lazily; onPayCateialogClick drops it after every choice, so each
     * selection builds a fresh one.
     */
    private void showPayType() {
        if (mPayOrderDialog == null) {
            mPayOrderDialog = new PayCateialog(this);
            mPayOrderDialog.setPayListener(this);
        }
        // With the Alipay, WeChat and QQ switches all 0, the dialog is built but not shown.
        if (Constants.openAliPay == 0 && Constants.openWechatPay == 0 && Constants.openQQPay == 0) {
            return;
        }
        mPayOrderDialog.show();
    }

    /**
     * 获取充值种类列表
     */
    public void getRechargeData() {
        // Requests the product list with pay_type 1; cache type 0 is passed on every request in
        // this class.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("get_charge_products")).setTag(context).add("pay_type", "1").setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        ResultBean bean = Utils.getResultBean(object);
                        if (bean != null) {
                            if (bean.status == 0) {
                                try {
                                    // On a parse error the previous list and adapter contents
                                    // remain; a status other than 0 leaves them unchanged without
                                    // a message.
                                    mRechargeKindList = JSON.parseArray(bean.data, RechargeKindBean.class);
                                    mRechargeKindAdapter.setList(mRechargeKindList);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int error, String msg) {
                        super.onFailure(code, error, msg);
                        // The network-error toast is skipped once the activity is finishing.
                        if (context != null && !context.isFinishing()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);

                        }
                    }
                });
    }

    /**
     * 支付方式被点击
     */
    @Override
    public void onPayCateialogClick(PayCateialogBean bean) {
        // Dialog channel codes map to server pay_type strings: 1 to "3", 2 to "9", 3 to "16", 4 to
        // "18".
        mPayType = bean.mPayType;
        if (1 == mPayType) {
            recharge("3");
        } else if (2 == mPayType) {
            // WeChat is checked for installation first, so no server order is created when the app
            // is absent.
            if (WeiXinUtils.hasWeixin(this)) {
                recharge("9");
            } else {
                PhoneHelper.getInstance().show(getString(R.string.install_wei_xin));
            }
        } else if (3 == mPayType) {
            // QQ needs three checks in turn: an API instance, QQ installed, and support for the
            // "pay" API; each failure shows its own message and creates no order.
            if (mIOpenApi != null) {
                if (mIOpenApi.isMobileQQInstalled()) {
                    if (mIOpenApi.isMobileQQSupportApi("pay")) {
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
        } else if (4 == mPayType) {
            recharge("18");
        }
        // The dialog is dismissed and dropped whichever branch ran, including the branches that
        // only showed a message.
        mPayOrderDialog.dismiss();
        mPayOrderDialog = null;
    }

    /**
     * 请求支付
     */
    private void recharge(String paytype) {
        // This non-cancelable waiting dialog stays up until a result path or an error calls
        // closeNoCancelDialog.
        showNoCancelDialog(false, getString(R.string.wait_wei_xin));
        // mUserBean comes from showTopInfo, and mSelectedBean is set by the item click before the
        // dialog can be shown.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("user_charge")).setTag(context).setCacheType(0)
                .add("pay_type", paytype).add("ispaypal", "1").add("type", mUserBean.type).add("product_id", mSelectedBean.id).add("openid", mUserBean.openid).add("myuid", Utils.getUserId(mUserBean)).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        ResultBean bean = Utils.getResultBean(object);
                        if (bean == null) {
                            return;
                        }
                        // Dispatches on mPayType as it stands when the response arrives.
                        if (1 == mPayType) {
                            aliPay(bean);
                        } else if (2 == mPayType) {
                            weiXinPay(bean);
                        } else if (3 == mPayType) {
                            qqPay(bean);
                        } else if (4 == mPayType) {
                            try {
                                // If parsing throws, mPayPalBean keeps whatever order a previous
                                // attempt stored.
                                mPayPalBean = JSON.parseObject(bean.data, PayPalBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Hands the order to PayPalUtil.onBuyPressed; onActivityResult reads
                            // the PayPal confirmation for request code 1.
                            if (mPayPalBean != null && mPayPalBean.param != null) {
                                PayPalUtil.onBuyPressed(context, mPayPalBean);
                            } else {
                                closeNoCancelDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int error, String msg) {
                        if (context != null && !context.isFinishing()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                            closeNoCancelDialog();
                        }
                    }
                });
    }

    /**
     * qq支付
     */
    private void qqPay(ResultBean bean) {
        // Status 0 means the server created the order; any other status shows the server's msg, if
        // present, and closes the waiting dialog.
        if (bean.status == 0) {
            try {
                mQQPayBean = JSONObject.parseObject(bean.data, QQPayBean.class);
                if (mQQPayBean != null && mQQPayBean.param != null) {
                    PayApi api = new PayApi();

                    api.appId = mQQPayBean.param.appId;

                    api.serialNumber = mQQPayBean.orderId;

                    // The callback scheme is "qwallet" followed by the app id, so app id 123 gives
                    // "qwallet123".
                    api.callbackScheme = "qwallet" + mQQPayBean.param.appId;

                    api.tokenId = mQQPayBean.param.tokenId;

                    api.pubAcc = "";

                    api.pubAccHint = "";

                    api.nonce = mQQPayBean.param.nonce;

                    // The server sends the timestamp as text, and Long.valueOf parses it into the
                    // long field.
                    api.timeStamp = Long.valueOf(mQQPayBean.param.timeStamp);

                    api.bargainorId = mQQPayBean.param.bargainorId;

                    api.sig = mQQPayBean.param.sign;

                    api.sigType = "HMAC-SHA1";

                    // The request is sent only when checkParams accepts it; this method does not
                    // close the waiting dialog when it is rejected.
                    if (api.checkParams()) {
                        mIOpenApi.execApi(api);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(bean.msg)) {
                PhoneHelper.getInstance().show(bean.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * 微信支付
     */
    private void weiXinPay(ResultBean bean) {
        // Uses the same status rule as qqPay; success is handled later in onCanBus under
        // WX_PAY_SUCCESS_CODE.
        if (bean.status == 0) {
            try {
                mWXPayBean = JSONObject.parseObject(bean.data, WXPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing throws, mWXPayBean keeps whatever order the previous attempt stored.
            if (mWXPayBean != null) {
                WXPayBean.Param params = mWXPayBean.param;
                PayReq request = new PayReq();
                if (params != null) {
                    request.appId = params.appid;
                    request.partnerId = params.partnerid;
                    request.prepayId = params.prepayid;
                    // packageValue is the fixed string "Sign=WXPay" and is not taken from the
                    // server data.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = params.noncestr;
                    request.timeStamp = params.timestamp;
                    request.sign = params.sign;
                }
                if (mIWXAPI != null) {
                    mIWXAPI.sendReq(request);
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.msg)) {
                PhoneHelper.getInstance().show(bean.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay(ResultBean bean) {
        if (bean.status == 0) {
            try {
                mAliPayBean = JSONObject.parseObject(bean.data, AliPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mAliPayBean != null) {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                // result map reaches the main thread through mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(mAliPayBean.url, true);
                        LogUtil.error(mAliPayBean.url);
                        Message msg = new Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            if (!TextUtils.isEmpty(bean.msg)) {
                PhoneHelper.getInstance().show(bean.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * 向服务反馈
     */
    private void feedBackService(String resultStatus, String result) {
        // Reports the Alipay status and result string to the server; the response and the failure
        // are only logged and do not affect the screen.
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("alipay_app_return_new")).setTag(context).add("openid", user.openid).add("type", user.type).add("myuid", Utils.getUserId(user)).add("resultStatus", resultStatus).add("result", result).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.debug("aaa", "反馈服务端通知：" + response);
            }

            @Override
            public void onFailure(int code, int error, String msg) {
                LogUtil.debug("aaa", "反馈服务端通知：" + error);

            }
        });

    }

    /**
     * Returning true opts into EventBus registration by the base activity, which onCanBus depends
     * on.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so views and dialogs can be touched directly; the Intent action
     * selects the case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            // On Alipay success the server is notified at once, while the refresh and the feedback
            // screen wait one second.
            case ALI_PAY_SUCCESS_CODE:
                //支付宝
                feedBackService(intent.getStringExtra("resultStatus"), intent.getStringExtra("result"));
                // If the activity is finishing when the delay ends, only the refresh event is
                // posted.
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context != null && !context.isFinishing()) {
                            closeNoCancelDialog();
                            String orderId = "";
                            // The order id falls back to "" when no Alipay order was parsed.
                            if (mAliPayBean != null) {
                                orderId = mAliPayBean.orderId;
                            }
                            RechargeFedBackActivity.startActivity(context, orderId, mSelectedBean, mEventTask, false);
                        }
                    }
                }, 1000);
                break;
            // Cancel and failure share one path: close the waiting dialog and show the
            // purchase-failed message.
            case "PAY_CANCEL_CODE":
            case "PAY_FAILURE_CODE":
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                break;
            // Reloads the user from App to show the new diamond balance; with mPayTask 1 and a
            // non-empty task, that action is re-posted so its subscriber can continue.
            case "RECHARGE_GOLD_SUCCESS":
                //充值成功
                mUserBean = App.getInstance().getUserBean();
                if (mUserBean != null) {
                    mTvBalance.setText(Html.fromHtml(getString(R.string.user_recharge_diamond, Utils.getStringByLongNumber(mUserBean.diamonds))));
                }
                if (1 == mPayTask && !TextUtils.isEmpty(mEventTask)) {
                    EventBus.getDefault().post(new Intent(mEventTask));
                }
                break;
            // Same delayed flow as the Alipay case, using the WeChat order id and making no server
            // feedback call.
            case "WX_PAY_SUCCESS_CODE":
                //微信
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context != null && !context.isFinishing()) {
                            closeNoCancelDialog();
                            String orderId = "";
                            if (mWXPayBean != null) {
                                orderId = mWXPayBean.orderId;
                            }
                            RechargeFedBackActivity.startActivity(context, orderId, mSelectedBean, mEventTask, false);
                        }
                    }
                }, 1000);
                break;
            // Same delayed flow, with the order id taken from mQQPayBean.
            case "QQ_PAY_SUCCESS_CODE":
                //QQ钱包
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context != null && !context.isFinishing()) {
                            closeNoCancelDialog();
                            String orderId = "";
                            if (mQQPayBean != null) {
                                orderId = mQQPayBean.orderId;
                            }
                            RechargeFedBackActivity.startActivity(context, orderId, mSelectedBean, mEventTask, false);
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops PayPal before the base class tears the activity down.
        PayPalUtil.stopPayPal(context);
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and the PayPal confirmation extra is read from it.
        if (requestCode != 1) {
            return;
        }
        // RESULT_OK without data or without a confirmation takes no action, so the waiting dialog
        // stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            if (confirm != null) {
                try {
                    String id = confirm.getProofOfPayment().getPaymentId();
                    // Reports PayPal's payment id against the server order id, or against "" if no
                    // PayPal order was parsed.
                    PayPalUtil.sendSuccess(mPayPalBean != null ? mPayPalBean.orderId : "", id);
                    // toString(4) pretty-prints the JSON with a four-space indent for the log.
                    LogUtil.json(confirm.toJSONObject().toString(4));
                    LogUtil.json(confirm.getPayment().toJSONObject().toString(4));

                } catch (org.json.JSONException e) {
                    LogUtil.exception("an extremely unlikely failure occurred: ", e);
                }
                // Same one-second delayed refresh and feedback screen as the other channels, using
                // the PayPal order id.
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context != null && !context.isFinishing()) {
                            closeNoCancelDialog();
                            String orderId = "";
                            if (mPayPalBean != null) {
                                orderId = mPayPalBean.orderId;
                            }
                            RechargeFedBackActivity.startActivity(context, orderId, mSelectedBean, mEventTask, false);
                        }
                    }
                }, 1000);
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel also closes the server-side order through closeOrder; resultCode 2 below
            // does the same with a different message.
            closeNoCancelDialog();
            PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
            closeOrder();

        } else if (resultCode == 2) {
            closeNoCancelDialog();
            PhoneHelper.getInstance().show(R.string.msg_pay_failed);
            closeOrder();

        }
    }

    /**
     * Asks the server to close the current PayPal order, and does nothing without a PayPal order
     * or a user; the bare callback ignores the response.
     */
    public void closeOrder() {
        if (mPayPalBean == null) {
            return;
        }
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("closeorder")).add("openid", user.openid).add("type", user.type).add("orderid", mPayPalBean.orderId).setCacheType(0).post().setCallBack(new CanSimpleCallBack());
    }
}
