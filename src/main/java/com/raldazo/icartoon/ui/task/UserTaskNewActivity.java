/*
 * Runs the task-center screen: a pull-to-refresh header, a short list of limited tasks, and a tab
 * pager with one UserTaskNewFragment per task category. Data from UserTaskNewHelper flows into
 * refreshAllData. That method fills the top list, collapsed to two rows until toggled. It builds
 * the pager on first arrival and afterwards pushes task lists into fragments with matching titles,
 * then marks tabs holding claimable rewards. onResume either runs a pending task check after a
 * trip to an app market or Sina Weibo, or reloads the data, reading local tasks first on the first
 * load. Event-bus broadcasts also trigger reloads.
 */
package com.raldazo.icartoon.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.UserTaskTopAdapter;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */
public class UserTaskNewActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(7375)
    MyToolBar toolBar;

    @BindView(4369)
    ProgressRefreshView canRefreshHeader;

    @BindView(6794)
    CanRefreshLayout refresh;

    @BindView(6785)
    RecyclerView recyclerTop;
    @BindView(5350)
    ImageView ivOpen;
    @BindView(4178)
    AppBarLayout appbar;
    @BindView(7309)
    TabPagerView tabPagerView;
    @BindView(4370)
    ViewPagerFixed viewPager;
    @BindView(4365)
    CoordinatorLayout canContentView;
    @BindView(5499)
    ImageView ivTaskHint;
    @BindView(6467)
    ProgressLoadingView loadingView;

    /**
     * True while the top list shows only its first two entries; toggled by the ivOpen click.
     */
    private boolean isClosed = true;
    /**
     * Full limited-task list from the last data; it starts empty so onClick can read its size
     * before any data arrives.
     */
    private List<TaskDataBean.TaskBean> list;
    private UserTaskTopAdapter adapter;
    private VPAdapter vpAdapter;
    /**
     * One fragment per category, in tab order; refreshAllData compares its size with the category
     * count to choose between rebuilding the pager and updating it in place.
     */
    private List<UserTaskNewFragment> fragments;
    /**
     * Hint-dot view of each tab, filled by initViewPager in tab order and read by updateCircle by
     * index.
     */
    private List<View> circles;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * True until the first data callback; onCanBus passes it as the refresh flag, so broadcasts
     * force a refresh only before data has arrived.
     */
    private boolean isFirst = true;
    /**
     * True until the first onResume that loads data; only that load reads local tasks before going
     * to the network.
     */
    private boolean isInit = true;
    /**
     * Task id from the intent; after the pager is built, its popup is shown once and the id is
     * reset to 0.
     */
    private int taskId;
    /**
     * Set the first time updateCircle switches to a tab with a hint, so later updates never move
     * the user's tab again.
     */
    private boolean isChangeTab = false;


    /**
     * Time of leaving for the app market; onResume compares it with the current time.
     */
    private long goToTime;
    private boolean isGoToMarket;
    /**
     * Counts resumes since setGoToMarket; the flag is cleared on the second one.
     */
    private int goToMarket;
    private boolean isShowDuibaHint = true;//是否第一次进来


    /**
     * Counts resumes since setGoToSinaWeibo, used like goToMarket.
     */
    private int goToSinaWeibo;
    private long goToSinaWeiboTime;
    private boolean isGoToSinaWeibo;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_task_new);
        ButterKnife.bind(this);

        toolBar.setTextCenter(R.string.task_center);
        // The right toolbar button exists only when a duiba URL is configured. Its hint image
        // shows on the first visit only, because the preference flag is cleared right after it is
        // read.
        if (!TextUtils.isEmpty(Constants.duiba_url)) {
            toolBar.tv_right.setVisibility(View.VISIBLE);
            toolBar.tv_right.setText(getResources().getString(R.string.duiba_right));
            toolBar.tv_right.setPadding(PhoneHelper.getInstance().dp2Px(16.0F), 0, PhoneHelper.getInstance().dp2Px(16.0F), 0);
            if (PlatformBean.isSmh()) {
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorBlack3));
            }
            toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(context, v, Constants.duiba_url);
                }
            });
            if (PreferenceUtil.getBoolean("task_duiba", true, context)) {
                ivTaskHint.setVisibility(View.VISIBLE);
                PreferenceUtil.putBoolean("task_duiba", false, context);
            }
        }

        // The spinner stays until local or network data hides it in refreshAllData.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);


        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        // Key under which the header stores and reads its last-refresh time.
        canRefreshHeader.setTimeId("UserTaskNewActivity");

        // Without the extra, taskId stays 0, which initViewPager treats as no popup to show.
        if (getIntent() != null && getIntent().hasExtra("intent_id")) {
            taskId = getIntent().getIntExtra("intent_id", 0);
        }

        adapter = new UserTaskTopAdapter(recyclerTop, context);
        recyclerTop.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerTop.setAdapter(adapter);

        list = new ArrayList<>();

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so
        // pulling with a collapsed bar scrolls instead of refreshing. The null checks cover
        // callbacks arriving after teardown.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (context == null || refresh == null) {
                    return;
                }
                if (verticalOffset == 0) {
                    refresh.setRefreshEnabled(true);
                } else {
                    refresh.setRefreshEnabled(false);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // Called when the refresh layout resets; updates the header's displayed refresh
                // time.
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry acts only while the button shows the try-again text. The 500 ms delay lets
                // the spinner appear before the request starts.
                if (loadingView.getBtnTryAgain().getText().equals(getString(R.string.msg_try_again))) {
                    loadingView.setProgress(true, false, "");
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestData(true);
                        }
                    }, 500);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //回来判断一下duiba的引导提示
        if (isShowDuibaHint) {//第一次进来
            isShowDuibaHint = false;
        } else {//其他进来
            if (ivTaskHint != null && ivTaskHint.getVisibility() == View.VISIBLE) {
                ivTaskHint.setVisibility(View.GONE);
            }
        }

        // Becomes true only when no market visit is pending; an exception also leaves it false,
        // which skips the reload below.
        boolean isSuccess2 = false;
        try {
            //1.标记到了市场 并且10秒没查询到结果10秒后才查询
            if (isGoToMarket) {
                if ((System.currentTimeMillis() - goToTime) > (10 * 1000)) {//10秒没有到结果，去查询一次
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SCORE_APP);
                }
                goToMarket++;
                if (goToMarket > 1) {
                    isGoToMarket = false;
                }
            } else {
                isSuccess2 = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        boolean isSuccess3 = false;
        try {
            //1.标记到了新浪微博 并且3秒没查询到结果3秒后才查询
            if (isGoToSinaWeibo) {
                if ((System.currentTimeMillis() - goToSinaWeiboTime) > (3 * 1000)) {//3秒没有到结果，去查询一次
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.JUMP_APP_ACTION);
                }
                goToSinaWeibo++;
                if (goToSinaWeibo > 1) {
                    isGoToSinaWeibo = false;
                }
            } else {
                isSuccess3 = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reloads only when neither return check is pending.
        if (isSuccess2 && isSuccess3) {//1.isGoToMarket 2.isGoToSina 其他情况执行任务列表查询
            // On the first load, stored tasks are queried on a pool thread and shown first, and
            // then the network request follows.
            if (isInit) {//第一次进来的时候，先走本地数据，然后走网络数据
                //第一次进来，就根据本地任务来刷新静态数据！
                ThreadPool.getInstance().submit(new Job<TaskDataBean>() {
                    @Override
                    public TaskDataBean run() {
                        //查询所有的数据
                        return UserTaskNewHelper.getInstance().queryNativeAllTask();
                    }
                }, new FutureListener<TaskDataBean>() {
                    @Override
                    public void onFutureDone(TaskDataBean future) {
                        refreshAllData(future);
                        requestData(true);
                    }
                });
            } else {
                requestData(true);
            }
            // Cleared right after submitting, even though the job may still run, so later resumes
            // go straight to the network.
            isInit = false;
        }
    }

    /**
     * Arms the Weibo return check: records the leave time and resets the counter so the next two
     * resumes handle the return.
     */
    public void setGoToSinaWeibo() {
        isGoToSinaWeibo = true;
        goToSinaWeiboTime = System.currentTimeMillis();
        goToSinaWeibo = 0;
    }


    /**
     * Arms the market return check in the same way, used with the 10 s threshold in onResume.
     */
    public void setGoToMarket() {
        isGoToMarket = true;
        goToTime = System.currentTimeMillis();
        goToMarket = 0;
    }


    /**
     * The callback is ignored once the activity is finishing or its views are unbound. Otherwise
     * it stops the spinner and the refresh animation, stores the refresh time, clears isFirst and
     * hands the data to refreshAllData.
     */
    private void requestData(boolean isRefresh) {
        UserTaskNewHelper.getInstance().getUIShowTaskList(new DownLoadExcTaskData.OnLoadTaskListener() {
            @Override
            public void onDataCallBack(TaskDataBean data, ResultBean bean, boolean isRefreshData) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (loadingView == null) {
                    return;
                }
                loadingView.setProgress(false, false, "");
                refresh.refreshComplete();
                canRefreshHeader.putRefreshTime();
                isFirst = false;
                refreshAllData(data);

            }
        }, isRefresh);
    }

    private void initViewPager(List<TaskDataBean.TaskSortBean> list) {
        // A null or empty category list leaves any existing pager untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();

        // Every rebuild creates a new adapter and fragments, while the fragments list object
        // itself is reused after being cleared.
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] tabNames = new String[size];
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        for (int i = 0; i < size; i++) {
            tabNames[i] = list.get(i).name;
            UserTaskNewFragment fragment = UserTaskNewFragment.newInstance(list.get(i).task_list, list.get(i).name, i);
            fragments.add(fragment);
            vpAdapter.addFragment(fragment, tabNames[i]);
        }
        viewPager.setAdapter(vpAdapter);

        // Removing the old listener first stops a rebuilt pager from reporting each page selection
        // more than once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 is reported with the first label, and every other index with the second.
                UMengHelper.getInstance().onEventTaskClick(i == 0 ? "日常" : "萌新", null, tabPagerView.getTabView(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabPagerView.setSelectIsbold(true);
        // Selected tab text is 18 and unselected tab text is 14.
        tabPagerView.setSelectChangeSize(true, 18, 14);
        tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(15.0F));//指示线距离下方
        tabPagerView.setShapeHeight(PhoneHelper.getInstance().dp2Px(3.0F));//指示线高度
        tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorPrimary));
        tabPagerView.setTabs(viewPager, tabNames, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeText),
                14, R.layout.item_tab_circle);
        tabPagerView.create();


        if (circles == null) {
            circles = new ArrayList<>();
        } else {
            circles.clear();
        }
        // Searches each tab's item_tab_circle custom view for its iv_circle dot; a lookup failure
        // is printed and skipped.
        for (int i = 0; i < size; i++) {
            try {
                View iv_circle = tabPagerView.getTabLayout().getTabAt(i).getCustomView().findViewById(R.id.iv_circle);
                circles.add(iv_circle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The popup for the intent's task is shown only once, after the tabs exist.
        if (taskId > 0) {
            UserTaskNewHelper.getInstance().showSecondTaskPop(taskId);
            taskId = 0;
        }

    }

    // 有待领取奖励的分类显示提示圆点，并切换到第一个这样的分类
    public void updateCircle(List<TaskDataBean.TaskSortBean> taskSortBeans) {
        // Does nothing until there is a dot for every category, so nothing changes before the
        // pager is built.
        if (circles == null || circles.size() < taskSortBeans.size()) {
            return;
        }
        for (int i = 0; i < taskSortBeans.size(); i++) {
            boolean isShowHint = false;
            List<TaskDataBean.TaskBean> taskBeans = taskSortBeans.get(i).task_list;
            if (taskBeans != null && taskBeans.size() > 0) {
                //检查第一个任务的状态
                TaskDataBean.TaskBean allCompleteBean = taskBeans.get(0);
                boolean isCompleteOne = false;
                if (allCompleteBean != null && allCompleteBean.action_awards != null && allCompleteBean.action_awards.size() > 0) {
                    TaskDataBean.ActionAwardsBean actionAwardsBean = allCompleteBean.action_awards.get(0);
                    if (actionAwardsBean.nativeTaskBean != null) {
                        int taskState = actionAwardsBean.nativeTaskBean.getTaskStatus(System.currentTimeMillis());
                        if (taskState == 1) {
                            isCompleteOne = true;
                        }
                    }
                }
                if (!isCompleteOne) {
                    // Otherwise the category is marked if any task has a finish award with
                    // comparatorState 1; the scan stops at the first hit.
                    for (TaskDataBean.TaskBean taskBean : taskBeans) {
                        List<TaskDataBean.ActionAwardsBean> actionAwards = taskBean.finish_awards;
                        if (actionAwards != null && actionAwards.size() > 0) {
                            for (TaskDataBean.ActionAwardsBean actionAwardsBean : actionAwards) {
                                if (actionAwardsBean.comparatorState == 1) {
                                    isShowHint = true;
                                    break;
                                }
                            }
                            if (isShowHint) {
                                break;
                            }
                        }
                    }
                } else {
                    isShowHint = true;
                }
            }

            // Example: category 0 has no hint and category 1 has one, so tab 1 gets a dot and the
            // pager switches there. This happens only on the first such update.
            if (!isChangeTab && isShowHint) {
                isChangeTab = true;
                viewPager.setCurrentItem(i);
            }
            circles.get(i).setVisibility(isShowHint ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void refreshAllData(TaskDataBean taskDataBean) {
        if (taskDataBean != null && taskDataBean.limit_tasks != null) {
            loadingView.setVisibility(View.GONE);
            list = taskDataBean.limit_tasks;
            // Example: with 5 limited tasks and the list collapsed, the adapter gets the first 2
            // and the toggle shows. With 2 or fewer, the toggle hides and all of them show.
            if (list.size() <= 2) {
                ivOpen.setVisibility(View.GONE);
            } else {
                ivOpen.setVisibility(View.VISIBLE);
            }
            if (list.size() > 2 && isClosed) {
                adapter.setList(list.subList(0, 2));
            } else {
                adapter.setList(list);
            }
        } else {
            ivOpen.setVisibility(View.GONE);
        }
        // Without categories only the top list is updated; if limit_tasks was also missing, the
        // spinner stays.
        if (taskDataBean == null || taskDataBean.sort_tasks == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // The pager is rebuilt when categories outnumber fragments. Otherwise each category's list
        // goes to the fragment with the same title, and empty lists are skipped, so that fragment
        // keeps its old data.
        if (fragments == null || fragments.size() < taskDataBean.sort_tasks.size()) {
            initViewPager(taskDataBean.sort_tasks);
        } else {
            //遍历可嵌入数据
            for (TaskDataBean.TaskSortBean taskSortBean : taskDataBean.sort_tasks) {
                for (UserTaskNewFragment fragment : fragments) {
                    if (taskSortBean.name.equals(fragment.getTitle())) {
                        if (taskSortBean.task_list != null && taskSortBean.task_list.size() > 0) {
                            fragment.refreshData(taskSortBean.task_list);
                        }
                    }
                }
            }
        }
        // Errors from updateCircle are only printed, so a bad entry does not abort the refresh.
        try {
            updateCircle(taskDataBean.sort_tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        requestData(true);
    }

    @OnClick(5350)
    public void onClick() {
        // Collapsing with 2 or fewer tasks leaves the adapter alone, because it already shows the
        // whole list.
        isClosed = !isClosed;
        ivOpen.setImageResource(isClosed ? R.mipmap.icon_task_open : R.mipmap.icon_task_close);
        if (isClosed) {
            if (adapter != null && list.size() > 2) {
                adapter.setList(list.subList(0, 2));
            }
        } else {
            if (adapter != null) {
                adapter.setList(list);
            }
        }
    }

    public boolean isClosed() {
        return this.isClosed;
    }

    private void showGuide(View targetV) {
        // Highlights targetV using the guide_task_new_center layout, stored under the
        // GUIDE_TASK_NEW_CENTER key.
        new CanGuide.Builder(context, "GUIDE_TASK_NEW_CENTER")
                .addGuideView(targetV, 3, PhoneHelper.getInstance().dp2Px(15.0F))
                .setViewPosition(targetV, R.id.ll_guide1, 3)
                .setLayoutId(R.layout.guide_task_new_center)
                .show();
    }

    public interface OnShowGuideListener {
        void onShowGuide(View targetV);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Both the download-all and the finish-task broadcasts reload the data on the main thread.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "ACTION_NEW_DOWN_ALL_TASK":
                case "ACTION_NEW_FINISH_TASK":
                    requestData(isFirst);
                    break;
            }
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the fragment of the current page once the pager exists; before that it falls
        // back to the base class.
        if (vpAdapter != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    public String getClassName() {
        // Before the pager is built, reports the fragment class name with "1" appended; after
        // that, defers to the base class.
        if (vpAdapter == null || viewPager == null) {
            return UserTaskNewFragment.class.getName() + "1";
        } else {
            return super.getClassName();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
