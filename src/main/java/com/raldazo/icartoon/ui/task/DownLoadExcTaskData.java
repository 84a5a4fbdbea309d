/*
 * Keeps a per-user local table of task rows (TaskNewBean, one row per award) in step with the task
 * server and answers task questions from that table. Network paths fetch the task list after a
 * preliminary getspacedays call, flatten the category/task/award tree into rows, merge them with
 * stored local progress, delete stale rows, then pull server progress and write it into matching
 * rows. Local actions (executeTask, autoExecuteDefTask) advance matching rows and report which
 * tasks moved; claims (receiveTask, doubleTaskReward) post to the server, stamp rows as finished,
 * reload the user profile and then notify listeners and EventBus. Database work runs inside
 * ThreadPool jobs whose results reach the listener interfaces declared at the end. Every query is
 * scoped by the Uid of the userBean field, which updateUserBean and a successful profile reload
 * replace.
 */
package com.raldazo.icartoon.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AuToExcTaskResultBean;
import com.raldazo.icartoon.model.ComparatorTaskActionBean;
import com.raldazo.icartoon.model.ComparatorTaskActionFpBean;
import com.raldazo.icartoon.model.ComparatorTaskBean;
import com.raldazo.icartoon.model.ComparatorTaskSortBean;
import com.raldazo.icartoon.model.ExcTaskResultBean;
import com.raldazo.icartoon.model.QueryTaskResultBean;
import com.raldazo.icartoon.model.ReceiveTaskRequestBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ServerExcTaskResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.TaskProcessBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.model.db.TaskNewBean_Table;
import com.raldazo.icartoon.ui.drag.OnceRunnable;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.UpGradeHintDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务网络请求（含处理流程）
 */
public class DownLoadExcTaskData {

    /**
     * Current user shared by every method: its Uid scopes each database query and its
     * task_data.authcode authorizes the task requests. A null user or null task_data makes the
     * network methods return early, usually without calling any listener; doubleTaskReward is the
     * one that reports false instead.
     */
    private UserBean userBean;

