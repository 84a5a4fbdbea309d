/*
 * Shows the current month's sign-in calendar, and runs both the automatic daily sign-in and
 * make-up sign-ins through the same sign_signaction endpoint. requestData posts the user's
 * identifiers. response turns the returned day list into grid cells, padded for the weekday of the
 * 1st, and hands them to MySignAdapter; a status of 0 also passes the result to
 * responseSignAction, which shows the reward dialog. Tapping a past unsigned day calls back into
 * goResign, whose success also goes through responseSignAction and then reloads the calendar.
 * Login and VIP-recharge events on the EventBus reload the data too.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyNewSignBean;
import com.raldazo.icartoon.model.MySignActionBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.MySignAdapter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserGradeHelper;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MySignUpDialog;
import com.raldazo.icartoon.view.dialog.UpGradeHintDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到记录
 */
public class MySignActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    /**
     * Prefix of the preference key that stores a text summary of the last normal sign-in reward;
     * responseSignAction appends the current user's Uid.
     */
    private final String KEY_PRE_SIGN_TREAT = "_sign_treat";

    /**
     * Cell codes for the calendar grid. This class writes only SIGN_TYPE_EMPTY and
     * SIGN_TYPE_RESIGNABLE itself; every other cell keeps the integer the server sent for that
     * day.
     */
    private final int SIGN_TYPE_UNSIGN = 0;
    private final int SIGN_TYPE_RESIGN = 1;
    private final int SIGN_TYPE_SIGNED = 2;
    private final int SIGN_TYPE_RESIGNABLE = 3;
    private final int SIGN_TYPE_GIFT = 4;
    private final int SIGN_TYPE_GONE = 5;
    private final int SIGN_TYPE_EMPTY = 6;
    private final int SIGN_TYPE_LAST = 7;
    private final int SIGN_TYPE_LAST_TODAY = 8;

    /**
     * 补签回调
     */
    public interface OnResignListener {
        void onSign();
        /**
         * mDay is the day of the month that goResign turns into the retroactive date.
         */
        void onResign(int mDay, int num);
    }

    /**
     * Launches this screen with an explicit Intent through Utils.startActivity.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,MySignActivity.class);
        Utils.startActivity(null,context,intent);
    }

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    @BindView(R.id.iv_task_hint)
    View ivTaskHint;

    private MySignAdapter mAdapter;
    /**
     * Day and month of the pending make-up sign-in, read back by responseSignAction to build the
     * success text; mResignMonth is set as a side effect of getDayOfWeek.
     */
    private int mResignDay;
    private int mResignMonth;
    /**
     * isUpgrade and dialogIsDismiss let the upgrade hint appear once the reward dialog has closed
     * and the grade lookup has reported an upgrade, whichever of the two finishes last.
     */
    boolean isUpgrade;
    boolean dialogIsDismiss;
    /**
     * Number of days in the month of the server's current date, set by getDayOfWeek; it caps how
     * many day cells are built.
     */
    private int mMaxDays;
    private UserBean mUserBean;
    /**
     * First eight characters of current_date (year, month and separator), to which goResign
     * appends a two-digit day.
     */
    private String mDayPreString;
    /**
     * 当前月签到信息列表
     */
    private List<Integer> mSignInfos;
    /**
     * Stays true until the first onResume, so the hint shown on the first visit survives the
     * initial resume.
     */
    private boolean isShowDuibaHint = true;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        ButterKnife.bind(this);


        setToolbar(mToolBar);
        // The right toolbar link appears only when Constants holds a non-empty URL. The hint badge
        // appears once, because the preference flag is set to false right after it is shown.
        if (!TextUtils.isEmpty(Constants.duiba_url)) {
            mToolBar.tv_right.setVisibility(View.VISIBLE);
            mToolBar.tv_right.setText(getResources().getString(R.string.duiba_right));
            mToolBar.tv_right.setPadding(PhoneHelper.getInstance().dp2Px(16.0f),0,PhoneHelper.getInstance().dp2Px(16.0f),0);
            mToolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
            mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(context,v, Constants.duiba_url);
                }
            });

            if (PreferenceUtil.getBoolean( "sign_duiba", true,context)) {
                ivTaskHint.setVisibility(View.VISIBLE);
                PreferenceUtil.putBoolean( "sign_duiba", false,context);
            }
        }

        // The loading view starts in progress mode and also serves as the list's empty view until
        // data arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");

        initRecyclerView();

    }

    private void initRecyclerView() {

        mAdapter = new MySignAdapter(this, mRecyclerView, new OnResignListener() {
            @Override
            public void onSign() {

            }

            @Override
            public void onResign(int mDay, int num) {  //num大于0才补签
                if (num > 0) {
                    goResign(mDay);
                }
            }
        });


        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // While the adapter has no items, the recycler view shows mLoadingView instead.
        mRecyclerView.setEmptyView(mLoadingView);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The user may be null when nobody is logged in; requestData then sends empty identifiers.
        mUserBean = App.getInstance().getUserBean();

        requestData();

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress at once and waits 500 ms before requesting, and skips the
                // request if the activity is finishing by then.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);

            }
        });

    }

    private void requestData() {
        // Both identifiers fall back to empty strings when there is no user; the request is tagged
        // with this activity and uses cache type 0.
        String openid = mUserBean == null ? "" : mUserBean.openid;
        String type = mUserBean == null ? "" : mUserBean.type;

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sign_signaction"))
                .add("openid", openid)
                .add("myuid", Utils.getUserId(mUserBean))
                .add("type", type)
                .setTag(context).setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        MySignActivity.this.response(response);
                    }

                    @Override
                    public void onFailure(int code, int messageCode, String message) {
                        super.onFailure(code, messageCode, message);
                        MySignActivity.this.failure(code);
                    }
                });
    }

    private void response(Object response) {
        // Progress and pull-to-refresh are ended first, so they stop even when the result is
        // rejected below.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();

        ResultBean resultBean = Utils.getResultBean(response);

        // Statuses 0 and 2 are both accepted. Any other non-null result only shows its msg, and a
        // null result is dropped without a message.
        if (resultBean == null || (resultBean.status != 0 && resultBean.status != 2)) {
            if (resultBean != null) {
                PhoneHelper.getInstance().show(resultBean.msg);
            }
            return;
        }

        // The refresh time is recorded only for accepted results.
        mCanRefreshHeader.putRefreshTime();
        MyNewSignBean bean = null;
        try {
            bean = JSON.parseObject(resultBean.data, MyNewSignBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        List<Integer> list;


        // Only the first month entry is used. If the bean parses but its list is empty, 31 zeros
        // stand in, so every day counts as unsigned.
        if (bean != null && !bean.list.isEmpty()) {
            list = bean.list.get(0).getInfoList();
        } else {
            list = new ArrayList<>();
            for (int i = 0; i < 31; i++) {   //默认是未签到
                list.add(0);
            }
        }

        if (bean != null) {
            // current_date is expected to start with yyyy-MM-dd; a string shorter than ten
            // characters makes substring throw.
            String currentDate = bean.current_date.substring(0, 10);
            mDayPreString = bean.current_date.substring(0, 8);
            int emptyNum = getEmptyNum(currentDate);   //获取当月1号是周几
            int todayNum = getTodayNum(currentDate);   //获取今天是哪天
            //数据条数不超过当月天数
            if (list.size() > mMaxDays) {
                // getEmptyNum has already set mMaxDays at this point, so the cap uses the current
                // month's length.
                list = list.subList(0, mMaxDays);
            }

            // Example: if the 1st falls on a Wednesday, Date.getDay gives 3 and three
            // SIGN_TYPE_EMPTY cells lead the grid. With todayNum 5, days 1 to 4 whose value is 0
            // become SIGN_TYPE_RESIGNABLE, and day 5 onwards keep the server value.
            mSignInfos = new ArrayList<>();
            for (int i=1;i<=emptyNum;i++){                      //当月1号之前补空位
                mSignInfos.add(SIGN_TYPE_EMPTY);
            }
            int repeatNum = Math.min(list.size(), mMaxDays);
            for (int i = 0; i < repeatNum; i++) {
                if (i < todayNum - 1 && list.get(i) == 0)   //0表示未签到，今天之前未签到的可补签
                    mSignInfos.add(SIGN_TYPE_RESIGNABLE);
                else {
                    mSignInfos.add(list.get(i));
                }
            }
            bean.sign_list = mSignInfos;   //1表示补签，2表示已签到,3表示可补签
            // Header and footer both receive the whole bean, including the new sign_list; the body
            // list holds a single row carrying month_missed.
            mAdapter.setHeader(bean);
            mAdapter.setFooter(bean);
            List<Integer> monthMissedList = new ArrayList<>();
            monthMissedList.add(bean.month_missed);
            mAdapter.setList(monthMissedList);

        }

        // Only status 0 hands a sign action to responseSignAction; status 2 just refreshes the
        // calendar.
        if (bean != null && resultBean.status == 0) {
            responseSignAction(bean.info, false);
        }
    }

    /**
     * Requests a make-up sign-in for the given day of the current month; for example, day 7
     * becomes mDayPreString plus "07". Unlike requestData, it sends no myuid. A status-0 result
     * goes to responseSignAction with isResign true, which shows the dialog and reloads the grid.
     * Status 2 and rejected results are dropped without a message, and network failures go through
     * failure.
     */
    private void goResign(int day) {
        mResignDay = day;
        String date = day < 10 ? mDayPreString + "0" + day : mDayPreString + day;

        String openid = mUserBean == null ? "" : mUserBean.openid;
        String type = mUserBean == null ? "" : mUserBean.type;

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sign_signaction"))
                .add("openid", openid)
                .add("type", type)
                .add("retroactive_date", date)
                .setTag(context).setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || (resultBean.status != 0 && resultBean.status != 2)) {
                            return;
                        }
                        MyNewSignBean bean = null;
                        try {
                            bean = JSON.parseObject(resultBean.data, MyNewSignBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (bean != null && resultBean.status == 0) {
                            MySignActivity.this.responseSignAction(bean.info, true);
                        }
                    }

                    @Override
                    public void onFailure(int code, int messageCode, String message) {
                        super.onFailure(code, messageCode, message);
                        MySignActivity.this.failure(code);
                    }
                });
    }

    /**
     * Presents the outcome of a sign action. A failed daytreat stops with its message. Otherwise
     * the reward dialog is shown, the user's grade is refreshed, a normal sign-in stores its
     * reward summary, success is broadcast and the sign task is fired. A null bean does nothing.
     */
    private void responseSignAction(final MySignActionBean bean, boolean isResign) {
        if (bean != null) {
            if (bean.daytreat != null && !bean.daytreat.isok) {
                PhoneHelper.getInstance().show(bean.daytreat.message);
                return;
            }

            String type = "";
            String gold = "";

            int times = 1;


            // For a make-up sign-in, the text names the zero-padded month and day; for example,
            // month 3 and day 7 become "03" and "07". For a normal sign-in, type stays empty.
            if (isResign) {
                String monthStr = String.valueOf(mResignMonth);
                if (mResignMonth < 10) monthStr = "0" + monthStr;

                String dayStr = String.valueOf(mResignDay);
                if (mResignDay < 10) dayStr = "0" + dayStr;

                gold = getString(R.string.sign_date_today_str, monthStr, dayStr);
                type = getString(R.string.sign_resign_success, gold);
            }


            MySignUpDialog dialog = new MySignUpDialog(context);
            int cardTimes;
            if(bean.daytreat!=null){
                cardTimes = bean.daytreat.times;
            }else{
                cardTimes=1; //没数据返回,默认为单倍
            }
            // Only multipliers 2, 3 and 4 are passed on; any other value, such as 0 or 5, shows
            // single.
            dialog.setCardTimes( cardTimes== 2 || cardTimes == 3||cardTimes == 4 ? cardTimes : times);
            dialog.setType(type);
            if (bean.daytreat != null) {
                dialog.setCoin(bean.daytreat.coin);   //金币
                dialog.setExp(bean.daytreat.exp);     //经验
                dialog.setGiftList(bean.daytreat.gift_list);
            }
            // The upgrade hint is shown from whichever of the two callbacks runs second: the
            // dismiss listener checks isUpgrade, and the grade callback checks dialogIsDismiss.
            dialog.setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(CanManagerDialog dialog) {
                    dialogIsDismiss = true;
                    if (isUpgrade) {
                        try {
                            new UpGradeHintDialog(context).showManager();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            dialog.show();

            new UserGradeHelper(App.getInstance().getUserBean(),context).getUserGrade(new UserGradeHelper.OnDataCallBackListener() {
                @Override
                public void onDataCallBack(UserBean bean) {
                    isUpgrade = bean.isUpgrade;
                    if (isUpgrade && dialogIsDismiss) {
                        try {
                            new UpGradeHintDialog(context).showManager();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Builds a summary of the positive rewards only, each led by a space; for example,
            // gold 10 and exp 5 give a space, 10, the sign_gold text, a space, 5 and the sign_exp
            // text. Make-up sign-ins leave the stored value as it is.
            if (bean.daytreat != null && !isResign) {
                String treat = "";
                if (bean.daytreat.gold > 0) {
                    treat += " " + bean.daytreat.gold + getResources().getString(R.string.sign_gold);
                }

                if (bean.daytreat.coin > 0) {
                    treat += " " + bean.daytreat.coin + getResources().getString(R.string.sign_coin);
                }
                if (bean.daytreat.exp > 0) {
                    treat += " " + bean.daytreat.exp + getResources().getString(R.string.sign_exp);
                }

                if (bean.daytreat.vip > 0) {
                    treat += " " + bean.daytreat.vip + getResources().getString(R.string.sign_vip);
                }

                PreferenceUtil.putString(KEY_PRE_SIGN_TREAT + App.getInstance().getUserBean().Uid, treat,context);
            }

            // Broadcasts ACTION_SIGN_SUCCESS as an Intent on the default EventBus; this activity's
            // own onCanBus ignores that action.
            EventBus.getDefault().post(new Intent("ACTION_SIGN_SUCCESS"));
            //每日签到
            UserTaskNewHelper.getInstance().executeTask(context,TaskTriggerType.SIGN);

            //补签刷新
            if (isResign)
                requestData();

        }
    }



    /**
     * Every failure code shows the same network error toast. The error state with its retry button
     * is set only while the activity is alive and its views are bound.
     */
    private void failure(int code) {
        if (code == 2) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        } else {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
        }
        if (context == null || context.isFinishing() || mLoadingView == null)
            return;

        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the calendar; response or failure then ends the refresh
        // animation.
        requestData();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registers this activity so that onCanBus receives Intent events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "ACTION_LOGIN":
                    mUserBean = App.getInstance().getUserBean();
                    requestData();
                    break;
                case "RECHARGE_VIP_SUCCESS":
                    requestData();
                    break;
            }
        }
    }

    //获取当月1号是周几
    private int getEmptyNum(String time) {
        // Returns the weekday index of the 1st of the month, from 0 for Sunday to 6, or 0 when the
        // string is eight characters or fewer. It keeps the first eight characters and appends
        // "01".
        if (time.length() <= 8) return 0;
        String firstOfMonth = time.substring(0, 8) + "01";
        return getDayOfWeek(firstOfMonth);
    }

    /**
     * Parses the date and returns Date.getDay, where Sunday is 0. As a side effect it stores the
     * one-based month in mResignMonth and the month length in mMaxDays. On a parse error it
     * returns 0 and leaves both unchanged.
     */
    private int getDayOfWeek(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = sdf.parse(time);

            GregorianCalendar calendar = new GregorianCalendar();
            calendar.set(date.getYear(), date.getMonth(), date.getDay());
            LogUtil.log(date.getDay());
            mResignMonth = date.getMonth() + 1;
            mMaxDays = DateHelper.getInstance().getMonthLastDay(date.getYear(), date.getMonth() + 1);
            LogUtil.log("Year:" + date.getYear() + " Month:" + date.getMonth() + " Day:" + date.getDay());
            LogUtil.log("MaxDays:" + mMaxDays);
            return date.getDay();
        } catch (Exception e) {
            return 0;
        }

    }

    //获取今天是几号
    private int getTodayNum(String time) {

        // Returns the day of the month from characters 8 and 9; for example, "05" gives 5. A short
        // or non-numeric value gives 1, so no earlier day counts as resignable.
        if (time.length() < 10) return 1;
        String dayOfMonth = time.substring(8, 10);

        try {
            return Integer.parseInt(dayOfMonth);
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, which follows creation, only clears the flag; any later resume, such
        // as returning from another screen, hides the hint badge.
        if (isShowDuibaHint){
            isShowDuibaHint = false;
        }else{
            if (ivTaskHint !=null && ivTaskHint.getVisibility() == View.VISIBLE){
                ivTaskHint.setVisibility(View.GONE);
            }
        }
    }
}
