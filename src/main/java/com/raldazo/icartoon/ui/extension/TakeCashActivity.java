/*
 * Shows the withdrawable cash balance and lets the user exchange it for in-app currency, withdraw
 * it to Alipay, open the withdrawal record or read the rules page. initView draws a zero balance
 * and starts a real-name status fetch; initData fetches the promotion detail, whose remain_cash
 * replaces the balance and whose bean is handed to both payout screens. The Alipay route needs a
 * logged-in, non-device user and a bound identity, read from the cached userIdCardStatusBean.
 * EventBus intents refresh the balance after a payout, reset the cached user and status after
 * login or account upgrade, and store new status after verification.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyExtensionDetailBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserIdCardStatusBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.extension.logic.ExtensionCallBack;
import com.raldazo.icartoon.ui.extension.logic.ExtensionLogicCenter;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :我的推广-提现界面
 */
public class TakeCashActivity extends SwipeBackActivity {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.ll_ciyuan)
    LinearLayout llCiyuan;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Latest promotion detail; null until getMyDetail succeeds, and passed as is to the exchange
     * and Alipay screens, so a click before then passes null.
     */
    private MyExtensionDetailBean detailBean;
    private ExtensionLogicCenter mExtensionLogicCenter;
    /**
     * Cached user, filled lazily from App and replaced on login or account-upgrade events.
     */
    private UserBean userBean;
    /**
     * Cached real-name status; null means unknown and makes an Alipay click fetch it first instead
     * of moving on.
     */
    private UserIdCardStatusBean userIdCardStatusBean;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, TakeCashActivity.class);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_cash);
        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.extension_take_cash);
        myToolBar.setTextRight(getString(R.string.extension_take_cash_record));
        // Zero stays on screen until the detail request returns, and is shown again if it fails.
        tvCash.setText(String.valueOf(0));
        if (PlatformBean.isWhiteApp()) {
            myToolBar.tv_right.setTextColor(getResources().getColor(R.color.colorBlack3));
        } else {
            myToolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing;
        // that is why anti-aliasing is switched back on in the next line.
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRule.getPaint().setAntiAlias(true);
        // Fetches the status without a progress dialog, so a later Alipay click can go straight on
        // once the result is cached.
        getUserRealNameStatus(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // The right-hand toolbar text opens the withdrawal record list.
        myToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeCashRecordActivity.startActivity(context);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getMyDetailData();

    }

    /**
     * tv_cash is bound to this handler but matches no case, so tapping the balance does nothing
     * beyond the repeat-click guard.
     */
    @OnClick({R.id.tv_cash, R.id.ll_ciyuan, R.id.ll_ali_pay, R.id.tv_rule})
    public void onClickButterKnife(View view) {
        //避免多次点击
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.ll_ciyuan:
                ExchangeCIyuanActivity.startActivity(context, detailBean);
                break;
            case R.id.ll_ali_pay:
                // Falls back to the app-wide user when none is cached; a missing user or a
                // device-type account is sent to the login screen with request code 101 instead.
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                }
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                    return;
                }
                // With no cached status, a dialog is shown and the status fetched with isCancelPr
                // true; the fetch only fills the cache, so the user taps again to continue.
                if (userIdCardStatusBean == null) {
                    showProgressDialog("获取认证数据中...");
                    getUserRealNameStatus(true);
                } else {
                    // A bound identity goes on to the Alipay withdrawal; otherwise the
                    // verification screen receives the current status.
                    if (userIdCardStatusBean.isBind()) {
                        TakeCashToAliPayActivity.startActivity(context, detailBean);
                    } else {
                        UserVerifiedActivity.startActivity(context, userIdCardStatusBean);
                    }
                }
                break;
            case R.id.tv_rule:
                // The rules page opens only when a withdrawal-rule URL is set; an empty value
                // makes the tap do nothing.
                if(!TextUtils.isEmpty(Constants.share_act_rule_withdraw)){
                    WebActivity.startActivity(context,view,Constants.share_act_rule_withdraw,false,false,true);
                }
                break;
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Actions are first mapped to a type code, -1 for anything unknown, and the second switch
        // acts on that code: 0 and 1 share a balance refresh, 2 and 3 share a user reset, and -1
        // does nothing.
        int type = -1;
        switch (action) {
            case "ACTION_TACK_CASH_TO_CY_SUCCESS":
                //提取到次元购买成功
                type = 0;

                break;
            case "ACTION_TACK_CASH_TO_Ali_SUCCESS":
                //提现到支付宝成功
                type = 1;

                break;
            case "ACTION_LOGIN":
                //登录成功
                type = 3;
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                //设备转真实用户
                type = 2;
                break;
            case "ACTION_REALNAME_VERIFI_SUCCESS":
                //实名认证成功
                type = 4;
                break;
        }
        switch (type) {
            case 0:
            case 1:
                getMyDetailData();
                break;
            case 2:
            case 3:
                // Clearing the status before refetching makes an Alipay click during the request
                // fetch again rather than use the previous account's status.
                userIdCardStatusBean = null;
                userBean = App.getInstance().getUserBean();
                getUserRealNameStatus(false);
                break;
            case 4:
                UserIdCardStatusBean mbean = null;
                // A verification event that carries its bean updates the cache directly; without
                // one, the cache is cleared and refetched with no dialog.
                if (intent.hasExtra("intent_bean")) {
                    mbean = (UserIdCardStatusBean) intent.getSerializableExtra("intent_bean");
                }
                if (mbean != null) {
                    //更新认证信息缓存
                    userIdCardStatusBean = mbean;
                } else {
                    userIdCardStatusBean = null;
                    getUserRealNameStatus(false);
                }

                break;
        }
    }

    /**
     * 获取我的推广详情
     */
    private void getMyDetailData() {
        // The logic center is created on first use and reused for later balance refreshes.
        if (mExtensionLogicCenter == null) {
            mExtensionLogicCenter = new ExtensionLogicCenter(context);
        }
        mExtensionLogicCenter.getMyDetail(new ExtensionCallBack<MyExtensionDetailBean>() {
            @Override
            public void onSuccess(MyExtensionDetailBean data) {
                // Stores the bean for the payout screens and shows remain_cash formatted by
                // Utils.getMoneyStyle.
                detailBean = data;
                tvCash.setText(Utils.getMoneyStyle(data.remain_cash));
            }

            @Override
            public void onFailed(int code) {
                tvCash.setText(String.valueOf(0));
            }
        });
    }

    /**
     * isCancelPr tells whether the caller opened a progress dialog that this method must close on
     * each exit: no user, a response, or a failure while the activity is alive.
     */
    private void getUserRealNameStatus(boolean isCancelPr) {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            if (isCancelPr)
                cancelProgressDialog();
            return;
        }
        // Authenticated GET of the real-name info endpoint, sending the user's access_token header
        // and the app version.
        CanOkHttp.getInstance()
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("idauth_realnameinfo"))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Results arriving after the activity starts finishing are ignored, so
                        // neither the dialog nor the cache is touched then.
                        if (TakeCashActivity.this.context != null && !context.isFinishing()) {
                            if (isCancelPr)
                                cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null) {
                                try {
                                    // Only a status-0 response sets the cache; other statuses or
                                    // parse errors leave it unchanged, so a null cache stays null
                                    // and the next Alipay click fetches again.
                                    if (resultBean.status == 0) {
                                        userIdCardStatusBean = JSON.parseObject(resultBean.data, UserIdCardStatusBean.class);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int error, int statusCode, String errorMsg) {
                        // A failed request leaves the cached status as it was and only closes the
                        // dialog.
                        if (TakeCashActivity.this.context != null && !context.isFinishing()) {
                            if (isCancelPr)
                                cancelProgressDialog();
                        }
                    }
                });
    }

}
