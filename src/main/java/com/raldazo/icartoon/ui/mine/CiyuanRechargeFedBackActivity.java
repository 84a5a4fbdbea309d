/*
 * Shows the result of a finished recharge order and, for coin orders, passes the purchase on to
 * task and activity helpers. One of two static starters packs the order number, a type flag (0 for
 * coins, 1 for diamonds) and the bought item into the Intent. initView reads these back and fills
 * the icon, amount, price and order views. For a non-zero coin amount it also fires two task
 * triggers and starts a charge-activity request, with only one request in flight at a time. The
 * toolbar's right text opens the wallet detail page for that type, and leaving through back or the
 * OK button passes through a timed wait dialog.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Recharge feedback page.
 */
public class CiyuanRechargeFedBackActivity extends SwipeBackActivity {

    /**
     * Diamond item read from the "intent_bean" extra; it is set only when fedType is not 0.
     */
    private RechargeKindBean rechargeKindBean;

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_recharge_cy)
    TextView tvRechargeCy;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    /**
     * Read from the "orderNumber" extra and shown as-is in tvOrderNum for both types.
     */
    private String mOrderNumber;

    // time the page was opened, used to delay closing
    private long startTime;

    //dialog
    private NoCancelDialog mNoCancelDialog;

    /**
     * Coin item read from the "intent_bean" extra; it is set only when fedType is 0.
     */
    private RechargeKindDimensionBean mRechargeKindDimensionBean;

    /**
     * Read from "intent_type" and defaults to 0 when the extra is absent; any value other than 0
     * takes the diamond branch.
     */
    private int fedType; //0充值赐元   1充值钻石
    /**
     * True while a charge-activity request is pending; operationSupportComicAct skips new requests
     * until the callback clears it.
     */
    private boolean isReqChargeActApiing;

    /**
     * 赐元 activity
     *
     * @param activity
     * @param orderNumber
     * @param rechargeKindDimensionBean
     */
    public static void startActivity(Activity activity, String orderNumber, RechargeKindDimensionBean rechargeKindDimensionBean) {
        // Coin variant: the bean travels as a Serializable extra and initView casts it back to
        // RechargeKindDimensionBean.
        Intent intent = new Intent(activity, CiyuanRechargeFedBackActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("intent_type", 0);
        intent.putExtra("intent_bean", rechargeKindDimensionBean);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * 充钻石 activity
     *
     * @param orderNumber
     * @param rechargeKindBean
     */
    public static void startActivity(Activity activity, String orderNumber, RechargeKindBean rechargeKindBean) {
        // Diamond variant: same extra keys as the coin starter, with type 1, so initView casts the
        // bean to RechargeKindBean.
        Intent intent = new Intent(activity, CiyuanRechargeFedBackActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("intent_type", 1);
        intent.putExtra("intent_bean", rechargeKindBean);

        Utils.startActivity(null, activity, intent);
    }


    @Override
    protected void onDestroy() {
        // The Intent only carries the "RECHARGE_SHOW_DIALOG" action to EventBus subscribers, and
        // it is posted on every destroy of this page, whatever led to it.
        super.onDestroy();
        // 页面关闭时，要重新显示弹窗
        EventBus.getDefault().post(new Intent("RECHARGE_SHOW_DIALOG"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ciyuan_recharge_fed);
        ButterKnife.bind(this);
        // Taken before any view work, so the close delay counts from page setup.
        startTime = System.currentTimeMillis();
        mToolBar.setTextCenter(R.string.recharge_fed_back);
        //order num
        mOrderNumber = getIntent().getStringExtra("orderNumber");
        fedType = getIntent().getIntExtra("intent_type", 0);
        if (fedType == 0) {//充赐元
            mToolBar.setTextRight2(getString(R.string.gold_cycoin_title));
            ivIcon.setImageResource(R.mipmap.icon_recharge_ciyuan);//充值赐元icon
            tvDesc.setText(getString(R.string.ciyuan_recharge_fed_back_tip4));
            // If the bean is missing, the amount and price views keep their layout text and no
            // task or activity work runs.
            mRechargeKindDimensionBean = (RechargeKindDimensionBean) getIntent().getSerializableExtra("intent_bean");
            if (mRechargeKindDimensionBean != null) {
                // ecy_coin is a String; an empty or null value shows "0" and skips the activity
                // request.
                if (TextUtils.isEmpty(mRechargeKindDimensionBean.ecy_coin)) {
                    tvRechargeCy.setText(getString(R.string.ciyuan_recharge_fed_back_tip, "0"));
                } else {//有赠赐元
                    tvRechargeCy.setText(getString(R.string.ciyuan_recharge_fed_back_tip, mRechargeKindDimensionBean.ecy_coin));
                    operationSupportComicAct(mRechargeKindDimensionBean.ecy_coin);//赐元
                }
                // price is divided by 100 and printed as a float; for example, 600 shows as "6.0".
                tvRechargeMoney.setText(getString(R.string.ciyuan_recharge_fed_back_money, String.valueOf(mRechargeKindDimensionBean.price / 100f)));

                // Parses the coin amount again for the task triggers: a null or non-numeric value
                // is caught and leaves 0, which skips both triggers. For example, "60" sends 60 to
                // RECHARGE_CIYUAN and TOTAL_RECHARGE_CIYUAN.
                long val = 0;
                try {
                    val = Long.valueOf(mRechargeKindDimensionBean.ecy_coin);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (val != 0) {
                    UserTaskNewHelper.getInstance().executeTask(this.context, TaskTriggerType.RECHARGE_CIYUAN, val);
                    UserTaskNewHelper.getInstance().executeTask(this.context, TaskTriggerType.TOTAL_RECHARGE_CIYUAN, val);
                }
            }
        } else {
            // Diamond branch; the gold value goes straight into the format string without any zero
            // check.
            tvDesc.setText(getString(R.string.ciyuan_recharge_fed_back_tip5));
            ivIcon.setImageResource(R.mipmap.icon_recharge_zuanshi);//充值钻石icon
            mToolBar.setTextRight2(getString(R.string.diamond_title));
            rechargeKindBean = (RechargeKindBean) getIntent().getSerializableExtra("intent_bean");
            if (rechargeKindBean != null) {
                tvRechargeCy.setText(getString(R.string.recharge_diamond, rechargeKindBean.gold));
                tvRechargeMoney.setText(getString(R.string.ciyuan_recharge_fed_back_money, String.valueOf(rechargeKindBean.price / 100f)));
            }

        }

        tvOrderNum.setText(mOrderNumber);

        //text right2
        TextView textView = mToolBar.getTextRight2();
        textView.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        textView.setTextSize(14);
        if (PlatformBean.isWhiteApp()) {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
        }

    }


    /**
     * support comic act
     *
     * @param ecy_coin
     */
    private void operationSupportComicAct(String ecy_coin) {
        // The outer try prints and swallows any exception from parsing, the user lookup or the
        // helper calls, so a failure here never stops initView.
        try {
            long ecycoin = 0;
            try {
                ecycoin = Long.valueOf(ecy_coin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A zero or unparseable amount ends here, before any eligibility check or request.
            if (ecycoin == 0) {
                return;
            }
            boolean ableJoinAct = OperationActHelper.isAbleJoinAct("charge", ecy_coin + "");
            // All of these must hold: a BaseActivity context, no request already pending, and the
            // helper saying the "charge" activity accepts this amount.
            if (context != null && context instanceof BaseActivity && !isReqChargeActApiing && ableJoinAct) {
                UserBean userBean = App.getInstance().getUserBean();
                String openid = userBean.openid;
                String type = userBean.type;
                // Set before the call, so a second invocation made while this request runs is
                // skipped.
                isReqChargeActApiing = true;
                OperationActHelper.getInstance().OperationChargeActExtract(
                        context,
                        openid,
                        type,
                        ecycoin,
                        new OperationActHelper.OperationActExtractCallBack() {
                            @Override
                            public void onCallBack(ResultBean resultBean, OperationActLotteryBean bean) {
                                // Cleared on every callback, whatever the result, so a later call
                                // may request again.
                                isReqChargeActApiing = false;
                            }
                        }
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // The listener reads fedType at click time and opens the coin or diamond wallet detail
        // page to match.
        mToolBar.setTextRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fedType == 0) {//赐元
                    WalletCYCoinDetailActivity.startActivity(context);
                } else {//钻石
                    WalletDiamondDetailActivity.startActivity(context);
                }
            }
        });
    }

    /**
     * OK routes to onBackPressed, so it gets the same timed close as the back key.
     */
    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After more than 2000 ms the page finishes at once. Otherwise it shows the wait dialog
        // for the elapsed time, but never less than 1000 ms. For example, 500 ms elapsed waits
        // 1000 ms and 1500 ms elapsed waits 1500 ms.
        long betweenTime = System.currentTimeMillis() - startTime;
        if (betweenTime > 2000) {
            Utils.finish(context);
        } else {
            betweenTime = betweenTime < 1000 ? 1000 : betweenTime;
            showWaitWXDialog(getString(R.string.wait_wei_xin));
            // Posted on the toolbar's handler; the runnable checks whether the page is already
            // finishing so it does not close twice.
            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    closeWaitWXDialog();
                    Utils.finish(context);
                }
            }, betweenTime);
        }
    }

    /**
     * wait weixin dialog
     */
    private void showWaitWXDialog(String title) {
        // Builds the dialog only once per wait cycle and falls back to the deleting string when
        // the title is empty; the show step repeats the finishing check because creation may have
        // been skipped.
        if (mNoCancelDialog == null && context != null && !context.isFinishing()) {
            mNoCancelDialog = new NoCancelDialog(context);
            mNoCancelDialog.setMessage(TextUtils.isEmpty(title) ? getString(R.string.deleting) : title);
        }
        if (mNoCancelDialog != null && context != null && !context.isFinishing()) {
            mNoCancelDialog.showManager();
        }
    }

    /**
     * close wait weixin
     */
    private void closeWaitWXDialog() {
        // Dismisses only a dialog that is currently showing, and always drops the reference so the
        // next show builds a new one.
        if (mNoCancelDialog != null && mNoCancelDialog.isShowing()) {
            mNoCancelDialog.dismiss();
        }
        mNoCancelDialog = null;
    }

}
