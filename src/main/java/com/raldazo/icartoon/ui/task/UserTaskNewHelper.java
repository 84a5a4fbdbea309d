/*
 * Connects task screens and trigger points to a DownLoadExcTaskData instance and turns its results
 * into feedback on screen. A lazily created singleton keeps the current user and that data object,
 * and hands task queries, reward claims and progress reports to it. Results come back through
 * listeners to executeTaskResult, which shows finish toasts or bottom dialogs and progress hints
 * on a BaseActivity. The large executeTask overload with a click flag sends the user to the page
 * where a given task type can be done. Static helpers pick random comics, novels, videos or
 * articles when a task names no target.
 */
package com.raldazo.icartoon.ui.task;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.canyinghao.canshare.utils.ShareUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleHotArticleBean;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.ExcTaskResultBean;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendOriginalBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.TaskTargetLimitBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.circle.CircleAllCircleActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.CircleHotTopicActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetHotArticlesRequest;
import com.raldazo.icartoon.ui.im.MyMessageActivity;
import com.raldazo.icartoon.ui.mine.BindUserAccountActivity;
import com.raldazo.icartoon.ui.mine.EditUserDataActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.DownLoadDialog;
import com.raldazo.icartoon.view.dialog.MarketPkgDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelBookMallAllBean;
import com.raldazo.novel.model.NovelBookMallOriginalBean;
import com.raldazo.novel.model.NovelInterfaceApiBean;
import com.raldazo.novel.model.NovelItemInfoBean;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.utils.OtherUtils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金币任务辅助类
 */
public class UserTaskNewHelper {
    /**
     * Created once by getInstance; nothing here sets it back to null, so every caller shares the
     * same user and data object.
     */
    private static UserTaskNewHelper instance;
    /**
     * Cached user. checkNormal fills it from App when it is null, and updateUserBean replaces it.
     * Several login-guarded click branches in executeTask also overwrite it with App's current
     * user. getSupportComic and SEND_MSG_FRIEND read this field rather than asking App again.
     */
    private UserBean userBean;
    /**
     * All queries, claims and reports go through this task data object. checkNormal and
     * queryNativeAllTask create it on demand around the cached user. updateUserBean pushes a later
     * user into the existing instance instead of replacing it.
     */
    private DownLoadExcTaskData downLoadExcTaskData;
    /**
     * The limit type goes untouched to DownLoadExcTaskData.executeTask. Overloads that take none
     * pass EXC_TASK_TYPE_ALL, and executeLimitTargetTask passes EXC_TASK_TYPE_LIMIT.
     */
    public static final int EXC_TASK_TYPE_ALL = 0;        //所有(包含限制次数）
    public static final int EXC_TASK_TYPE_UN_LIMIT = 1;  //不限制次数的
    public static final int EXC_TASK_TYPE_LIMIT = 2;     //限制次数的
    private boolean isRequestOperationTaskActApiing;

    /**
     * Private, so getInstance is the only way to obtain the helper and its shared state.
     */
    private UserTaskNewHelper() {
    }

    /**
     * Runs checkNormal on every call, not only the first. A user that App gains after the helper
     * was built is therefore picked up, as long as the cached user is still null.
     */
    public static UserTaskNewHelper getInstance() {
        if (instance == null) {
            instance = new UserTaskNewHelper();
        }
        // This runs before returning, so every delegate method called on the returned instance
        // finds a non-null downLoadExcTaskData.
        instance.checkNormal();
        return instance;
    }

    /**
     * Keeps the existing DownLoadExcTaskData and only gives it the new user, so its loaded task
     * state survives a user change. When none exists yet, one is built around this user.
     */
    public void updateUserBean(UserBean bean) {
        this.userBean = bean;
        if (downLoadExcTaskData != null) {
            downLoadExcTaskData.updateUserBean(userBean);
        } else {
            downLoadExcTaskData = new DownLoadExcTaskData(userBean);
        }
    }

