/*
 * Hosts the user task screen. It checks that a user was passed in, downloads all tasks grouped by
 * type through UserTaskHelper, and then builds one UserTaskUpFragment page per enabled task type,
 * each with a matching tab. taskFragments and taskIndex are filled in the pager's page order, so
 * position i of taskIndex holds the task type shown on page i; this is how an incoming TaskUpBean
 * selects its tab. After loading, event-bus messages, returning to the screen and the getTaskList
 * methods push new user data or fresh task maps into every page. Each of those paths checks
 * taskFragments first, and onDestroy nulls it so late arrivals do nothing.
 */
package com.raldazo.icartoon.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.TaskTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerViewTask;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTaskUpActivity extends SwipeBackActivity {

    int mTabColor;
    int mSlectTabColor;
    /**
     * Set true once initView finds a user; the next onResume clears it, so that first resume does
     * not refresh read times.
     */
    private boolean isFirst;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_pager)
    TabPagerViewTask mTabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    private UserBean userBean;
    /**
     * Runs parallel to taskIndex and to the pager's pages. It is null until tabs are built and
     * again after onDestroy.
     */
    private List<UserTaskUpFragment> taskFragments;
    /**
     * Holds the task type of each page, in page order; indexOf maps a type back to its page
     * number.
     */
    private List<Integer> taskIndex;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingViewZY;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    private List<TaskTypeBean> taskTypeBeens = null;//任务tab类型列表
    private VPAdapter vpAdapter;
    private TaskUpBean taskUserBean;//intent传入的任务，用于切换到对应的tab

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_task);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.task_title);
        Intent intent = getIntent();
        // Both extras are optional. Without a user the screen shows only the network error and
        // stops, so no download starts and taskFragments stays null.
        if (intent.hasExtra("intent_bean")) {
            userBean = (UserBean) intent.getSerializableExtra("intent_bean");
        }
        if (intent.hasExtra("intent_other")) {
            taskUserBean = (TaskUpBean) intent.getSerializableExtra("intent_other");
        }
        if (userBean == null) {
            loadingViewZY.setProgress(false, true, R.string.msg_network_error);
            return;
        }
        if (userBean.isHasCardTimesCount()) {
            setVipTextView();
        }
        isFirst = true;
        // Shows progress while the download runs; initTabType or the callback's error branch
        // replaces it.
        loadingViewZY.setProgress(true, false, "");
        getTaskType();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows progress at once and checks the user again after 500 ms. userBean can become
        // non-null in the meantime only through the login event, and with a user the tabs are
        // reloaded through getTaskType.
        loadingViewZY.setOnTryAgainOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadingViewZY.setProgress(true, false, "");
                loadingViewZY.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (userBean == null) {
                            loadingViewZY.setProgress(false, true, R.string.msg_network_error);
                            return;
                        }
                        getTaskType();
                    }
                }, 500);


            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "ACTION_LOGIN":     // 登录回调刷新任务
                // Takes the current user from App, not from the intent, and hands it to each page.
                // The try surrounds the whole loop, so a failing page stops the pages after it
                // from being updated.
                this.userBean = App.getInstance().getUserBean();
                try {
                    if (taskFragments != null && taskFragments.size() != 0) {
                        for (int i = 0; i < taskFragments.size(); i++) {
                            taskFragments.get(i).setUserBean(userBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A gold recharge or a chapter purchase only redraws each page's poor-task UI; no new
            // download starts.
            case "RECHARGE_GOLD_SUCCESS":
            case "BUY_CHAPTER_SUCCESS":
                if (taskFragments != null && taskFragments.size() != 0) {
                    for (int i = 0; i < taskFragments.size(); i++) {
                        taskFragments.get(i).refreshPoorTaskUi();
                    }
                }
                break;
        }
    }

    //再次回到页面时刷新各任务页
    @Override
    protected void onResume() {
        super.onResume();
        if (taskFragments != null && taskFragments.size() != 0) {
            // isFirst is cleared below even when no pages exist yet, so only one resume ever
            // skips. Every later resume refreshes read time on every page.
            if (!isFirst) {
                for (int i = 0; i < taskFragments.size(); i++) {
                    taskFragments.get(i).refreshReadTime(true);
                }
            }
        }
        isFirst = false;
    }

    public void setCurPager(TaskUpBean taskUserBean) {
        try {
            // getTaskType builds tabs for types 0, 1 and 2 in the order 2, 0, 1. For example, Type
            // 0 has indexOf 1 and selects the second page. Types of 3 or more, or types absent
            // from taskIndex, leave the page unchanged.
            if (taskUserBean != null && taskUserBean.Type < 3 && taskIndex != null && taskIndex.contains(taskUserBean.Type)) {
                //index是按照从0开始的。
                mViewPager.setCurrentItem(taskIndex.indexOf(taskUserBean.Type));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // A new intent replaces the stored user and target task only for the extras it carries.
        // The page switches only if the pager and tabs already exist; otherwise the stored
        // taskUserBean is used when initTabType next runs.
        try {
            if (intent.hasExtra("intent_bean")) {
                userBean = (UserBean) intent.getSerializableExtra("intent_bean");
            }
            if (intent.hasExtra("intent_other")) {
                taskUserBean = (TaskUpBean) intent.getSerializableExtra("intent_other");
            }
            if (taskUserBean != null && mViewPager != null && taskUserBean.Type < 3 && this.taskIndex != null && this.taskIndex.contains(taskUserBean.Type)) {
                //index是按照从0开始的。
                mViewPager.setCurrentItem(taskIndex.indexOf(taskUserBean.Type));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Rebuilds the adapter, taskFragments and taskIndex from scratch on each call, skipping types
     * whose flag is false. A kept type's fragment is seeded with that type's list only when the
     * map has its key.
     */
    private void initTabType(List<TaskTypeBean> taskTypeBeen, Map<Integer, List<TaskUpBean>> mapTaskBeen) {
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        List<String> titles = new ArrayList<>();
        taskFragments = new ArrayList<>();
        taskIndex = new ArrayList<>();
        boolean isHaveTab = false;
        for (int j = 0; j < taskTypeBeen.size(); j++) {
            TaskTypeBean taskTypeBean = taskTypeBeen.get(j);
            if (!taskTypeBean.flag) {
                continue;
            }
            UserTaskUpFragment userTaskUpFragment = UserTaskUpFragment.newInstance(userBean, String.valueOf(taskTypeBean.type));
            if (mapTaskBeen.containsKey(taskTypeBean.type)) {
                userTaskUpFragment.setTaskUpBeans(mapTaskBeen.get(taskTypeBean.type));
            }
            taskFragments.add(userTaskUpFragment);
            taskIndex.add(taskTypeBean.type);
            vpAdapter.addFragment(userTaskUpFragment, taskTypeBean.name);
            titles.add(taskTypeBean.name);
            isHaveTab = true;
        }
        // With no enabled type, the loading view shows the task_loading text in its error state
        // and the pager stays hidden.
        if (!isHaveTab) {
            loadingViewZY.setProgress(false, true, R.string.task_loading);
            return;
        }
        String[] strings = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            strings[i] = titles.get(i);
        }
        loadingViewZY.setVisibility(View.GONE);
        llTabPager.setVisibility(View.VISIBLE);
        mTabPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(vpAdapter);
        // Each fixed tab is at least a quarter of the screen width and at most the full width; for
        // example, a width of 1080 gives a minimum of 270.
        mTabPager.setTabMaxWidth(AutoLayoutConifg.getInstance().getScreenWidth());
        mTabPager.setTabMinWidth((AutoLayoutConifg.getInstance().getScreenWidth() / 4));
        mTabPager.setTabMode(TabLayout.MODE_FIXED);
        mTabPager.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabColor = App.getInstance().getResources().getColor(R.color.themeBlack4);
        mSlectTabColor = getResources().getColor(R.color.colorWhite);
        mTabPager.setTabs(mViewPager, strings, mTabColor, mSlectTabColor, R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);
        // Runs after the adapter is set, so the page it selects already exists. It uses the same
        // type-to-page lookup as setCurPager.
        if (taskUserBean != null && taskUserBean.Type < 3 && taskIndex != null && taskIndex.contains(taskUserBean.Type)) {
            mViewPager.setCurrentItem(taskIndex.indexOf(taskUserBean.Type));
        }

    }

    @OnClick(R.id.iv_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  //返回
                // Utils here is the app's own utility class, not ButterKnife's.
                Utils.finish(this);
                break;
        }
    }


    /**
     * 获取当前tab和每个tab下的任务
     */
    private void getTaskType() {
        // The singleton helper is given this user before the update check and the download, so
        // both act for this user.
        UserTaskHelper.getInstance().setUserBean(userBean);
        // The result is passed as the download's update flag.
        boolean isNeedUp = UserTaskHelper.getInstance().updateDayTaskUp(context, userBean);
        UserTaskHelper.getInstance().downLoadAllUpTask(new UserTaskHelper.OnUPMapDataCallBackListener() {

            @Override
            public void onDataCallBack(Map<Integer, List<TaskUpBean>> mapTaskBeen, String msg) {
                // A finishing activity or a null map shows the helper's message as an error
                // instead of building tabs.
                if (context == null || context.isFinishing() || mapTaskBeen == null) {
                    loadingViewZY.setProgress(false, true, msg);
                    return;
                }
                taskTypeBeens = new ArrayList<>();
                // The three types are fixed at 2, 0 and 1 and all enabled, so initTabType makes
                // three pages in that order.
                TaskTypeBean dayTaskType = new TaskTypeBean(getString(R.string.task_tab_1), 2, true);
                TaskTypeBean newHandTask = new TaskTypeBean(getString(R.string.task_tab_2), 0, true);
                TaskTypeBean otherTask = new TaskTypeBean(getString(R.string.task_tab_3), 1, true);
                taskTypeBeens.add(dayTaskType);// 每日任务
                taskTypeBeens.add(newHandTask);// 新手任务
                taskTypeBeens.add(otherTask);// 额外任务
                initTabType(taskTypeBeens, mapTaskBeen);
                // Once the tabs exist, the bind-account task for this user's login type is
                // triggered.
                executeDefSingleTask(true, userBean);
            }


        }, isNeedUp, null);
    }

    /**
     * 重新拉取任务并刷新各任务页
     */
    public void getTaskList() {
        // This download always passes true as the update flag and null as the task. The callback
        // checks only that pages exist, not whether the activity is finishing, and gives every
        // page the whole map and the message.
        UserTaskHelper.getInstance().setUserBean(userBean);
        UserTaskHelper.getInstance().downLoadAllUpTask(new UserTaskHelper.OnUPMapDataCallBackListener() {

            @Override
            public void onDataCallBack(Map<Integer, List<TaskUpBean>> mapTaskBeen, String msg) {
                if (taskFragments == null || taskFragments.size() == 0) {
                    return;
                }
                for (int i = 0; i < taskFragments.size(); i++) {
                    taskFragments.get(i).refreshTaskUpBeans(mapTaskBeen, msg);
                }
            }

        }, true, null);
    }

    /**
     * 携带指定任务重新拉取并刷新各任务页
     */
    public void getTaskList(TaskUpBean taskBean) {
        // Same as getTaskList(), except that taskBean is passed to the download as its last
        // argument.
        UserTaskHelper.getInstance().setUserBean(userBean);
        UserTaskHelper.getInstance().downLoadAllUpTask(new UserTaskHelper.OnUPMapDataCallBackListener() {

            @Override
            public void onDataCallBack(Map<Integer, List<TaskUpBean>> mapTaskBeen, String msg) {
                if (taskFragments == null || taskFragments.size() == 0) {
                    return;
                }
                for (int i = 0; i < taskFragments.size(); i++) {
                    taskFragments.get(i).refreshTaskUpBeans(mapTaskBeen, msg);
                }
            }

        }, true, taskBean);
    }

    private void setVipTextView() {
    }


    /**
     * Maps the user's account type to a bind-account trigger and executes it through
     * UserTaskNewHelper; for example, type "qq" gives BIND_USER_QQ. A false isFirst, a null user
     * or any other type does nothing.
     */
    public void executeDefSingleTask(boolean isFirst, UserBean userBean) {
        if (isFirst && userBean != null) {
            int taskId = -1;
            if ("mkxq".equals(userBean.type)) {
                taskId = TaskTriggerType.BIND_USER_PHONE;
            } else if ("qq".equals(userBean.type)) {
                taskId = TaskTriggerType.BIND_USER_QQ;
            } else if ("weixin".equals(userBean.type)) {
                taskId = TaskTriggerType.BIND_USER_WEIXIN;
            } else if ("sina".equals(userBean.type)) {
                taskId = TaskTriggerType.BIND_USER_SINA;
            }
            if (taskId == -1) {
                return;
            }
            UserTaskNewHelper.getInstance().executeTask(context, taskId);
        }
    }


    @Override
    protected void onDestroy() {
        // Cleared before super, so later onCanBus, onResume and getTaskList callbacks find no
        // pages and return early.
        taskFragments = null;
        super.onDestroy();
    }


    /**
     * Uses the tasks already stored on the device instead of downloading them, builds the same
     * three tab types, and empties the current adapter before rebuilding.
     */
    private void queryNativeAllUpTask() {
        UserTaskHelper.getInstance().queryNativeAllUpTask(new UserTaskHelper.OnUPMapDataCallBackListener() {
            @Override
            public void onDataCallBack(Map<Integer, List<TaskUpBean>> mapTaskBeen, String msg) {
                if (context == null || context.isFinishing() || mapTaskBeen == null) {
                    loadingViewZY.setProgress(false, true, msg);
                    return;
                }
                taskTypeBeens = new ArrayList<>();
                TaskTypeBean dayTaskType = new TaskTypeBean(getString(R.string.task_tab_1), 2, true);
                TaskTypeBean newHandTask = new TaskTypeBean(getString(R.string.task_tab_2), 0, true);
                TaskTypeBean otherTask = new TaskTypeBean(getString(R.string.task_tab_3), 1, true);
                taskTypeBeens.add(dayTaskType);// 每日任务
                taskTypeBeens.add(newHandTask);// 新手任务
                taskTypeBeens.add(otherTask);// 额外任务
                if (vpAdapter != null) {
                    vpAdapter.removeAll();
                }
                // The rebuild runs 500 ms later, and the activity may be finishing by then, hence
                // the second liveness check.
                new RxTimerUtil().timer(500, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (context != null && !context.isFinishing()) {
                            initTabType(taskTypeBeens, mapTaskBeen);
                            executeDefSingleTask(true, userBean);
                        }
                    }
                });

            }
        });
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Once tabs exist, returns the page the pager shows; before that it falls back to the base
        // class.
        if (vpAdapter != null && mViewPager != null) {
            int cur = mViewPager.getCurrentItem();
            return vpAdapter.getItem(cur);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before tabs exist, the name reported is UserTaskNewFragment's class name rather than
        // this activity's.
        if(vpAdapter == null || mViewPager == null){
            return UserTaskNewFragment.class.getName();
        }
        return super.getClassName();
    }
}
