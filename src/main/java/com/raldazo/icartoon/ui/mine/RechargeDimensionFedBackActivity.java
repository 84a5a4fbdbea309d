/*
 * Confirms a completed coin purchase. It shows the order number and, from the bean passed in the
 * launching intent, the coin amount and price, then reports the coin amount to the user task
 * helper. The static startActivity packs the order number, the bean and a task string into the
 * intent that initView reads back. Leaving within two seconds of opening, by the back key or the
 * OK button, shows a non-cancelable wait dialog and finishes after a delay.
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
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**次元币充值反馈*/
public class RechargeDimensionFedBackActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.iv_fed_back_head)
    ImageView ivFedBackHead;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_recharge_gold)
    TextView mTvRechargeGold;//次元币
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;//充值金额
    @BindView(R.id.btn_ok)
    TextView mBtnOk;

    private String mOrderNumber;//订单号
    private String mEventTask;
    /**
     * Created lazily by showWaitWXDialog and set back to null by closeWaitWXDialog, so each wait
     * builds a fresh dialog.
     */
    private NoCancelDialog mNoCancelDialog;
    /**
     * Creation time in milliseconds; onBackPressed measures the elapsed time from it.
     */
    private long startTime;

    private RechargeKindDimensionBean mRechargeKindDimensionBean;

    public static void startActivity(Activity activity,String ordernumber,RechargeKindDimensionBean rechargeKindDimensionBean,String eventTask){
        Intent intent=new Intent(activity,RechargeDimensionFedBackActivity.class);
        intent.putExtra("orderNumber",ordernumber);
        intent.putExtra(RechargeKindDimensionBean.class.getSimpleName(),rechargeKindDimensionBean);
        intent.putExtra("mEventTask",eventTask);
        Utils.startActivity(null,activity,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent=getIntent();
        setContentView(R.layout.activity_recharge_fed_back_dimension);
        ButterKnife.bind(this);
        startTime=System.currentTimeMillis();
        mOrderNumber=intent.getStringExtra("orderNumber");
        mEventTask=intent.getStringExtra("mEventTask");
        mToolBar.setTextCenter(R.string.recharge_fed_back);
        ivFedBackHead.setImageResource(R.mipmap.pic_recharge);
        mTvTip1.setText(Html.fromHtml(getString(R.string.bought_tip1)));
        mTvTip2.setText(Html.fromHtml(getString(R.string.bought_tip2)));
        mTvOrderNumber.setText(getString(R.string.order_number2,mOrderNumber));
        mToolBar.setTextRight2(getString(R.string.gold_cycoin_title));
        // The bean may be absent; then the amount views keep their layout text and no task is
        // reported.
        mRechargeKindDimensionBean= UncheckedUtil.cast(intent.getSerializableExtra(RechargeKindDimensionBean.class.getSimpleName()));
        if(mRechargeKindDimensionBean!=null){
            mTvRechargeGold.setText(Html.fromHtml(getString(R.string.recharge_dimension_number,mRechargeKindDimensionBean.ecy_coin)));
            // The price is divided by 100 for display; for example, a price of 600 is shown as
            // "6.0".
            mTvRechargeMoney.setText(Html.fromHtml(getString(R.string.recharge_dimension_number2,String.valueOf(mRechargeKindDimensionBean.price/100f))));
            //执行任务
            long rechargeDimension=0;
            // A coin value that is not a number leaves rechargeDimension at 0, which skips both
            // task calls below.
            try {
                rechargeDimension=Long.parseLong(mRechargeKindDimensionBean.ecy_coin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if(rechargeDimension!=0){
                // The same coin amount is reported under two trigger types.
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.RECHARGE_CIYUAN,rechargeDimension);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_RECHARGE_CIYUAN,rechargeDimension);
            }
        }

        mToolBar.setTextRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletCYCoinDetailActivity.startActivity(context);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back 500 ms after opening waits the 1000 ms floor, and at 1500 ms it waits 1500
        // ms. Past 2000 ms the activity finishes at once.
        long delay=System.currentTimeMillis()-startTime;
        if(delay>2000)Utils.finish(context);
        else {
            if(delay<1000)delay=1000;
            showWaitWXDialog(getString(R.string.wait_wei_xin));
            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Does nothing if the activity is already finishing when the delay ends.
                    if(context==null||context.isFinishing())return;
                    closeWaitWXDialog();
                    Utils.finish(context);
                }
            },delay);
        }
    }

    private void showWaitWXDialog(String message){
        // Builds the dialog only once per wait and only while the activity is alive; a blank
        // message falls back to a default string.
        if(mNoCancelDialog==null&&context!=null&&!context.isFinishing()) {
            mNoCancelDialog = new NoCancelDialog(context);
            mNoCancelDialog.setMessage(TextUtils.isEmpty(message)?getString(R.string.deleting):message);
        }
        if(mNoCancelDialog!=null&&context!=null&&!context.isFinishing())mNoCancelDialog.showManager();
    }

    //隐藏等待dialog
    private void closeWaitWXDialog(){
        if (mNoCancelDialog != null && mNoCancelDialog.isShowing()) mNoCancelDialog.dismiss();
        // Clearing the field lets the next showWaitWXDialog build a new dialog.
        mNoCancelDialog=null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // The OK button takes the same delayed exit as the back key.
                onBackPressed();
                break;
        }
    }
}
