/*
 * Lets a user choose a read-coin product and pay for it through one of four payment channels, then
 * reports the outcome and closes the screen. initView reads the intent extras, creates the WeChat
 * and QQ API handles, starts PayPal and builds the grid; initData loads the product list from the
 * server. Tapping a product opens the pay-type dialog, whose pay-now button calls recharge;
 * recharge asks the server for an order and passes the reply to the matching channel method.
 * Results come back three ways: from the Alipay thread via the static handler, as EventBus intents
 * handled in onCanBus, and through onActivityResult for PayPal. On success, a user-refresh event
 * is posted and the activity finishes one second later.
 */
package com.raldazo.novel.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.log.util.LogUtil;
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
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelAliPayBean;
import com.raldazo.novel.model.NovelBuyReadCoinBean;
import com.raldazo.novel.model.NovelPayPalBean;
import com.raldazo.novel.model.NovelQQPayBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.NovelWXPayBean;
import com.raldazo.novel.ui.adapter.NovelBuyReadCoinAdapter;
import com.raldazo.novel.utils.NovelPayPalUtil;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.icartoon.utils.WeiXinUtils;
import com.raldazo.novel.view.dialog.NovelPayCateialog;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the activity itself can be given to the pay dialog as its
 * listener; onClick reacts only to the tv_pay_now view.
 */
