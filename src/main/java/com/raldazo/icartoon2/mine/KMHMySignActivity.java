/*
 * Shows the user's weekly sign-in page: a four-column grid of daily rewards, the signed-day count,
 * a missed-day subtitle and a switch for a daily reminder. initView builds the views and reads
 * saved preferences, then initData, pull-to-refresh and the retry button all call goSign(1), while
 * the adapter's resign button calls goSign with type 2 or 3. Each reply goes through response,
 * which stores the week in weekBean, rebuilds the grid via getWeekBeans and, when the server
 * reports a new sign-in, shows a result dialog and broadcasts the event. The reminder switch keeps
 * isRemind, the saved preference and the server setting in step through setRemindStatus and
 * signNotify.
 */
package com.raldazo.icartoon2.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MHTMySignBean;
import com.raldazo.icartoon.model.MHTMySignWeekBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMySignAdapter;
import com.raldazo.icartoon2.view.KMHMySignDialog;
import com.raldazo.icartoon2.view.KMHResignDialog;
import com.raldazo.icartoon2.view.KMHSignRemindDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：我的签到
 */
public class KMHMySignActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;//签到天数
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;//副标题
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.pure_switch)
    PureSwitchView pureSwitch;
    @BindView(R.id.tv_sign_remind)
    TextView tvSignRemind;
    @BindView(R.id.view_switch)
    View viewSwitch;
    @BindView(R.id.tv_duiba)
    View tvDuiba;
    @BindView(R.id.iv_task_hint)
    View ivTaskHint;

    /**
     * Mirrors the saved reminder preference; setRemindStatus keeps this field, the preference and
     * the label text in step.
     */
    private boolean isRemind;
    /**
     * Lets the first onResume after creation pass without hiding the task hint dot, so the dot
     * stays visible until the screen resumes a second time.
     */
    private boolean isShowDuibaHint = true;//是否先显示小红点

    /**
     * Set on a successful sign-in; the result dialog's dismiss listener reads it to decide whether
     * to play the resign animation.
     */
    private boolean isShowResignAnim;

    private KMHMySignAdapter adapter;
    /**
     * Last week data parsed from the server; the resign checks read it, and resign taps do nothing
     * until the first reply arrives.
     */
    private MHTMySignWeekBean weekBean;
    /**
     * Both dialogs are created lazily on first use and then reused.
     */
    private KMHSignRemindDialog remindDialog;
    private KMHResignDialog resignDialog;


    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, KMHMySignActivity.class));
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_my_sign);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar gets a top margin equal to the status bar
        // height so it sits below the status bar.
        if (Utils.isMaxLOLLIPOP()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
            toolBar.setLayoutParams(layoutParams);
        }
        isRemind = PreferenceUtil.getBoolean(Constants.SAVE_MY_SIGN_REMIND, true, context);
        // Only on the first visit (SAVE_IS_SIGNED still false) is the saved reminder choice,
        // default on, sent to the server, after which the flag is stored so later visits skip the
        // request.
        if (!PreferenceUtil.getBoolean(Constants.SAVE_IS_SIGNED, false, context)) {
            signNotify(isRemind);
            PreferenceUtil.putBoolean(Constants.SAVE_IS_SIGNED, true, context);
        }
        // The duiba entry appears only when a URL is set; its red hint dot is shown on the first
        // such visit only, because the "sign_duiba" flag is cleared right after.
        if (!TextUtils.isEmpty(Constants.duiba_url)) {
            tvDuiba.setVisibility(View.VISIBLE);
            tvDuiba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(context, v, Constants.duiba_url);
                }
            });
            if (PreferenceUtil.getBoolean("sign_duiba", true, context)) {
                ivTaskHint.setVisibility(View.VISIBLE);
                PreferenceUtil.putBoolean("sign_duiba", false, context);
            }
        } else {
            tvDuiba.setVisibility(View.GONE);
        }
        // The switch itself takes no taps; clicks on viewSwitch drive it through onClick.
        pureSwitch.setEnabled(false);
        pureSwitch.setStatus(isRemind);
        setRemindStatus(isRemind);

        // The loading view starts in progress mode and also serves as the grid's empty view.
        loadingView.setMySignEmptyPic();
        loadingView.setCustomEmptyPic(true);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        adapter = new KMHMySignAdapter(recycler);
        adapter.setOnResignListener(new KMHMySignAdapter.onResignListener() {
            @Override
            public void onClickResign() {
                // A resign is refused locally once resign_count reaches 2; otherwise the dialog's
                // chosen type is checked against per-type counters before goSign sends it.
                if (resignDialog == null) {
                    resignDialog = new KMHResignDialog(context);
                }
                if (weekBean != null) {
                    if (weekBean.resign_count >= 2) {//每周最多补2次
                        PhoneHelper.getInstance().show("本周的补签机会已用完");
                    } else {
                        resignDialog.setOnSignListener(new KMHResignDialog.OnSignListener() {
                            @Override
                            public void onSign(int signType) {
                                // Each paid resign type can be used once per week: type 2 is
                                // blocked when vip_resign_count is above 0, type 3 when
                                // buy_resign_count is above 0, for example buy_resign_count 1 with
                                // type 3 shows the message and sends nothing.
                                if (signType == 2 && weekBean.vip_resign_count > 0) {
                                    PhoneHelper.getInstance().show("本周的贵宾卡补签机会已用完");
                                    return;
                                } else if (signType == 3 && weekBean.buy_resign_count > 0) {
                                    PhoneHelper.getInstance().show("本周使用99钻石补签的机会已用完");
                                    return;
                                }
                                goSign(signType);
                            }
                        });
                        resignDialog.show();
                    }
                }
            }
        });
        // Four columns; CanSpanSizeLookup, given the adapter and 2, supplies the span size of each
        // item.
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(context, 4);
        layoutManager.setSpanSizeLookup(new CanSpanSizeLookup(adapter, 2));
        recycler.setLayoutManager(layoutManager);
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // The retry waits 500 ms so the progress state is visible, and skips the request
                // if the activity is finishing by then.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            goSign(1);
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        goSign(1);
    }

    /**
     * Pull-to-refresh repeats the sign request with type 1; response or failure ends the refresh
     * animation.
     */
    @Override
    public void onRefresh() {
        loadingView.setProgress(true, false, "");
        goSign(1);
    }


    /**
     * Posts a sign request of the given type and hands the reply to response or failure. It
     * returns without any request, and so without clearing the progress state, when there is no
     * logged-in user or the user has no task_data.
     */
    private void goSign(int signType) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        // The request is tagged with the activity and uses cache type 0.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("mht_week_usersign"))
                .addHeader("auth_token", userBean.auth_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("sign_type", String.valueOf(signType))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object data) {
                        response(data);
                    }

                    @Override
                    public void onFailure(int requestCode, int failureCode, String msg) {
                        super.onFailure(requestCode, failureCode, msg);
                        failure(requestCode);
                    }


                });
    }

    private void response(Object data) {
        // Progress and the refresh animation are stopped before the result is checked, so a
        // rejected or unreadable reply still ends loading but leaves the shown data unchanged.
        loadingView.setProgress(false, false, "");
        refresh.refreshComplete();
        ResultBean resultBean = Utils.getResultBean(data);
        if (resultBean == null || resultBean.status != 0) {
            return;
        }
        // Parsing and UI updates run inside a catch-all; an exception is printed and the updates
        // after the failing step are skipped.
        try {
            weekBean = JSON.parseObject(resultBean.data, MHTMySignWeekBean.class);
            List<MHTMySignBean> weekBeans = getWeekBeans(weekBean);
            if (adapter != null && !Utils.isEmpty(weekBeans)) {
                adapter.setList(weekBeans);
                adapter.setFooter(weekBean);
            }
            tvSignDay.setText(String.valueOf(weekBean.sign_count));
            // With miss_count 2 the subtitle uses the formatted missed-day string with 2; with 0 a
            // fixed string is used.
            if (weekBean.miss_count > 0) {
                tvSubTitle.setText(getString(R.string.kmh_sign_miss_day, weekBean.miss_count));
            } else {
                tvSubTitle.setText(getString(R.string.kmh_sign_miss_day0));
            }
            // success marks a sign-in made by this request; the dialog's dismiss triggers the
            // resign animation only when days were missed, then the saved sign state is refreshed
            // and an ACTION_SIGN_SUCCESS intent is posted on the EventBus.
            if (weekBean.success) {
                isShowResignAnim = true;
                KMHMySignDialog signDialog = new KMHMySignDialog(context);
                signDialog.setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(CanManagerDialog dialog) {
                        if (isShowResignAnim && weekBean.miss_count > 0 && adapter != null) {
                            adapter.showResignAnim();
                        }
                    }
                });
                signDialog.setData(weekBean);
                signDialog.show();
                //把新的签到状态保存进去
                Utils.refreshSignToday(context);
                //发送签到成功事件
                EventBus.getDefault().post(new Intent("ACTION_SIGN_SUCCESS"));
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }

    }

    /**
     * Builds the grid items from the week data, returning null, which leaves the adapter
     * untouched, when fewer than seven day lists arrive. Only the first reward of each of the
     * first six days is added, and the footer receives the whole week bean.
     */
    private List<MHTMySignBean> getWeekBeans(MHTMySignWeekBean weekBean) {
        List<MHTMySignBean> weekBeans = null;
        List<List<MHTMySignBean>> sign_rewards = weekBean.sign_rewards;
        if (!Utils.isEmpty(sign_rewards) && sign_rewards.size() >= 7) {
            weekBeans = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                MHTMySignBean signBean = sign_rewards.get(i).get(0);
                // For sign_count 3 and miss_count 1: days 0 to 2 are signed, day 2 is today and
                // day 3 carries the resign mark; with miss_count 0 no day is marked for resign.
                signBean.isSigned = (i < weekBean.sign_count);
                signBean.isToday = (i == weekBean.sign_count - 1);
                signBean.isResign = (i == weekBean.sign_count && weekBean.miss_count > 0);
                weekBeans.add(signBean);
            }
        }
        return weekBeans;
    }


    /**
     * Guards against a reply arriving after the activity has finished, then shows the error text
     * and ends the refresh animation.
     */
    private void failure(int requestCode) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        loadingView.setProgress(false, true, "啊哦，网络不太顺畅哦~");
        refresh.refreshComplete();
    }

    @OnClick({R.id.view_switch, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.view_switch:
                // Turning reminders off asks for confirmation first: onOk switches off, saves and
                // tells the server, while onCancel keeps isRemind true. Turning them on takes
                // effect at once with a toast.
                if (isRemind) {
                    if (remindDialog == null) {
                        remindDialog = new KMHSignRemindDialog(context);
                        remindDialog.setOnConfirmListener(new KMHSignRemindDialog.onConfirmListener() {
                            @Override
                            public void onOk() {
                                pureSwitch.setOn(false);
                                setRemindStatus(false);
                                signNotify(false);
                            }

                            @Override
                            public void onCancel() {
                                isRemind = true;
                            }
                        });
                    }
                    remindDialog.show();
                } else {
                    pureSwitch.setOn(true);
                    setRemindStatus(true);
                    signNotify(true);
                    PhoneHelper.getInstance().show("开启成功，将在每天21:00发送签到提醒");
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Saves the choice, updates isRemind and sets the label to the reminder time or to the prompt
     * to enable it.
     */
    private void setRemindStatus(boolean isRemind) {
        PreferenceUtil.putBoolean(Constants.SAVE_MY_SIGN_REMIND, isRemind, context);
        this.isRemind = isRemind;
        if (isRemind) {
            tvSignRemind.setText("21:00提醒");
        } else {
            tvSignRemind.setText("开启签到提醒");
        }
    }

    //处理提醒操作
    private void signNotify(boolean isRemind) {
        // Sends the reminder setting as "1" or "0" without handling the reply; nothing is sent
        // when the user or access_token is missing.
        String remindStatus = isRemind ? "1" : "0";
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.access_token == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("sign_notify_settting"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("sign_notify", remindStatus)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call after creation only clears the flag; a later resume, such as returning
        // from the duiba page, hides the hint dot if it is showing.
        if (isShowDuibaHint) {
            isShowDuibaHint = false;
        } else if (ivTaskHint != null && ivTaskHint.getVisibility() == View.VISIBLE) {
            ivTaskHint.setVisibility(View.GONE);
        }
    }
}