    /**
     * Makes both fields usable before any delegate call. userBean can still be null when App has
     * no user; DownLoadExcTaskData is then constructed with null.
     */
    private void checkNormal() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (downLoadExcTaskData == null) {
            downLoadExcTaskData = new DownLoadExcTaskData(userBean);
        }
    }

    /**
     * 判断是否需更新
     */
    public boolean queryIsHaveRprizeTaskUp(UserBean userBean, long lastUpdateTime) {
        // Delegates the check of whether this user's task data is stale compared with
        // lastUpdateTime. The caller's user is passed through, not the cached field.
        return downLoadExcTaskData.queryIsHaveRprizeTaskUp(userBean,lastUpdateTime);
    }

    /**
     * The listener gets its answer straight from DownLoadExcTaskData; this helper adds no
     * handling.
     */
    public void queryCanRprizeTaskCoin(DownLoadExcTaskData.OnQueryTaskListener listener) {
        downLoadExcTaskData.queryCanRprizeTaskCoin(listener);
    }

    /**
     * Until SetConfigBean reports that the first task load is done, a refresh becomes
     * initUserLoadTask, so local task data exists before progress is recomputed.
     */
    public void refreshNativeProgress() {
        if (!SetConfigBean.isInitLoadTask()) {
            initUserLoadTask();
            return;
        }
        downLoadExcTaskData.refreshNativeProgress(new DownLoadExcTaskData.OnExcTaskListener() {
            @Override
            public void onExcTaskCallBack(ExcTaskResultBean bean) {
                // The result goes to whichever activity is on top when the callback arrives.
                // Screens that are not a BaseActivity get no toast, popup or hint.
                Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                if (activity != null && activity instanceof BaseActivity) {
                    executeTaskResult(((BaseActivity) activity), bean);
                }
            }
        });
    }

    public void initUserLoadTask() {
        // The flag is set before the load starts. A refreshNativeProgress during the load
        // therefore takes the refresh path instead of starting a second initial load.
        SetConfigBean.initLoadTask();
        downLoadExcTaskData.initUserLoadTask(new DownLoadExcTaskData.OnExcTaskListener() {
            @Override
            public void onExcTaskCallBack(ExcTaskResultBean bean) {
                // Same top-activity delivery as refreshNativeProgress, so the first load can raise
                // finish dialogs too.
                Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                if (activity != null && activity instanceof BaseActivity) {
                    executeTaskResult(((BaseActivity) activity), bean);
                }
            }
        });

    }

    /**
     * 获取展示的任务列表
     */
    public void getUIShowTaskList(DownLoadExcTaskData.OnLoadTaskListener listener) {
        // Passes isCheckTime true; callers that want to skip that time check use the two-argument
        // overload with false.
        downLoadExcTaskData.getUIShowTaskList(listener, true);
    }

    /**
     * 获取展示的任务列表
     */
    public void getUIShowTaskList(DownLoadExcTaskData.OnLoadTaskListener listener, boolean isCheckTime) {
        downLoadExcTaskData.getUIShowTaskList(listener, isCheckTime);
    }

    /**
     * 领取任务
     */
    public void receiveTaskPosActivity(DownLoadExcTaskData.OnReceiveTaskListener listener, int type, TaskNewBean taskBean) {
        // Wraps the single task in a one-element list and asks for the popup (isShowPopup true)
        // with isMustShowStep 1. The popup variants below pass 0 instead.
        List<TaskNewBean> taskNewBeans = new ArrayList<>();
        taskNewBeans.add(taskBean);
        receiveTask(listener, type, taskNewBeans, true, 1);
    }

    /**
     * 领取任务
     */
    public void receiveTaskPosPupup(DownLoadExcTaskData.OnReceiveTaskListener listener, int type, TaskNewBean taskBean, boolean isShowPopup) {
        // Same one-element wrap as receiveTaskPosActivity, but the caller decides about the popup
        // and isMustShowStep stays 0.
        List<TaskNewBean> taskNewBeans = new ArrayList<>();
        taskNewBeans.add(taskBean);
        receiveTask(listener, type, taskNewBeans, isShowPopup, 0);
    }

    /**
     * List form for claiming several tasks in one call; the same list later reaches
     * receiveTaskFinish.
     */
    public void receiveTaskPosPupup(DownLoadExcTaskData.OnReceiveTaskListener listener, int type, List<TaskNewBean> taskNewBeans, boolean isShowPopup) {
        receiveTask(listener, type, taskNewBeans, isShowPopup, 0);
    }

    /**
     * Double-reward claim for a single task, wrapped in a one-element list with isMustShowStep 0.
     */
    public void receiveDoubleTaskPosPupup(DownLoadExcTaskData.OnDoubleTaskRewardListener listener, int type, TaskNewBean taskBean, boolean isShowPopup) {
        List<TaskNewBean> taskNewBeans = new ArrayList<>();
        taskNewBeans.add(taskBean);
        receiveDoubleTask(listener, type, taskNewBeans, isShowPopup, 0);
    }

    public void receiveDoubleTaskPosPupup(DownLoadExcTaskData.OnDoubleTaskRewardListener listener, int type, List<TaskNewBean> taskNewBeans, boolean isShowPopup) {
        receiveDoubleTask(listener, type, taskNewBeans, isShowPopup, 0);
    }

    /**
     * Wraps the caller's listener so receiveTaskFinish runs after it with the same result and task
     * list. A null caller listener is allowed; then only receiveTaskFinish runs.
     */
    private void receiveTask(final DownLoadExcTaskData.OnReceiveTaskListener onReceiveTaskListener, int type, final List<TaskNewBean> taskNewBeans, boolean isShowPopup, int isMustShowStep) {
        downLoadExcTaskData.receiveTask(type, taskNewBeans, new DownLoadExcTaskData.OnReceiveTaskListener() {
                    @Override
                    public void onReceiveTaskCallBack(ReceiveTaskResultBean receiveTaskResultBean) {
                        if (onReceiveTaskListener != null) {
                            // The caller is notified first, so any UI it updates is already
                            // refreshed when receiveTaskFinish runs.
                            onReceiveTaskListener.onReceiveTaskCallBack(receiveTaskResultBean);
                        }
                        receiveTaskFinish(receiveTaskResultBean,taskNewBeans);
                    }
                }, isShowPopup
                , isMustShowStep);
    }

    /**
     * Same wrapping as receiveTask, for the double-reward call.
     */
    private void receiveDoubleTask(final DownLoadExcTaskData.OnDoubleTaskRewardListener onDoubleTaskRewardListener, int type, final List<TaskNewBean> taskNewBeans, boolean isShowPopup, int isMustShowStep) {
        downLoadExcTaskData.doubleTaskReward(type, taskNewBeans, new DownLoadExcTaskData.OnDoubleTaskRewardListener() {
                    @Override
                    public void onDoubleTaskRewardCallBack(boolean isSuccess) {
                        if (onDoubleTaskRewardListener != null) {
                            onDoubleTaskRewardListener.onDoubleTaskRewardCallBack(isSuccess);
                        }
                        // The double-reward callback carries only a success flag, so
                        // receiveTaskFinish gets null as its result, together with the original
                        // task list.
                        receiveTaskFinish(null,taskNewBeans);

                    }
                }, isShowPopup
                , isMustShowStep);
    }

    /**
     * Forwards the award list and user id; DownLoadExcTaskData decides which awards are finished
     * and calls the listener.
     */
    public void checkFinishAwards(List<TaskDataBean.ActionAwardsBean> actionAwards, int uid, DownLoadExcTaskData.OnCheckFinishAwardsListener onFinishAwardsListener) {
        downLoadExcTaskData.checkFinishAwards(actionAwards, uid, onFinishAwardsListener);
    }
    /**
     * 执行任务
     */
    public void executeTask(int taskTriggerType, String triggerValue) {
        // Each executeTask overload without an explicit activity resolves the top activity like
        // this. When it is not a BaseActivity, null goes down and executeTaskResult later drops
        // the result silently.
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        BaseActivity paseActivity = null;
        if (activity != null && activity instanceof BaseActivity) {
            paseActivity = (BaseActivity) activity;
        }
        // Counts one execution of this trigger, with the given trigger value.
        executeTask(paseActivity, taskTriggerType, triggerValue, 1);

    }

    /**
     * 执行任务
     */
    public void executeTask(int taskTriggerType) {
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        BaseActivity paseActivity = null;
        if (activity != null && activity instanceof BaseActivity) {
            paseActivity = (BaseActivity) activity;
        }
        // One execution with no trigger value, for triggers that need no target.
        executeTask(paseActivity, taskTriggerType, null, 1);

    }

    /**
     * 执行任务
     */
    public void executeTask(final BaseActivity context, int taskTriggerType) {
        // Defaults to no trigger value and one execution.
        executeTask(context, taskTriggerType, null, 1);
    }

    /**
     * 执行任务
     */
    public void executeTask(final BaseActivity context, int taskTriggerType, String triggerValue) {
        executeTask(context, taskTriggerType, triggerValue, 1);
    }

    /**
     * 执行任务
     */
    public void executeTask(final BaseActivity context, int taskTriggerType, long excTimes) {
        // Lets a caller report several executions at once, with no trigger value.
        executeTask(context, taskTriggerType, null, excTimes);
    }

    /**
     * 执行任务
     */
    public void executeTask(final BaseActivity context, int taskTriggerType, String triggerValue, long excTimes) {
        // All convenience overloads end here, adding EXC_TASK_TYPE_ALL. For example,
        // executeTask(context, type) becomes executeTask(ALL, context, type, null, 1).
        executeTask(EXC_TASK_TYPE_ALL, context, taskTriggerType, triggerValue, excTimes);
    }

    /**
     * 执行任务
     */
    public void executeTask(final int limitType, final BaseActivity context, int taskTriggerType, String triggerValue, long excTimes) {
        // DownLoadExcTaskData updates local progress and calls back with an ExcTaskResultBean. The
        // activity captured at call time receives it, not the top activity at callback time. If
        // that screen finishes in between, executeTaskResult shows nothing.
        downLoadExcTaskData.executeTask(limitType, taskTriggerType, excTimes, triggerValue, new DownLoadExcTaskData.OnExcTaskListener() {
            @Override
            public void onExcTaskCallBack(ExcTaskResultBean bean) {
                executeTaskResult(context, bean);
            }
        });
    }

    /**
     * 执行任务
     */
    public void executeTask(int taskType, String triggerValue, long excTimes) {
        // Like executeTask(int, String), but the caller sets the execution count instead of 1.
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        BaseActivity paseActivity = null;
        if (activity != null && activity instanceof BaseActivity) {
            paseActivity = (BaseActivity) activity;
        }
        executeTask(paseActivity, taskType, triggerValue, excTimes);

    }

    /**
     * 执行任务
     * 只上报检测有次数的任务
     */
    public void executeLimitTargetTask(int taskType, String triggerValue, long excTimes) {
        // Same top-activity lookup as the other overloads, but reports with EXC_TASK_TYPE_LIMIT
        // instead of ALL.
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        BaseActivity paseActivity = null;
        if (activity != null && activity instanceof BaseActivity) {
            paseActivity = (BaseActivity) activity;
        }
        executeTask(EXC_TASK_TYPE_LIMIT, paseActivity, taskType, triggerValue, excTimes);

    }

    /**
     * 查询二级任务并弹出完成框
     * 放在子线程查询
     */
    public void showSecondTaskPop(final int taskId) {
        // The local lookup runs as a ThreadPool job. The popup then targets the top activity at
        // completion time.
        ThreadPool.getInstance().submit(new Job<TaskDataBean.TaskBean>() {
            @Override
            public TaskDataBean.TaskBean run() {
                return downLoadExcTaskData.querySecondTaskBean(taskId);
            }
        }, new FutureListener<TaskDataBean.TaskBean>() {
            @Override
            public void onFutureDone(TaskDataBean.TaskBean taskBean) {
                // No task matches the id, so nothing is shown.
                if (taskBean == null) {
                    return;
                }
                Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                // A missing or finishing activity cannot host the dialog, so the popup is skipped;
                // non-BaseActivity screens are skipped below as well.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    showFinishTriggerAutoPopup(baseActivity, taskBean);
                }
            }
        });
    }

    /**
     * 查询触发类型需要展示的二级任务
     */
    public void queryTriggerTypeSecondTaskBeans(final int triggerType, FutureListener<List<TaskDataBean.TaskBean>> listener) {
        // With no listener there is nobody to receive the list, so no job is submitted.
        if (listener == null) {
            return;
        }
        ThreadPool.getInstance().submit(new Job<List<TaskDataBean.TaskBean>>() {
            @Override
            public List<TaskDataBean.TaskBean> run() {
                // The list comes straight from DownLoadExcTaskData; this helper does not filter
                // it.
                return downLoadExcTaskData.queryTriggerTypeSecondTaskBeans(triggerType);
            }
        }, listener);
    }

    /**
     * Two passes over one result. First, finished tasks (taskExcProgress 2) get completion
     * feedback and the activity is notified. Then trigger beans with is_show_step 1 get progress
     * hints. Progress 0 and 1 produce nothing in the first pass.
     */
    private void executeTaskResult(BaseActivity context, ExcTaskResultBean bean) {
        // Results for a gone or finishing screen are dropped entirely, including the progress
        // hints.
        if (context == null || context.isFinishing()) {
            return;
        }
        // Only the toast path sets this. The popup path leaves it false, so a finish popup and
        // progress hints can appear together.
        boolean isFinishAutoPopup = false;   //是否已显示完成提示
        if (bean != null && bean.list != null) {
            for (int i = 0; i < bean.list.size(); i++) {
                ExcTaskResultBean.ExcTaskResult result = bean.list.get(i);
                switch (result.taskExcProgress) {
                    case 0:
                        break;
                    case 1:
                        if (result.taskBean != null) {
                            if (result.taskBean.is_show_step == 1) {

                            }
                        }
                        break;
                    case 2: //完成
                        // Only tasks with is_auto_popup 1 get completion feedback.
                        if (result.taskBean != null) {
                            if (result.taskBean.is_auto_popup == 1) {
                                // On the platform PlatformBean.isSmh selects, a finished task
                                // becomes a toast instead of the bottom dialog.
                                if (PlatformBean.isSmh()) {
                                    isFinishAutoPopup = true;
                                    showFinishTriggerAutoToast(result.taskBean);
                                } else {
                                    showFinishTriggerAutoPopup(context, result.taskBean);
                                }
                            }
                        }
                        try {
                            // An activity implementing OnExecuteTaskResultListener hears about
                            // every finished task, whatever its is_auto_popup value. Errors from
                            // its handler are printed and do not stop the loop.
                            if (context instanceof DownLoadExcTaskData.OnExecuteTaskResultListener && result.taskBean != null) {
                                ((DownLoadExcTaskData.OnExecuteTaskResultListener) context).onFinishTaskCallBack(result.taskBean);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }
        //未显示完成提示时展示进度
        if (bean != null && bean.validTriggerBeans != null && !isFinishAutoPopup) {
            for (int i = 0; i < bean.validTriggerBeans.size(); i++) {
                TaskNewBean triggerBean = bean.validTriggerBeans.get(i);
                // Beans without is_show_step 1 advance silently.
                if (triggerBean.is_show_step == 1) {
                    // Progress is capped at the target. With nativeExcTimes 7 and min_value 5 the
                    // hint reads (5/5); with 3 and 5 it reads (3/5).
                    long sum = triggerBean.nativeExcTimes > triggerBean.min_value ? triggerBean.min_value : triggerBean.nativeExcTimes;
                    // The profile-completion trigger uses a fixed label in place of
                    // triggerBean.display; every other trigger shows its display text.
                    if (triggerBean.trigger_type == TaskTriggerType.EDIT_USER_INFO_PROGRESS) {
                        PhoneHelper.getInstance().show("资料完善度(" + sum + "/" + triggerBean.min_value + ")");
                    } else {
                        PhoneHelper.getInstance().show(triggerBean.display + "(" + sum + "/" + triggerBean.min_value + ")");
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null task; PhoneHelper.showTaskToast builds the toast content from the
     * task.
     */
    private void showFinishTriggerAutoToast(TaskDataBean.TaskBean taskBean) {
        if (taskBean == null) {
            return;
        }
        PhoneHelper.getInstance().showTaskToast(taskBean);
    }

    /**
     * Builds and shows the bottom dialog for a finished task. On the task list page, a successful
     * claim from the dialog refreshes the page with the returned TaskDataBean.
     */
    private void showFinishTriggerAutoPopup(final BaseActivity context, TaskDataBean.TaskBean taskBean) {
        UserTaskBottomDialog dialog = new UserTaskBottomDialog(context);
        dialog.setTaskBean(taskBean);
        if (context != null && context instanceof UserTaskNewActivity) {
            dialog.setOutReceiveSuccessListener(new DownLoadExcTaskData.OnReceiveSuccessListener() {
                @Override
                public void onReceiveSuccess(TaskDataBean.TaskBean bean, final TaskDataBean otherBean) {
                    // Posted with runOnUiThread so the page refresh runs on the main thread,
                    // whatever thread reports the claim. Errors from the refresh are only printed.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((UserTaskNewActivity) context).refreshAllData(otherBean);
                            }catch (Throwable e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
        // The dialog is shown before the hook below, so an activity implementing OnCreateListener
        // receives a dialog that is already shown. Errors from that hook are swallowed.
        dialog.showManager();
        if (context != null) {
            try {
                if (context instanceof UserTaskBottomDialog.OnCreateListener) {
                    ((UserTaskBottomDialog.OnCreateListener) context).onCreateFinishTaskDialog(dialog);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Sends the user to where a task of the given trigger type can be done. Each case acts only
     * when isClick is true. taskModel supplies url and target_limit; object carries an id for the
     * assign-style types. A return inside a case leaves the whole method.
     */
    public void executeTask(final BaseActivity context, final int type, Object object, boolean isClick, TaskDataBean.ActionAwardsBean taskModel) {
        // Logs the trigger type and click flag for every call, including calls where isClick is
        // false and nothing else happens.
        LogUtil.e("taskTriggerType:" + type + "   isJump" + isClick);
        // A task with its own url opens it in WebActivity instead of the per-type navigation. The
        // exceptions are install, H5, mini program and app-link tasks, which read url themselves
        // below.
        if (taskModel != null && !TextUtils.isEmpty(taskModel.url) && isClick && type != TaskTriggerType.INSTALL_APP && type != TaskTriggerType.JUMP_H5 && type != TaskTriggerType.JUMP_WEIXIN_SMALL_APP && type != TaskTriggerType.JUMP_APP_ACTION) {
            WebActivity.startActivity(context, null, taskModel.url);
            return;
        }
        switch (type) {
            // Opens the download dialog for taskModel.url only when object is a non-empty string
            // and the url exists; object is checked but not used otherwise.
            case TaskTriggerType.INSTALL_APP:
                try {
                    if (isClick) {//点击
                        if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                            if (taskModel != null && !TextUtils.isEmpty(taskModel.url)) {
                                new DownLoadDialog(context, taskModel.url, 0L).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The four account-binding types (QQ, phone, Sina, WeChat) all go through
            // gotoBindPage, which applies the login guard.
            case TaskTriggerType.BIND_USER_QQ:
                if (isClick) {
                    gotoBindPage(context);
                }
                break;
            case TaskTriggerType.BIND_USER_PHONE:
                if (isClick) {
                    gotoBindPage(context);
                }
                break;
            case TaskTriggerType.BIND_USER_SINA:
                if (isClick) {
                    gotoBindPage(context);
                }
                break;
            case TaskTriggerType.BIND_USER_WEIXIN:
                if (isClick) {
                    gotoBindPage(context);
                }
                break;
            // The last StoreActivity argument differs by task: 0 for the recharge tasks, 3 for
            // ticket, diamond and consumption tasks, 2 for STRONG_CARD.
            case TaskTriggerType.RECHARGE_CIYUAN:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 0);
                }
                break;
            // Only shows the task_no_tips string; no page is opened. SEND_PRIVATE_LETTER does the
            // same.
            case TaskTriggerType.BUILD_CIRCLE:
                if (isClick) {
                    PhoneHelper.getInstance().show(R.string.task_no_tips);
                }
                break;
            // Novel tasks share one pattern: a non-empty target_limit is used as a novel id and
            // opened directly; without it, gotoRandomNovel picks one.
            case TaskTriggerType.REWARD_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.COMMENT_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            // target_limit is first read as a JSON TaskTargetLimitBean. If parsing throws, the
            // whole string becomes the comic id with no chapter. A chapter id of 0 or less opens
            // the comic detail page; any other value opens the reader at that chapter.
            case TaskTriggerType.LIKED_COMIC_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            // The same chapter rule is repeated by the barrage, download, read,
                            // unlock and chapter-comment comic cases below.
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // A non-numeric target_limit makes Long.valueOf throw. That failure, or any error from
            // starting the article page, shows the under-review message instead of crashing.
            case TaskTriggerType.LIKED_CARD:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            CircleArticleActivity.startActivity(context, Long.valueOf(taskModel.target_limit), false);
                        } catch (Throwable throwable) {
                            PhoneHelper.getInstance().show("目标帖子正在审核中，请稍后再试");
                        }
                    } else {
                        // With no target, opens the community page through WebJumpHelper's page
                        // name.
                        WebJumpHelper.jumpPage(context, "community");
                    }
                }
                break;
            case TaskTriggerType.LIKE_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.EXCHANGE_MONTH_TICKET:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 3);
                }
                break;
            case TaskTriggerType.EXCHANGE_DIAMOND:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 3);
                }
                break;
            // A non-numeric target_limit makes parseInt throw; the tap then only prints the stack
            // trace.
            case TaskTriggerType.POST_CARD:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            CircleDetailActivity.startActivity(context, Integer.parseInt(taskModel.target_limit));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WebJumpHelper.jumpPage(context, "community");
                    }
                }
                break;
            case TaskTriggerType.SEND_PRIVATE_LETTER:
                if (isClick) {
                    PhoneHelper.getInstance().show(R.string.task_no_tips);
                }
                break;
            case TaskTriggerType.SEND_TRUMPET:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "broadcast");
                }
                break;
            // Comic tasks with a plain target_limit use it as a comic id for the detail page;
            // otherwise gotoRandomComic picks a comic.
            case TaskTriggerType.SHARE_COMIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.SHARE_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.TOTAL_FANS_CONTRIBUTION:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "shelves");
                }
                break;
            // Login guard shared by several comic tasks. The cached userBean is refreshed from
            // App. A missing user, or one whose type is "device" in any case, goes to
            // LoginAccountUpActivity with request code 101 instead of the task target.
            case TaskTriggerType.THE_CLOCK_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    // Without a target, a logged-in user goes to the shelves page, not to a random
                    // comic.
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            WebJumpHelper.jumpPage(context, "shelves");
                        }
                    }
                }
                break;
            case TaskTriggerType.BARRAGE_COMIC:
                if (isClick) {
                    TaskTargetLimitBean targetLimitBean = null;
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.GIVING_GIFT_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            gotoRandomComic(context);
                        }
                    }
                }
                break;
            case TaskTriggerType.RECOMMEND_TICKET_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            gotoRandomComic(context);
                        }
                    }
                }
                break;
            case TaskTriggerType.MONTHLY_TICKET_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            gotoRandomComic(context);
                        }
                    }
                }
                break;
            case TaskTriggerType.MONTH_TICKET_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            // An Integer.valueOf failure leaves the tap without effect; with no target, the
            // hot-topic list opens.
            case TaskTriggerType.FOLLOW_TOPIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            TopicDetailActivity.startActivity(context, Integer.valueOf(taskModel.target_limit));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.startActivity(null, context, new Intent(context, CircleHotTopicActivity.class));
                    }
                }
                break;
            // target_limit goes unparsed to the user home page as the identifier string; with no
            // target, the recommendation list opens on its first tab.
            case TaskTriggerType.FOLLOW_USER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        UserHomeUpActivity.startActivity(context, taskModel.target_limit);
                    } else {
                        CircleRecommendActivity.startActivity(context, 0);
                    }
                }
                break;
            case TaskTriggerType.GET_FANS:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "community");
                }
                break;
            case TaskTriggerType.GET_ELITE:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "community");
                }
                break;
            // Fetches an SDK reward video. When the result is an OpenAdvBean and the activity is
            // still alive, the video plays. WATCH_AD is reported through executeTask only in the
            // playback helper's completion callback, so a tap alone counts nothing. Other result
            // types do nothing.
            case TaskTriggerType.WATCH_AD:
                if (isClick) {
                    AdvUpHelper.getInstance().getSDKVideoTask(result -> {

                        // The video request is asynchronous, so the activity is checked again when
                        // the result arrives.
                        boolean unable = (context == null || context.isFinishing());
                        if (unable) {
                            return;
                        }

                        if (result instanceof OpenAdvBean) {
                            TTVideoAdvHelper.getInstance()
                                    .setVideo(context
                                            , (OpenAdvBean) result, "", () -> executeTask(context, TaskTriggerType.WATCH_AD), 0, 54);
                        }
                    });
                }
                break;
            case TaskTriggerType.TOTAL_RECHARGE_CIYUAN:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 0);
                }
                break;
            case TaskTriggerType.TOTAL_SHARE:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.TOTAL_COMMENT:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.TOTAL_CONSUME:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 3);
                }
                break;
            case TaskTriggerType.TOTAL_REWARD:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.CONTINUE_CLOCK:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "shelves");
                }
                break;
            // With no detected market apps, a market details intent for this package is started,
            // and a failure shows the no-store message. With one or more markets, MarketPkgDialog
            // lets the user choose. The task page is flagged through setGoToMarket after the
            // direct start, or when the dialog's onGoTo fires.
            case TaskTriggerType.SCORE_APP://去应用市场
                if (isClick) {
                    List<MarketPkgBean> mGoToAppMarkets = PhoneHelper.getInstance().getInstallAppMarkets(context);
                    if (mGoToAppMarkets == null || mGoToAppMarkets.size() == 0) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Utils.startActivity(null, context, goToMarket);
                            if (context instanceof UserTaskNewActivity) {
                                ((UserTaskNewActivity) context).setGoToMarket();
                            }
                        } catch (Exception e) {
                            PhoneHelper.getInstance().show(context.getString(R.string.msg_no_app_store));
                        }
                    } else {
                        MarketPkgDialog marketPkgDialog = new MarketPkgDialog(context, mGoToAppMarkets);
                        marketPkgDialog.setOnGoToMarkets(new MarketPkgDialog.OnGoToMarkets() {
                            @Override
                            public void onGoTo() {
                                if (context != null && context instanceof UserTaskNewActivity) {
                                    ((UserTaskNewActivity) context).setGoToMarket();
                                }
                            }
                        }).show();
                    }
                }
                break;
            case TaskTriggerType.SCORE_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            gotoRandomComic(context);
                        }
                    }
                }
                break;
            case TaskTriggerType.COMMENT_COMIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // Assign-style cases take the id from object, not from taskModel, and do nothing
            // unless object is a non-empty string.
            case TaskTriggerType.COMMENT_ASSIGN_COMIC:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        Utils.startDetailActivity(null, context, object.toString(), "", "task");
                    }
                }
                break;
            // Same article handling as LIKED_CARD. Without a target, it calls goToMainActivity(2)
            // instead of opening the community web page.
            case TaskTriggerType.COMMENT_CARD:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            CircleArticleActivity.startActivity(context, Long.valueOf(taskModel.target_limit), false);
                        } catch (Throwable throwable) {
                            PhoneHelper.getInstance().show("目标帖子正在审核中，请稍后再试");
                        }
                    } else {
                        App.getInstance().getAppCallBack().goToMainActivity(2);
                    }
                }
                break;
            // The article id is parsed as a long; a bad id is only printed.
            case TaskTriggerType.COMMENT_ASSIGN_ARTICLE:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        try {
                            CircleArticleActivity.startActivity(context, Long.parseLong(object.toString()), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case TaskTriggerType.SIGN:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "signin");
                }
                break;
            // A non-numeric circle id only prints the stack trace. With no target, the full circle
            // list opens.
            case TaskTriggerType.ENTER_THE_CIRCLE:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            CircleDetailActivity.startActivity(context, Integer.valueOf(taskModel.target_limit));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.startActivity(null, context, new Intent(context, CircleAllCircleActivity.class));
                    }
                }
                break;
            case TaskTriggerType.UPLOAD_USER_COVER:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.UPLOAD_USER_AVATAR:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.COLLECTION_COMIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.COLLECT_ASSIGN_COMIC:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        Utils.startDetailActivity(null, context, object.toString(), "", "task");
                    }
                }
                break;
            case TaskTriggerType.COLLECT_NOVEL:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            // Opens the novel detail for the id carried in object.
            case TaskTriggerType.COLLECT_ASSIGN_NOVEL:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        gotoNovelById(object.toString());
                    }
                }
                break;
            case TaskTriggerType.TOTAL_GIFT_PRICE:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.SEARCH:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "search");
                }
                break;
            case TaskTriggerType.ADD_COMIC_BOOKMARK:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.ADD_USER_SIGN:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.ADD_NOVEL_MARK:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoNovelById(taskModel.target_limit);
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.CARD_GET_LIKED:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "community");
                }
                break;
            // Builds share content from app strings, the share_logo bitmap and the share url, then
            // opens ShareDialog. Platform buttons show a non-cancelable waiting dialog that each
            // share listener callback closes. Only onComplete reports RECOMMEND_APP.
            case TaskTriggerType.RECOMMEND_APP:
                if (isClick) {
                    final ShareHelper shareView = context.getShareView();
                    ShareContent shareContent = new ShareContent();
                    shareContent.title = context.getString(R.string.share_title);
                    shareContent.mShareImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo);
                    shareContent.content = context.getString(R.string.share_content);
                    // An empty app_share_url falls back to WEB_M_APP; the browser and copy buttons
                    // below use the same rule.
                    shareContent.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
                    shareContent.imageUrl = Constants.APP_LOGO;
                    shareView.setShareContent(shareContent);
                    shareView.setShareListener(new CanShareListener() {
                        @Override
                        public void onComplete(int shareType, OauthInfo oauthInfo) {
                            PhoneHelper.getInstance().show(R.string.share_success);
                            // Reported through getInstance, so the completed share is counted like
                            // any other trigger and its result reaches this activity.
                            getInstance().executeTask(context, TaskTriggerType.RECOMMEND_APP);
                            // The waiting dialog is closed only while the activity is still alive;
                            // a finished activity is left alone.
                            if (context != null && !context.isFinishing() && shareView != null) {
                                context.closeNoCancelDialog();
                            }
                        }

                        @Override
                        public void onError() {
                            PhoneHelper.getInstance().show(R.string.share_failed);
                            if (context != null && !context.isFinishing() && shareView != null) {
                                context.closeNoCancelDialog();
                            }
                        }

                        @Override
                        public void onCancel() {
                            PhoneHelper.getInstance().show(R.string.share_cancel);
                            if (context != null && !context.isFinishing() && shareView != null) {
                                context.closeNoCancelDialog();
                            }
                        }

                        @Override
                        public void onNoInstall(int shareTargetType, String messgae) {
                            super.onNoInstall(shareTargetType, messgae);
                            PhoneHelper.getInstance().show(messgae);
                            if (context != null && !context.isFinishing() && shareView != null) {
                                context.closeNoCancelDialog();
                            }
                        }
                    });
                    // The desktop-hint button is hidden, so only share, browser and copy actions
                    // remain relevant to this flow.
                    final ShareDialog shareDialog = new ShareDialog(context);
                    shareDialog.hideBtnDesktophint();
                    shareDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            // Each platform button shows the waiting dialog before starting its
                            // share, so the user cannot act until a listener callback closes it.
                            if (id == R.id.btn_sina) {
                                context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                                shareView.sinaShare();

                            } else if (id == R.id.btn_qq_zone) {
                                context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                                shareView.qqZoneShare();

                            } else if (id == R.id.btn_qq) {
                                context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                                shareView.qqShare();

                            } else if (id == R.id.btn_wchat) {
                                context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                                shareView.weiChatShare();

                            } else if (id == R.id.btn_wchat_circle) {
                                context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                                shareView.weiChatTimeLineShare();

                            } else if (id == R.id.btn_browser) {
                                try {
                                    Uri uri = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    Utils.startActivity(null, context, browserIntent);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (id == R.id.btn_copy) {
                                try {
                                    // Copies only when the chosen link is non-empty, then confirms
                                    // with a toast.
                                    if (!TextUtils.isEmpty(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url)) {
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            }
                            // The share dialog is dismissed after any button, including ids that
                            // match no branch above.
                            if (shareDialog != null && shareDialog.isShowing()) {
                                shareDialog.dismiss();
                            }
                        }
                    });
                    shareDialog.showBlurringView();
                }
                break;
            case TaskTriggerType.DOWNLOAD_COMIC_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // target_limit is parsed as in the comic chapter cases. When a chapter is given, the
            // download check runs as a ThreadPool job. A chapter already in the local download
            // catalog reports the task with trigger value novelId_chapterId; novel 12, chapter 345
            // gives "12_345". Otherwise the reader opens at that chapter.
            case TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            try {
                                if (targetLimitBean.getChapterID() <= 0) {
                                    gotoNovelById(targetLimitBean.id);
                                } else {
                                    // Non-numeric ids make valueOf throw here; the catch below
                                    // prints the error and nothing opens.
                                    final int novelId = Integer.valueOf(targetLimitBean.id);
                                    final long novelChapterId = Long.valueOf(targetLimitBean.chapter);
                                    ThreadPool.getInstance().submit(new Job<Boolean>() {
                                        @Override
                                        public Boolean run() {
                                            return isNovelChapterDownLoad(novelId, novelChapterId);
                                        }
                                    }, new FutureListener<Boolean>() {
                                        @Override
                                        public void onFutureDone(Boolean isDownLoad) {
                                            if (isDownLoad) {
                                                getInstance().executeTask(context, TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER, novelId + "_" + novelChapterId);
                                            } else {
                                                gotoNovelReadById(String.valueOf(novelId), String.valueOf(novelChapterId));
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.STRONG_CARD:
                if (isClick) {
                    StoreActivity.startActivity(context, 1, null, 2);
                }
                break;
            case TaskTriggerType.CHANGE_USER_NAME:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.CHANGE_USER_BIRTHDAY:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.SELECT_USER_TAG:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "account");
                }
                break;
            case TaskTriggerType.HAS_FRIEND:
                if (isClick) {
                    WebJumpHelper.jumpPage(context, "fans");
                }
                break;
            // Only a null user goes to login here; a "device" user still gets the grade page, with
            // the user passed as intent_bean.
            case TaskTriggerType.USER_LEVEL:
                if (isClick) {
                    if (App.getInstance().getUserBean() == null) {
                        LoginAccountUpActivity.startActivity(context, "");
                    } else {
                        Utils.startActivity(null, context, new Intent(context, UserGradeUpActivity.class)
                                .putExtra("intent_bean", App.getInstance().getUserBean()));
                    }
                }
                break;
            case TaskTriggerType.READ_MINUTE:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        gotoComicById(context, taskModel.target_limit);
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.READ_COMIC_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // Same parse as the comic chapters, but a positive chapter id opens the novel reader
            // at the chapter string.
            case TaskTriggerType.READ_NOVEL_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoNovelById(targetLimitBean.id);
                            } else {
                                gotoNovelReadById(targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomNovel(context);
                    }
                }
                break;
            case TaskTriggerType.REWARD_COMIC:
                if (isClick) {
                    userBean = App.getInstance().getUserBean();
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            gotoComicById(context, taskModel.target_limit);
                        } else {
                            gotoRandomComic(context);
                        }
                    }
                }
                break;
            case TaskTriggerType.ASSIGN_CIRCLE_PUBLIC_ARTICLE:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        try {
                            CircleDetailActivity.startActivity(context, Integer.parseInt(object.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case TaskTriggerType.ASSIGN_TOPIC_PUBLIC_ARTICLE:
                if (isClick) {
                    if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                        try {
                            TopicDetailActivity.startActivity(context, Integer.parseInt(object.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // JUMP_H5 is reported right after the page opens, so the tap itself counts. Without a
            // url nothing happens and nothing is reported.
            case TaskTriggerType.JUMP_H5:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.url)) {
                        WebActivity.startActivity(context, null, taskModel.url);
                        getInstance().executeTask(context, TaskTriggerType.JUMP_H5);
                    }
                }
                break;
            // Two routes. A url that WebActivity.isProtocol accepts must contain openqqmini or
            // openwxmini, checked without case, and the matching client must be installed; any
            // other protocol is ignored silently. Otherwise, with a non-empty target_limit, the
            // WeChat SDK launches the release mini program named by target_limit at the path in
            // url. Both routes report the task right after launching.
            case TaskTriggerType.JUMP_WEIXIN_SMALL_APP://调起小程序
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.url)
                            && WebActivity.isProtocol(taskModel.url)) {
                        String protocol = taskModel.url.toLowerCase();
                        if (protocol.contains("openqqmini")) {
                            if (!ShareUtil.isQQClientAvailable(context)) {
                                PhoneHelper.getInstance().show("请安装QQ");
                                return;
                            }
                        } else if (protocol.contains("openwxmini")) {
                            if (!ShareUtil.isWeixinAvilible(context)) {
                                PhoneHelper.getInstance().show("请安装微信");
                                return;
                            }
                        } else {
                            // A protocol url for neither QQ nor WeChat leaves the method without
                            // opening anything or reporting.
                            return;
                        }
                        WebActivity.startActivity(context, null, taskModel.url);
                        getInstance().executeTask(context, TaskTriggerType.JUMP_WEIXIN_SMALL_APP);
                    } else {
                        if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                            // Needs Constants.WX_APPID to create the API; without the WeChat app
                            // installed, a hint shows and nothing is reported.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APPID);
                            if (!api.isWXAppInstalled()) {
                                PhoneHelper.getInstance().show("请安装微信");
                                return;
                            }
                            WXLaunchMiniProgram.Req reqWX = new WXLaunchMiniProgram.Req();
                            reqWX.userName = taskModel.target_limit; // 微信小程序原始ID
                            reqWX.path = taskModel.url;                  //拉起小程序页面的路径
                            reqWX.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            api.sendReq(reqWX);
                            getInstance().executeTask(context, TaskTriggerType.JUMP_WEIXIN_SMALL_APP);
                        }
                    }
                }
                break;
            // Checks the cached userBean field, not App's current user; a null field sends the
            // user to login with request code 101.
            case TaskTriggerType.SEND_MSG_FRIEND:
                if (isClick) {
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        Utils.startActivity(null, context, new Intent(context, MyMessageActivity.class));
                    }
                }
                break;
            case TaskTriggerType.UNLOCK_COMIC_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            case TaskTriggerType.COMMENT_COMIC_CHAPTER:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                gotoComicById(context, targetLimitBean.id);
                            } else {
                                gotoComicReadById(context, targetLimitBean.id, targetLimitBean.chapter);
                            }
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // Any error while opening the comic is caught and printed; with no target, a random
            // comic opens.
            case TaskTriggerType.READ_COMIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            gotoComicById(context, taskModel.target_limit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        gotoRandomComic(context);
                    }
                }
                break;
            // With no target, getSupportComic asks the server for candidate comics and opens one
            // at random.
            case TaskTriggerType.SUPPORT_COMIC:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        try {
                            gotoComicById(context, taskModel.target_limit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        getSupportComic(context);
                    }
                }
                break;
            // A missing user ends the method with no navigation. A "device" user goes to login.
            // Others open the profile editor with the user and the true flag.
            case TaskTriggerType.CHANGE_GENDER:
                if (isClick) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) {
                        return;
                    }
                    if ("device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        EditUserDataActivity.startActivity(context, userBean, true, 101);
                    }
                }
                break;
            // url holds two parts joined by ||. The first part is launched as a view intent only
            // if some installed activity resolves it. If none does, or that step throws, the
            // second part opens in WebActivity when present. For "a||b", a is tried first, then b.
            // Both launch paths flag the task page with setGoToSinaWeibo.
            case TaskTriggerType.JUMP_APP_ACTION:
                if (isClick) {
                    //判断是否安装
                    boolean isInstallSucess = false;
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.url)) {
                        String[] split = taskModel.url.split("\\|\\|");
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(split[0]));
                            if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Utils.startActivity(null, context, intent);
                                if (context instanceof UserTaskNewActivity) {
                                    ((UserTaskNewActivity) context).setGoToSinaWeibo();
                                }
                                isInstallSucess = true;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (!isInstallSucess) {
                            if (split != null && split.length >= 2) {
                                WebActivity.startActivity(context, null, split[1]);
                                if (context instanceof UserTaskNewActivity) {
                                    ((UserTaskNewActivity) context).setGoToSinaWeibo();
                                }
                            }
                        }
                    }
                }
                break;
            // Same target_limit parse. A positive chapter id opens the video details at
            // getChapterID(); otherwise only the video. With no target, a random video is chosen.
            case TaskTriggerType.COMIC_VIDEO_PLAY:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id);
                            } else {
                                ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id, targetLimitBean.getChapterID());
                            }
                        }
                    } else {
                        gotoRandomComicVideo(context);
                    }
                }
                break;
            // The collection, comment and share video tasks ignore the chapter and need a
            // non-empty id. An empty id after parsing also falls back to a random video.
            case TaskTriggerType.COMIC_VIDEO_COLLECTION:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null && !TextUtils.isEmpty(targetLimitBean.id)) {
                            ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id);
                        } else {
                            gotoRandomComicVideo(context);
                        }
                    } else {
                        gotoRandomComicVideo(context);
                    }
                }
                break;
            case TaskTriggerType.COMIC_VIDEO_COMMENT:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null && !TextUtils.isEmpty(targetLimitBean.id)) {
                            ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id);
                        } else {
                            gotoRandomComicVideo(context);
                        }
                    } else {
                        gotoRandomComicVideo(context);
                    }
                }
                break;
            case TaskTriggerType.COMIC_VIDEO_SHARE:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null && !TextUtils.isEmpty(targetLimitBean.id)) {
                            ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id);
                        } else {
                            gotoRandomComicVideo(context);
                        }
                    } else {
                        gotoRandomComicVideo(context);
                    }
                }
                break;
            case TaskTriggerType.COMIC_VIDEO_DOWNLOAD:
                if (isClick) {
                    if (taskModel != null && !TextUtils.isEmpty(taskModel.target_limit)) {
                        TaskTargetLimitBean targetLimitBean = null;
                        try {
                            targetLimitBean = JSON.parseObject(taskModel.target_limit, TaskTargetLimitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetLimitBean = new TaskTargetLimitBean();
                            targetLimitBean.id = taskModel.target_limit;
                        }
                        if (targetLimitBean != null) {
                            if (targetLimitBean.getChapterID() <= 0) {
                                ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id);
                            } else {
                                ComicVideoDetailsActivity.startActivity(context, targetLimitBean.id, targetLimitBean.getChapterID());
                            }
                        }
                    } else {
                        gotoRandomComicVideo(context);
                    }
                }
                break;
            // Same guard as CHANGE_GENDER, but opens EditUserDataActivity without passing the
            // user.
            case TaskTriggerType.EDIT_USER_INFO_PROGRESS://完成资料
                if (isClick) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) {
                        return;
                    }
                    if ("device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                    } else {
                        EditUserDataActivity.startActivity(context, null, false);
                    }
                }
                break;
        }
    }

    /**
     * A null user and a "device" user both go to login; other users reach BindUserAccountActivity
     * with the user as intent_bean.
     */
    private void gotoBindPage(BaseActivity context) {
        if (App.getInstance().getUserBean() == null) {
            LoginAccountUpActivity.startActivity(context, "");
        } else if ("device".equalsIgnoreCase(App.getInstance().getUserBean().type)) {
            LoginAccountUpActivity.startActivity(context, "");
        } else {
            Utils.startActivity(null, context, new Intent(context, BindUserAccountActivity.class)
                    .putExtra("intent_bean", App.getInstance().getUserBean()));
        }
    }

    /**
     * Static caches shared by all callers. allBean is loaded from ACache once and then kept.
     * novelBean is reassigned on every gotoRandomNovel call, from cache or from the network.
     */
    public static RecommendAllBean allBean;
    public static NovelBookMallAllBean novelBean;

    /**
     * Reads the boy recommendation cache first and the girl one only when that yields nothing.
     * Both reads happen only while allBean is still null.
     */
    public static void gotoRandomComic(Context context){
        if (allBean == null) {
            ACache aCache = Utils.getACache(context);
            if (aCache != null) {
                allBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + Constants.RECOMMEND_BOY_TYPE);
            }
            if (aCache != null && allBean == null) {
                allBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + Constants.RECOMMEND_GRIL_TYPE);
            }
        }
        ComicInfoBean info = null;
        if(allBean!=null&&allBean.book != null &&allBean.book .size() != 0){
            int count = allBean.book.size() - 1;
            // Up to 100 random draws: a random group, then a random comic inside it. The loop
            // stops at the first comic whose id is not "0". Null or empty groups just use up a
            // draw.
            for (int i = 0; i < 100; i++) {
                RecommendOriginalBean group = allBean.book.get(Utils.randomWithRange(0, count));
                if (group != null && group.comic_info != null && group.comic_info.size() != 0) {
                    int c = group.comic_info.size() - 1;
                    info = group.comic_info.get(Utils.randomWithRange(0, c));
                    if (!info.comic_id.equals("0")) {
                        break;
                    }
                }
            }
        }
        // If every draw lands on an empty group, info stays null and the fixed list below is used.
        if(info != null){
            Utils.startDetailActivity(null,context, info.comic_id, info.comic_name,"task");
        }else{
            // With no usable cached recommendation, opens one id from this fixed list at random.
            String[] ids = new String[]{"105150", "105151", "5361", "286", "27417", "10102", "9680", "95680", "82925", "105249"};
            Utils.startDetailActivity(null,context, ids[Utils.randomWithRange(0, ids.length - 1)],"","task");
        }
    }

    /**
     * Three stages. First the cache entry NOVEL_SAVE_KIND_3. Failing that, a request for the novel
     * interface table, whose status 0 reply updates NovelConstants.interfaceapi. Then the book
     * list for type 3, page 1, 40 per page, whose status 200 reply is stamped, saved under the
     * same key and used. Any failure along the way ends without a message.
     */
    public static void gotoRandomNovel(final Context context){
        ACache aCache = NovelUtils.getACache(context);
        if (aCache!=null) {
            novelBean = (NovelBookMallAllBean) aCache.getAsObject("NOVEL_SAVE_KIND_" + 3);
            // A cached entry with at least one group is used without any network request.
            if(novelBean != null &&novelBean.novleBooks != null && novelBean.novleBooks.size() >0){
                gotoNovelById(novelBean);
                return;
            }
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("novel_interfaceapi"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null) {
                            try {
                                if (resultBean.status == 0) {
                                    NovelInterfaceApiBean mInterfaceApiBean = NovelInterfaceApiBean.setNovelInterfaceApiBean(resultBean.data);
                                    if (mInterfaceApiBean != null && mInterfaceApiBean.interfaceapi != null) {
                                        // The book list url is built by NovelUtils.getInterfaceApi
                                        // after this assignment, so this order is needed for the
                                        // second request to reach the right endpoint.
                                        NovelConstants.interfaceapi = mInterfaceApiBean.interfaceapi;
                                        CanOkHttp.getInstance()
                                                .add("pagesize", "40")
                                                .add("page", "1")
                                                .add("type", "3")
                                                .addMap(App.getInstance().getNovelGetMap())
                                                .setCacheType(0)
                                                .url(NovelUtils.getInterfaceApi("getbooklist"))
                                                .get(2)
                                                .setCallBack(new CanSimpleCallBack() {
                                                    @Override
                                                    public void onResponse(Object o) {
                                                        ResultBean resultBean = Utils.getResultBean(o);
                                                        // The book list reply counts as success at status
                                                        // 200, while the interface table reply above counts
                                                        // at status 0.
                                                        if (resultBean != null && resultBean.status == 200) {
                                                            try {
                                                                novelBean = JSON.parseObject(resultBean.data, NovelBookMallAllBean.class);
                                                            } catch (Throwable throwable) {
                                                                throwable.printStackTrace();
                                                            }
                                                            if (novelBean != null && novelBean.novleBooks != null && novelBean.novleBooks.size() > 0) {
                                                                // lastTime is stamped before saving, so the cached
                                                                // copy records when it was fetched.
                                                                novelBean.lastTime = System.currentTimeMillis();
                                                                NovelUtils.saveObject("NOVEL_SAVE_KIND_" + 3, novelBean);
                                                                gotoNovelById(novelBean);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same 100-draw pick as gotoRandomComic, stopping at a novel_id other than 0. When no draw
     * finds a non-empty group, no page opens.
     */
    private static void gotoNovelById(NovelBookMallAllBean novelBean){
        NovelItemInfoBean book = null;
        if(novelBean!=null&&novelBean.novleBooks != null &&novelBean.novleBooks .size() != 0){
            int count = novelBean.novleBooks.size() - 1;
            for (int i = 0; i < 100; i++) {
                NovelBookMallOriginalBean group = novelBean.novleBooks.get(Utils.randomWithRange(0, count));
                if (group != null && group.novel_info != null && group.novel_info.size() != 0) {
                    int c = group.novel_info.size() - 1;
                    book = group.novel_info.get(Utils.randomWithRange(0, c));
                    if (book.novel_id != 0) {
                        break;
                    }
                }
            }
        }
        if(book != null){
            Map<String,String> map = new HashMap<>();
            map.put("page","noveldetail");
            map.put("novel_id",book.novel_id+"");
            NovelUtils.JumpNovelPageStart("noveldetail",map);
        }
    }

    /**
     * Opens the novel detail page through the page name and parameter map
     * NovelUtils.JumpNovelPageStart takes.
     */
    private static void gotoNovelById(String novelId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "noveldetail");
        map.put("novel_id", novelId);
        NovelUtils.JumpNovelPageStart("noveldetail", map);
    }

    /**
     * Requests page 1 of the hot articles and opens the home page of a random article's author. A
     * failed request or an empty list does nothing.
     */
    public static void gotoRandomUser(Context context){
        GetHotArticlesRequest request = new GetHotArticlesRequest();
        request.setPage(1);
        new CircleLogicCenter(context)
                .getHotArticles(request, new CircleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null && o instanceof CircleHotArticleBean) {
                            CircleArticleBean bean = null;
                            CircleHotArticleBean hotArticleBean = (CircleHotArticleBean) o;
                            if (hotArticleBean.list != null && hotArticleBean.list.size() > 0) {
                                bean = hotArticleBean.list.get(Utils.randomWithRange(0, hotArticleBean.list.size() - 1));
                            }
                            if (bean != null) {
                                // The author's numeric identifier is passed as a string, matching
                                // UserHomeUpActivity's id form.
                                int identifier = bean.useridentifier;
                                UserHomeUpActivity.startActivity(context, String.valueOf(identifier));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int result) {

                    }
                });
    }

    /**
     * Same hot-article request and random pick, but opens the article itself, not its author.
     */
    public static void gotoRandomArticle(Context context){
        GetHotArticlesRequest request = new GetHotArticlesRequest();
        request.setPage(1);
        new CircleLogicCenter(context)
                .getHotArticles(request, new CircleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null && o instanceof CircleHotArticleBean) {
                            CircleArticleBean bean = null;
                            CircleHotArticleBean hotArticleBean = (CircleHotArticleBean) o;
                            if (hotArticleBean.list != null && hotArticleBean.list.size() > 0) {
                                bean = hotArticleBean.list.get(Utils.randomWithRange(0, hotArticleBean.list.size() - 1));
                            }
                            if (bean != null) {
                                CircleArticleActivity.startActivity(context, bean.id, false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int result) {

                    }
                });
    }

    /**
     * Creates the data object when missing, then reads all local tasks synchronously, so the
     * TaskDataBean comes back directly instead of through a listener.
     */
    public TaskDataBean queryNativeAllTask() {
        if (downLoadExcTaskData == null) {
            downLoadExcTaskData = new DownLoadExcTaskData(userBean);
        }
        return downLoadExcTaskData.queryNativeAllTask();
    }

    /**
     * Reads a per-user counter from preferences. For user id "42" the key is task_online_time42;
     * with no current user id the result is 0.
     */
    public static long getOnlineTime() {
        Context context = App.getInstance().getApplicationContext();
        String userId = SetConfigBean.getCurrentUserId(context);
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        return PreferenceUtil.getLong("task_online_time" + userId, 0, context);
    }

    /**
     * Opens the comic detail page with "task" as the source tag, as the other detail openings in
     * this class do.
     */
    private static void gotoComicById(Context context,String comicId){
        Utils.startDetailActivity(null,context, comicId, "","task");
    }

    /**
     * Opens the comic reader directly at chapterId through Utils.toRead.
     */
    private static void gotoComicReadById(Context context,String comicId,String chapterId){
        Utils.toRead(comicId, chapterId, context);
    }

    /**
     * Like gotoNovelById(String), plus novel_chapterid, so the novel opens at that chapter.
     */
    private static void gotoNovelReadById(String id, String chapterid) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "noveldetail");
        map.put("novel_id", id);
        map.put("novel_chapterid", chapterid);
        NovelUtils.JumpNovelPageStart("noveldetail", map);
    }

    public void receiveTaskFinish(ReceiveTaskResultBean receiveTaskResultBean, List<TaskNewBean> taskNewBeans) {

    }

    /**
     * Scans the novel's downloaded catalog for a matching chapter id. A null or empty catalog
     * means not downloaded.
     */
    private boolean isNovelChapterDownLoad(int novelId, long chapterId) {
        List<NovelCatalogDown> orinigList = OtherUtils.getNovelCatalogDownload(novelId);
        if (orinigList != null && !orinigList.isEmpty()) {
            for (NovelCatalogDown novelCatalogDown : orinigList) {
                if (novelCatalogDown != null && novelCatalogDown.chapterId == chapterId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads userBean.task_data.authcode for the auth header. Without userBean or its task_data
     * nothing is requested and no dialog is opened. The progress dialog opened here is closed on both response and
     * failure, but only while the activity is still alive.
     */
    private void getSupportComic(final BaseActivity pcontext) {
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        if (pcontext != null) {
            pcontext.showProgressDialog("");
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getraisecomiclist"))
                .setCacheType(0)
                .addHeader("Authorization","Bearer " + userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (pcontext != null && !pcontext.isFinishing()) {
                            pcontext.cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);
                            // Anything but status 0, or a body that does not parse as a string
                            // list, opens nothing and shows no message.
                            if (resultBean != null && resultBean.status == 0) {
                                List<String> ids = null;
                                try {
                                    ids = JSON.parseArray(resultBean.data, String.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ids != null && ids.size() > 0) {
                                    // Picks one of the returned comic ids at random and opens its
                                    // detail page with the task source tag.
                                    String id = ids.get(Utils.randomWithRange(0, ids.size() - 1));
                                    Utils.startDetailActivity(null, pcontext, id, "", "task");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorNo, String strMsg) {
                        if (pcontext != null && !pcontext.isFinishing()) {
                            pcontext.cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * Unlike getSupportComic, needs no user or auth header. The progress dialog opens for any
     * non-null activity and is closed on reply or failure while the activity lives. A random id
     * from a status 0 reply opens the video details.
     */
    public static void gotoRandomComicVideo(final BaseActivity pcontext) {
        if (pcontext != null) {
            pcontext.showProgressDialog("");
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_getrandomanimation"))
                .setCacheType(0)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (pcontext != null && !pcontext.isFinishing()) {
                            pcontext.cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);
                            // A status other than 0, an unparseable body or an empty list closes
                            // the dialog and opens nothing.
                            if (resultBean != null && resultBean.status == 0) {
                                List<String> ids = null;
                                try {
                                    ids = JSON.parseArray(resultBean.data, String.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ids != null && ids.size() > 0) {
                                    String id = ids.get(Utils.randomWithRange(0, ids.size() - 1));
                                    ComicVideoDetailsActivity.startActivity(pcontext, id);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorNo, String strMsg) {
                        if (pcontext != null && !pcontext.isFinishing()) {
                            pcontext.cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }
}