public class NovelBuyReadCoinActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Products parsed from getchargeproducts; the item listener indexes into this list with the
     * position the adapter reports.
     */
    private List<NovelBuyReadCoinBean> novelBuyReadCoinBeans;
    private NovelBuyReadCoinAdapter adapter;
    /**
     * Product tapped most recently; recharge sends its id as product_id.
     */
    private NovelBuyReadCoinBean mSelectedBean;
    /**
     * Snapshot of the stored user, taken in showTopInfo and reloaded on RECHARGE_GOLD_SUCCESS;
     * recharge reads type and openid from it, so it must be loaded before any payment.
     */
    private NovelUserBean mUserBean;
    /**
     * Order data from the last recharge reply for each channel; the success handlers read its
     * orderId, and the PayPal bean is also used by onActivityResult and closeOrder.
     */
    private NovelAliPayBean mAliPayBean;
    private NovelWXPayBean mWXPayBean;

    private NovelQQPayBean mQQPayBean;
    private NovelPayPalBean mPayPalBean;

    /**
     * Receives the map returned by PayTask.payV2 on the background thread in aliPay and converts
     * it into EventBus intents, so onCanBus handles the outcome on the main thread; being static,
     * it reads no activity fields and only posts events.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Map<String, String> that aliPay's thread put in the message; the cast
            // is unchecked.
            Map<String, String> resultMap = UncheckedUtil.cast(msg.obj);

            String resultStatus = resultMap.get("resultStatus");
            String result = resultMap.get("result");
            // 判断resultStatus 为9000则代表支付成功
            if (ALI_PAY_SUCCESS_CODE.equals(resultStatus)) {
                // The intent action is the status code itself, so it matches the
                // ALI_PAY_SUCCESS_CODE case in onCanBus; status and raw result ride along as
                // extras for feedBackService.
                Intent intentF = new Intent(ALI_PAY_SUCCESS_CODE);
                intentF.putExtra("resultStatus", resultStatus);
                intentF.putExtra("result", result);
                EventBus.getDefault().post(intentF);
            } else {
                // Every other status, including the cancel code and a null status (equals then
                // returns false), is reported as PAY_FAILURE_CODE.
                EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));
            }
        }
    };

    /**
     * Bound by ButterKnife.bind in initView; the toolbar also serves as the view whose postDelayed
     * schedules the delayed finish after a successful payment.
     */
    @BindView(R2.id.toolBar)
    NovelMyToolBar toolBar;
    @BindView(R2.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * Created in initView with the WeChat pay app id; weiXinPay sends its PayReq through it.
     */
    private IWXAPI mIWXAPI;


    /**
     * QQ open-pay handle; onClick checks that mobile QQ is installed and supports "pay" before
     * calling recharge, and qqPay executes the request through it.
     */
    private IOpenApi mIOpenApi;

    /**
     * Created lazily in showPayType and set back to null after each pay-now click, so the next
     * product tap builds a new dialog.
     */
    private NovelPayCateialog mPayOrderDialog;


    /**
     * Channel picked in the dialog: 1 to 4 select the Alipay, WeChat, QQ and PayPal branches in
     * onClick and in recharge's callback; onClick overwrites the initial 2 before recharge can
     * run.
     */
    private int mPayType = 2;


    /**
     * Filled from the "task" and "isRechargeIn" extras; when mPayTask is 1, a
     * RECHARGE_GOLD_SUCCESS event re-posts mEventTask as an EventBus intent action.
     */
    private String mEventTask;
    private int mPayTask;

    /**
     * Also serves as the EventBus action for an Alipay success.
     */
    private static final String ALI_PAY_SUCCESS_CODE = "9000";
    //取消支付
    private static final String ALI_PAY_CANCEL_CODE = "6001";

    /**
     * A missing stored user, or one with mhuser_isdevice == 1, is sent to LoginAccountActivity
     * with request code 101 instead of opening this screen.
     */
    public static void startActivity(View v, Activity activity) {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null || novelUserBean.mhuser_isdevice == 1) {
            LoginAccountActivity.startActivityForResult(activity, 101);
        } else {
            Utils.startActivity(v, activity, new Intent(activity, NovelBuyReadCoinActivity.class));
        }


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_buy_readcoin);
        // Binding must come after setContentView and before toolBar or recycler are used below.
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, so RECHARGE_GOLD_SUCCESS then forwards nothing.
        mPayTask = getIntent().getIntExtra("isRechargeIn", 0);
        mEventTask = getIntent().getStringExtra("task");
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APPID);
        mIOpenApi = OpenApiFactory.getInstance(this, Constants.QQ_APP_PID);
        toolBar.setTextCenter("阅币充值");
        // Creates the adapter that the item listener and getReadCoinData depend on.
        initRecyclerView();
        //初始化paypal
        NovelPayPalUtil.startPayPal(context);

        // Loads mUserBean, which recharge dereferences when building the order request.
        showTopInfo();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // On a tap, marks that position selected, redraws the grid, stores the product and opens
        // the pay dialog only when a product is found at that index.
        adapter.setOnItemListener(new NovelBuyReadCoinAdapter.ItemClickListener() {

            @Override
            public void onItemChildClick(View view, int position) {
                adapter.setSelectPayIndex(position);
                adapter.notifyDataSetChanged();
                mSelectedBean = novelBuyReadCoinBeans.get(position);
                if (mSelectedBean != null) {
                    showPayType();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        getReadCoinData();
    }

    private void initRecyclerView() {
        Resources resources = getResources();
        // All three decorations are transparent, so they only add space: 20 between columns, 48
        // above the first row only and 30 between rows.
        int horizontalSpace = (int) resources.getDimension(R.dimen.dimen_20);
        int verticalSize = (int) resources.getDimension(R.dimen.dimen_30);
        int firstSize = (int) resources.getDimension(R.dimen.dimen_48);

        VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.Builder
                (context).color(Color.TRANSPARENT).newStyle().size(horizontalSpace).build();
        HorizontalDividerItemDecoration topDecoration = new HorizontalDividerItemDecoration.Builder
                (context).color(Color.TRANSPARENT).newStyle().onlyFirst().size(firstSize).build();
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration
                .Builder(context).color(Color.TRANSPARENT).size(verticalSize).build();
        recycler.addItemDecoration(topDecoration);
        recycler.addItemDecoration(verticalDecoration);
        recycler.addItemDecoration(horizontalDecoration);


        // Two columns; the span lookup gives view types 1 and 2 the full width. For example, six
        // products and a footer lay out as three rows of two followed by a full-width footer.
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(context, 2);
        recycler.setLayoutManager(layoutManager);
        GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // header and footer rows take the full width
                if (type == 2 || type == 1) {
                    return 2;
                }

                return 1;
            }
        };

        // Caching span indices is valid because a span size depends only on the item's view type.
        mSpanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(mSpanSizeLookup);

        // The lookup reads adapter only when layout runs, so creating the adapter after the lookup
        // is fine.
        adapter = new NovelBuyReadCoinAdapter(recycler);
        recycler.setAdapter(adapter);
    }

    private void showPayType() {
        if (mPayOrderDialog == null) {
            mPayOrderDialog = new NovelPayCateialog(this);
            mPayOrderDialog.setPayListener(this);

        }
        // The dialog shows unless openAliPay, openWechatPay and openQQPay are all 0; for example,
        // with only QQ enabled (0, 0, 1) it still shows. PayPal is not part of this check.
        if (!(Constants.openAliPay == 0 && Constants.openWechatPay == 0 && Constants.openQQPay == 0)) {
            mPayOrderDialog.show();
        }
    }

    /**
     * Posts with paytype "3" and no cache. On status 200 the data array replaces the adapter list
     * and an empty footer is set; a parse error is printed and leaves the previous list. Callbacks
     * do nothing once the activity is finishing.
     */
    public void getReadCoinData() {
        showProgressDialog(getString(R.string.novel_loading));
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getchargeproducts"))
                .setTag(context)
                .add("paytype", "3")
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object data) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            ResultBean mm = NovelUtils.getResultBean(data);
                            if (mm != null && mm.status == 200) {
                                try {
                                    novelBuyReadCoinBeans = JSON.parseArray(mm.data, NovelBuyReadCoinBean.class);
                                    adapter.setList(novelBuyReadCoinBeans);
                                    adapter.setFooter("");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(int what, int errorCode, String errorMsg) {
                        super.onFailure(what, errorCode, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });


    }


    @Override
    public void onClick(View view) {
        // Reads the pay type from the dialog at click time. Each branch sends its own pay_type
        // code; the WeChat and QQ branches show a toast instead of recharging when the app is
        // missing or lacks pay support.
        int viewId = view.getId();
        if (viewId == R.id.tv_pay_now) {
            mPayType = mPayOrderDialog.getPayType();
            if (1 == mPayType) {
                recharge("3");
            } else if (2 == mPayType) {
                if (WeiXinUtils.hasWeixin(this)) {
                    recharge("9");
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.install_wei_xin));
                }
            } else if (3 == mPayType) {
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

            // The dialog is dismissed and dropped on every branch, including the ones that only
            // showed a toast.
            mPayOrderDialog.dismiss();
            mPayOrderDialog = null;
        }
    }


    /**
     * 显示顶部金币信息
     */
    private void showTopInfo() {
        mUserBean = NovelUserBean.getUserBean();
    }

    /**
     * The wait dialog opened here stays up until a channel path or a failure closes it. The
     * endpoint is user_charge_new for types 1 and 2 and user_charge for 3 and 4. The alipay_pay
     * argument carries the pay_type code for any channel.
     */
    private void recharge(final String alipay_pay) {
        showNoCancelDialog(false, getString(R.string.wait_wei_xin));
        String url = NovelUtils.getInterfaceApi(mPayType == 1 ||
                mPayType == 2 ? "user_charge_new" : "user_charge");
        CanOkHttp.getInstance().url(url)
                .add("pay_type", alipay_pay)
                .add("ispaypal", "1")
                .add("type", mUserBean.type)
                .add("product_id", mSelectedBean.id)
                .add("openid", mUserBean.openid)
                .add("device", Utils.getDeviceAes())
                .add("myuid", NovelUtils.getNovelUserId(mUserBean)).setTag(context).setCacheType(0)
                .addMap(App.getInstance().getNovelPostMap())
                .post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object data) {
                ResultBean mm = NovelUtils.getResultBean(data);
                if (mm == null) {
                    return;
                }
                // Dispatches on mPayType as it stands when the reply arrives.
                if (1 == mPayType) {
                    aliPay(mm);
                } else if (2 == mPayType) {
                    weiXinPay(mm);
                } else if (3 == mPayType) {
                    qqPay(mm);
                } else if (4 == mPayType) {
                    // PayPal: if the reply has no param, the wait dialog closes; otherwise the
                    // PayPal flow starts and its result comes back through onActivityResult.
                    try {
                        mPayPalBean = JSON.parseObject(mm.data, NovelPayPalBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (mPayPalBean != null && mPayPalBean.param != null) {
                        NovelPayPalUtil.onBuyPressed(context, mPayPalBean);
                    } else {
                        closeNoCancelDialog();
                    }
                }
            }

            @Override
            public void onFailure(int what, int errorCode, String errorMsg) {
                // A network failure shows an error and closes the wait dialog, unless the activity
                // is already finishing.
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    closeNoCancelDialog();
                }

            }


        });
    }

    /**
     * Here only status 0 means an order was created, unlike the product list, which checks 200.
     * payV2 blocks until the user finishes paying, so it runs on a new thread and hands its result
     * map to mHandler.
     */
    private void aliPay(ResultBean mm) {
        if (mm.status == 0) {
            try {
                mAliPayBean = JSONObject.parseObject(mm.data, NovelAliPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mAliPayBean != null) {
                // 必须异步调用
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(NovelBuyReadCoinActivity.this);
                        Map<String, String> resultMap = payTask.payV2(mAliPayBean.url,
                                true);
                        LogUtil.error(mAliPayBean.url);
                        Message message = new Message();
                        message.obj = resultMap;
                        mHandler.sendMessage(message);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            // On a non-zero status, shows the server message if there is one and closes the wait
            // dialog.
            if (!TextUtils.isEmpty(mm.msg)) {
                PhoneHelper.getInstance().show(mm.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * Copies the order's param into a PayApi, using the scheme "qwallet" plus the app id as the
     * callback, and executes it only if checkParams accepts it. A success is handled by the
     * QQ_PAY_SUCCESS_CODE case in onCanBus.
     */
    private void qqPay(ResultBean mm) {
        if (mm.status == 0) {
            try {
                mQQPayBean = JSONObject.parseObject(mm.data, NovelQQPayBean.class);
                if (mQQPayBean != null && mQQPayBean.param != null) {
                    PayApi api = new PayApi();
                    api.appId = mQQPayBean.param.appId;
                    api.serialNumber = mQQPayBean.orderId;
                    api.callbackScheme = "qwallet" + mQQPayBean.param.appId;
                    api.tokenId = mQQPayBean.param.tokenId;
                    api.pubAcc = "";
                    api.pubAccHint = "";
                    api.nonce = mQQPayBean.param.nonce;
                    api.timeStamp = Long.valueOf(mQQPayBean.param.timeStamp);
                    api.bargainorId = mQQPayBean.param.bargainorId;
                    api.sig = mQQPayBean.param.sign;
                    api.sigType = "HMAC-SHA1";
                    if (api.checkParams()) {
                        mIOpenApi.execApi(api);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(mm.msg)) {
                PhoneHelper.getInstance().show(mm.msg);
            }
            closeNoCancelDialog();
        }
    }

    /**
     * Fills a PayReq from the order's param with the fixed package value "Sign=WXPay" and sends it
     * through mIWXAPI; a success is handled by the WX_PAY_SUCCESS_CODE case in onCanBus.
     */
    private void weiXinPay(ResultBean mm) {
        if (mm.status == 0) {
            try {
                mWXPayBean = JSONObject.parseObject(mm.data, NovelWXPayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mWXPayBean != null) {
                NovelWXPayBean.Param param = mWXPayBean.param;
                PayReq request = new PayReq();
                if (param != null) {
                    request.appId = param.appid;
                    request.partnerId = param.partnerid;
                    request.prepayId = param.prepayid;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = param.noncestr;
                    request.timeStamp = param.timestamp;
                    request.sign = param.sign;
                }
                if (mIWXAPI != null) {
                    mIWXAPI.sendReq(request);
                }
            }
        } else {
            // As with the other channels, a non-zero status shows the server message and closes
            // the wait dialog.
            if (!TextUtils.isEmpty(mm.msg)) {
                PhoneHelper.getInstance().show(mm.msg);
            }
            closeNoCancelDialog();
        }
    }


    /**
     * Stops the PayPal service started in initView, before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        //停止paypal服务
        NovelPayPalUtil.stopPayPal(context);
        super.onDestroy();
    }


    /**
     * Request code 1 is handled as a PayPal result. RESULT_OK with a confirmation reports the
     * payment id against the order id, or an empty id if there is no PayPal bean, then finishes
     * after one second. RESULT_CANCELED and result code 2 show a failure and ask the server to
     * close the order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        String paymentId = confirm.getProofOfPayment().getPaymentId();
                        // sendSuccess runs before the JSON logging below, so a JSONException from
                        // toString(4) only loses the log lines.
                        NovelPayPalUtil.sendSuccess(mPayPalBean != null ? mPayPalBean.orderId : "", paymentId);


                        LogUtil.json(confirm.toJSONObject().toString(4));
                        LogUtil.json(confirm.getPayment().toJSONObject().toString(4));

                    } catch (org.json.JSONException e) {
                        LogUtil.error("an extremely unlikely failure occurred: ", e);
                    }
                    // The refresh event is posted even if the activity is finishing; the rest of
                    // the runnable is skipped in that case.
                    toolBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            closeNoCancelDialog();
                            String orderNo = "";
                            if (mPayPalBean != null) {
                                orderNo = mPayPalBean.orderId;
                            }
                            Utils.finish(context);
                            PhoneHelper.getInstance().show(R.string.novel_msg_purchase_success);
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
     * Asks the server to close the PayPal order; does nothing without a PayPal bean or a stored
     * user, and ignores the response.
     */
    public void closeOrder() {
        if (mPayPalBean == null) {
            return;
        }
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("closeorder"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("orderid", mPayPalBean.orderId)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack());
    }

    /**
     * Main-thread subscriber, registered because isRegisterEventBus returns true; the intent
     * action selects the case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent action) {
        switch (action.getAction()) {
            case ALI_PAY_SUCCESS_CODE:
                // An Alipay success is first reported to the server with its status and raw
                // result, then follows the same delayed refresh-and-finish as the other channels.
                feedBackService(action.getStringExtra("resultStatus"), action.getStringExtra("result"));
                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderNo = "";
                        if (mAliPayBean != null) {
                            orderNo = mAliPayBean.orderId;
                        }
                        Utils.finish(context);
                        PhoneHelper.getInstance().show(R.string.novel_msg_purchase_success);
                    }
                }, 1000);
                break;
            // Failure and cancel show the same purchase-failed message; neither one closes the
            // order on the server.
            case "PAY_FAILURE_CODE"://充值失败
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                break;
            case "PAY_CANCEL_CODE"://取消支付
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.msg_purchase_failed);
                break;
            case "RECHARGE_GOLD_SUCCESS"://充值获取用户数据
                // Reloads the user snapshot so a later recharge uses the current account data.
                mUserBean = NovelUserBean.getUserBean();
                if (mPayTask == 1) {
                    if (mEventTask != null && !TextUtils.isEmpty(mEventTask)) {
                        EventBus.getDefault().post(new Intent(mEventTask));
                    }

                }
                break;
            // A WeChat success runs the shared one-second refresh, closes the wait dialog and
            // finishes the activity.
            case "WX_PAY_SUCCESS_CODE":

                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderNo = "";
                        if (mWXPayBean != null) {
                            orderNo = mWXPayBean.orderId;
                        }
                        Utils.finish(context);
                        PhoneHelper.getInstance().show(R.string.novel_msg_purchase_success);
                    }
                }, 1000);
                break;
            // A QQ success follows the same delayed path as WeChat.
            case "QQ_PAY_SUCCESS_CODE":

                toolBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        String orderNo = "";
                        if (mQQPayBean != null) {
                            orderNo = mQQPayBean.orderId;
                        }
                        Utils.finish(context);
                        PhoneHelper.getInstance().show(R.string.novel_msg_purchase_success);
                    }
                }, 1000);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sends Alipay's resultStatus and result to alipay_app_return_new with the stored user's ids;
     * skipped when no user is stored. The response and any error code are only logged.
     */
    private void feedBackService(String resultStatus, String result) {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("alipay_app_return_new")).setTag(context)
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("device", Utils.getDeviceAes())
                .add("myuid", NovelUtils.getNovelUserId(novelUserBean))
                .add("resultStatus", resultStatus)
                .add("result", result)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object data) {
                        LogUtil.debug("aaa", "反馈服务端通知：" + data);
                    }

                    @Override
                    public void onFailure(int what, int errorCode, String errorMsg) {
                        LogUtil.debug("aaa", "反馈服务端通知：" + errorCode);
                    }
                });
    }
}
