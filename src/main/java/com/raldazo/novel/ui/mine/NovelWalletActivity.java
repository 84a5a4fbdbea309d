/*
 * Shows the novel user's reading-coin wallet: balance, recharged and gifted coins, and a note
 * built from todaypastcoin, with rows that open the coin and payment records and a recharge
 * button. Values come from the cached NovelUserBean. Pull-to-refresh fetches getuserinfo, stores
 * the result in that cache and draws it again. Login events on the bus, including the one this
 * screen posts after a refresh, also redraw from the cache.
 */
package com.raldazo.novel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class NovelWalletActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    private final String TAG = "NovelWalletActivity";
    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.tv_coins_balance)
    TextView tvCoinsBalance;
    @BindView(R.id.tv_coins_recharge)
    TextView tvCoinsRecharge;
    @BindView(R.id.tv_coins_give)
    TextView tvCoinsGive;
    @BindView(R.id.tv_payment_notes)
    TextView tvPaymentNotes;

    /**
     * Opts in to event-bus registration so that onCanBus hears login events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.novel_activity_wallet);
        ButterKnife.bind(this);
        mRefreshView.setOnRefreshListener(this);
        mToolbar.setTextCenter(R.string.navel_mine_wallet);
        // The notes start with "0". setCoinsInfo shows todaypastcoin when positive and "0"
        // otherwise.
        tvPaymentNotes.setText(getString(R.string.navel_payment_notes, "0"));
    }

    /**
     * Nothing is wired here; clicks are bound through the binding class.
     */
    @Override
    public void initListener(Bundle bundle) {

    }

    @Override
    public void initData(Bundle bundle) {
        setCoinsInfo();
    }

    /**
     * 设置用户阅读币信息
     */
    private void setCoinsInfo() {
        // Without a cached novel user, every label keeps the text it already shows, including the
        // "0" notes set in initView.
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) return;
        tvCoinsBalance.setText(Utils.getStringByLongNumber(userBean.readcoin));
        tvCoinsRecharge.setText(Utils.getStringByLongNumber(userBean.Cgold));
        tvCoinsGive.setText(Utils.getStringByLongNumber(userBean.coin));
        // A positive value is shown in the notes text. Zero or a negative value shows "0".
        if (userBean.todaypastcoin > 0) {
            tvPaymentNotes.setText(getString(R.string.navel_payment_notes, Utils.getStringByLongNumber(userBean.todaypastcoin)));
        } else {
            tvPaymentNotes.setText(getString(R.string.navel_payment_notes, "0"));
        }
    }

    @OnClick({R.id.rl_coins_record, R.id.rl_payment_record, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coins_record:  //阅读币记录
                Utils.startActivity(view, this, new Intent(this, NovelCoinsRecordActivity.class));
                break;
            case R.id.rl_payment_record:    //消费记录
                Utils.startActivity(view, this, new Intent(this, NovelPaymentRecordActivity.class));
                break;
            case R.id.btn_recharge: //充值
                NovelBuyReadCoinActivity.startActivity(view, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getNovelUserInfo();
    }

    /**
     * 获取小说用户信息
     */
    private void getNovelUserInfo() {
        // Authenticates with the app user's task_data.authcode and type kmh, not with any value
        // from NovelUserBean.
        LogUtil.log(TAG, "getNovelUserInfo start.");
        UserBean userBean = App.getInstance().getUserBean();
        // A token is needed, so nothing is sent without task_data. In that case the refresh
        // spinner is stopped here.
        if (userBean == null || userBean.task_data == null) {
            mRefreshView.refreshComplete();
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserinfo"))
                .add("token", userBean.task_data.authcode)
                .add("type", "kmh")
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context).setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The spinner is stopped before the result is checked, so it also ends
                        // when the status is not 200 or the body does not parse.
                        if (context != null && !context.isFinishing()) {
                            mRefreshView.refreshComplete();
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            try {
                                // setUserBean replaces the cached novel user with the response
                                // data, and setCoinsInfo reads it back. The posted
                                // NOVEL_EVENT_LOGIN also reaches this activity's own onCanBus
                                // while it is registered, so setCoinsInfo runs a second time. If
                                // storing or rendering throws, the event is not posted.
                                NovelUserBean.setUserBean(resultBean.data);
                                setCoinsInfo();
                                EventBus.getDefault().post(new Intent("NOVEL_EVENT_LOGIN"));
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        // A failure leaves the wallet values unchanged and only stops the spinner.
                        super.onFailure(errorType, errorCode, msg);
                        if (context != null && !context.isFinishing()) {
                            mRefreshView.refreshComplete();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_LOGIN":
            case "NOVEL_EVENT_LOGIN":
                setCoinsInfo();
                break;
            default:
                break;
        }
    }
}
