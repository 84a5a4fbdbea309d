/*
 * Shows the month-ticket screen: the user's ticket count, the monthly grant and whether it has
 * been sent, when the tickets expire, and two tabs of use and receipt records. initView lays out
 * the views, shows placeholders and the expiry text, and builds the pager. initData then posts one
 * request whose response fills the header and the rules link. Pull-to-refresh repeats that request
 * and tells both tab fragments to reload. On the last day of the month the expiry line becomes a
 * live countdown to midnight driven by a one-second timer, and onDestroy cancels that timer.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.model.NovelMonthTicketsInfoBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NovelMonthTicketActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R.id.tv_month_ticket_count)
    TextView tvMonthTicketCount;
    @BindView(R.id.tv_income1_desc)
    TextView tvIncome1Desc;
    @BindView(R.id.tv_income1_status)
    TextView tvIncome1Status;
    @BindView(R.id.tv_deadline)
    TextView tvDeadLine;

    /**
     * Bound to the can_scroll_view id, which is the pager the refresh layout scrolls.
     */
    @BindView(R.id.can_scroll_view)
    ViewPagerFixed viewPager;
    @BindView(R.id.tab_pager)
    NovelTabPagerView tabPagerView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;

    //记录带用记录的fragment
    private NovelMTicketsUseFragment novelMTicketsUseFragment;
    //记录获取月票的fragment
    private NovelMTicketsGetFragment novelMTicketsGetFragment;
    /**
     * Built in setViewPager; the two overrides at the bottom check it for null to tell whether the
     * pager is set up yet.
     */
    private VPAdapter vpAdapter;

    //定时器
    private RxTimerUtil rxTimerUtil;

    //月票说明
    private String monthTicketsRules;

    /**
     * setContentView has to come before ButterKnife.bind, and both before any field use, because
     * the bound fields stay null until bind runs.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_month_ticket);
        ButterKnife.bind(this);
        mToolbar.setTextCenter(R.string.navel_month_tickets);
        mToolbar.setImageRight(App.getInstance().getResources().getDrawable(R.mipmap.ico_instructions5));
        // Shows 0 as the grant until the server answers; handleGetMonthTicketsSuccess replaces it
        // with the real number.
        tvIncome1Desc.setText(getString(R.string.navel_month_ticket_income2, 0));
        getDeadLine();//获取月票月底失效时间 默认失效时间
        // Hidden by default; it appears only when the response reports the grant as sent.
        tvIncome1Status.setVisibility(View.GONE);
        //设置下拉刷新
        mRefreshView.setOnRefreshListener(this);
        //设置ViewPager
        setViewPager();
    }

    //设置ViewPager
    private void setViewPager() {
        // The use-record fragment is added first, so it is page 0 and the default tab.
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        novelMTicketsGetFragment = new NovelMTicketsGetFragment();
        novelMTicketsUseFragment = new NovelMTicketsUseFragment();
        vpAdapter.addFragment(novelMTicketsUseFragment, getString(R.string.navel_mticket_record_use));
        vpAdapter.addFragment(novelMTicketsGetFragment, getString(R.string.navel_mticket_record_get));
        // With two pages and a limit of 1, both fragments stay alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        //设置两个tab，大小比例 ，选中，未选中颜色
        tabPagerView.setShapeSpace((int) getResources().getDimension(R.dimen.dimen_70));
        // These tab labels must follow the adapter's page order, or tab titles and pages would not
        // match.
        tabPagerView.setDirectTabs(viewPager, new String[]{getResources().getString(R.string.navel_mticket_record_use),
                        getResources().getString(R.string.navel_mticket_record_get)},
                App.getInstance().getResources().getColor(R.color.themeBlack9),
                App.getInstance().getResources().getColor(R.color.themeBlack3));
        tabPagerView.create();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //监听点击事件 打开说明
        mToolbar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(monthTicketsRules)) return;
                WebActivity.startActivity(NovelMonthTicketActivity.this, v, monthTicketsRules, false, false, true, true);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getMonthTicketsInfo();
    }

    /**
     * Without a logged-in user bean no request is sent at all.
     */
    private void getMonthTicketsInfo() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null)
            return;
        // Sends the user's openid and type plus the app's common novel parameters; tagging the
        // call with context ties it to this activity.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getmonthticketmain"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        // The response can arrive after the activity has closed, and touching
                        // views then would fail, so the callback bails out first.
                        if (null == context || context.isFinishing()) return;
                        // Ends the refresh spinner before validating the result, so it stops even
                        // when the payload is rejected below.
                        mRefreshView.refreshComplete();
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null || resultBean.status != 200)
                            return;
                        NovelMonthTicketsInfoBean monthTicketsInfoBean = null;
                        try {
                            // A malformed payload leaves the bean null and the header unchanged,
                            // with no message to the user.
                            monthTicketsInfoBean = JSON.parseObject(resultBean.data, NovelMonthTicketsInfoBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (monthTicketsInfoBean == null)
                            return;
                        handleGetMonthTicketsSuccess(monthTicketsInfoBean);
                    }

                    @Override
                    public void onFailure(int code, int type, String msg) {
                        super.onFailure(code, type, msg);
                        if (null == context || context.isFinishing()) return;
                        // On failure only the spinner is stopped; the header keeps whatever it
                        // showed before.
                        mRefreshView.refreshComplete();
                    }
                });

    }

    private void handleGetMonthTicketsSuccess(NovelMonthTicketsInfoBean monthTicketsInfoBean) {
        monthTicketsRules = monthTicketsInfoBean.app_yuepiao_url;//得到规则
        tvMonthTicketCount.setText(String.valueOf(monthTicketsInfoBean.monthlyticket)); // 会员月票总数
        tvIncome1Desc.setText(getString(R.string.navel_month_ticket_income2, monthTicketsInfoBean.monthlySendNum));
        // Only a flag equal to 1 shows the status; any other value hides it.
        tvIncome1Status.setVisibility(1 == monthTicketsInfoBean.monthlyIsSend ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the header and tells both tab fragments to refresh their lists, so one pull updates
     * the whole screen.
     */
    @Override
    public void onRefresh() {
        getMonthTicketsInfo();
        if (novelMTicketsGetFragment != null)
            novelMTicketsGetFragment.pageRefresh();
        if (novelMTicketsUseFragment != null)
            novelMTicketsUseFragment.pageRefresh();
    }

    //获取月底时间
    private void getDeadLine() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        int day = cal.get(Calendar.DAY_OF_MONTH);//月底
        Date currentTime = new Date();//当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);
        int dayNow = c.get(Calendar.DAY_OF_MONTH);//今天
        if (day == dayNow) {//当天  倒计时
            // Also reached from the timer after midnight; by then it is the first of a new month,
            // so the date branch runs and shows the next month-end.
            timeCountDown();
        } else {
            Date lastDate = cal.getTime();
            tvDeadLine.setText(getString(R.string.navel_month_ticket_expiry1, DateHelper.getInstance().getDataString_2(lastDate)));
        }
    }

    //今天倒计时
    private void timeCountDown() {
        Calendar cal2 = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day; the next
        // three lines zero the rest to land on midnight exactly.
        cal2.set(Calendar.HOUR_OF_DAY, 24);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        long countDownTime = cal2.getTimeInMillis();//今天24 0  0秒的时间
        // Example: at 23:00:00 the difference is 3,600,000 ms, which formatTime renders as
        // 01:00:00.
        tvDeadLine.setText(getString(R.string.navel_month_ticket_expiry, formatTime(countDownTime - System.currentTimeMillis())));
        // The existing timer is reused if there is one, so repeated calls share one RxTimerUtil.
        if (rxTimerUtil == null)
            rxTimerUtil = new RxTimerUtil();
        rxTimerUtil.interval(1000, new RxTimerUtil.IRxNextInterval() {

            @Override
            public void doNext(long number, RxTimerUtil timerUtil) {
                // countDownTime is captured once, so each tick measures against the same midnight.
                long offset = countDownTime - System.currentTimeMillis();//得到相差的毫秒时间
                // Past midnight the countdown is over: the timer stops and the expiry line is
                // recomputed for the new day.
                if (offset < 0) {
                    timerUtil.cancel();//腰斩定时器
                    getDeadLine();//获取月底时间
                    return;
                }
                tvDeadLine.setText(getString(R.string.navel_month_ticket_expiry, formatTime(offset)));
            }
        });
    }

    //计算剩余时间
    private String formatTime(long hms) {
        // Formats the duration as if it were a time since the epoch in UTC, so the hour field
        // equals whole hours remaining. This holds only for spans under 24 hours, which the
        // midnight countdown always is.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(hms));
    }

    @Override
    protected void onDestroy() {
        // Stops the one-second tick so its callback no longer updates tvDeadLine after the
        // activity is gone.
        if (rxTimerUtil != null)
            rxTimerUtil.cancel();//销毁定时器
        super.onDestroy();
    }

    /**
     * 下拉对应的view
     */
    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the fragment of the selected tab once the pager exists; before setViewPager runs
        // it falls back to the base class.
        if (vpAdapter != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            return vpAdapter.getItem(position);
        } else {
            return super.getCurrentFragment();
        }
    }

    /**
     * 对应的ClassName
     */
    @Override
    public String getClassName() {
        // Reports the receipt-record fragment's class name only while the pager is not yet set up;
        // afterwards the base class decides.
        if (vpAdapter == null || viewPager == null) {
            return NovelMTicketsGetFragment.class.getName();
        } else {
            return super.getClassName();
        }
    }
}
