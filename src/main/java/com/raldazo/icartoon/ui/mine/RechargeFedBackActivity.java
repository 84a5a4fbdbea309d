/*
 * Shows the result screen after a recharge order: the order number, what was bought and its price,
 * and it closes when the user confirms or goes back. Callers start it through one of the two
 * startActivity overloads. Each overload puts the order number, one product bean under its class's
 * simple name, an event task string and the isVip flag into the intent. initView reads the same
 * keys back and uses isVip to pick which bean to read. Leaving goes through onBackPressed, which
 * keeps a non-cancelable waiting dialog on screen for a short time when the page is left soon
 * after it opened.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.RechargeVIPBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 描述 充值反馈页面
 *
 */

public class RechargeFedBackActivity extends SwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.iv_fed_back_head)
    ImageView ivFedBackHead;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_recharge_gold)
    TextView mTvRechargeGold;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    /**
     * Bound to btn_ok, so the OK button goes through the same timed exit as the back key.
     */
    @OnClick(R.id.btn_ok)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            onBackPressed();
        }
    }
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    private String mOrderNumber;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    /**
     * Set in initView; onBackPressed measures from it how long the page has been open.
     */
    private long startTime;
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    private RechargeKindBean mRechargeKindBean;
    private RechargeVIPBean mRechargeVIPBean;
    private String mEventTask;
    private boolean isVip;
    private NoCancelDialog mNoCancelDialog;

    /**
     * The isVip flag should match the bean passed. initView reads the VIP bean only when isVip is
     * true and the diamond bean otherwise, so a mismatch leaves the amount and price views as the
     * layout has them.
     */
    public static void startActivity(Activity context, String orderNumber, RechargeKindBean rechargeKindBean, String eventTask,boolean isVip) {
        Intent intent=new Intent(context,RechargeFedBackActivity.class);
        intent.putExtra("orderNumber",orderNumber);
        intent.putExtra(RechargeKindBean.class.getSimpleName(),rechargeKindBean);
        intent.putExtra("mEventTask",eventTask);
        intent.putExtra("isVip",isVip);
        Utils.startActivity(null,context, intent);
    }
    public static void startActivity(Activity context, String orderNumber, RechargeVIPBean rechargeVipBean, String eventTask,boolean isVip) {
        Intent intent=new  Intent(context,RechargeFedBackActivity.class);
        intent.putExtra("orderNumber",orderNumber);
        intent.putExtra(RechargeVIPBean.class.getSimpleName(),rechargeVipBean);
        intent.putExtra("mEventTask",eventTask);
        intent.putExtra("isVip",isVip);
        Utils.startActivity(null,context,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recharge_fed_back);
        ButterKnife.bind(this);
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        mOrderNumber = intent.getStringExtra("orderNumber");
        mEventTask=intent.getStringExtra("mEventTask");
        this.isVip=intent.getBooleanExtra("isVip",false);
        mToolBar.setTextCenter(R.string.recharge_fed_back);
        ivFedBackHead.setImageResource(R.mipmap.pic_recharge);
        mTvTip1.setText(Html.fromHtml(getString(R.string.bought_tip1)));
        mTvTip2.setText(Html.fromHtml(getString(R.string.bought_tip2)));
        mTvOrderNumber.setText(getString(R.string.order_number2, mOrderNumber));
        if (isVip){//充VIP
            mToolBar.setTextRight2(getString(R.string.vip_title));
            mRechargeVIPBean = (RechargeVIPBean) intent.getSerializableExtra(RechargeVIPBean.class.getSimpleName());
            if (mRechargeVIPBean!=null){
                // With no bonus (gives 0) the shorter string takes only the days; otherwise both
                // days and gives are formatted in.
                if (mRechargeVIPBean.gives==0){
                    mTvRechargeGold.setText(getString(R.string.recharge_vip_number0,mRechargeVIPBean.days));
                }else {
                    mTvRechargeGold.setText(getString(R.string.recharge_vip_number,mRechargeVIPBean.days,mRechargeVIPBean.gives));
                }
                // The price is divided by 100 and shown as a float string, e.g. 600 becomes "6.0".
                mTvRechargeMoney.setText(getString(R.string.recharge_need_money,String.valueOf(mRechargeVIPBean.price/100.0f)));
            }
        }else {//充钻石
            mToolBar.setTextRight2(getString(R.string.diamond_title));
            mRechargeKindBean = (RechargeKindBean) intent.getSerializableExtra(RechargeKindBean.class.getSimpleName());
            if (mRechargeKindBean!=null){
                mTvRechargeGold.setText(getString(R.string.recharge_number,mRechargeKindBean.gold));
                mTvRechargeMoney.setText(getString(R.string.recharge_need_money, String.valueOf(mRechargeKindBean.price / 100.0f)));
            }
        }
        // The right toolbar text opens the diamond wallet detail page only in diamond mode; in VIP
        // mode the click does nothing.
        mToolBar.setTextRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isVip){
                    WalletDiamondDetailActivity.startActivity(context);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pages open longer than 2000 ms close at once. Otherwise the finish is delayed by the
        // elapsed time, raised to at least 1000 ms: after 300 ms open the wait is 1000 ms, and
        // after 1500 ms it is 1500 ms.
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 2000) {
            Utils.finish(context);
        } else {
            if (time < 1000) {
                time = 1000;
            }
            showWaitWXDialog(getString(R.string.wait_wei_xin));
            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may already be finishing when the delayed run fires; in that
                    // case neither the dialog nor finish is touched.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    closeWaitWXDialog();
                    Utils.finish(context);
                }
            }, time);
        }
    }

    /**
     * Creates the dialog only once and reuses it while the field holds it; an empty message falls
     * back to R.string.deleting. Nothing is created or shown once the activity is finishing.
     */
    private void showWaitWXDialog(String msg) {
        if (mNoCancelDialog == null && context != null && !context.isFinishing()) {
            mNoCancelDialog = new NoCancelDialog(context);
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.deleting);
            }
            mNoCancelDialog.setMessage(msg);
        }
        if (mNoCancelDialog != null && context != null && !context.isFinishing()) {
            mNoCancelDialog.showManager();
        }
    }

    /**
     * Clearing the field makes the next showWaitWXDialog build a new dialog.
     */
    private void closeWaitWXDialog() {
        if (mNoCancelDialog != null && mNoCancelDialog.isShowing()) {
            mNoCancelDialog.dismiss();
        }
        mNoCancelDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