    public DownLoadExcTaskData(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Jobs already submitted read this field through getUserUid when they run, not when they were
     * queued, so a job queued before this call can still see the new user.
     */
    public void updateUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 查询可领取任务的漫画币数
     */
    public void queryCanRprizeTaskCoin(final OnQueryTaskListener onQueryTaskListener) {

        // The scan runs on the pool: every stored row of the user is checked, rows claimable now
        // (status 1) are kept, and the amounts of their awards with target_type 3001 are summed
        // into canRprizeCoin. The listener receives the bean in onFutureDone.
        ThreadPool.getInstance().submit(new Job<QueryTaskResultBean>() {
            @Override
            public QueryTaskResultBean run() {

                QueryTaskResultBean queryTaskResultBean = new QueryTaskResultBean();
                String userid = getUserUid();
                // With no user id the bean goes back with canRprizeCoin at its default, and the
                // listener still fires, so callers always get an answer.
                if (TextUtils.isEmpty(userid)) {
                    return queryTaskResultBean;
                }
                int canRprizeCoin = 0;
                // Reads all rows of the user at once, including category-only rows, which the
                // isThreeEmpty check below skips.
                List<TaskNewBean> taskNewBeans = DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.user_id.eq(userid)).list();
                long currentTime = System.currentTimeMillis();
                // Online time is read once for the whole scan so every row is judged against the
                // same value and the same currentTime.
                long onlineTime = UserTaskNewHelper.getOnlineTime();
                if (taskNewBeans != null) {
                    for (int i = 0; i < taskNewBeans.size(); i++) {
                        TaskNewBean taskNewBean = taskNewBeans.get(i);
                        try {
                            // Rows built without a task part (an empty category) also carry no
                            // award fields, so there is nothing to evaluate or sum for them.
                            if (taskNewBean.isThreeEmpty) {
                                continue;
                            }
                            //兼容trigger_type  为空的任务
                            taskNewBean.updateisFinishNullTriggerType(userBean, currentTime, onlineTime);
                            int status = taskNewBean.getTaskStatus(currentTime);
                            //不是可领取状态
                            if (status != 1) {
                                continue;
                            }
                            List<TaskDataBean.AwardBean> award_lists = null;
                            try {
                                // award_list is stored as a JSON string (written by
                                // taskDataBeanToTaskNewBean); if parsing fails the list stays null
                                // and this row adds nothing to the sum.
                                award_lists = JSON.parseArray(taskNewBean.award_list, TaskDataBean.AwardBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (award_lists != null) {
                                for (int j = 0; j < award_lists.size(); j++) {
                                    TaskDataBean.AwardBean awardBean = award_lists.get(j);
                                    // Example: two claimable rows with awards [{3001, 50}, {other
                                    // type, 1}] and [{3001, 20}] give canRprizeCoin 70; the award
                                    // of the other type is ignored.
                                    if (awardBean.target_type == 3001) {//漫画币
                                        canRprizeCoin += awardBean.amount;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                queryTaskResultBean.canRprizeCoin = canRprizeCoin;
                return queryTaskResultBean;
            }
        }, new FutureListener<QueryTaskResultBean>() {
            @Override
            public void onFutureDone(QueryTaskResultBean future) {
                if (onQueryTaskListener != null) {
                    onQueryTaskListener.onQueryCallBack(future);
                }
            }
        });

    }

    /**
     * 他的任务是否可以领取
     */
    public boolean queryIsHaveRprizeTaskUp(UserBean userBean, long currentTime) {
        // Synchronous database read on the caller's thread, using the passed user rather than the
        // field. It returns true as soon as any row of that user has status 1 at currentTime; no
        // rows, no match or any exception (a null userBean included) gives false. Unlike the coin
        // query it reads status without first calling updateisFinishNullTriggerType.
        try {
            List<TaskNewBean> taskNewBeans = DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.user_id.eq(userBean.Uid)).list();
            if (taskNewBeans == null || taskNewBeans.size() == 0) {
                return false;
            }
            for (int i = 0; i < taskNewBeans.size(); i++) {
                TaskNewBean taskNewBean = taskNewBeans.get(i);
                int status = taskNewBean.getTaskStatus(currentTime);
                if (status == 1) {//可以领取
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 刷新本地任务进度
     */
    public void refreshNativeProgress(final OnExcTaskListener onExcTaskListener) {
        // Order of work: fetch the task list, then on the pool check and merge it into the
        // database, recompute progress of every row, auto-run the login tasks, and finally merge
        // server progress. The listener first gets the auto-run result and may be called a second
        // time by the merge if server progress made tasks claimable.
        loadFromNetTaskList(new OnLoadTaskListener() {
            @Override
            public void onDataCallBack(final TaskDataBean taskDataBean, final ResultBean resultBean, boolean isLocal) {
                // Runs even when the request failed: with a null tree and null resultBean,
                // inspectApiTask and parseApiTakeDate leave the database unchanged and only the
                // local steps below take effect.
                ThreadPool.getInstance().submit(new Job<AuToExcTaskResultBean>() {
                    @Override
                    public AuToExcTaskResultBean run() {
                        //检查是否是服务器错误 然后清理数据库内容
                        inspectApiTask(taskDataBean, resultBean);
                        //解析API接口数据并添加到本地内容-边解析边执行
                        parseApiTakeDate(taskDataBean);
                        //接口成功更新时间
                        if (resultBean != null && resultBean.status == 0) {
                            // Only a status-0 response stamps the pull time; getUIShowTaskList
                            // compares it with Constants.cache_time to decide whether the network
                            // must be asked again.
                            SetConfigBean.putTaskPullTime(App.getInstance(), System.currentTimeMillis());
                        }
                        AuToExcTaskResultBean auToExcTaskResultBean = new AuToExcTaskResultBean();
                        String userid = getUserUid();
                        // Without a user id the job stops after the database step, with no
                        // progress refresh and no login run; the listener then receives a null
                        // result while the server merge is still started.
                        if (TextUtils.isEmpty(userid)) {
                            auToExcTaskResultBean.isUpdateSuccess = false;
                            return auToExcTaskResultBean;
                        }
                        // Progress refresh uses seconds (millis / 1000), as
                        // updateTaskNewBeansToNative does, while status checks in this class pass
                        // milliseconds.
                        long current = System.currentTimeMillis() / 1000;
                        List<TaskNewBean> taskNewBeans = DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.user_id.eq(userid)).list();
                        if (taskNewBeans != null && taskNewBeans.size() != 0) {
                            for (int i = 0; i < taskNewBeans.size(); i++) {
                                TaskNewBean taskNewBean = taskNewBeans.get(i);
                                // Each row recomputes its own progress in memory; nothing is
                                // written until the batch save below.
                                taskNewBean.refreshNativeProgress(current);
                            }
                            // One batch save after every row was refreshed, instead of one save
                            // per row.
                            DBHelper.saveAll(taskNewBeans);//更新到本地数据
                        }
                        //自动执行配置任务为自动领取
                        auToExcTaskResultBean.excTaskResultBean = autoExecuteDefTask();
                        auToExcTaskResultBean.isUpdateSuccess = true;
                        return auToExcTaskResultBean;
                    }
                }, new FutureListener<AuToExcTaskResultBean>() {
                    @Override
                    public void onFutureDone(AuToExcTaskResultBean future) {
                        if (onExcTaskListener != null && future != null) {
                            onExcTaskListener.onExcTaskCallBack(future.excTaskResultBean);
                        }
                        // Called whatever the listener or result is, so every refresh also pulls
                        // server progress into the rows.
                        mergeTaskProcess(onExcTaskListener);
                    }
                });
            }
        });
    }

    /**
     * 初始化加载用户任务
     */
    public void initUserLoadTask(final OnExcTaskListener onExcTaskListener) {
        // Same server fetch, database merge and login auto-run as refreshNativeProgress, but
        // without the separate progress pass and without stamping the pull time from the job.
        loadFromNetTaskList(new OnLoadTaskListener() {
            @Override
            public void onDataCallBack(final TaskDataBean taskDataBean, final ResultBean resultBean, boolean isLocal) {
                ThreadPool.getInstance().submit(new Job<AuToExcTaskResultBean>() {
                    @Override
                    public AuToExcTaskResultBean run() {
                        //检查是否是服务器错误 然后清理数据库内容
                        inspectApiTask(taskDataBean, resultBean);
                        //解析API接口数据并添加到本地内容-边解析边执行
                        parseApiTakeDate(taskDataBean);
                        AuToExcTaskResultBean auToExcTaskResultBean = new AuToExcTaskResultBean();
                        //自动执行配置任务为自动领取
                        auToExcTaskResultBean.excTaskResultBean = autoExecuteDefTask();
                        // Success means a status-0 response; a failed request (null resultBean)
                        // leaves the rows untouched by inspectApiTask and parseApiTakeDate and
                        // reports false.
                        auToExcTaskResultBean.isUpdateSuccess = resultBean != null && resultBean.status == 0;
                        return auToExcTaskResultBean;
                    }
                }, new FutureListener<AuToExcTaskResultBean>() {
                    @Override
                    public void onFutureDone(AuToExcTaskResultBean future) {
                        // Resetting the pull time to 0, even on success, makes getUIShowTaskList
                        // measure elapsed time from zero, so its cache check treats the data as
                        // expired and the next call goes to the network.
                        SetConfigBean.putTaskPullTime(App.getInstance(), 0L);
                        if (onExcTaskListener != null && future != null) {
                            onExcTaskListener.onExcTaskCallBack(future.excTaskResultBean);
                        }
                        //成功
                        if (future != null && future.isUpdateSuccess) {
                            // Server progress is merged, and other screens are told through
                            // EventBus that all tasks were reloaded, only after a status-0
                            // response.
                            mergeTaskProcess(onExcTaskListener);
                            EventBus.getDefault().post(new Intent("ACTION_NEW_DOWN_ALL_TASK"));
                        }
                    }
                });
            }
        });

    }

    /**
     * 获得界面展示的任务list
     */
    public void getUIShowTaskList(final OnLoadTaskListener onLoadTaskListener, boolean isReLoad) {
        //间隔小于cache_time
        long taskPullTime = SetConfigBean.getTaskPullTime(App.getInstance());
        // Milliseconds since the last successful pull; cache_time is in seconds, hence * 1000L.
        // Example: pulled 30 000 ms ago with cache_time 60 gives 30 000 < 60 000, so local data is
        // served unless isReLoad is true.
        long differTime = System.currentTimeMillis() - taskPullTime;
        if (differTime < Constants.cache_time * 1000L && !isReLoad) {
            // Cache branch: server progress is still merged first, then the whole local tree is
            // rebuilt on the pool and handed over with a null resultBean and isLocal true.
            mergeTaskProcess(new OnMergeTaskProcessListener() {
                @Override
                public void onMergeFinish() {
                    ThreadPool.getInstance().submit(new Job<TaskDataBean>() {
                        @Override
                        public TaskDataBean run() {
                            return queryNativeAllTask();
                        }
                    }, new FutureListener<TaskDataBean>() {
                        @Override
                        public void onFutureDone(TaskDataBean future) {
                            if (onLoadTaskListener != null) {
                                onLoadTaskListener.onDataCallBack(future, null, true);
                            }
                        }
                    });
                }
            });
            // Without this return the network branch below would also run and the listener would
            // be called twice.
            return;
        }
        // Network branch: the fresh list is written to the database before server progress is
        // merged, so the tree rebuilt by the merge contains both.
        loadFromNetTaskList(new OnLoadTaskListener() {
            @Override
            public void onDataCallBack(final TaskDataBean taskDataBean, final ResultBean resultBean, boolean isLocal) {
                ThreadPool.getInstance().submit(new Job<Boolean>() {
                    @Override
                    public Boolean run() {
                        //检查是否是服务器错误 然后清理数据库内容
                        inspectApiTask(taskDataBean, resultBean);
                        //解析API接口数据并添加到本地内容-边解析边执行
                        parseApiTakeDate(taskDataBean);
                        //接口成功更新时间
                        if (resultBean != null && resultBean.status == 0) {
                            SetConfigBean.putTaskPullTime(App.getInstance(), System.currentTimeMillis());
                        }
                        // The value is not read by the listener; the job only moves the database
                        // work onto the pool before the merge starts.
                        return true;
                    }
                }, new FutureListener<Boolean>() {
                    @Override
                    public void onFutureDone(Boolean future) {
                        mergeTaskProcess(new OnMergeAndQueryTaskListener() {
                            @Override
                            public void onMergeAndQueryFinish(TaskDataBean newTaskDataBean) {
                                if (onLoadTaskListener != null) {
                                    // The listener gets the tree rebuilt after the merge, the
                                    // original resultBean, and isLocal true only when no task tree
                                    // could be parsed from the response.
                                    onLoadTaskListener.onDataCallBack(newTaskDataBean, resultBean, taskDataBean == null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 领取双倍奖励
     */
    public void doubleTaskReward(int taskid, List<TaskNewBean> taskNewBeans, final OnDoubleTaskRewardListener onDoubleTaskRewardListener, boolean isNeedTaskData, final int receivedPos) {
        // Missing rows or missing user data are reported as failure at once, with no request sent.
        if (taskNewBeans == null || taskNewBeans.size() == 0 || userBean == null || userBean.task_data == null) {
            if (onDoubleTaskRewardListener != null) {
                onDoubleTaskRewardListener.onDoubleTaskRewardCallBack(false);
            }
            return;
        }
        ReceiveTaskRequestBean receiveTaskRequestBean = new ReceiveTaskRequestBean();
        receiveTaskRequestBean.openid = userBean.openid;
        receiveTaskRequestBean.type = userBean.type;
        receiveTaskRequestBean.taskid = taskid;
        receiveTaskRequestBean.productname = Constants.PRODUCT_NAME;
        receiveTaskRequestBean.platformname = "android";
        receiveTaskRequestBean.client_type = "android";
        receiveTaskRequestBean.client_channel = Utils.getUmengChannel(App.getInstance());
        receiveTaskRequestBean.client_version = PhoneHelper.getInstance().getVersion();
        receiveTaskRequestBean.task_award_ids = new ArrayList<>();
        receiveTaskRequestBean.targets = new HashMap<>();
        // Every passed row must belong to taskid. For each row the award id is collected, and a
        // target entry keyed "<task_award_id>_<trigger_type>" holds target_limit and min_value;
        // example: award 12 with trigger type 5 becomes key "12_5".
        for (int i = 0; i < taskNewBeans.size(); i++) {
            TaskNewBean taskNewBean = taskNewBeans.get(i);
            // A row of another task makes the method return here, before any request is sent.
            if (taskid != taskNewBean.task_id) {
                return;
            }
            receiveTaskRequestBean.task_award_ids.add(taskNewBean.task_award_id);
            ReceiveTaskRequestBean.limitBean limitBean = new ReceiveTaskRequestBean.limitBean();
            limitBean.id = taskNewBean.target_limit;
            limitBean.value = taskNewBean.min_value;
            receiveTaskRequestBean.targets.put(taskNewBean.task_award_id + "_" + taskNewBean.trigger_type, limitBean);
        }
        // JSON POST to validatetaskact authorized with a Bearer token from task_data.authcode;
        // cache type 0 is set on every task request in this class.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("validatetaskact"))
                .addHeader("Authorization", "Bearer " + userBean.task_data.authcode)
                .addJSON("openid", userBean.openid)
                .addJSON("type", userBean.type)
                .addJSON("taskid", taskid)
                .addJSON("task_award_ids", receiveTaskRequestBean.task_award_ids)
                .addJSON("targets", receiveTaskRequestBean.targets)
                .setCacheType(0)
                .setApplicationJson(true)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        boolean isSucess = false;
                        // The body is parsed on the callback thread; only status 0 counts as a
                        // successful double claim.
                        ResultBean resultBean = Utils.getResultBean(result.toString());
                        if (resultBean != null && resultBean.status == 0) {//领取成功
                            isSucess = true;
                        }
                        if (isSucess) { //刷新任务
                            // On success the listener is not called here: it hears true from
                            // onTaskResult after the profile reload, whether that reload succeeds
                            // or fails.
                            refreshReceiveUserDoubleAward(isSucess, onDoubleTaskRewardListener);
                        } else {
                            if (onDoubleTaskRewardListener != null) {
                                onDoubleTaskRewardListener.onDoubleTaskRewardCallBack(isSucess);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int requestCode, int code, String msg) {
                        super.onFailure(requestCode, code, msg);
                        // A network failure reports false, then shows the network error message on
                        // the UI thread of the top activity if it is a live BaseActivity.
                        if (onDoubleTaskRewardListener != null) {
                            onDoubleTaskRewardListener.onDoubleTaskRewardCallBack(false);
                        }
                        final Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
                            activity.runOnUiThread(new OnceRunnable() {
                                @Override
                                public void onRun() {
                                    try {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 领取任务
     */
    public void receiveTask(int taskid, final List<TaskNewBean> taskNewBeans, final OnReceiveTaskListener onReceiveTaskListener, final boolean isNeedTaskData, final int receivedPos) {
        // Unlike doubleTaskReward, missing data returns without any callback.
        if (taskNewBeans == null || taskNewBeans.size() == 0 || userBean == null || userBean.task_data == null) {
            return;
        }
        final ReceiveTaskRequestBean receiveTaskRequestBean = new ReceiveTaskRequestBean();
        receiveTaskRequestBean.openid = userBean.openid;
        receiveTaskRequestBean.type = userBean.type;
        receiveTaskRequestBean.taskid = taskid;
        receiveTaskRequestBean.productname = Constants.PRODUCT_NAME;
        receiveTaskRequestBean.platformname = "android";
        receiveTaskRequestBean.client_type = "android";
        receiveTaskRequestBean.client_channel = Utils.getUmengChannel(App.getInstance());
        receiveTaskRequestBean.client_version = PhoneHelper.getInstance().getVersion();
        receiveTaskRequestBean.task_award_ids = new ArrayList<Integer>();
        receiveTaskRequestBean.targets = new HashMap<String, ReceiveTaskRequestBean.limitBean>();
        // Builds the same award id list and targets map as doubleTaskReward, with the same rule
        // that every row must belong to taskid.
        for (int i = 0; i < taskNewBeans.size(); i++) {
            TaskNewBean taskNewBean = taskNewBeans.get(i);
            if (taskid != taskNewBean.task_id) {
                return;
            }
            receiveTaskRequestBean.task_award_ids.add(taskNewBean.task_award_id);
            ReceiveTaskRequestBean.limitBean limitBean = new ReceiveTaskRequestBean.limitBean();
            limitBean.id = taskNewBean.target_limit;
            limitBean.value = taskNewBean.min_value;
            receiveTaskRequestBean.targets.put(taskNewBean.task_award_id + "_" + taskNewBean.trigger_type, limitBean);
        }
        // Same request body as the double claim, sent to validatetask.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("validatetask"))
                .addHeader("Authorization", "Bearer " + userBean.task_data.authcode)
                .addJSON("openid", userBean.openid)
                .addJSON("type", userBean.type)
                .addJSON("taskid", taskid)
                .addJSON("task_award_ids", receiveTaskRequestBean.task_award_ids)
                .addJSON("targets", receiveTaskRequestBean.targets)
                .setCacheType(0)
                .setApplicationJson(true)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object result) {
                        super.onResponse(result);
                        // An empty or null body skips all database work and reports null to the
                        // listener.
                        if (result != null && !TextUtils.isEmpty(result.toString())) {
                            ThreadPool.getInstance().submit(new Job<ReceiveTaskResultBean>() {
                                @Override
                                public ReceiveTaskResultBean run() {
                                    //领取成功后更新到本地数据库
                                    ResultBean resultBean = Utils.getResultBean(result.toString());
                                    ReceiveTaskResultBean receiveTaskResultBean = new ReceiveTaskResultBean();
                                    receiveTaskResultBean.resultBean = resultBean;
                                    if (resultBean != null) {
                                        // Statuses 0, 1 and 6 are all treated as claimed: the data
                                        // is parsed, the rows are stamped finished, and nativeCode
                                        // becomes 200 when awardresult has entries or 201 when it
                                        // is missing or empty. Status 2 gives 202 without touching
                                        // rows; any other status or an unparsable body leaves
                                        // nativeCode unset here.
                                        if (resultBean.status == 0 || resultBean.status == 1 || resultBean.status == 6) {
                                            try {
                                                // A parse failure leaves receiveTaskResult null,
                                                // which the check below turns into 201 while the
                                                // rows are still stamped finished.
                                                receiveTaskResultBean.receiveTaskResult = JSON.parseObject(resultBean.data, ReceiveTaskResultBean.ReceiveTaskResult.class);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            if (receiveTaskResultBean.receiveTaskResult == null || receiveTaskResultBean.receiveTaskResult.awardresult == null || receiveTaskResultBean.receiveTaskResult.awardresult.size() == 0) {//没有结果
                                                receiveTaskResultBean.nativeCode = 201;
                                            } else {
                                                receiveTaskResultBean.nativeCode = 200;
                                            }
                                            // Also fills taskBean and taskDataBean of the result
                                            // so the listener can redraw without another query.
                                            updateReceivedTask(taskid, taskNewBeans, receiveTaskResultBean, isNeedTaskData, receivedPos);
                                        } else if (resultBean.status == 2) {

                                            receiveTaskResultBean.nativeCode = 202;

                                        }
                                    }
                                    return receiveTaskResultBean;
                                }
                            }, new FutureListener<ReceiveTaskResultBean>() {
                                @Override
                                public void onFutureDone(ReceiveTaskResultBean future) {
                                    // Only 200 waits for the profile reload before notifying; 201,
                                    // 202 and unset codes notify at once with the current user.
                                    if (future.nativeCode == 200) {
                                        refreshReceiveUserFirstAward(future, onReceiveTaskListener);
                                    } else {
                                        onTaskResult(future, onReceiveTaskListener, false, null);
                                    }
                                }
                            });
                        } else {
                            if (onReceiveTaskListener != null) {
                                onReceiveTaskListener.onReceiveTaskCallBack(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int code, String msg) {
                        super.onFailure(requestCode, code, msg);
                        // Failure gives the listener null, then shows the same network error
                        // message as the double claim.
                        if (onReceiveTaskListener != null) {
                            onReceiveTaskListener.onReceiveTaskCallBack(null);
                        }
                        final Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
                            activity.runOnUiThread(new OnceRunnable() {
                                @Override
                                public void onRun() {
                                    try {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 领取成功回调
     */
    private void onTaskResult(ReceiveTaskResultBean future, final OnReceiveTaskListener onReceiveTaskListener, boolean isSucess, final OnDoubleTaskRewardListener onDoubleTaskRewardListener) {
        //通知其他界面刷新
        Intent intent = new Intent("ACTION_NEW_RTASKR_TASK");
        // Shared last step of both claim flows: other screens are told through EventBus, carrying
        // the user when there is one, then whichever listeners are non-null are called; a first
        // claim passes its result, a double claim its success flag.
        if (userBean != null) {
            intent.putExtra("intent_bean", userBean);
        }
        EventBus.getDefault().post(intent);
        if (onReceiveTaskListener != null) {
            onReceiveTaskListener.onReceiveTaskCallBack(future);
        }
        if (onDoubleTaskRewardListener != null) {
            onDoubleTaskRewardListener.onDoubleTaskRewardCallBack(isSucess);
        }
        // isUpgrade is set by refreshReceiveUserAward when the reloaded user_level is higher; the
        // hint dialog needs a live BaseActivity and any error while showing it is caught.
        if (userBean != null && userBean.isUpgrade) {
            final Activity activity = App.getInstance().getAppCallBack().getTopActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
                activity.runOnUiThread(new OnceRunnable() {
                    @Override
                    public void onRun() {
                        try {
                            new UpGradeHintDialog(activity).showManager();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the pool after a claimed response: stamps every claimed row as finished and clears
     * its local execution state, then, if a claimed row had task_award_type 1, carries the summed
     * progress of received action awards into finish awards that are still open. Finally the
     * rebuilt task and the whole local tree are stored in the result.
     */
    private void updateReceivedTask(int taskid, List<TaskNewBean> taskNewBeans, ReceiveTaskResultBean receiveTaskResultBean, boolean isNeedTaskData, final int receivedPos) {
        long finishTime = System.currentTimeMillis();
        long achievetime = 0;
        //更新成真实时间
        if (receiveTaskResultBean.receiveTaskResult != null) {
            // The server's achievetime replaces finish_time only when non-zero; nativeFinishTime
            // always takes the local clock.
            achievetime = receiveTaskResultBean.receiveTaskResult.achievetime;
        }
        boolean isAward = false;
        for (int i = 0; i < taskNewBeans.size(); i++) {
            TaskNewBean taskNewBean = taskNewBeans.get(i);
            if (achievetime != 0) {
                taskNewBean.finish_time = achievetime;
            }
            taskNewBean.nativeFinishTime = finishTime;
            // Clearing count, exec id, can_award and last execution time resets local progress so
            // the claimed rows no longer count as claimable.
            taskNewBean.nativeExcTimes = 0;
            taskNewBean.nativeExcId = "";
            taskNewBean.can_award = 0;
            taskNewBean.nativeLastExcTime = 0;
            if (taskNewBean.task_award_type == 1) {
                isAward = true;
            }
            // Saved one by one and synchronously so the re-read below sees the new values.
            DBHelper.saveSynchronousItem(taskNewBean);
        }
        //任务进度
        String userId = getUserUid();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Rows of the task are read again after the saves so the rebuilt task reflects the new
        // finish state.
        List<TaskNewBean> newReceiveTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.user_id.eq(userId)).is(false, TaskNewBean_Table.task_id.eq(taskid)).list();
        receiveTaskResultBean.taskBean = taskNewBeanToSecondTaskData(newReceiveTaskNewBeans);
        if (isAward && receiveTaskResultBean.taskBean != null && receiveTaskResultBean.taskBean.finish_awards != null && receiveTaskResultBean.taskBean.finish_awards.size() != 0) {
            //已领取动作的进度总和更新到未完成的finish_awards
            long finishProgressAdd = 0;
            if (receiveTaskResultBean.taskBean.action_awards != null && receiveTaskResultBean.taskBean.action_awards.size() != 0) {
                for (int i = 0; i < receiveTaskResultBean.taskBean.action_awards.size(); i++) {
                    TaskDataBean.ActionAwardsBean actionAwardsBean = receiveTaskResultBean.taskBean.action_awards.get(i);
                    // Status 2 marks an action award that was already received; only those add to
                    // the progress carried over.
                    int status = actionAwardsBean.nativeTaskBean.getTaskStatus(finishTime);
                    if (status == 2) {
                        // Example: received action awards with progress_add 10 and 15 give
                        // finishProgressAdd 25, written as nativeExcTimes on each finish award
                        // still at status 0.
                        finishProgressAdd += actionAwardsBean.progress_add;
                    }
                }
            }
            for (int i = 0; i < receiveTaskResultBean.taskBean.finish_awards.size(); i++) {
                TaskDataBean.ActionAwardsBean actionAwardsBean = receiveTaskResultBean.taskBean.finish_awards.get(i);
                int status = actionAwardsBean.nativeTaskBean.getTaskStatus(finishTime);
                // Finish awards that are claimable or received keep their progress; only status-0
                // ones are overwritten.
                if (status != 0) {
                    continue;
                }
                actionAwardsBean.nativeTaskBean.nativeExcTimes = finishProgressAdd;
                actionAwardsBean.nativeTaskBean.nativeLastExcTime = finishTime;
                DBHelper.saveSynchronousItem(actionAwardsBean.nativeTaskBean);
            }
        }
        // Full tree rebuilt here, on the pool, so the listener gets it without another database
        // pass.
        receiveTaskResultBean.taskDataBean = queryNativeAllTask();
    }

    /**
     * 检查任务是否满足条件,并执行保存
     */
    public void checkFinishAwards(final List<TaskDataBean.ActionAwardsBean> finish_awards, final int curProgressAdd, final OnCheckFinishAwardsListener onCheckFinishAwardsListener) {
        // On the pool, each finish award whose row is at status 0 gets nativeExcTimes set to
        // curProgressAdd (overwritten, not added) and is saved; awards with another status are
        // left alone. The same list instance, with its nativeTaskBean objects changed in place,
        // goes to the listener, and a null list comes back as null.
        ThreadPool.getInstance().submit(new Job<List<TaskDataBean.ActionAwardsBean>>() {
            @Override
            public List<TaskDataBean.ActionAwardsBean> run() {
                if (finish_awards != null) {
                    long finishTime = System.currentTimeMillis();
                    for (int i = 0; i < finish_awards.size(); i++) {
                        TaskDataBean.ActionAwardsBean actionAwardsBean = finish_awards.get(i);
                        int status = actionAwardsBean.nativeTaskBean.getTaskStatus(finishTime);
                        if (status != 0) {
                            continue;
                        }
                        // Example: curProgressAdd 30 on a row holding 10 leaves 30, not 40.
                        actionAwardsBean.nativeTaskBean.nativeExcTimes = curProgressAdd;
                        actionAwardsBean.nativeTaskBean.nativeLastExcTime = finishTime;
                        DBHelper.saveSynchronousItem(actionAwardsBean.nativeTaskBean);
                    }
                }
                return finish_awards;
            }
        }, new FutureListener<List<TaskDataBean.ActionAwardsBean>>() {
            @Override
            public void onFutureDone(List<TaskDataBean.ActionAwardsBean> future) {
                if (onCheckFinishAwardsListener != null) {
                    onCheckFinishAwardsListener.onCheckCallBack(future);
                }
            }
        });
    }

    /**
     * 执行任务
     */
    public void executeTask(final int targetLimitType, final int triggerType, final long excTimes, final String excId, final OnExcTaskListener onExcTaskListener) {
        ThreadPool.getInstance().submit(new Job<ExcTaskResultBean>() {
            @Override
            public ExcTaskResultBean run() {
                // The private overload takes the arguments in a different order; its result, null
                // when there is no user, no trigger type or no matching row, goes straight to the
                // listener.
                return executeTask(triggerType, excTimes, excId, targetLimitType);
            }
        }, new FutureListener<ExcTaskResultBean>() {
            @Override
            public void onFutureDone(ExcTaskResultBean future) {
                if (onExcTaskListener != null) {
                    onExcTaskListener.onExcTaskCallBack(future);
                }
            }
        });
    }

    /**
     * 执行默认任务为自动领取
     */
    private ExcTaskResultBean autoExecuteDefTask() {
        // Advances every LOGIN trigger row of the user by one execution with no exec id, then
        // reports per task as executeTask does, except that tasks whose rows did not change are
        // reported too, with progress 0. Returns null with no user or no LOGIN rows.
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid)) return null;
        List<TaskNewBean> triggerTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                .is(false, TaskNewBean_Table.user_id.eq(userid))
                .is(false, TaskNewBean_Table.trigger_type.eq(TaskTriggerType.LOGIN))
                .list();
        if (triggerTaskNewBeans == null || triggerTaskNewBeans.size() == 0) {
            return null;
        }
        // task_id to the highest state seen among its rows: 0 unchanged, 1 changed, 2 changed and
        // now claimable.
        Map<Integer, Integer> taskMap = new HashMap<>();//任务id对应的执行状态
        long currentTime = System.currentTimeMillis();
        List<TaskNewBean> vaildTaskNewBeans = new ArrayList<>();//数据库有效的结果
        for (int i = 0; i < triggerTaskNewBeans.size(); i++) {
            TaskNewBean triggerTaskNewBean = triggerTaskNewBeans.get(i);
            //默认不完成
            if (!taskMap.containsKey(triggerTaskNewBean.task_id)) {
                taskMap.put(triggerTaskNewBean.task_id, 0);
            }
            // excTask tells whether the row changed; only changed rows are saved and listed as
            // valid triggers.
            boolean isChange = triggerTaskNewBean.excTask(1, null);
            int lastTextStatus = 0;//0：未进行，1：正在做，2.做完
            if (isChange) {
                vaildTaskNewBeans.add(triggerTaskNewBean);
                DBHelper.saveSynchronousItem(triggerTaskNewBean);
                // After the change, a row that is claimable (status 1) marks its task as done, any
                // other status as in progress.
                if (triggerTaskNewBean.getTaskStatus(currentTime) == 1) {
                    lastTextStatus = 2;
                } else {
                    lastTextStatus = 1;
                }
            }
            //在1基础上覆盖2
            if (taskMap.get(triggerTaskNewBean.task_id) < lastTextStatus) {
                taskMap.put(triggerTaskNewBean.task_id, lastTextStatus);
            }
        }
        //有效的拉动作结果
        ExcTaskResultBean excTaskResultBean = new ExcTaskResultBean();
        // Rows that changed, in query order, for callers that need the raw trigger rows.
        excTaskResultBean.validTriggerBeans = vaildTaskNewBeans;
        //计算出二级任务结果
        boolean isFinishTask = false;
        for (Map.Entry<Integer, Integer> entry : taskMap.entrySet()) {
            int task_id = entry.getKey();
            int status = entry.getValue();
            if (status == 2) {
                isFinishTask = true;
            }
            // One query per task to rebuild it from all of its rows, not only the LOGIN ones.
            List<TaskNewBean> secondTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                    .is(false, TaskNewBean_Table.user_id.eq(userid))
                    .is(false, TaskNewBean_Table.task_id.eq(task_id))
                    .list();
            TaskDataBean.TaskBean taskBean = taskNewBeanToSecondTaskData(secondTaskNewBeans);
            if (taskBean != null) {
                ExcTaskResultBean.ExcTaskResult excTaskResult = new ExcTaskResultBean.ExcTaskResult();
                excTaskResult.taskBean = taskBean;
                excTaskResult.taskExcProgress = status;
                excTaskResultBean.list.add(excTaskResult);
            }
        }
        //发通知任务完成
        if (isFinishTask) {
            // Broadcast once if any task reached state 2.
            EventBus.getDefault().post(new Intent("ACTION_NEW_FINISH_TASK"));
        }
        return excTaskResultBean;
    }

    /**
     * 执行动作
     *
     * @param targetLimitType 0:不考虑limit字段，查询所有数据， 1：limit等于空， 2：limit不等于空
     */
    private ExcTaskResultBean executeTask(int triggerType, long excTimes, String excId, int targetLimitType) {
        // triggerType 0 is rejected along with a missing user; targetLimitType values other than 1
        // and 2 apply no filter on target_limit.
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid) || triggerType == 0) {
            return null;
        }
        DBHelper dbHelper = DBHelper.getInstance(false, TaskNewBean.class)
                .is(false, TaskNewBean_Table.user_id.eq(userid))
                .is(false, TaskNewBean_Table.trigger_type.eq(triggerType));

        if (targetLimitType == 1) {//等于空
            // Empty means null or the empty string, combined with OR so either form matches.
            dbHelper.is(false, OperatorGroup.clause().orAll(TaskNewBean_Table.target_limit.isNull(), TaskNewBean_Table.target_limit.eq("")));
        } else if (targetLimitType == 2) {//不等于空
            // Non-empty is two separate conditions, not null and not the empty string.
            dbHelper.is(false, TaskNewBean_Table.target_limit.isNotNull());
            dbHelper.is(false, TaskNewBean_Table.target_limit.notEq(""));
        }
        List<TaskNewBean> triggerTaskNewBeans = dbHelper.list();

        if (triggerTaskNewBeans == null || triggerTaskNewBeans.size() == 0) {
            return null;
        }
        Map<Integer, Integer> taskMap = new HashMap<>();//任务id对应的执行状态
        long currentTime = System.currentTimeMillis();
        List<TaskNewBean> vaildTaskNewBeans = new ArrayList<>();//数据库有效的结果
        for (int i = 0; i < triggerTaskNewBeans.size(); i++) {
            TaskNewBean triggerTaskNewBean = triggerTaskNewBeans.get(i);
            //默认不完成
            if (!taskMap.containsKey(triggerTaskNewBean.task_id)) {
                taskMap.put(triggerTaskNewBean.task_id, 0);
            }
            // Every matching row gets the same excTimes and excId; what counts as a change is
            // decided by excTask.
            boolean isChange = triggerTaskNewBean.excTask(excTimes, excId);
            int lastTextStatus = 0;//0：未进行，1：正在做，2.做完
            if (isChange) {
                vaildTaskNewBeans.add(triggerTaskNewBean);
                DBHelper.saveSynchronousItem(triggerTaskNewBean);
                // Same mapping as autoExecuteDefTask: claimable after the change gives 2, any
                // other status 1.
                if (triggerTaskNewBean.getTaskStatus(currentTime) == 1) {
                    lastTextStatus = 2;
                } else {
                    lastTextStatus = 1;
                }
            }
            //在1基础上覆盖2
            if (taskMap.get(triggerTaskNewBean.task_id) < lastTextStatus) {
                taskMap.put(triggerTaskNewBean.task_id, lastTextStatus);
            }
        }
        //有效的拉动作结果
        ExcTaskResultBean excTaskResultBean = new ExcTaskResultBean();
        excTaskResultBean.validTriggerBeans = vaildTaskNewBeans;
        //计算出二级任务结果
        boolean isFinishTask = false;
        for (Map.Entry<Integer, Integer> entry : taskMap.entrySet()) {
            int task_id = entry.getKey();
            int status = entry.getValue();
            // Tasks with no changed row are left out, so the list holds only tasks that moved.
            if (status == 0) {//不需要反馈给前台
                continue;
            }
            if (status == 2) {
                isFinishTask = true;
            }
            List<TaskNewBean> secondTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                    .is(false, TaskNewBean_Table.user_id.eq(userid))
                    .is(false, TaskNewBean_Table.task_id.eq(task_id))
                    .list();
            // A task whose rows cannot be rebuilt (no task part, or mixed task ids) is silently
            // omitted.
            TaskDataBean.TaskBean taskBean = taskNewBeanToSecondTaskData(secondTaskNewBeans);
            if (taskBean != null) {
                ExcTaskResultBean.ExcTaskResult excTaskResult = new ExcTaskResultBean.ExcTaskResult();
                excTaskResult.taskBean = taskBean;
                excTaskResult.taskExcProgress = status;
                excTaskResultBean.list.add(excTaskResult);
            }
        }
        //发通知任务完成
        if (isFinishTask) {
            EventBus.getDefault().post(new Intent("ACTION_NEW_FINISH_TASK"));
        }
        // A non-null result with an empty list means rows matched but none changed; null means no
        // user, no trigger type or no matching row.
        return excTaskResultBean;
    }

    /**
     * 数据库任务重新排序成原来格式
     */
    private TaskDataBean.TaskBean taskNewBeanToSecondTaskData(List<TaskNewBean> taskNewBeans) {
        // Rebuilds one task from its rows: the first row with a task part sets the task fields,
        // award rows go to finish_awards when task_award_type is 2 and to action_awards otherwise,
        // and hidden tasks keep only action awards whose state is 1. All rows must share one
        // task_id; a row of another task makes the result null. Sorting and status flags come from
        // collectionsTaskDataThree.
        if (taskNewBeans == null || taskNewBeans.size() == 0) {
            return null;
        }
        TaskDataBean.TaskBean taskBean = null;
        long onlineTime = UserTaskNewHelper.getOnlineTime();
        long currentTime = System.currentTimeMillis();
        // Holds the task_id of the first row with a task part; -1 means none was seen yet.
        int id = -1;//second ID
        for (int i = 0; i < taskNewBeans.size(); i++) {
            TaskNewBean taskNewBean = taskNewBeans.get(i);
            // Category-only rows have no task to add.
            if (taskNewBean.isSecondEmpty) {
                continue;
            }
            if (id == -1) {
                taskBean = createTaskBean(taskNewBean);
                id = taskNewBean.task_id;
            }
            // A row of a different task makes the whole result null.
            if (id == taskNewBean.task_id) {
                // A row without an award still contributes its task fields if it came first.
                if (taskNewBean.isThreeEmpty) {
                    continue;
                }
                TaskDataBean.ActionAwardsBean actionAwardsBean = createTaskActionAwards(taskNewBean, currentTime, onlineTime);
                if (taskNewBean.task_award_type == 2) {//fp
                    taskBean.finish_awards.add(actionAwardsBean);
                } else {//ac
                    if (taskBean.is_hidden == 1) {//隐藏task对应的子动作需要成立才添加进来
                        if (actionAwardsBean.comparatorState == 1) {//完成了
                            taskBean.action_awards.add(actionAwardsBean);
                        }
                    } else {
                        taskBean.action_awards.add(actionAwardsBean);
                    }
                }
            } else {
                return null;
            }
        }
        // No row with a task part leaves taskBean null, which this call ignores and the method
        // returns.
        collectionsTaskDataThree(taskBean);
        return taskBean;
    }

    /**
     * 解析json数据
     */
    private List<TaskNewBean> parseApiTakeDate(TaskDataBean taskDataBean) {
        // Flattens the server tree into rows for the current user and merges them with the stored
        // rows; a null tree gives null rows and the merge then leaves the database unchanged.
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid)) return null;
        List<TaskNewBean> apiTaskNewBeans = parseTaskDBToTaskNBs(taskDataBean, userid);
        updateTaskNewBeansToNative(apiTaskNewBeans, userid);
        return apiTaskNewBeans;
    }

    /**
     * 向服务器请求任务
     */
    private void loadFromNetTaskList(final OnLoadTaskListener callBackListener) {
        // A getspacedays GET is sent first and, on response or failure alike, the real task-list
        // request follows; that first body is not read. A missing user or task_data ends the chain
        // with no callback, so the caller's listener never fires.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("auth_token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .url(Utils.getInterfaceApi("getspacedays"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        // The response is not inspected; the second request runs in both outcomes.
                        loadFromNetTaskData(callBackListener);
                    }

                    @Override
                    public void onFailure(int requestCode, int code, String msg) {
                        loadFromNetTaskData(callBackListener);
                    }
                });
    }

    /**
     * 请求网络任务
     */
    private void loadFromNetTaskData(final OnLoadTaskListener callBackListener) {
        // Task-list GET with task_version 1. The body is parsed on the pool and the listener gets
        // the tree (null unless status is 0 and parsing succeeded), the raw resultBean and isLocal
        // false.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("Authorization", "Bearer " + userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .add("task_version", "1")
                .url(Utils.getInterfaceApi("getusertasklist"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object result) {
                        ThreadPool.getInstance().submit(new Job<Map<String, Object>>() {
                            @Override
                            public Map<String, Object> run() {
                                Map<String, Object> map = new HashMap<String, Object>();
                                ResultBean resultBean = Utils.getResultBean(result);
                                TaskDataBean taskDataBean = null;
                                if (resultBean != null && resultBean.status == 0) {//正常返回结果
                                    try {
                                        // A parse failure leaves the tree null while the
                                        // resultBean still reports status 0; inspectApiTask then
                                        // keeps the local rows because the tree is null.
                                        taskDataBean = JSON.parseObject(resultBean.data, TaskDataBean.class);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The map carries both values from the job to the listener; both
                                // keys are always put, so the containsKey checks below always take
                                // the first branch.
                                map.put("taskDataBean", taskDataBean);
                                map.put("resultBean", resultBean);
                                return map;
                            }
                        }, new FutureListener<Map<String, Object>>() {
                            @Override
                            public void onFutureDone(Map<String, Object> future) {
                                ResultBean resultBean = future.containsKey("resultBean") ? (ResultBean) future.get("resultBean") : null;
                                TaskDataBean taskDataBean = future.containsKey("taskDataBean") ? (TaskDataBean) future.get("taskDataBean") : null;
                                if (callBackListener != null) {
                                    callBackListener.onDataCallBack(taskDataBean, resultBean, false);
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailure(int requestCode, int code, String msg) {
                        // Failure shows the network error message directly and reports nulls,
                        // which leaves the database unchanged in every caller.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, null, false);
                        }
                    }
                });
    }


    /**
     * Convenience forms of mergeTaskProcess; the three listener slots are independent and each may
     * be null.
     */
    private void mergeTaskProcess() {
        mergeTaskProcess(null, null, null);
    }

    private void mergeTaskProcess(OnMergeTaskProcessListener onMergeTaskProcessListener) {
        mergeTaskProcess(onMergeTaskProcessListener, null, null);
    }

    private void mergeTaskProcess(OnExcTaskListener onExcTaskListener) {
        mergeTaskProcess(null, onExcTaskListener, null);
    }

    private void mergeTaskProcess(OnMergeAndQueryTaskListener onMergeAndQueryTaskListener) {
        mergeTaskProcess(null, null, onMergeAndQueryTaskListener);
    }

    /**
     * 合并任务进度
     */
    private void mergeTaskProcess(final OnMergeTaskProcessListener onMergeTaskProcessListener, final OnExcTaskListener onExcTaskListener, final OnMergeAndQueryTaskListener onMergeAndQueryTaskListener) {
        // Fetches server progress, keeps entries that have progress or can be claimed, and writes
        // them into the matching rows on the pool; then calls whichever listeners were given. With
        // no user or no usable entries, a failed request included, nothing is written, but the
        // merge and query listeners still complete; onExcTaskListener is only called when tasks
        // became claimable.
        loadFromNetTaskProcess(new OnLoadTaskProcessListener() {
            @Override
            public void onDataCallBack(List<TaskProcessBean> taskProcessBeans, ResultBean resultBean) {
                List<TaskProcessBean> vailTaskProcessBeans = new ArrayList<>();
                if (!Utils.isEmpty(taskProcessBeans)) {
                    //过滤无进度且不可领取的
                    for (int i = 0; i < taskProcessBeans.size(); i++) {
                        TaskProcessBean taskProcessBean = taskProcessBeans.get(i);
                        // Example: current_value -1 with can_award 0 is dropped; -1 with can_award
                        // 1 is kept to set the claim state; 3 with can_award 0 is kept as
                        // progress.
                        if (taskProcessBean.current_value < 0 && taskProcessBean.can_award != 1) {
                            continue;
                        }
                        vailTaskProcessBeans.add(taskProcessBean);
                    }
                }
                final String userid = getUserUid();
                if (TextUtils.isEmpty(userid) || vailTaskProcessBeans.size() == 0) {
                    if (onMergeTaskProcessListener != null) {
                        onMergeTaskProcessListener.onMergeFinish();
                    }
                    if (onMergeAndQueryTaskListener != null) {
                        // The query listener still gets the local tree, rebuilt on the pool.
                        ThreadPool.getInstance().submit(new Job<TaskDataBean>() {
                            @Override
                            public TaskDataBean run() {
                                return queryNativeAllTask();
                            }
                        }, new FutureListener<TaskDataBean>() {
                            @Override
                            public void onFutureDone(TaskDataBean future) {
                                onMergeAndQueryTaskListener.onMergeAndQueryFinish(future);
                            }
                        });
                    }
                    return;
                }

                //action_type = 1 且可领取的更新领取状态，有进度的直接更新进度
                final long currentTime = System.currentTimeMillis();
                ThreadPool.getInstance().submit(new Job<ServerExcTaskResultBean>() {
                    @Override
                    public ServerExcTaskResultBean run() {
                        //特殊处理-在线时长
                        try {
                            // Before the server entries, every TOTAL_LINE_MINUTE row takes the
                            // locally tracked online time as its progress; an error here is caught
                            // so the merge goes on.
                            List<TaskNewBean> onlineNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                                    .is(false, TaskNewBean_Table.user_id.eq(userid))
                                    .is(false, TaskNewBean_Table.trigger_type.eq(TaskTriggerType.TOTAL_LINE_MINUTE))
                                    .list();
                            if (onlineNewBeans != null && onlineNewBeans.size() > 0) {
                                long onlineTime = UserTaskNewHelper.getOnlineTime();
                                for (TaskNewBean onlineNewBean : onlineNewBeans) {
                                    onlineNewBean.nativeExcTimes = onlineTime;
                                    onlineNewBean.nativeLastExcTime = currentTime;
                                    DBHelper.saveSynchronousItem(onlineNewBean);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        ServerExcTaskResultBean serverExcTaskResultBean = new ServerExcTaskResultBean();
                        List<Integer> finishTaskIds = new ArrayList<>();
                        boolean isDbFind = false;//是否有效返回数据库数据
                        for (int i = 0; i < vailTaskProcessBeans.size(); i++) {
                            TaskProcessBean taskProcessBean = vailTaskProcessBeans.get(i);
                            // Rows match on user, task_id and trigger_type together, so one server
                            // entry can update several award rows of the same task.
                            List<TaskNewBean> newTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                                    .is(false, TaskNewBean_Table.user_id.eq(userid))
                                    .is(false, TaskNewBean_Table.task_id.eq(taskProcessBean.task_id))
                                    .is(false, TaskNewBean_Table.trigger_type.eq(taskProcessBean.trigger_type))
                                    .list();
                            if (newTaskNewBeans != null && newTaskNewBeans.size() != 0) {
                                isDbFind = true;
                                for (int j = 0; j < newTaskNewBeans.size(); j++) {
                                    TaskNewBean newTaskNewBean = newTaskNewBeans.get(j);
                                    // Only rows with action_type 1 take the claim state from the
                                    // server, and only when they are still status 0 locally and
                                    // the server says can_award 1.
                                    if (newTaskNewBean.action_type == 1) {
                                        int status = newTaskNewBean.getTaskStatus(currentTime);
                                        if (status == 0 && taskProcessBean.can_award == 1) {//可领取
                                            // Each task id is listed once however many of its rows
                                            // became claimable.
                                            if (!finishTaskIds.contains(newTaskNewBean.task_id)) {
                                                finishTaskIds.add(newTaskNewBean.task_id);
                                            }
                                            newTaskNewBean.can_award = taskProcessBean.can_award;//更新可领取状态
                                            newTaskNewBean.nativeLastExcTime = currentTime;
                                        }
                                    }
                                    // A non-negative current_value overwrites local progress on
                                    // every matching row, whatever its action_type.
                                    if (taskProcessBean.current_value >= 0) {
                                        newTaskNewBean.nativeExcTimes = taskProcessBean.current_value;//更新执行进度
                                        newTaskNewBean.nativeLastExcTime = currentTime;
                                    }
                                    // Saved synchronously so the rebuilds below read the new
                                    // values.
                                    DBHelper.saveSynchronousItem(newTaskNewBean);
                                }
                            }
                        }
                        //能找到任务
                        serverExcTaskResultBean.isUpdateProSuccess = isDbFind;

                        // Tasks that became claimable are reported with progress 2 and no trigger
                        // rows, the same shape executeTask returns.
                        if (finishTaskIds.size() != 0) {
                            //计算出二级任务结果
                            ExcTaskResultBean excTaskResultBean = new ExcTaskResultBean();
                            excTaskResultBean.validTriggerBeans = null;//无
                            for (Integer task_id : finishTaskIds) {
                                List<TaskNewBean> secondTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                                        .is(false, TaskNewBean_Table.user_id.eq(userid))
                                        .is(false, TaskNewBean_Table.task_id.eq(task_id))
                                        .list();
                                TaskDataBean.TaskBean taskBean = taskNewBeanToSecondTaskData(secondTaskNewBeans);
                                if (taskBean != null) {
                                    ExcTaskResultBean.ExcTaskResult excTaskResult = new ExcTaskResultBean.ExcTaskResult();
                                    excTaskResult.taskBean = taskBean;
                                    excTaskResult.taskExcProgress = 2;
                                    excTaskResultBean.list.add(excTaskResult);
                                }
                            }
                            serverExcTaskResultBean.excTaskResultBean = excTaskResultBean;
                        }
                        if (onMergeAndQueryTaskListener != null) {
                            // The full tree is rebuilt only when a listener will read it.
                            serverExcTaskResultBean.nativeTaskDataBean = queryNativeAllTask();
                        }
                        return serverExcTaskResultBean;
                    }
                }, new FutureListener<ServerExcTaskResultBean>() {
                    @Override
                    public void onFutureDone(ServerExcTaskResultBean future) {
                        // Listener order: merge finished, then the rebuilt tree, then the
                        // claimable-task result if there is one.
                        if (onMergeTaskProcessListener != null) {
                            onMergeTaskProcessListener.onMergeFinish();
                        }
                        if (onMergeAndQueryTaskListener != null) {
                            onMergeAndQueryTaskListener.onMergeAndQueryFinish(future != null ? future.nativeTaskDataBean : null);
                        }
                        if (onExcTaskListener != null && future != null && future.excTaskResultBean != null) {
                            onExcTaskListener.onExcTaskCallBack(future.excTaskResultBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * 向服务器请求任务进度
     */
    private void loadFromNetTaskProcess(final OnLoadTaskProcessListener callBackListener) {
        // Progress GET to getusertaskprocess. Parsing happens in the network callback, not on the
        // pool; the list is null unless status is 0 and parsing succeeded, and failure passes two
        // nulls.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("Authorization", "Bearer " + userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .url(Utils.getInterfaceApi("getusertaskprocess"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        ResultBean resultBean = Utils.getResultBean(result);
                        List<TaskProcessBean> taskProcessBeans = null;
                        if (resultBean != null && resultBean.status == 0) {//正常返回结果
                            try {
                                taskProcessBeans = JSON.parseArray(resultBean.data, TaskProcessBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(taskProcessBeans, resultBean);
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int code, String msg) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, null);
                        }
                    }
                });
    }


    /**
     * 将网络数据转成本地数据库数据结构
     */
    private List<TaskNewBean> parseTaskDBToTaskNBs(TaskDataBean taskDataBean, String userId) {
        // Produces one row per award: limit tasks (no category) and tasks inside categories each
        // emit their action awards, then their finish awards, and a category with no tasks emits
        // one category-only row so it survives. Returns null for a null tree, an empty list for a
        // tree with no tasks.
        String client_channel = Utils.getUmengChannel(App.getInstance());
        if (TextUtils.isEmpty(userId)) return null;
        List<TaskNewBean> newBeans = null;
        if (taskDataBean != null) {
            newBeans = new ArrayList<TaskNewBean>();
            //单任务
            if (taskDataBean.limit_tasks != null) {
                for (int i = 0; i < taskDataBean.limit_tasks.size(); i++) {
                    TaskDataBean.TaskBean taskBean = taskDataBean.limit_tasks.get(i);
                    // Limit tasks pass no category, so their rows are marked isFirstEmpty and get
                    // "null_" as the first part of nativeTaskID.
                    if (taskBean != null && taskBean.action_awards != null) {
                        for (int j = 0; j < taskBean.action_awards.size(); j++) {
                            newBeans.add(taskDataBeanToTaskNewBean(null, taskBean, taskBean.action_awards.get(j), userId));
                        }
                    }
                    if (taskBean != null && taskBean.finish_awards != null) {
                        for (int j = 0; j < taskBean.finish_awards.size(); j++) {
                            newBeans.add(taskDataBeanToTaskNewBean(null, taskBean, taskBean.finish_awards.get(j), userId));
                        }
                    }
                }
            }
            //分类任务
            if (taskDataBean.sort_tasks != null) {
                for (int i = 0; i < taskDataBean.sort_tasks.size(); i++) {
                    TaskDataBean.TaskSortBean taskSortBean = taskDataBean.sort_tasks.get(i);
                    // A null category is skipped entirely; an empty one still becomes a row.
                    if (taskSortBean == null || taskSortBean.task_list == null || taskSortBean.task_list.size() == 0) {//分类下没有任务
                        if (taskSortBean != null) {
                            newBeans.add(taskDataBeanToTaskNewBean(taskSortBean, null, null, userId));
                        }
                        continue;
                    }
                    for (int j = 0; j < taskSortBean.task_list.size(); j++) {
                        TaskDataBean.TaskBean taskBean = taskSortBean.task_list.get(j);
                        if (taskBean != null && taskBean.action_awards != null) {
                            for (int k = 0; k < taskBean.action_awards.size(); k++) {
                                TaskDataBean.ActionAwardsBean actionAwardsBean = taskBean.action_awards.get(k);
                                // For one specific client channel, action awards of trigger type
                                // SCORE_APP are not stored, so they never reach the local table.
                                if ("huawei".equals(client_channel) && actionAwardsBean != null) {
                                    //华为渠道过滤掉trigger_type为44的任务
                                    if (actionAwardsBean.trigger_type == TaskTriggerType.SCORE_APP) {
                                        continue;
                                    }
                                }
                                newBeans.add(taskDataBeanToTaskNewBean(taskSortBean, taskBean, actionAwardsBean, userId));
                            }
                        }
                        if (taskBean != null && taskBean.finish_awards != null) {
                            for (int k = 0; k < taskBean.finish_awards.size(); k++) {
                                newBeans.add(taskDataBeanToTaskNewBean(taskSortBean, taskBean, taskBean.finish_awards.get(k), userId));
                            }
                        }
                    }
                }
            }
        }
        return newBeans;
    }

    /**
     * 原始数据结构转换到新bean结构
     */
    private TaskNewBean taskDataBeanToTaskNewBean(TaskDataBean.TaskSortBean taskSortBean, TaskDataBean.TaskBean taskBean, TaskDataBean.ActionAwardsBean actionAwardsBean, String userId) {
        // Copies each non-null level into one flat row and records the missing ones in
        // isFirstEmpty, isSecondEmpty and isThreeEmpty; all three null gives null. nativeTaskID
        // joins the three ids with underscores, writing null for a missing level. Example:
        // category 3, task 17, award 42 gives "3_17_42"; a limit task gives "null_17_42"; an empty
        // category gives "3_null_null".
        if (taskSortBean == null && taskBean == null && actionAwardsBean == null)
            return null;
        TaskNewBean taskNewBean = new TaskNewBean();
        taskNewBean.user_id = userId;
        String nativeTaskID = "";
        //默认都不为空
        taskNewBean.isFirstEmpty = false;
        taskNewBean.isSecondEmpty = false;
        taskNewBean.isThreeEmpty = false;
        //获得一级分类
        if (taskSortBean != null) {
            taskNewBean.task_sort_id = taskSortBean.id;
            taskNewBean.task_sort_name = taskSortBean.name;
            taskNewBean.task_sort_order_num = taskSortBean.order_num;
            nativeTaskID += taskSortBean.id + "_";
        } else {
            taskNewBean.isFirstEmpty = true;
            nativeTaskID += "null_";
        }
        //获得任务
        if (taskBean != null) {
            taskNewBean.task_id = taskBean.id;
            taskNewBean.task_name = taskBean.name;
            taskNewBean.task_order_num = taskBean.order_num;
            taskNewBean.start_time = taskBean.start_time;
            taskNewBean.end_time = taskBean.end_time;
            taskNewBean.time_type = taskBean.time_type;
            taskNewBean.time_span_value = taskBean.time_span_value;
            taskNewBean.time_span_unit = taskBean.time_span_unit;
            taskNewBean.is_hidden = taskBean.is_hidden;
            taskNewBean.is_auto_popup = taskBean.is_auto_popup;
            taskNewBean.is_show_step = taskBean.is_show_step;
            taskNewBean.desc = taskBean.desc;
            taskNewBean.task_type = taskBean.task_type;
            nativeTaskID += taskBean.id + "_";
        } else {
            taskNewBean.isSecondEmpty = true;
            nativeTaskID += "null_";
        }
        //获得任务动作兼完成
        if (taskBean != null) {
            // This branch is entered whenever a task is present, so the award argument must then
            // be non-null; a row without a task is also marked as having no award.
            taskNewBean.task_award_id = actionAwardsBean.id;
            taskNewBean.task_award_type = actionAwardsBean.type;
            taskNewBean.task_award_order_num = actionAwardsBean.order_num;
            taskNewBean.trigger_type = actionAwardsBean.trigger_type;
            taskNewBean.target_limit = actionAwardsBean.target_limit;
            taskNewBean.url = actionAwardsBean.url;
            taskNewBean.min_value = actionAwardsBean.min_value;
            taskNewBean.max_value = actionAwardsBean.max_value;
            taskNewBean.progress_add = actionAwardsBean.progress_add;//进度增长
            taskNewBean.display = actionAwardsBean.display;
            //数据库中以json字符串存储
            taskNewBean.award_list = JSON.toJSONString(actionAwardsBean.award_list);
            taskNewBean.icon = JSON.toJSONString(actionAwardsBean.icon);
            taskNewBean.finish_time = actionAwardsBean.finish_time;
            taskNewBean.action_type = actionAwardsBean.action_type;
            nativeTaskID += actionAwardsBean.id;
        } else {
            taskNewBean.isThreeEmpty = true;
            nativeTaskID += "null";
        }
        taskNewBean.nativeTaskID = nativeTaskID;
        return taskNewBean;
    }


    /**
     * 更新任务到本地数据库中
     */
    private void updateTaskNewBeansToNative(List<TaskNewBean> apiTaskData, String userId) {
        // This entry always merges; replace mode is only reachable through the overload below.
        updateTaskNewBeansToNative(apiTaskData, false, userId);
    }

    /**
     * 更新任务到本地数据库中
     *
     * @param isReplace    部分更新，还是全量替换
     */
    private void updateTaskNewBeansToNative(List<TaskNewBean> apiTaskDatas, boolean isReplace, String userId) {
        // Replace mode deletes through DBHelper.deleteAll with no user filter, then saves the new
        // list; a null list leaves the table empty.
        if (isReplace) {
            DBHelper.deleteAll(TaskNewBean.class);
            if (apiTaskDatas == null) {
                return;
            }
            DBHelper.saveAll(apiTaskDatas);
            return;
        }
        //部分替换
        if (apiTaskDatas == null || apiTaskDatas.size() == 0) {
            // An empty server list changes nothing, so stored rows are not deleted by an empty
            // merge.
            return;
        }
        if (TextUtils.isEmpty(userId)) return;
        // Merge: each server row is paired with a stored row of the same user by task_sort_id,
        // task_id and task_award_id. A pairing removes the stored row from this list so it cannot
        // be paired twice, and whatever stays unpaired at the end is deleted.
        List<TaskNewBean> nativeTaskDatas = DBHelper.getInstance(false, TaskNewBean.class)
                .is(false, TaskNewBean_Table.user_id.eq(userId))
                .list();

        // Seconds, passed on to refreshNativeProgress for every saved row.
        long current = System.currentTimeMillis() / 1000;
        for (int i = 0; i < apiTaskDatas.size(); i++) {
            TaskNewBean apiTaskData = apiTaskDatas.get(i);
            TaskNewBean nativeTaskData = null;
            if (nativeTaskDatas != null && nativeTaskDatas.size() != 0) {
                for (int j = 0; j < nativeTaskDatas.size(); j++) {
                    nativeTaskData = nativeTaskDatas.get(j);
                    // Example: stored (1,10,100) and (1,10,101), server (1,10,100) and (1,10,102):
                    // 100 keeps its local progress, 102 is saved new, 101 is deleted.
                    if (apiTaskData.task_sort_id == nativeTaskData.task_sort_id && apiTaskData.task_id == nativeTaskData.task_id && apiTaskData.task_award_id == nativeTaskData.task_award_id) {
                        // Removing and breaking at once keeps the inner loop from running on after
                        // the list changed.
                        nativeTaskDatas.remove(nativeTaskData);//剔除找到的数据
                        break;
                    }
                    //找完了都未发现
                    nativeTaskData = null;

                }
            }
            //更新原始数据
            updateTaskNewBeanToNative(apiTaskData, nativeTaskData, current);
        }
        //如果没有剔除干净就说明需要删除
        if (nativeTaskDatas != null && nativeTaskDatas.size() != 0) {
            for (int j = 0; j < nativeTaskDatas.size(); j++) {
                // These stored rows no longer appear on the server for this user.
                DBHelper.deleteItem(nativeTaskDatas.get(j), false);
            }
        }
    }

    /**
     * 更新任务到本地数据库中
     */
    private TaskNewBean updateTaskNewBeanToNative(TaskNewBean apiTaskData, TaskNewBean nativeTaskData, long current) {
        // A null row, or one without a user id, is returned unsaved.
        if (apiTaskData == null || TextUtils.isEmpty(apiTaskData.user_id)) {
            return apiTaskData;
        }
        //本地数据有对应数据
        if (nativeTaskData != null && nativeTaskData.user_id.equals(apiTaskData.user_id)) {
            // From the paired stored row the server row takes pid, nativeTaskID, can_award and
            // every local progress field, so local progress survives a reload.
            apiTaskData.pid = nativeTaskData.pid;
            apiTaskData.nativeTaskID = nativeTaskData.nativeTaskID;
            apiTaskData.nativeFinishTime = nativeTaskData.nativeFinishTime;
            apiTaskData.nativeExcId = nativeTaskData.nativeExcId;
            apiTaskData.nativeExcTimes = nativeTaskData.nativeExcTimes;
            apiTaskData.nativeLastExcTime = nativeTaskData.nativeLastExcTime;
            apiTaskData.can_award = nativeTaskData.can_award;
        }
        // Progress is recomputed for every saved row, paired or new.
        apiTaskData.refreshNativeProgress(current);
        DBHelper.saveSynchronousItem(apiTaskData);
        return apiTaskData;
    }

    /**
     * 获得本地原始数据
     */
    public TaskDataBean queryNativeAllTask() {
        // Rebuilds the whole three-level tree from all rows of the user: rows with task_type 1 go
        // to limit_tasks keyed by task_id, all others to sort_tasks keyed by task_sort_id, each
        // category indexing its tasks in taskMap; awards attach as in taskNewBeanToSecondTaskData.
        // Returns null with no user or no rows, and collectionsTaskData then sorts and trims the
        // result.
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid)) return null;
        long currentTime = System.currentTimeMillis();
        long onlineTime = UserTaskNewHelper.getOnlineTime();
        TaskDataBean taskDataBean = null;// 一级数据
        //获得本地原始数据
        List<TaskNewBean> taskNewBeans = DBHelper.getInstance(false, TaskNewBean.class).is(false, TaskNewBean_Table.user_id.eq(userid)).list();
        if (taskNewBeans != null && taskNewBeans.size() != 0) {
            taskDataBean = new TaskDataBean();
            // Maps ensure one TaskBean per task_id and one TaskSortBean per category, however many
            // rows each has.
            Map<Integer, TaskDataBean.TaskBean> limitTaskBeans = new HashMap<>();
            Map<Integer, TaskDataBean.TaskSortBean> sortTaskBeans = new HashMap<>();//一级
            for (int i = 0; i < taskNewBeans.size(); i++) {
                TaskNewBean taskNewBean = taskNewBeans.get(i);
                TaskDataBean.TaskSortBean taskSortBean = null;
                TaskDataBean.TaskBean taskBean = null;
                if (taskNewBean.task_type == 1) {//单任务
                    if (taskNewBean.isSecondEmpty) {
                        continue;
                    }
                    // The first row of a task creates it; later rows reuse it from the map and
                    // only add their award.
                    if (!limitTaskBeans.containsKey(taskNewBean.task_id)) {
                        taskBean = createTaskBean(taskNewBean);
                        limitTaskBeans.put(taskBean.id, taskBean);
                        if (taskNewBean.isThreeEmpty) {
                            continue;
                        }
                        TaskDataBean.ActionAwardsBean actionAwardsBean = createTaskActionAwards(taskNewBean, currentTime, onlineTime);
                        if (taskNewBean.task_award_type == 2) {//fp
                            taskBean.finish_awards.add(actionAwardsBean);
                        } else {//ac
                            if (taskBean.is_hidden == 1) {//隐藏task对应的子动作需要成立才添加进来
                                if (actionAwardsBean.comparatorState == 1) {//完成了
                                    taskBean.action_awards.add(actionAwardsBean);
                                }
                            } else {
                                taskBean.action_awards.add(actionAwardsBean);
                            }
                        }
                    } else {
                        // Same award handling as the creating branch, applied to the existing
                        // task.
                        taskBean = limitTaskBeans.get(taskNewBean.task_id);
                        if (taskNewBean.isThreeEmpty) {
                            continue;
                        }
                        TaskDataBean.ActionAwardsBean actionAwardsBean = createTaskActionAwards(taskNewBean, currentTime, onlineTime);
                        if (taskNewBean.task_award_type == 2) {//fp
                            taskBean.finish_awards.add(actionAwardsBean);
                        } else {//ac
                            if (taskBean.is_hidden == 1) {//隐藏task对应的子动作需要成立才添加进来
                                if (actionAwardsBean.comparatorState == 1) {//完成了
                                    taskBean.action_awards.add(actionAwardsBean);
                                }
                            } else {
                                taskBean.action_awards.add(actionAwardsBean);
                            }
                        }
                    }
                } else {
                    // A category-type row without a category part is dropped.
                    if (taskNewBean.isFirstEmpty) {
                        continue;
                    }
                    if (!sortTaskBeans.containsKey(taskNewBean.task_sort_id)) {
                        taskSortBean = createTaskSort(taskNewBean);
                        sortTaskBeans.put(taskSortBean.id, taskSortBean);
                        // A category-only row creates the category and stops, so the category
                        // appears with an empty task list.
                        if (taskNewBean.isSecondEmpty) {
                            continue;
                        }
                        taskBean = createTaskBean(taskNewBean);
                        taskSortBean.task_list.add(taskBean);
                        taskSortBean.taskMap.put(taskBean.id, taskBean);
                        if (taskNewBean.isThreeEmpty) {
                            continue;
                        }
                        TaskDataBean.ActionAwardsBean actionAwardsBean = createTaskActionAwards(taskNewBean, currentTime, onlineTime);
                        if (taskNewBean.task_award_type == 2) {//fp
                            taskBean.finish_awards.add(actionAwardsBean);
                        } else {//ac
                            if (taskBean.is_hidden == 1) {//隐藏task对应的子动作需要成立才添加进来
                                if (actionAwardsBean.comparatorState == 1) {//完成了
                                    taskBean.action_awards.add(actionAwardsBean);
                                }
                            } else {
                                taskBean.action_awards.add(actionAwardsBean);
                            }
                        }
                    } else {
                        taskSortBean = sortTaskBeans.get(taskNewBean.task_sort_id);
                        if (taskNewBean.isSecondEmpty) {
                            continue;
                        }
                        // The category's taskMap finds a task already created by an earlier row of
                        // the same category.
                        if (taskSortBean.taskMap.containsKey(taskNewBean.task_id)) {
                            taskBean = taskSortBean.taskMap.get(taskNewBean.task_id);
                        } else {
                            taskBean = createTaskBean(taskNewBean);
                            taskSortBean.task_list.add(taskBean);
                            taskSortBean.taskMap.put(taskBean.id, taskBean);
                        }
                        if (taskNewBean.isThreeEmpty) {
                            continue;
                        }
                        TaskDataBean.ActionAwardsBean actionAwardsBean = createTaskActionAwards(taskNewBean, currentTime, onlineTime);
                        if (taskNewBean.task_award_type == 2) {//fp
                            taskBean.finish_awards.add(actionAwardsBean);
                        } else {//ac
                            if (taskBean.is_hidden == 1) {//隐藏task对应的子动作需要成立才添加进来
                                if (actionAwardsBean.comparatorState == 1) {//完成了
                                    taskBean.action_awards.add(actionAwardsBean);
                                }
                            } else {
                                taskBean.action_awards.add(actionAwardsBean);
                            }
                        }
                    }
                }
            }
            // HashMap order is arbitrary; collectionsTaskData sorts both lists afterwards.
            taskDataBean.limit_tasks = new ArrayList<>(limitTaskBeans.values());
            taskDataBean.sort_tasks = new ArrayList<>(sortTaskBeans.values());
            // Local clock, not a server time.
            taskDataBean.service_time = System.currentTimeMillis();
        }
        collectionsTaskData(taskDataBean);
        return taskDataBean;
    }

    /**
     * 创建task一级子数据
     */
    private TaskDataBean.TaskSortBean createTaskSort(TaskNewBean newBean) {
        // task_list and taskMap start empty and are filled by queryNativeAllTask as rows arrive.
        TaskDataBean.TaskSortBean taskSortBean = new TaskDataBean.TaskSortBean();
        taskSortBean.id = newBean.task_sort_id;
        taskSortBean.name = newBean.task_sort_name;
        taskSortBean.order_num = newBean.task_sort_order_num;
        taskSortBean.task_list = new ArrayList<TaskDataBean.TaskBean>();
        taskSortBean.taskMap = new HashMap<>();
        return taskSortBean;
    }

    /**
     * 创建task二级子数据
     */
    private TaskDataBean.TaskBean createTaskBean(TaskNewBean newBean) {
        // Copies the task fields of a row; both award lists start empty so callers can add without
        // null checks.
        TaskDataBean.TaskBean taskBean = new TaskDataBean.TaskBean();
        taskBean.id = newBean.task_id;
        taskBean.name = newBean.task_name;
        taskBean.order_num = newBean.task_order_num;
        taskBean.start_time = newBean.start_time;
        taskBean.end_time = newBean.end_time;
        taskBean.time_type = newBean.time_type;
        taskBean.time_span_value = newBean.time_span_value;
        taskBean.time_span_unit = newBean.time_span_unit;
        taskBean.is_hidden = newBean.is_hidden;
        taskBean.is_auto_popup = newBean.is_auto_popup;
        taskBean.is_show_step = newBean.is_show_step;
        taskBean.desc = newBean.desc;
        taskBean.task_type = newBean.task_type;
        taskBean.action_awards = new ArrayList<>();
        taskBean.finish_awards = new ArrayList<>();
        return taskBean;
    }

    /**
     * 创建任务三级数据
     */
    private TaskDataBean.ActionAwardsBean createTaskActionAwards(TaskNewBean taskNewBean, long currentTime, long onlineTime) {
        // Rebuilds an award from its row, parsing the JSON columns back; a parse failure leaves
        // that field null.
        TaskDataBean.ActionAwardsBean actionAwardsBean = new TaskDataBean.ActionAwardsBean();
        actionAwardsBean.target_limit = taskNewBean.target_limit;
        actionAwardsBean.url = taskNewBean.url;
        actionAwardsBean.id = taskNewBean.task_award_id;
        actionAwardsBean.type = taskNewBean.task_award_type;
        actionAwardsBean.order_num = taskNewBean.task_award_order_num;
        actionAwardsBean.trigger_type = taskNewBean.trigger_type;
        actionAwardsBean.min_value = taskNewBean.min_value;
        actionAwardsBean.max_value = taskNewBean.max_value;
        actionAwardsBean.progress_add = taskNewBean.progress_add;
        actionAwardsBean.display = taskNewBean.display;
        try {
            //数据库中以json字符串存储，这里解析
            actionAwardsBean.award_list = JSON.parseArray(taskNewBean.award_list, TaskDataBean.AwardBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            actionAwardsBean.icon = JSON.parseObject(taskNewBean.icon, TaskDataBean.FinishTimeIcon.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionAwardsBean.finish_time = taskNewBean.finish_time;
        actionAwardsBean.action_type = taskNewBean.action_type;
        //兼容trigger_type  为空的任务
        taskNewBean.updateisFinishNullTriggerType(userBean, currentTime, onlineTime);
        // Holds the row object itself, so later changes made through the award (checkFinishAwards,
        // updateReceivedTask) go to the object that is saved.
        actionAwardsBean.nativeTaskBean = taskNewBean;
        // Drives the hidden-task filter, the status flags and the sorting of action awards.
        actionAwardsBean.comparatorState = taskNewBean.getTaskStatus(currentTime);
        return actionAwardsBean;
    }

    /**
     * 排序获得任务
     */
    private void collectionsTaskData(TaskDataBean taskDataBean) {
        // Drops tasks with no action awards from limit_tasks and from each category (a task with
        // only finish awards is dropped too), sorts each remaining task's awards, then orders
        // tasks and categories with their comparators. Categories whose task list ends up empty
        // are kept.
        if (taskDataBean != null) {
            //排序单任务
            if (taskDataBean.limit_tasks != null && taskDataBean.limit_tasks.size() != 0) {
                List<TaskDataBean.TaskBean> discardTaskBeans = new ArrayList<>();
                for (int i = 0; i < taskDataBean.limit_tasks.size(); i++) {
                    TaskDataBean.TaskBean taskBean = taskDataBean.limit_tasks.get(i);
                    if (taskBean == null) {
                        continue;
                    }
                    if (taskBean.action_awards == null || taskBean.action_awards.size() == 0) {//没有任务动作的
                        discardTaskBeans.add(taskBean);//移除
                        continue;
                    }
                    collectionsTaskDataThree(taskBean);
                }
                // Removing after the loop avoids changing the list while it is indexed.
                taskDataBean.limit_tasks.removeAll(discardTaskBeans);//清理无任务
                Collections.sort(taskDataBean.limit_tasks, new ComparatorTaskBean());
            }
            //排序task分类
            if (taskDataBean.sort_tasks != null && taskDataBean.sort_tasks.size() != 0) {
                //分组排序
                Collections.sort(taskDataBean.sort_tasks, new ComparatorTaskSortBean());
                //分类内任务排序
                for (int i = 0; i < taskDataBean.sort_tasks.size(); i++) {
                    TaskDataBean.TaskSortBean taskSortBean = taskDataBean.sort_tasks.get(i);
                    if (taskSortBean == null) continue;
                    // Empty categories are neither trimmed nor sorted.
                    if (taskSortBean.task_list == null || taskSortBean.task_list.size() == 0) {
                        continue;
                    }
                    List<TaskDataBean.TaskBean> discardTaskBeans = new ArrayList<>();
                    for (int j = 0; j < taskSortBean.task_list.size(); j++) {
                        TaskDataBean.TaskBean taskBean = taskSortBean.task_list.get(j);
                        if (taskBean == null) {
                            continue;
                        }
                        if (taskBean.action_awards == null || taskBean.action_awards.size() == 0) {
                            discardTaskBeans.add(taskBean);
                            continue;
                        }
                        collectionsTaskDataThree(taskBean);
                    }
                    taskSortBean.task_list.removeAll(discardTaskBeans);
                    Collections.sort(taskSortBean.task_list, new ComparatorTaskBean());
                }
            }
        }
    }

    /**
     * 排序和统计指标
     */
    private void collectionsTaskDataThree(TaskDataBean.TaskBean taskBean) {
        // Sets the task's three status flags from its action awards: with one award directly from
        // its comparatorState (0 not finished, 1 finished, 2 received), with several from the
        // comparator after sorting. Finish awards are sorted but set no flags, and with no action
        // awards nothing is set.
        if (taskBean == null) return;
        ComparatorTaskActionBean comparatorTaskActionBean = new ComparatorTaskActionBean();
        if (taskBean.action_awards == null || taskBean.action_awards.size() == 0) {//异常数据不排序

        } else if (taskBean.action_awards.size() == 1) {
            int status = taskBean.action_awards.get(0).comparatorState;
            // A state other than 0, 1 or 2 leaves all three flags as they were.
            switch (status) {
                case 0:
                    taskBean.isHasNotFinish = true;
                    break;
                case 1:
                    taskBean.isHasFinishTriggerType = true;
                    break;
                case 2:
                    taskBean.isHasFinishReceive = true;
                    break;
            }
        } else {
            // The comparator instance collects the flags while comparing, which is why one
            // instance is created per task and read right after the sort.
            Collections.sort(taskBean.action_awards, comparatorTaskActionBean);
            taskBean.isHasNotFinish = comparatorTaskActionBean.isHasNotFinish();
            taskBean.isHasFinishTriggerType = comparatorTaskActionBean.isHasFinishTriggerType();
            taskBean.isHasFinishReceive = comparatorTaskActionBean.isHasFinishReceive();
        }

        if (taskBean.finish_awards == null || taskBean.finish_awards.size() == 0) {//异常数据不排序

        } else {
            // Order of finish awards comes only from ComparatorTaskActionFpBean.
            Collections.sort(taskBean.finish_awards, new ComparatorTaskActionFpBean());
        }

    }

    private String getUserUid() {
        if (userBean != null) {
            // Returns a new String with the user's Uid, or null with no user; every caller checks
            // the value with TextUtils.isEmpty.
            return new String(userBean.Uid);
        }
        return null;
    }

    /**
     * 检查接口数据状态
     */
    private void inspectApiTask(TaskDataBean taskDataBean, ResultBean resultBean) {
        // Only a status-0 response with a non-null tree whose limit_tasks and sort_tasks are both
        // null or empty clears the table, through deleteAll with no user filter; a failed or
        // unparsed response (null tree) keeps the local rows.
        if (resultBean != null && resultBean.status == 0) {
            if (taskDataBean == null || (taskDataBean.limit_tasks != null && taskDataBean.limit_tasks.size() != 0) || (taskDataBean.sort_tasks != null && taskDataBean.sort_tasks.size() != 0)) {

            } else {
                //接口无数据清理本地
                DBHelper.deleteAll(TaskNewBean.class);
            }
        }
    }

    /**
     * 查询有此触发动作任务的二级任务接口
     */
    public List<TaskDataBean.TaskBean> queryTriggerTypeSecondTaskBeans(int triggerType) {
        // Synchronous: the user's rows with this trigger type are grouped by task_id and each task
        // is rebuilt from those rows only, so a returned task holds just the awards with this
        // trigger type. Tasks that rebuild to null are skipped, and the order follows HashMap
        // iteration.
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid)) return null;
        List<TaskNewBean> taskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                .is(false, TaskNewBean_Table.user_id.eq(userid))
                .is(false, TaskNewBean_Table.trigger_type.eq(triggerType))
                .list();
        if (Utils.isEmpty(taskNewBeans)) return null;
        Map<Integer, List<TaskNewBean>> map = new HashMap<>();
        for (TaskNewBean taskNewBean : taskNewBeans) {
            if (map.containsKey(taskNewBean.task_id)) {
                map.get(taskNewBean.task_id).add(taskNewBean);
            } else {
                List<TaskNewBean> list = new ArrayList<>();
                list.add(taskNewBean);
                map.put(taskNewBean.task_id, list);
            }
        }
        List<TaskDataBean.TaskBean> results = new ArrayList<>();
        for (List<TaskNewBean> list : map.values()) {
            TaskDataBean.TaskBean taskBean = taskNewBeanToSecondTaskData(list);
            if (taskBean == null) continue;
            results.add(taskBean);
        }
        return results;

    }


    /**
     * 查询二级任务接口
     */
    public TaskDataBean.TaskBean querySecondTaskBean(int task_id) {
        String userid = getUserUid();
        if (TextUtils.isEmpty(userid)) return null;
        // Synchronous rebuild of one task from all of its rows; null with no user, no rows, or
        // rows without a task part.
        List<TaskNewBean> secondTaskNewBeans = DBHelper.getInstance(false, TaskNewBean.class)
                .is(false, TaskNewBean_Table.user_id.eq(userid))
                .is(false, TaskNewBean_Table.task_id.eq(task_id))
                .list();
        return taskNewBeanToSecondTaskData(secondTaskNewBeans);
    }

    /**
     * 领取成功拉去用户信息更新到任务
     */
    private void refreshReceiveUserFirstAward(ReceiveTaskResultBean future, OnReceiveTaskListener onReceiveTaskListener) {
        // First-claim path: the profile reload passes the claim result on to onTaskResult.
        refreshReceiveUserAward(future, onReceiveTaskListener, false, null);
    }

    /**
     * 领取成功拉去用户信息更新到任务
     */
    private void refreshReceiveUserDoubleAward(boolean isSucess, OnDoubleTaskRewardListener onDoubleTaskRewardListener) {
        // Double-claim path: only the success flag is passed on.
        refreshReceiveUserAward(null, null, isSucess, onDoubleTaskRewardListener);
    }

    /**
     * 领取成功拉去用户信息更新到任务
     */
    private void refreshReceiveUserAward(ReceiveTaskResultBean rTResultBean, OnReceiveTaskListener onReceiveTaskListener, boolean isDoubleSucess, OnDoubleTaskRewardListener onDoubleTaskRewardListener) {
        // Reloads the user profile after a claim; with no user it returns without notifying
        // anyone.
        if (userBean == null) {
            return;
        }
        // Uses access_token instead of the task authcode, since this goes to the user endpoint.
        CanOkHttp.getInstance().add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("autologo", "1")
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(final Object result) {
                super.onResponse(result);
                UserBean newUserBean = null;
                try {
                    // A parse failure keeps the current user, and listeners are still notified
                    // below.
                    newUserBean = Utils.parseUserBean(result);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (newUserBean != null) {
                    // Example: previous user_level 4 and reloaded 5 gives isUpgrade true; the new
                    // user then replaces both the app-wide user and this field, so later task
                    // calls use it.
                    newUserBean.isUpgrade = newUserBean.user_level > userBean.user_level;
                    App.getInstance().setUserBean(newUserBean);
                    userBean = newUserBean;
                }

                // Listeners are notified only after the user was replaced, so onTaskResult
                // attaches the reloaded user to the broadcast.
                onTaskResult(rTResultBean, onReceiveTaskListener, isDoubleSucess, onDoubleTaskRewardListener);

            }

            @Override
            public void onFailure(int requestCode, int code, String msg) {
                super.onFailure(requestCode, code, msg);
                // The claim has already succeeded, so every failure still notifies the listeners
                // with the old user; a 401 then logs the user out.
                onTaskResult(rTResultBean, onReceiveTaskListener, isDoubleSucess, onDoubleTaskRewardListener);
                if (code == 401) {//用户验证失败
                    Utils.exitResetJumpLogin();
                    return;
                }
            }
        });
    }

    /**
     * 查询任务余额回调
     */
    public interface OnQueryTaskListener {
        /**
         * Called once per queryCanRprizeTaskCoin with the result bean.
         */
        void onQueryCallBack(QueryTaskResultBean queryTaskResultBean);
    }


    /**
     * 执行检测任务回调
     */
    public interface OnCheckFinishAwardsListener {
        /**
         * Receives the same list given to checkFinishAwards, with rows already saved.
         */
        void onCheckCallBack(List<TaskDataBean.ActionAwardsBean> actionAwardsBeans);
    }

    /**
     * 任务进度更新回调
     */
    public interface OnMergeTaskProcessListener {
        /**
         * Signals that the server progress merge finished or was skipped; carries no data.
         */
        void onMergeFinish();
    }

    /**
     * 任务进度更新回调
     */
    public interface OnMergeAndQueryTaskListener {
        /**
         * Receives the rebuilt local tree, null when there is no user or no rows.
         */
        void onMergeAndQueryFinish(TaskDataBean taskDataBean);
    }

    public interface OnExecuteTaskResultListener {

        void onFinishTaskCallBack(TaskDataBean.TaskBean taskBean);
    }

    /**
     * 双倍领取回调
     */
    public interface OnDoubleTaskRewardListener {

        /**
         * true only after a status-0 double claim and the profile reload that follows; false on
         * missing data, a non-zero status or a network failure.
         */
        void onDoubleTaskRewardCallBack(boolean isSucess);
    }

    /**
     * 领取奖励成功回调
     */
    public interface OnReceiveSuccessListener {

        void onReceiveSuccess(TaskDataBean.TaskBean taskBean, TaskDataBean newTaskDataBean);
    }

    /**
     * 领取任务回调
     */
    public interface OnReceiveTaskListener {
        /**
         * Receives null on network failure or an empty body; otherwise the result with nativeCode
         * as set in receiveTask.
         */
        void onReceiveTaskCallBack(ReceiveTaskResultBean receiveTaskResultBean);
    }

    /**
     * 拉动作回调
     */
    public interface OnExcTaskListener {

        /**
         * The result may be null; refreshNativeProgress can call this twice, once for the login
         * run and once for server progress.
         */
        void onExcTaskCallBack(ExcTaskResultBean excTaskResultBean);
    }

    public interface OnLoadTaskProcessListener {

        /**
         * Both arguments are null when the request failed.
         */
        void onDataCallBack(List<TaskProcessBean> taskProcessBeans, ResultBean resultBean);
    }

    public interface OnLoadTaskListener {

        /**
         * isLocal is true for the cached path of getUIShowTaskList, or on its network path when no
         * tree was parsed; the raw loader always passes false.
         */
        void onDataCallBack(TaskDataBean taskDataBean, ResultBean resultBean, boolean isLocal);
    }

}
