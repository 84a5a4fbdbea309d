/*
 * Keeps the user's reward tasks in step between the server and the local database, and counts
 * progress on them on the device. Two task models run side by side: TaskUserBean rows, which are
 * fetched per type and finished or rewarded through separate requests, and TaskUpBean rows, which
 * are fetched as one authorized list and finished through one request. Most methods follow the
 * same path: a CanOkHttp POST, a fastjson parse of ResultBean.data, a merge into DBHelper inside a
 * ThreadPool job, then a listener callback carrying either data or a message. The userBean field
 * is read by most requests, and the isRefreshUInfoIng flag holds back TaskUp requests while the
 * user info reloads. Daily and weekly refreshes are gated by second-based markers kept through
 * SetConfigBean.
 */
package com.raldazo.icartoon.ui.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComparatorReadTaskUpBean;
import com.raldazo.icartoon.model.ComparatorTaskUserBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.model.db.TaskUpBean_Table;
import com.raldazo.icartoon.model.db.TaskUserBean;
import com.raldazo.icartoon.model.db.TaskUserBean_Table;
import com.raldazo.icartoon.ui.adapter.UserTaskUpAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务统一协调类
 */

public class UserTaskHelper {
    /**
     * The user whose ids, level and balances go into requests and eligibility checks. Most methods
     * read this field directly rather than through getUserBean, so it must be set first: by a
     * constructor, setUserBean, getUserBean, refreshUserInfo, or one of the methods that assign it
     * (updateWeekTask, updateDayTask, updateDayTaskUp, updateReadTaskUpWeekTime).
     */
    private UserBean userBean;

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Falls back lazily to the App's current user the first time it is called with no user set.
     * Later calls return the cached field even if the App's user changes, until setUserBean or
     * refreshUserInfo replaces it.
     */
    public UserBean getUserBean() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        return userBean;
    }

    /**
     * Leaves userBean null. getInstance uses this constructor, so callers must supply a user
     * before any request is built.
     */
    public UserTaskHelper() {}

    /**
     * Binds the helper to the given user for all later requests and checks.
     */
    public UserTaskHelper(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Fetches the tasks of one type, merges each into the local table and returns them sorted for
     * the user's level. An empty or failed fetch is passed straight through with the server or
     * network message and nothing is written.
     */
    public void getTaskbyType(int type, final OnDataCallBackListener onDataCallBackListener) {
        loadTaskTypeList(type, new OnDataCallBackListener() {
            @Override
            public void onDataCallBack(final List<TaskUserBean> list, String msg) {
                if (list == null || list.size() == 0) {
                    if (onDataCallBackListener != null) {
                        onDataCallBackListener.onDataCallBack(list, msg);
                    }
                    return;
                }
                // The per-task merge reads and writes the database, so it runs as a ThreadPool
                // job, and the sorted list reaches the listener through onFutureDone with a null
                // message.
                ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
                    @Override
                    public List<TaskUserBean> run() {
                        List<TaskUserBean> taskBeen = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            TaskUserBean taskUserBean = list.get(i);
                            taskBeen.add(updateTypeTaskUserBean(taskUserBean));
                        }
                        // The sort reads userBean.user_level, so userBean must be non-null by the
                        // time the job runs. ComparatorTaskUserBean decides the order.
                        Collections.sort(taskBeen, new ComparatorTaskUserBean(userBean.user_level));
                        return taskBeen;
                    }
                }, new FutureListener<List<TaskUserBean>>() {
                    @Override
                    public void onFutureDone(List<TaskUserBean> taskUserBeen) {
                        if (onDataCallBackListener != null) {
                            onDataCallBackListener.onDataCallBack(taskUserBeen, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the full download with no listener, for callers that only want the table replaced.
     */
    public void downLoadAllTask() {
        downLoadAllTask(null);
    }

    /**
     * Fetches task types 0, 1 and 2 one after another, each request started from the previous
     * callback, so the three results land in allTasks in that order without locking. A failed type
     * only contributes nothing; the chain still goes on to the next type.
     */
    public void downLoadAllTask(final OnDownLoadAllTaskListener callBack) {
        final List<TaskUserBean> allTasks = new ArrayList<>();
        loadTaskTypeList(0, new OnDataCallBackListener() {
            @Override
            public void onDataCallBack(List<TaskUserBean> list, String msg) {
                if (list != null && list.size() != 0) {
                    allTasks.addAll(list);
                }
                loadTaskTypeList(1, new OnDataCallBackListener() {
                    @Override
                    public void onDataCallBack(List<TaskUserBean> list, String msg) {
                        if (list != null && list.size() != 0) {
                            allTasks.addAll(list);
                        }
                        loadTaskTypeList(2, new OnDataCallBackListener() {
                            @Override
                            public void onDataCallBack(List<TaskUserBean> list, String msg) {
                                if (list != null && list.size() != 0) {
                                    allTasks.addAll(list);
                                }
                                // When all three fetches failed, nothing is written and the
                                // listener is never called, so the previous table and markers stay
                                // in place.
                                if (allTasks == null || allTasks.size() == 0) {
                                    return;
                                }
                                ThreadPool.getInstance().submit(new Job<Boolean>() {
                                    @Override
                                    public Boolean run() {
                                        if (allTasks == null || allTasks.size() == 0) {
                                            return true;
                                        }
                                        // Stores the week marker as the week reference in seconds
                                        // plus 100, so the check in updateWeekTask (time -
                                        // lastTime > 0) stays false until the reference moves.
                                        // With a reference of 1,000,000 the stored value is
                                        // 1,000,100 and the difference is -100; once the reference
                                        // becomes a later value such as 1,604,800, the difference
                                        // is positive again.
                                        SetConfigBean.putTaskWeekZeroTime(App.getInstance(), userBean.Uid, 100 + Utils.getWeekMonDayTime() / 1000);
                                        // Builds today's local midnight for the day marker. The
                                        // same four fields are cleared in updateDayTask,
                                        // isCanExecuteZeroTask, isCanExecuteZeroTaskUp,
                                        // updateDayTaskUp and downLoadAllTaskUp, so all of them
                                        // compare against the same second value.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                                        calendar.set(Calendar.SECOND, 0);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        SetConfigBean.putTaskDayZeroTime(App.getInstance(), userBean.Uid, 100 + calendar.getTime().getTime() / 1000);
                                        // Replaces the whole table with the fetched tasks of all
                                        // three types, so any progress kept only in the old rows,
                                        // such as Ctimes, is not carried over.
                                        updateAllTaskUserBean(allTasks);
                                        return true;
                                    }
                                }, new FutureListener<Boolean>() {
                                    @Override
                                    public void onFutureDone(Boolean aBoolean) {
                                        if (callBack != null) {
                                            callBack.onDownLoadAllTaskFinish(aBoolean);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Refreshes the weekly (type 1) tasks at most once per week reference value. When the stored
     * marker is behind, it fetches type 1. Only if none of the fetched tasks has flag 1 does it
     * advance the marker, reset the weekly read time to 0 and rewrite the type 1 rows in a job. If
     * any has flag 1, the marker is left alone, so the next call fetches again. The method also
     * rebinds userBean to userLocalBean.
     */
    public void updateWeekTask(final Context context, final UserBean userLocalBean) {//更新每周任务
        userBean = userLocalBean;
        // Reference time in seconds. Stored markers are in seconds too, with 100 added when they
        // are written.
        long time = Utils.getWeekMonDayTime() / 1000;
        final long lastTime = SetConfigBean.getTaskWeekZeroTime(context, userLocalBean.Uid);
        // The +100 offset written with the marker keeps this difference at -100 for the rest of
        // the week; see downLoadAllTask for a worked example.
        if (time - lastTime > 0) {//每周一次
            loadTaskTypeList(1, new OnDataCallBackListener() {
                @Override
                public void onDataCallBack(List<TaskUserBean> list, String msg) {
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    LogUtil.log("zc", "每周一0点---拉取----周常任务成功");
                    for (int i = 0; i < list.size(); i++) {
                        // A fetched task that is already finished (flag 1) aborts the whole sync
                        // before anything is written.
                        if (list.get(i).flag == 1) {
                            LogUtil.log("zc", "每周一0点---同步----周常任务失败-----存在已经完成的周常任务");
                            return;
                        }
                    }
                    LogUtil.log("zc", "每周一0点---同步----周常任务成功");
                    SetConfigBean.putTaskWeekZeroTime(context, userLocalBean.Uid, 100 + time);
                    // The weekly read time restarts at 0 together with the new week marker. Both
                    // are written before the database job runs, so a failing job does not undo
                    // them.
                    SetConfigBean.putTaskWeekReadTime(context, userBean.Uid, 0);//刷新完任务重置阅读时长
                    ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
                        @Override
                        public List<TaskUserBean> run() {
                            // Rewrites the Ttype 1 rows from the fetched list. The job returns
                            // null and has no listener attached.
                            updateWeekTaskUserBean(list);
                            return null;
                        }
                    }, null);
                }
            });

        } else {
            LogUtil.log("zc", "周常任务已经同步过了");
            LogUtil.log("zc", "time=" + DateHelper.getInstance().getDataString_5(new Date(time * 1000)));
            LogUtil.log("zc", "lastTime=" + DateHelper.getInstance().getDataString_5(new Date(lastTime * 1000)));
        }
    }


    /**
     * Daily counterpart of updateWeekTask for type 2 tasks, keyed on today's local midnight in
     * seconds. The marker advances only when the fetch is non-empty and no fetched task has flag
     * 1; otherwise the next call retries. Unlike the weekly path, no read time is reset here.
     */
    public void updateDayTask(final Context context, final UserBean userLocalBean) {//更新每天任务
        userBean = userLocalBean;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight in seconds. For example, a local midnight of 1,700,000,000,000 ms becomes
        // 1,700,000,000. After a sync the stored marker is 1,700,000,100, so later calls the same
        // day see -100 and skip.
        final long time = calendar.getTime().getTime() / 1000;
        final long lastTime = SetConfigBean.getTaskDayZeroTime(context, userLocalBean.Uid);
        if (time - lastTime > 0) {//每天一次
            loadTaskTypeList(2, new OnDataCallBackListener() {
                @Override
                public void onDataCallBack(List<TaskUserBean> list, String msg) {
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    LogUtil.log("zc", "每天0点---拉取----日常任务成功");
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).flag == 1) {
                            LogUtil.log("zc", "每天0点---同步----日常任务失败-----存在已经完成的日常任务");
                            return;
                        }
                    }
                    LogUtil.log("zc", "每天0点---同步----日常任务成功");
                    SetConfigBean.putTaskDayZeroTime(context, userLocalBean.Uid, 100 + time);
                    ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
                        @Override
                        public List<TaskUserBean> run() {
                            updateDayTaskUserBean(list);
                            return null;
                        }
                    }, null);
                }
            });
        } else {
            LogUtil.log("zc", "日常任务已经同步过了");
            LogUtil.log("zc", "time=" + DateHelper.getInstance().getDataString_5(new Date(time * 1000)));
            LogUtil.log("zc", "lastTime=" + DateHelper.getInstance().getDataString_5(new Date(lastTime * 1000)));
        }
    }

    /**
     * Fetches the full list from the "gettasklist" endpoint and inserts only tasks whose Tid is
     * not yet stored. Rows already present are left untouched, so their local progress survives.
     * Nothing is reported back, and an empty or failed fetch does nothing.
     */
    public void downLoadAllCoolTask() {
        loadAllCoolTaskList(new OnDataCallBackListener() {
            @Override
            public void onDataCallBack(final List<TaskUserBean> list, String msg) {
                if (list == null || list.size() == 0) {
                    return;
                }
                ThreadPool.getInstance().submit(new Job<Boolean>() {
                    @Override
                    public Boolean run() {
                        for (int i = 0; i < list.size(); i++) {
                            TaskUserBean taskUserBean = list.get(i);
                            addCoolTaskUserBean(taskUserBean);
                        }
                        return true;
                    }
                }, null);

            }
        });
    }

    /**
     * Looks the task up by Tid and saves it only on a miss; an existing row is never overwritten
     * here.
     */
    private void addCoolTaskUserBean(TaskUserBean taskUserBean) {
        TaskUserBean storedTaskUserBean = DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Tid.eq(taskUserBean.Tid))
                .one();
        if (storedTaskUserBean == null) {
            DBHelper.saveSynchronousItem(taskUserBean);
        }
    }

    /**
     * POST without form parameters or headers. The only success is status 0 with a non-empty
     * parsed list. A parse failure, an empty list or an unreadable response reports the
     * network-error string with a null list; a non-zero status reports the server's msg.
     */
    private void loadAllCoolTaskList(final OnDataCallBackListener callBackListener) {
        CanOkHttp.getInstance()
                .setCacheType(0)
                .url(Utils.getInterfaceApi("gettasklist"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 0) {
                            List<TaskUserBean> taskBeen = null;
                            try {
                                // fastjson throws on malformed data. The catch leaves taskBeen
                                // null, so the empty-list branch reports the error instead of the
                                // exception escaping the callback.
                                taskBeen = JSON.parseArray(resultBean.data, TaskUserBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // An empty but well-formed list is reported the same way as a network
                            // error, with a null list.
                            if (taskBeen == null || taskBeen.size() == 0) {
                                if (callBackListener != null) {
                                    callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                                }
                                return;
                            }
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(taskBeen, null);
                            }
                        } else if (resultBean != null) {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, resultBean.msg);
                            }
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });
    }


    /**
     * Fetches tasks of one tasktype (this class uses 0, 1 and 2) for the current user; openid,
     * myuid and type come from userBean, so it must be set. The callback gets either a non-empty
     * list with a null message, or a null list with the server's msg or the network-error string.
     * It never gets an empty list, so callers can test for null or size 0 alone.
     */
    public void loadTaskTypeList(final int type, final OnDataCallBackListener callBackListener) {
        CanOkHttp.getInstance()
                .add("tasktype", String.valueOf(type))
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("gettaskbytype"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        // Status 0 means success for this endpoint; the TaskUp endpoints further
                        // down use status 1 instead.
                        if (resultBean != null && resultBean.status == 0) {
                            List<TaskUserBean> taskBeen = null;
                            try {
                                taskBeen = JSON.parseArray(resultBean.data, TaskUserBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (taskBeen == null || taskBeen.size() == 0) {
                                if (callBackListener != null) {
                                    callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                                }
                                return;
                            }
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(taskBeen, null);
                            }
                        } else if (resultBean != null) {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, resultBean.msg);
                            }
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });

    }

    /**
     * Clears the TaskUserBean table and writes every fetched task through initSpecialTask, so
     * Topreate 24 and 25 rows are stored with flag 1.
     */
    private List<TaskUserBean> updateAllTaskUserBean(List<TaskUserBean> taskUserBeen) {
        DBHelper.deleteAll(TaskUserBean.class);
        for (int i = 0; i < taskUserBeen.size(); i++) {
            TaskUserBean taskUserBean = taskUserBeen.get(i);
            DBHelper.saveSynchronousItem(initSpecialTask(taskUserBean));
        }
        return taskUserBeen;
    }

    /**
     * Merges one fetched task into the stored row with the same Tid. The server fields are copied,
     * while local fields not listed here, such as Tcomicid and CRtimes, keep their stored values.
     * Returns the row that was saved, which getTaskbyType then sorts.
     */
    private TaskUserBean updateTypeTaskUserBean(TaskUserBean taskUserBean) {
        TaskUserBean storedTaskUserBean = DBHelper.getInstance(false, TaskUserBean.class)
                .is(false, TaskUserBean_Table.Tid.eq(taskUserBean.Tid)).one();
        if (storedTaskUserBean != null) {
            storedTaskUserBean.Rid = taskUserBean.Rid;
            storedTaskUserBean.Rprize = taskUserBean.Rprize;
            storedTaskUserBean.Rtimes = taskUserBean.Rtimes;
            storedTaskUserBean.RUid = taskUserBean.RUid;
            storedTaskUserBean.flag = taskUserBean.flag;
            storedTaskUserBean.Tstatus = taskUserBean.Tstatus;
            storedTaskUserBean.Tid = taskUserBean.Tid;
            storedTaskUserBean.Ttype = taskUserBean.Ttype;
            storedTaskUserBean.Tlevel = taskUserBean.Tlevel;
            storedTaskUserBean.Texp = taskUserBean.Texp;
            storedTaskUserBean.Tgold = taskUserBean.Tgold;
            storedTaskUserBean.Tname = taskUserBean.Tname;
            storedTaskUserBean.Topreate = taskUserBean.Topreate;
            storedTaskUserBean.Ttimelength = taskUserBean.Ttimelength;
            storedTaskUserBean.Ttimes = taskUserBean.Ttimes;
            storedTaskUserBean.Tcoin = taskUserBean.Tcoin;
            storedTaskUserBean.VIPdays = taskUserBean.VIPdays;
            // When the server says the task is unfinished (flag 0) but local progress has reached
            // Ttimes, Ctimes is pulled back to Ttimes - 1, so the next counted action in
            // executeSingleActionTask reaches Ttimes and calls finishTask. For example, Ttimes 3
            // and a stored Ctimes of 5 give Ctimes 2. With Ttimes 0 the new value -1 is rejected
            // and Ctimes is left as it is.
            if (taskUserBean.flag == 0) {
                if (storedTaskUserBean.Ctimes >= taskUserBean.Ttimes) {
                    int newTime = taskUserBean.Ttimes - 1;
                    if (newTime >= 0) {
                        storedTaskUserBean.Ctimes = newTime;
                    }
                }
            }
            // initSpecialTask may set flag 1 on Topreate 24 and 25 rows, overriding the flag just
            // copied from the server.
            DBHelper.saveSynchronousItem(initSpecialTask(storedTaskUserBean));
            return storedTaskUserBean;
        } else {
            DBHelper.saveSynchronousItem(initSpecialTask(taskUserBean));
            return taskUserBean;
        }
    }


    /**
     * Runs the DBHelper statement built in its true mode for rows with Ttype 2, then saves each
     * fetched daily task through initSpecialTask. Rows of other Ttype values fall outside the
     * statement's condition.
     */
    private List<TaskUserBean> updateDayTaskUserBean(List<TaskUserBean> taskBeen) {
        DBHelper.getInstance(true, TaskUserBean.class).is(false, TaskUserBean_Table.Ttype.eq(2)).execute();//日常任务
        for (int i = 0; i < taskBeen.size(); i++) {
            TaskUserBean taskUserBean = taskBeen.get(i);
            DBHelper.saveSynchronousItem(initSpecialTask(taskUserBean));
        }
        return taskBeen;
    }

    /**
     * Weekly counterpart of updateDayTaskUserBean, using Ttype 1 as the condition.
     */
    private List<TaskUserBean> updateWeekTaskUserBean(List<TaskUserBean> taskBeen) {
        DBHelper.getInstance(true, TaskUserBean.class).is(false, TaskUserBean_Table.Ttype.eq(1)).execute();//周常任务
        for (int i = 0; i < taskBeen.size(); i++) {
            TaskUserBean taskUserBean = taskBeen.get(i);
            DBHelper.saveSynchronousItem(initSpecialTask(taskUserBean));
        }
        return taskBeen;
    }

    /**
     * Reports a finished task to the "finish" endpoint. On status 0 it marks the passed bean
     * finished (flag 1), clears Ctimes and Tcomicid, saves it and returns it with a null message.
     * On any other outcome the bean is not saved and the listener gets null with a message.
     * Callers such as executeSingleActionTask have already raised Ctimes in memory before calling.
     */
    public void finishTask(final TaskUserBean taskUserBean, final OnFinishTaskListener onFinishTaskListener) {
        CanOkHttp.getInstance()
                .add("tasktype", String.valueOf(taskUserBean.Ttype))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .add("taskid", String.valueOf(taskUserBean.Tid))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("finish"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 0) {
                            taskUserBean.flag = 1;
                            taskUserBean.Ctimes = 0;
                            taskUserBean.Tcomicid = "";
                            DBHelper.saveItem(taskUserBean);
                            if (onFinishTaskListener != null) {
                                onFinishTaskListener.onFinishTaskCallBack(taskUserBean, null);
                            }
                        } else if (resultBean != null) {
                            if (onFinishTaskListener != null) {
                                onFinishTaskListener.onFinishTaskCallBack(null, resultBean.msg);
                            }
                        } else {
                            if (onFinishTaskListener != null) {
                                onFinishTaskListener.onFinishTaskCallBack(null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (onFinishTaskListener != null) {
                            onFinishTaskListener.onFinishTaskCallBack(null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });
    }


    /**
     * Claims the reward for a task through "taskprize", identifying it by the bean's Ttype and
     * Tid. On status 0 the bean is marked rewarded and finished, its counters are cleared and it
     * is saved. Failures report a null bean and the message, plus the ResultBean when the server
     * answered.
     */
    public void receiveTaskReward(final TaskUserBean taskUserBean, int taskType, int taskId, final OnReceiveTaskRewardListener onReceiveTaskRewardListener) {
        CanOkHttp.getInstance()
                .add("tasktype", String.valueOf(taskUserBean.Ttype))
                .add("myuid", Utils.getUserId(userBean))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("taskid", String.valueOf(taskUserBean.Tid))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("taskprize"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 0) {
                            taskUserBean.Rprize = true;
                            taskUserBean.flag = 1;
                            taskUserBean.Ctimes = 0;
                            taskUserBean.Tcomicid = "";
                            DBHelper.saveItem(taskUserBean);
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, null, null);
                            }
                        } else if (resultBean != null) {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, resultBean.msg, resultBean);
                            }
                        } else {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, getStringMsg(R.string.msg_network_error), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (onReceiveTaskRewardListener != null) {
                            onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, getStringMsg(R.string.msg_network_error), null);
                        }
                    }
                });
    }

    /**
     * Same request and success handling as receiveTaskReward, but every failure path passes the
     * original bean back instead of null, so the listener knows which task the failure belongs to.
     * The ResultBean is passed only when the server answered.
     */
    public void autoReceiveTaskReward(final TaskUserBean taskUserBean, final OnReceiveTaskRewardListener onReceiveTaskRewardListener) {
        CanOkHttp.getInstance()
                .add("tasktype", String.valueOf(taskUserBean.Ttype))
                .add("myuid", Utils.getUserId(userBean))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("taskid", String.valueOf(taskUserBean.Tid))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("taskprize"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 0) {
                            taskUserBean.Rprize = true;
                            taskUserBean.flag = 1;
                            taskUserBean.Ctimes = 0;
                            taskUserBean.Tcomicid = "";
                            DBHelper.saveItem(taskUserBean);
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, null, null);
                            }
                        } else if (resultBean != null) {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, resultBean.msg, resultBean);
                            }
                        } else {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, getStringMsg(R.string.msg_network_error), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (onReceiveTaskRewardListener != null) {
                            onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, getStringMsg(R.string.msg_network_error), null);
                        }
                    }
                });
    }

    /**
     * Resolves a string resource against the application context, so it can be called from network
     * and pool callbacks that hold no Activity.
     */
    private String getStringMsg(int resId) {
        return App.getInstance().getApplicationContext().getString(resId);
    }

    /**
     * 是否存在可领取奖励任务
     *
     * @return
     */
    public boolean queryIsHaveRprizeTask() {
        // Finds finished rows (flag 1) whose reward is not yet marked (Rprize false), excluding
        // Topreate 24. A lone Topreate 25 row counts only inside the first half hour after
        // midnight, as decided by isCanExecuteZeroTask. With two or more rows the answer is true
        // even if one of them is Topreate 25. Any database exception yields false.
        try {
            List<TaskUserBean> list = DBHelper.getInstance(false, TaskUserBean.class)
                    .is(false, TaskUserBean_Table.flag.eq(1))
                    .is(false, TaskUserBean_Table.Rprize.eq(false))
                    .is(false, TaskUserBean_Table.Topreate.notEq(24))
                    .list();
            if (list == null || list.size() <= 0) {
                return false;
            } else if (list.size() == 1 && list.get(0).Topreate == 25 && !isCanExecuteZeroTask()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Topreate 0 rows, ordered by Ttimelength with orderBy's true flag.
     */
    public List<TaskUserBean> queryReadComicTask() {
        return DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Topreate.eq(0))
                .orderBy(TaskUserBean_Table.Ttimelength, true)
                .list();//漫画阅读任务
    }

    public List<TaskUserBean> queryShareComicTask() {
        return DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Topreate.eq(1))
                .list();//分享漫画任务
    }

    public List<TaskUserBean> queryCreateBookMenuTask() {
        return DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Topreate.eq(3))
                .list();//创建漫单任务
    }

    /**
     * Generic lookup behind the execute methods; those treat any result size other than exactly
     * one as a failed query.
     */
    public List<TaskUserBean> queryTopreateTask(int Topreate) {
        return DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Topreate.eq(Topreate)).list();
    }

    /**
     * Only unfinished (flag 0) Topreate 10 rows, ordered by Ttimelength. This is the kind of list
     * executeWeekReadTimeActionTask walks.
     */
    public List<TaskUserBean> queryWeekReadTimeTask() {
        return DBHelper.getInstance(false, TaskUserBean.class).is(false, TaskUserBean_Table.Topreate.eq(10))
                .is(false, TaskUserBean_Table.flag.eq(0))
                .orderBy(TaskUserBean_Table.Ttimelength, true)
                .list();// 周阅读时长任务
    }


    /**
     * Counts one occurrence of a single-action task for the given Topreate. The row is read in a
     * job; the eligibility check and the increment run in the future callback. Reaching Ttimes
     * hands off to finishTask; otherwise the new count is saved and reported. For example, with
     * Ttimes 3, Ctimes 2 becomes 3 and finishTask is called, while Ctimes 0 becomes 1 and is
     * saved.
     */
    public void executeSingleActionTask(final int Topreate, final OnFinishTaskListener onFinishTaskListener) {
        ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
            @Override
            public List<TaskUserBean> run() {
                return queryTopreateTask(Topreate);
            }
        }, new FutureListener<List<TaskUserBean>>() {
            @Override
            public void onFutureDone(List<TaskUserBean> list) {
                // Both zero rows and several rows for one Topreate are reported as a failed query,
                // since there is no single row to count.
                if (list == null || list.size() != 1) {
                    if (onFinishTaskListener != null) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed));
                        return;
                    }
                    return;
                }
                final TaskUserBean taskUserBean = list.get(0);
                // Eligibility requires a user level of at least Tlevel, Tstatus 1 and an
                // unfinished task (flag 0). The same three tests guard
                // executeWeekReadTimeActionTask, executeDayTask and executeSpecialDayTask.
                if (userBean.user_level >= taskUserBean.Tlevel && taskUserBean.Tstatus == 1 && taskUserBean.flag == 0) {
                    taskUserBean.Ctimes += 1;
                    if (taskUserBean.Ctimes >= taskUserBean.Ttimes) {
                        finishTask(taskUserBean, onFinishTaskListener);
                    } else {
                        DBHelper.saveItem(taskUserBean);
                        if (onFinishTaskListener != null) {
                            onFinishTaskListener.onFinishTaskCallBack(taskUserBean, null);
                        }
                    }

                } else {
                    // An already finished task (flag 1) gets no callback at all, so the listener
                    // hears nothing for it. Any other ineligible task gets the unavailable
                    // message.
                    if (onFinishTaskListener != null && taskUserBean.flag != 1) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable));
                    }
                }
            }
        });
    }

    /**
     * 计算周阅读任务（时长类） 阅读时长
     *
     * @param list
     * @param useTime
     * @param onFinishTaskListener
     */
    public void executeWeekReadTimeActionTask(List<TaskUserBean> list, int useTime, OnFinishTaskListener onFinishTaskListener) {
        // Walks the weekly read-time tasks against useTime. Rows with Ttimelength 0 are skipped,
        // and the first row whose length exceeds useTime stops the loop with the unavailable
        // message. Each eligible row before it calls finishTask, so one call can send several
        // requests and produce several callbacks. With lengths 30, 60 and 120 in that order and
        // useTime 70, the 30 and 60 rows are finished and the 120 row ends the loop.
        if (list == null || list.size() == 0) {
            if (onFinishTaskListener != null) {
                onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed));
            }
            return;
        }
        int Ttimelength ;
        for (int i = 0; i < list.size(); i++) {
            TaskUserBean taskUserBean = list.get(i);
            Ttimelength = taskUserBean.Ttimelength;
            if (Ttimelength == 0) {
                continue;
            }
            LogUtil.log("zc", "useTime=" + useTime + "Ttimelength=" + taskUserBean.Ttimelength);
            if (useTime < taskUserBean.Ttimelength) {//未达到任务时长
                if (onFinishTaskListener != null) {
                    onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable));
                }
                return;
            }
            if (userBean.user_level >= taskUserBean.Tlevel && taskUserBean.Tstatus == 1 && taskUserBean.flag == 0) {
                taskUserBean.Ctimes += 1;
                finishTask(taskUserBean, onFinishTaskListener);
            } else {
                if (onFinishTaskListener != null && taskUserBean.flag != 1) {
                    onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable));
                }
            }

        }

    }

    /**
     * Counts a daily task that needs distinct comics. An empty Tcomocid returns at once, with no
     * callback. The eligible row's Tcomicid holds the ids already counted, joined with "&", and
     * Ctimes goes up only for an id not yet in it.
     */
    public void executeDayTask(final int Topreate, final String Tcomocid, final OnFinishTaskListener onFinishTaskListener) {
        if (TextUtils.isEmpty(Tcomocid)) {
            return;
        }
        ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
            @Override
            public List<TaskUserBean> run() {
                return queryTopreateTask(Topreate);
            }
        }, new FutureListener<List<TaskUserBean>>() {
            @Override
            public void onFutureDone(List<TaskUserBean> list) {
                if (list == null || list.size() != 1) {
                    if (onFinishTaskListener != null) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed));
                        return;
                    }
                    return;
                }
                final TaskUserBean taskUserBean = list.get(0);
                if (userBean.user_level >= taskUserBean.Tlevel && taskUserBean.Tstatus == 1 && taskUserBean.flag == 0) {

                    // Example: Tcomicid "" with id "7" becomes "7" and Ctimes 1. Id "9" then gives
                    // "7&9" and Ctimes 2. Id "7" again changes nothing and, while below Ttimes,
                    // gets the already-done message.
                    boolean isOperate = false;
                    if (taskUserBean.Tcomicid == null || TextUtils.isEmpty(taskUserBean.Tcomicid.trim())) {
                        taskUserBean.Tcomicid = Tcomocid;
                        taskUserBean.Ctimes += 1;
                        isOperate = true;
                    } else {
                        // With a single stored id there is no "&" to split on, so the plain equals
                        // test in the else branch handles that case. The split is used only once a
                        // second id has been appended.
                        if (taskUserBean.Tcomicid.contains("&")) {
                            List<String> comicIdList = Arrays.asList(taskUserBean.Tcomicid.split("&"));
                            if (comicIdList != null && !comicIdList.contains(Tcomocid)) {
                                taskUserBean.Tcomicid += "&" + Tcomocid;
                                taskUserBean.Ctimes += 1;
                                isOperate = true;
                            }
                        } else {
                            if (!Tcomocid.equals(taskUserBean.Tcomicid)) {
                                taskUserBean.Tcomicid += "&" + Tcomocid;
                                taskUserBean.Ctimes += 1;
                                isOperate = true;
                            }
                        }
                    }

                    // The threshold check runs even when nothing changed, so a row already at or
                    // past Ttimes is sent to finishTask again when a repeated id arrives.
                    if (taskUserBean.Ctimes >= taskUserBean.Ttimes) {
                        finishTask(taskUserBean, onFinishTaskListener);
                    } else {
                        if (isOperate) {
                            DBHelper.saveItem(taskUserBean);
                            if (onFinishTaskListener != null) {
                                onFinishTaskListener.onFinishTaskCallBack(taskUserBean, null);
                            }
                        } else {
                            if (onFinishTaskListener != null) {
                                onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_has_done));
                            }
                        }
                    }

                } else {
                    if (onFinishTaskListener != null && taskUserBean.flag != 1) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable));
                    }
                }
            }
        });
    }

    /**
     * For tasks counted by a single event: an eligible row goes to finishTask at once, without
     * touching Ctimes or Tcomicid.
     */
    public void executeSpecialDayTask(final int Topreate, final OnFinishTaskListener onFinishTaskListener) {
        ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
            @Override
            public List<TaskUserBean> run() {
                return queryTopreateTask(Topreate);
            }
        }, new FutureListener<List<TaskUserBean>>() {
            @Override
            public void onFutureDone(List<TaskUserBean> list) {
                if (list == null || list.size() != 1) {
                    if (onFinishTaskListener != null) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed));
                        return;
                    }
                    return;
                }
                final TaskUserBean taskUserBean = list.get(0);
                if (userBean.user_level >= taskUserBean.Tlevel && taskUserBean.Tstatus == 1 && taskUserBean.flag == 0) {

                    finishTask(taskUserBean, onFinishTaskListener);

                } else {
                    if (onFinishTaskListener != null && taskUserBean.flag != 1) {
                        onFinishTaskListener.onFinishTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable));
                    }
                }
            }
        });
    }

    /**
     * Reward claim for the special tasks. Status 0 records the claim time in CRtimes as epoch
     * seconds and leaves Rprize false; isShowSpecialTask reads both to hide the task for an hour
     * and then show it again. Status 5 marks the task rewarded instead. Other statuses and
     * failures report a null bean with a message.
     */
    public void receiveSpecialTaskReward(final TaskUserBean taskUserBean, int taskType, int taskId, final OnReceiveTaskRewardListener onReceiveTaskRewardListener) {
        CanOkHttp.getInstance()
                .add("tasktype", String.valueOf(taskUserBean.Ttype))
                .add("myuid", Utils.getUserId(userBean))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("taskid", String.valueOf(taskUserBean.Tid))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("taskprize"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 0) {
                            taskUserBean.Rprize = false;
                            taskUserBean.flag = 1;
                            // Stored as a decimal string of seconds, e.g. "1700000000", which
                            // isShowSpecialTask parses with Long.valueOf.
                            taskUserBean.CRtimes = System.currentTimeMillis() / 1000 + "";
                            DBHelper.saveItem(taskUserBean);
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, null, null);
                            }
                        } else if (resultBean != null && resultBean.status == 5) {
                            taskUserBean.Rprize = true;
                            taskUserBean.flag = 1;
                            DBHelper.saveItem(taskUserBean);
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(taskUserBean, null, null);
                            }
                        } else if (resultBean != null) {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, resultBean.msg, resultBean);
                            }
                        } else {
                            if (onReceiveTaskRewardListener != null) {
                                onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, getStringMsg(R.string.msg_network_error), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (onReceiveTaskRewardListener != null) {
                            onReceiveTaskRewardListener.onReceiveTaskRewardCallBack(null, getStringMsg(R.string.msg_network_error), null);
                        }
                    }
                });
    }

    /**
     * Process-wide instance created by getInstance. Its userBean is shared by every caller that
     * goes through it.
     */
    private static UserTaskHelper instance;

    /**
     * Creates the instance on the first call, with no user bound, and returns the same object
     * afterwards.
     */
    public static UserTaskHelper getInstance() {
        if (instance == null) {
            instance = new UserTaskHelper();
        }
        return instance;
    }

    /**
     * True only during the first 30 minutes after local midnight, excluding midnight itself. At
     * 00:10:00 the elapsed time is 600 seconds and the result is true; at 00:30:00 it is 1800 and
     * the result is false. Used to gate Topreate 25 tasks.
     */
    public boolean isCanExecuteZeroTask() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayZeroTime = calendar.getTime().getTime() / 1000;
        long time = System.currentTimeMillis() / 1000;
        long useTime = time - dayZeroTime;
        return useTime > 0 && useTime < 1800;
    }

    /**
     * Decides whether a TaskUserBean should be shown; every Topreate other than 24 is shown. A
     * Topreate 24 task is hidden for 3600 seconds after the claim time in CRtimes. After that it
     * is shown only while coins plus diamonds are below Constants.account_threshold, Rprize is
     * false and flag is not 0. A non-numeric CRtimes makes Long.valueOf throw
     * NumberFormatException.
     */
    public boolean isShowSpecialTask(TaskUserBean taskUserBean, int user_coins, int user_diamonds) {//特殊任务
        if (taskUserBean.Topreate == 24) {
            String time1 = taskUserBean.CRtimes;
            if (!TextUtils.isEmpty(time1)) {
                long time = System.currentTimeMillis() / 1000;
                // Example: CRtimes "1000" with a current time of 4600 gives 3600, so the task is
                // still hidden; at 4601 the wait is over.
                long usetime = time - Long.valueOf(time1);
                if (usetime <= 3600) {//领取一小时后，可再次领取
                    return false;
                }
            }
            if ((user_coins + user_diamonds) < Constants.account_threshold && !taskUserBean.Rprize && taskUserBean.flag != 0) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the coins waiting to be claimed among finished rows with Rprize false, and returns the
     * total as a decimal string in msg along with the unfiltered row list. Topreate 16, 19 and
     * anything above 26 add nothing. Topreate 24 adds only when isShowSpecialTask allows it, and
     * 25 only inside the midnight window. An empty result passes a null list with "0".
     */
    public void queryCanRprizeTask(final int user_coins, final int user_diamonds, final OnDataCallBackListener callBackListener) {
        ThreadPool.getInstance().submit(new Job<List<TaskUserBean>>() {
            @Override
            public List<TaskUserBean> run() {
                return DBHelper.getInstance(false, TaskUserBean.class)
                        .is(false, TaskUserBean_Table.flag.eq(1))
                        .is(false, TaskUserBean_Table.Rprize.eq(false))
                        .list();
            }
        }, new FutureListener<List<TaskUserBean>>() {
            @Override
            public void onFutureDone(List<TaskUserBean> list) {
                if (list == null || list.size() == 0) {
                    if (callBackListener != null) {
                        callBackListener.onDataCallBack(null, "0");
                    }
                    return;
                }
                int totalcoin = 0;
                for (int i = 0; i < list.size(); i++) {
                    TaskUserBean taskUserBean = list.get(i);
                    if (taskUserBean.Topreate != 16 && taskUserBean.Topreate != 19 && taskUserBean.Topreate <= 26) {
                        if (taskUserBean.Topreate == 24) {
                            if (isShowSpecialTask(taskUserBean, user_coins, user_diamonds)) {
                                totalcoin += taskUserBean.Tcoin;
                            }
                        } else if (taskUserBean.Topreate == 25) {
                            if (isCanExecuteZeroTask()) {
                                totalcoin += taskUserBean.Tcoin;
                            }
                        } else {
                            totalcoin += taskUserBean.Tcoin;
                        }

                    }
                }
                if (callBackListener != null) {
                    callBackListener.onDataCallBack(list, String.valueOf(totalcoin));
                }
            }
        });
    }

    /**
     * Forces flag 1 on Topreate 24 and 25 before any save, whatever the server sent; other tasks
     * pass through unchanged. The same bean is returned so the call can be nested inside
     * saveSynchronousItem.
     */
    private TaskUserBean initSpecialTask(TaskUserBean taskUserBean) {
        if (taskUserBean.Topreate == 24 || taskUserBean.Topreate == 25) {
            taskUserBean.flag = 1;
        }
        return taskUserBean;
    }


    /**
     * Opreate 10 TaskUp rows ordered by Timelength, in the shape executeReadTimeActionTaskUp
     * walks.
     */
    public List<TaskUpBean> queryReadTimeTaskUp() {
        return DBHelper.getInstance(false, TaskUpBean.class)
                .is(false, TaskUpBean_Table.Opreate.eq(10))
                .orderBy(TaskUpBean_Table.Timelength, true)
                .list();
    }

    /**
     * Fetches the TaskUp list from "gettasksflag" with a Bearer token taken from
     * userBean.task_data.authcode. While a user-info refresh is running, or when there is no
     * authcode, it reports the network-error string without sending a request. The no-authcode
     * case also starts a refresh so a later call can carry a token. Success here is status 1 with
     * a non-empty parsed list.
     */
    public void loadAllTaskUpList(final OnUPDataCallBackListener callBackListener) {
        if (isRefreshUInfoIng) {
            if (callBackListener != null) {
                callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
            }
            return;
        }

        String authcode = "";
        if (userBean.task_data != null) {
            authcode = userBean.task_data.authcode;
        }
        if (TextUtils.isEmpty(authcode)) {
            if (!isRefreshUInfoIng) {
                refreshUserInfo(null);
            }
            if (callBackListener != null) {
                callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
            }
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("Authorization","Bearer "+authcode)
                .add("Uid", userBean.Uid)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("Version", PhoneHelper.getInstance().getVersion())
                .add("ControllerDisplay", "0")
                .add("freecard", "1")
                .setCacheType(0)
                .url(Utils.getInterfaceApi("gettasksflag"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && resultBean.status == 1) {
                            List<TaskUpBean> taskBeen = null;
                            try {
                                taskBeen = JSON.parseArray(resultBean.data, TaskUpBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (taskBeen == null || taskBeen.size() == 0) {
                                if (callBackListener != null) {
                                    callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                                }
                                return;
                            }
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(taskBeen, null);
                            }
                        } else if (resultBean != null) {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, resultBean.msg);
                            }
                            // By operator precedence the last alternative reduces to status ==
                            // 201, so a refresh starts for status 4, 6 or 201, after the listener
                            // has already been told of the failure.
                            if (resultBean.status == 4
                                    || resultBean.status == 6
                                    || resultBean.status != 103 && resultBean.status != 105 && resultBean.status == 201) {
                                if (!isRefreshUInfoIng) {
                                    refreshUserInfo(null);
                                }
                            }
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });
    }

    /**
     * Returns TaskUp rows grouped by Type into lists under keys 0, 1 and 2. Within
     * Constants.cache_time seconds of the last successful pull, and unless isUpdate is set, it
     * reads the local table. Otherwise it fetches, merges each task into the table and deletes
     * local rows the server no longer lists. interceptTask carries a task whose NativeLastTime
     * must survive the merge. The pull time is stamped only after a non-null network result, and
     * cleared when the local table is empty.
     */
    public void downLoadAllUpTask(final OnUPMapDataCallBackListener callBack, boolean isUpdate, TaskUpBean interceptTask) {
        long time = SetConfigBean.getTaskPullTime(App.getInstance());
        long curTime = System.currentTimeMillis();
        final String curChannel = Utils.getUmengChannel(App.getInstance());
        // Example: with the last pull 100,000 ms ago and a cache_time of 300, 100,000 is below
        // 300,000, so the cached branch runs. A pull time of 0 makes the difference the whole
        // clock value, which sends the call to the network.
        if (curTime - time < Constants.cache_time * 1000L && !isUpdate) {
            ThreadPool.getInstance().submit(new Job<Map<Integer, List<TaskUpBean>>>() {
                @Override
                public Map<Integer, List<TaskUpBean>> run() {
                    // In the cached branch every row is re-saved after initLastUpdateProgressTime,
                    // including rows then filtered out of the map, so the filters only affect what
                    // is returned.
                    List<TaskUpBean> list = DBHelper.getInstance(false, TaskUpBean.class).list();
                    if (list == null || list.size() == 0) {
                        return null;
                    } else {
                        Map<Integer, List<TaskUpBean>> map = new HashMap<>();
                        List<TaskUpBean> dailyTasks = new ArrayList<>();
                        List<TaskUpBean> weekTasks = new ArrayList<>();
                        List<TaskUpBean> specialTasks = new ArrayList<>();
                        // Called with isOnly true, so a new week only moves the marker and clears
                        // the weekly read time; the table is not reloaded from inside this job. It
                        // also binds userBean, which the filter below reads.
                        updateReadTaskUpWeekTime(App.getInstance(), getUserBean(), true);
                        for (int i = 0; i < list.size(); i++) {
                            TaskUpBean taskUpBean = list.get(i);
                            taskUpBean.initLastUpdateProgressTime();
                            DBHelper.saveSynchronousItem(taskUpBean);
                            // Opreate 11 is left out for one specific distribution channel.
                            if (taskUpBean.Opreate == 11 && "huawei".equals(curChannel)) {
                                continue;
                            }
                            // Opreate 16, 19 and values above 26 are never returned. The same
                            // filter appears in queryCanRprizeTaskUp, queryIsHaveRprizeTaskUp and
                            // queryNativeAllUpTask and must stay in step with them.
                            if (taskUpBean.Opreate > 26 || taskUpBean.Opreate == 16 || taskUpBean.Opreate == 19) {
                                continue;
                            }
                            if (!isShowSpecialTaskUp(taskUpBean, userBean.coins, userBean.diamonds, System.currentTimeMillis() / 1000, userBean.user_level)) {
                                continue;
                            }

                            // A Type outside 0 to 2 matches no case, so the task is left out of
                            // every list.
                            switch (taskUpBean.Type) {
                                case 0:
                                    dailyTasks.add(taskUpBean);
                                    break;
                                case 1:
                                    weekTasks.add(taskUpBean);
                                    break;
                                case 2:
                                    specialTasks.add(taskUpBean);
                                    break;
                            }
                        }
                        // Only the weekly list is sorted, by ComparatorReadTaskUpBean; the daily
                        // and special lists keep table order.
                        Collections.sort(weekTasks, new ComparatorReadTaskUpBean());//周任务排序
                        map.put(0, dailyTasks);
                        map.put(1, weekTasks);
                        map.put(2, specialTasks);
                        return map;
                    }
                }
            }, new FutureListener<Map<Integer, List<TaskUpBean>>>() {
                @Override
                public void onFutureDone(Map<Integer, List<TaskUpBean>> taskMap) {
                    if (taskMap == null) {
                        // An empty local table clears the pull time so the next call fetches from
                        // the server; the listener still gets a null map.
                        SetConfigBean.putTaskPullTime(App.getInstance(), 0);
                    }
                    if (callBack != null) {
                        callBack.onDataCallBack(taskMap, null);
                    }
                }
            });
        } else {//超过缓存时间重新拉取接口
            // In the network branch, a failed or empty fetch passes null and the message, and the
            // pull time is left unchanged.
            loadAllTaskUpList(new OnUPDataCallBackListener() {
                @Override
                public void onDataCallBack(final List<TaskUpBean> list, String msg) {
                    if (list == null || list.size() == 0) {
                        if (callBack != null) {
                            callBack.onDataCallBack(null, msg);
                        }
                        return;
                    }
                    ThreadPool.getInstance().submit(new Job<Map<Integer, List<TaskUpBean>>>() {
                        @Override
                        public Map<Integer, List<TaskUpBean>> run() {
                            Map<Integer, List<TaskUpBean>> map = new HashMap<>();
                            List<TaskUpBean> dailyTasks = new ArrayList<>();
                            List<TaskUpBean> weekTasks = new ArrayList<>();
                            List<TaskUpBean> specialTasks = new ArrayList<>();

                            updateReadTaskUpWeekTime(App.getInstance(), getUserBean(), true);
                            // tempList is a snapshot of the local rows. updateTaskUpBean removes
                            // each matched row from it, so after the loop it holds only rows
                            // absent from the server response, which removeTaskUpBean then
                            // deletes. The snapshot must be read before the loop and pruned only
                            // after it.
                            List<TaskUpBean> tempList = DBHelper.getInstance(false, TaskUpBean.class).list();
                            for (int i = 0; i < list.size(); i++) {
                                TaskUpBean taskUpBean = list.get(i);
                                boolean isIntercept = false;
                                // The intercepted task matches by Opreate alone, except for
                                // Opreate 10, where several read-time tasks share the Opreate and
                                // Timelength must match too.
                                if (interceptTask != null && interceptTask.Opreate != 10 && interceptTask.Opreate == taskUpBean.Opreate) {
                                    taskUpBean.NativeLastTime = interceptTask.NativeLastTime;//保证切换应用不丢失拦截更新进度
                                    isIntercept = true;
                                } else if (interceptTask != null && interceptTask.Opreate == 10 && interceptTask.Opreate == taskUpBean.Opreate && interceptTask.Timelength == taskUpBean.Timelength) {
                                    taskUpBean.NativeLastTime = interceptTask.NativeLastTime;//保证切换应用不丢失拦截更新进度
                                    isIntercept = true;
                                }
                                taskUpBean = updateTaskUpBean(taskUpBean, tempList);
                                if (isIntercept) {
                                    // Set again because updateTaskUpBean may return the stored
                                    // row, and the stored row's NativeLastTime is not copied from
                                    // the incoming bean. This second save persists the intercepted
                                    // time.
                                    taskUpBean.NativeLastTime = interceptTask.NativeLastTime;
                                    taskUpBean.initLastUpdateProgressTime();
                                    DBHelper.saveSynchronousItem(taskUpBean);
                                }
                                if (taskUpBean.Opreate == 11 && "huawei".equals(curChannel)) {
                                    continue;
                                }
                                if (taskUpBean.Opreate > 26 || taskUpBean.Opreate == 16 || taskUpBean.Opreate == 19) {
                                    continue;
                                }
                                if (!isShowSpecialTaskUp(taskUpBean, userBean.coins, userBean.diamonds, System.currentTimeMillis() / 1000, userBean.user_level)) {
                                    continue;
                                }
                                switch (taskUpBean.Type) {
                                    case 0:
                                        dailyTasks.add(taskUpBean);
                                        break;
                                    case 1:
                                        weekTasks.add(taskUpBean);
                                        break;
                                    case 2:
                                        specialTasks.add(taskUpBean);
                                        break;
                                }
                            }
                            // Deletes the local rows the server did not return. With an empty
                            // snapshot nothing is deleted here.
                            removeTaskUpBean(tempList);
                            Collections.sort(weekTasks, new ComparatorReadTaskUpBean());//周任务排序
                            map.put(0, dailyTasks);
                            map.put(1, weekTasks);
                            map.put(2, specialTasks);
                            return map;
                        }
                    }, new FutureListener<Map<Integer, List<TaskUpBean>>>() {
                        @Override
                        public void onFutureDone(Map<Integer, List<TaskUpBean>> taskMap) {
                            if (taskMap != null) {
                                // Only a non-null map stamps the pull time; this branch builds a
                                // map for every non-empty fetch.
                                SetConfigBean.putTaskPullTime(App.getInstance(), System.currentTimeMillis());
                            }
                            if (callBack != null) {
                                callBack.onDataCallBack(taskMap, null);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 本地已拉取更新保存，保存阅读时间类任务
     *
     * @param taskUpBean
     * @return
     */
    public TaskUpBean updateReadTaskUpTimeBean(TaskUpBean taskUpBean) {
        // Updates only the accumulated read time, CTimelength, on the row with the same Id,
        // leaving every other stored field as it is. An unknown Id saves the passed bean as a new
        // row.
        TaskUpBean storedTaskUpBean = DBHelper.getInstance(false, TaskUpBean.class).is(false, TaskUpBean_Table.Id.eq(taskUpBean.Id)).one();
        if (storedTaskUpBean != null) {
            storedTaskUpBean.CTimelength = taskUpBean.CTimelength;
            DBHelper.saveSynchronousItem(storedTaskUpBean);
            return storedTaskUpBean;
        } else {
            DBHelper.saveSynchronousItem(taskUpBean);
            return taskUpBean;
        }
    }

    /**
     * Deletes each given row. A null or empty list does nothing, which is what happens when
     * downLoadAllTaskUp passes null.
     */
    private void removeTaskUpBean(List<TaskUpBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DBHelper.deleteSynchronousItem(list.get(i));
        }
    }

    /**
     * Merges one server TaskUp into its stored row, found by Id either in temlist (removing it
     * there, which marks it as still listed by the server) or, when temlist is null or empty, by a
     * database query. Server-side fields are copied, while Ctimes, CTimelength, Tcomicid,
     * NativeLastTime and cardTimes keep their stored values. Both paths call
     * initLastUpdateProgressTime and save before returning the saved bean.
     */
    private TaskUpBean updateTaskUpBean(TaskUpBean taskUpBean, List<TaskUpBean> temlist) {
        TaskUpBean storedTaskUpBean = null;
        if (temlist == null || temlist.size() == 0) {
            storedTaskUpBean = DBHelper.getInstance(false, TaskUpBean.class).is(false, TaskUpBean_Table.Id.eq(taskUpBean.Id)).one();
        } else {
            for (int i = 0; i < temlist.size(); i++) {
                TaskUpBean temTask = temlist.get(i);
                if (taskUpBean.Id == temTask.Id) {
                    storedTaskUpBean = temTask;
                    // The loop stops at the first match, so if the snapshot holds the same Id
                    // twice, the later copy stays in it and is deleted by removeTaskUpBean.
                    temlist.remove(temTask);
                    break;
                }
            }
        }

        if (storedTaskUpBean != null) {
            storedTaskUpBean.Coin = taskUpBean.Coin;
            storedTaskUpBean.Exp = taskUpBean.Exp;
            storedTaskUpBean.Gold = taskUpBean.Gold;
            storedTaskUpBean.Id = taskUpBean.Id;
            storedTaskUpBean.LastTime = taskUpBean.LastTime;
            storedTaskUpBean.Level = taskUpBean.Level;
            storedTaskUpBean.Name = taskUpBean.Name;
            storedTaskUpBean.Opreate = taskUpBean.Opreate;
            storedTaskUpBean.Status = taskUpBean.Status;

            storedTaskUpBean.Times = taskUpBean.Times;
            storedTaskUpBean.TimeSpan = taskUpBean.TimeSpan;
            storedTaskUpBean.TimeType = taskUpBean.TimeType;
            storedTaskUpBean.Type = taskUpBean.Type;
            storedTaskUpBean.ViPDays = taskUpBean.ViPDays;
            storedTaskUpBean.Timelength = taskUpBean.Timelength;
            // For Opreate 24, 25 and 26 the local count is set to Times on every merge, so after a
            // merge these rows count as complete.
            if (taskUpBean.Opreate == 24 || taskUpBean.Opreate == 25 || taskUpBean.Opreate == 26) {
                storedTaskUpBean.Ctimes = taskUpBean.Times;
            }
            storedTaskUpBean.initLastUpdateProgressTime();
            DBHelper.saveSynchronousItem(storedTaskUpBean);
            return storedTaskUpBean;
        } else {
            if (taskUpBean.Opreate == 24 || taskUpBean.Opreate == 25 || taskUpBean.Opreate == 26) {
                taskUpBean.Ctimes = taskUpBean.Times;
            }
            taskUpBean.initLastUpdateProgressTime();
            DBHelper.saveSynchronousItem(taskUpBean);
            return taskUpBean;
        }
    }


    /**
     * Variant that takes the time and level from a UserTaskUpAdapter. Only Opreate 24 can be
     * hidden: when coins plus diamonds reach Constants.account_threshold, or when getTaskStatus
     * reports 1.
     */
    public boolean isShowSpecialTaskUp(TaskUpBean taskUpBean, long user_coins, long user_diamonds, UserTaskUpAdapter userTaskUpAdapter) {//特殊任务
        if (taskUpBean.Opreate == 24) {

            return (user_coins + user_diamonds) < Constants.account_threshold && taskUpBean.getTaskStatus(userTaskUpAdapter.getCurtime(), userTaskUpAdapter.getUserLevel()) != 1;
        }
        return true;
    }

    /**
     * Same rule with an explicit time in seconds and user level, for callers without an adapter.
     * For example, with a threshold of 100, balances of 60 and 30 pass the first test, while 60
     * and 50 hide the task.
     */
    public boolean isShowSpecialTaskUp(TaskUpBean taskUpBean, long user_coins, long user_diamonds, long curTime, int userLevel) {//特殊任务
        if (taskUpBean.Opreate == 24) {

            return (user_coins + user_diamonds) < Constants.account_threshold && taskUpBean.getTaskStatus(curTime, userLevel) != 1;
        }
        return true;
    }

    /**
     * Same 30-minute window after local midnight as isCanExecuteZeroTask, used for TaskUp rows
     * with Opreate 25.
     */
    public boolean isCanExecuteZeroTaskUp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayZeroTime = calendar.getTime().getTime() / 1000;
        long time = System.currentTimeMillis() / 1000;
        long useTime = time - dayZeroTime;
        return useTime > 0 && useTime < 1800;
    }

    /**
     * Rows of one Opreate; executeNotReadTaskUp requires exactly one.
     */
    public List<TaskUpBean> queryTopreateTaskUp(int Opreate) {
        return DBHelper.getInstance(false, TaskUpBean.class).is(false, TaskUpBean_Table.Opreate.eq(Opreate)).list();
    }

    /**
     * Receives the Type-grouped map under keys 0, 1 and 2, or null. A message comes only on the
     * network failure path.
     */
    public interface OnUPMapDataCallBackListener {
        void onDataCallBack(Map<Integer, List<TaskUpBean>> taskMap, String msg);
    }

    /**
     * Receives a TaskUp list or null. queryCanRprizeTaskUp passes the coin total as msg instead of
     * an error text.
     */
    public interface OnUPDataCallBackListener {
        void onDataCallBack(List<TaskUpBean> list, String msg);
    }

    /**
     * 阅读类时间任务
     *
     * @param timeTaskUpList
     * @param onFinishTaskListener
     * @param isReadTimeTask       阅读类时间
     */
    public void executeReadTimeActionTaskUp(List<TaskUpBean> timeTaskUpList, final OnFinishAndReceiveTaskListener onFinishTaskListener, final boolean isReadTimeTask) {
        // Walks read-time TaskUp rows, comparing each row's own CTimelength with its Timelength.
        // Rows with Timelength 0 are skipped, and the first row not yet long enough ends the loop
        // with the unavailable message and -1. Each eligible row goes to finishAndReceiveTask.
        // When isReadTimeTask is true, a row is sent only while Ctimes is below Times; otherwise
        // every call counts it again.
        if (timeTaskUpList == null || timeTaskUpList.size() == 0) {
            if (onFinishTaskListener != null) {
                onFinishTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed), -1);
            }
            return;
        }
        int Ttimelength;
        for (int i = 0; i < timeTaskUpList.size(); i++) {
            TaskUpBean taskUpBean = timeTaskUpList.get(i);
            Ttimelength = taskUpBean.Timelength;
            if (Ttimelength == 0) {
                continue;
            }
            LogUtil.log("zc", "useTime=" + taskUpBean.CTimelength + "Ttimelength=" + taskUpBean.Timelength);
            if (taskUpBean.CTimelength < taskUpBean.Timelength) {//未达到任务时长
                if (onFinishTaskListener != null) {
                    onFinishTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable), -1);
                }
                return;
            }
            // TaskUp eligibility uses Level, Status 1 and a getTaskStatus other than 1 at the
            // current time in seconds, instead of a flag field.
            if (userBean.user_level >= taskUpBean.Level && taskUpBean.Status == 1 && taskUpBean.getTaskStatus(System.currentTimeMillis() / 1000, userBean.user_level) != 1) {
                boolean isOperat = false;
                if (isReadTimeTask) {
                    if (taskUpBean.Ctimes < taskUpBean.Times) {
                        isOperat = true;
                        taskUpBean.Ctimes += 1;
                    }
                } else {
                    isOperat = true;
                    taskUpBean.Ctimes += 1;
                }
                if (isOperat) {
                    finishAndReceiveTask(taskUpBean, onFinishTaskListener);
                }
            } else {
                // A row whose getTaskStatus is 1 is passed over silently; any other ineligible row
                // gets the unavailable message.
                if (onFinishTaskListener != null && taskUpBean.getTaskStatus(System.currentTimeMillis() / 1000, userBean.user_level) != 1) {
                    onFinishTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable), -1);
                }
            }
        }
    }

    /**
     * 阅读非时间类任务
     *
     * @param Topreate
     * @param Tcomocid
     * @param onFinishAndReceiveTaskListener
     */
    public void executeNotReadTaskUp(final int Topreate, final String Tcomocid, final OnFinishAndReceiveTaskListener onFinishAndReceiveTaskListener) {
        // Counts one event for the single TaskUp row of the given Opreate. A task with Times above
        // 1 and a non-empty comic id counts each distinct id once, using the "&"-joined Tcomicid
        // as in executeDayTask; other tasks count every call. What happens next depends on where
        // Ctimes lands against Times.
        ThreadPool.getInstance().submit(new Job<List<TaskUpBean>>() {
            @Override
            public List<TaskUpBean> run() {
                return queryTopreateTaskUp(Topreate);
            }
        }, new FutureListener<List<TaskUpBean>>() {
            @Override
            public void onFutureDone(List<TaskUpBean> list) {
                if (list == null || list.size() != 1) {
                    if (onFinishAndReceiveTaskListener != null) {
                        onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed), -1);
                        return;
                    }
                    return;
                }
                final TaskUpBean taskUpBean = list.get(0);
                if (userBean.user_level >= taskUpBean.Level && taskUpBean.Status == 1 && taskUpBean.getTaskStatus(System.currentTimeMillis() / 1000, userBean.user_level) != 1) {
                    boolean isOperate = false;
                    // Example: Ctimes 2 with Tcomicid "4&5" and id "6" gives "4&5&6" and Ctimes 3;
                    // a second "6" leaves both unchanged.
                    if (taskUpBean.Times > 1 && !TextUtils.isEmpty(Tcomocid)) {
                        if (taskUpBean.Tcomicid == null || TextUtils.isEmpty(taskUpBean.Tcomicid.trim())) {
                            taskUpBean.Tcomicid = Tcomocid;
                            taskUpBean.Ctimes += 1;
                            isOperate = true;
                        } else {
                            if (taskUpBean.Tcomicid.contains("&")) {
                                List<String> comicIdList = Arrays.asList(taskUpBean.Tcomicid.split("&"));
                                if (comicIdList != null && !comicIdList.contains(Tcomocid)) {
                                    taskUpBean.Tcomicid += "&" + Tcomocid;
                                    taskUpBean.Ctimes += 1;
                                    isOperate = true;
                                }
                            } else {
                                if (!Tcomocid.equals(taskUpBean.Tcomicid)) {
                                    taskUpBean.Tcomicid += "&" + Tcomocid;
                                    taskUpBean.Ctimes += 1;
                                    isOperate = true;
                                }
                            }
                        }
                    } else {
                        taskUpBean.Ctimes += 1;
                        isOperate = true;
                    }

                    // Exactly at Times, a fresh count always goes to the server. A repeated id
                    // goes only when the network is up; otherwise nothing is saved and no callback
                    // fires.
                    if (taskUpBean.Ctimes == taskUpBean.Times) {
                        if (isOperate) {
                            finishAndReceiveTask(taskUpBean, onFinishAndReceiveTaskListener);
                        } else {
                            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                finishAndReceiveTask(taskUpBean, onFinishAndReceiveTaskListener);
                            }
                        }
                    } else if (taskUpBean.Ctimes > taskUpBean.Times) {
                        // Past Times the count is sent when the network is up, and otherwise saved
                        // locally with no callback.
                        if (PhoneHelper.getInstance().isNetworkAvailable()) {
                            finishAndReceiveTask(taskUpBean, onFinishAndReceiveTaskListener);
                        } else {
                            DBHelper.saveItem(taskUpBean);
                        }
                    } else {
                        // Below Times, a fresh count is saved and reported with resultFlag 1,
                        // while a repeated id reports the already-done message with -1.
                        if (isOperate) {
                            DBHelper.saveItem(taskUpBean);
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, null, 1);
                            }
                        } else {
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_has_done), -1);
                            }
                        }
                    }

                } else {
                    // As in executeReadTimeActionTaskUp, a getTaskStatus of 1 means no callback.
                    if (onFinishAndReceiveTaskListener != null && taskUpBean.getTaskStatus(System.currentTimeMillis() / 1000, userBean.user_level) != 1) {
                        onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_tast_unavailable), -1);
                    }
                }
            }
        });
    }

    /**
     * Sends a TaskUp completion to "finishtask". resultFlag 0 means accepted; 2 means the bean,
     * with its counted progress, was saved locally and comes with an error message; -1 means the
     * task was removed after status 100. While a user refresh runs, or without an authcode, it
     * saves locally and reports 2 without sending a request.
     */
    public void finishAndReceiveTask(final TaskUpBean taskUpBean, final OnFinishAndReceiveTaskListener onFinishAndReceiveTaskListener) {
        if (isRefreshUInfoIng) {
            DBHelper.saveItem(taskUpBean);
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), 2);
            }
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        String authcode = "";
        if (userBean.task_data != null) {
            authcode = userBean.task_data.authcode;
        }
        if (TextUtils.isEmpty(authcode)) {
            if (!isRefreshUInfoIng) {
                refreshUserInfo(null);
            }
            DBHelper.saveItem(taskUpBean);
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), 2);
            }
            return;
        }
        canOkHttp.addHeader("Authorization","Bearer "+authcode)
                .add("Uid", userBean.Uid)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("Tid", String.valueOf(taskUpBean.Id))
                .add("Version", PhoneHelper.getInstance().getVersion())
                .add("freecard", "1")
                .setCacheType(0)
                .url(Utils.getInterfaceApi("finishtask"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        // Status 1 and 105 are both treated as accepted. Ctimes, Tcomicid and
                        // CTimelength restart at zero or empty, LastTime takes the server time and
                        // NativeLastTime the device time in seconds.
                        if (resultBean != null && (resultBean.status == 1 || resultBean.status == 105)) {

                            taskUpBean.LastTime = resultBean.servicetime;
                            taskUpBean.Ctimes = 0;//重置
                            taskUpBean.Tcomicid = "";
                            taskUpBean.CTimelength = 0;//重置阅读时长
                            taskUpBean.NativeLastTime = System.currentTimeMillis() / 1000;
                            // data is read as an integer. A value of 2, 3 or 4 is stored in
                            // cardTimes; anything else, including an empty or non-numeric value,
                            // stores 1.
                            int cardTimes = 0;
                            try {
                                if (!TextUtils.isEmpty(resultBean.data)) {
                                    cardTimes = Integer.valueOf(resultBean.data);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (cardTimes == 2 || cardTimes == 3 || cardTimes == 4) {
                                taskUpBean.cardTimes = cardTimes;
                            } else {
                                taskUpBean.cardTimes = 1;
                            }
                            // getTaskStatus evaluated at the new NativeLastTime decides the row's
                            // fate. A value of 1 keeps the row saved; any other value deletes it
                            // and clears the pull time, so the next downLoadAllUpTask fetches the
                            // list again.
                            if (taskUpBean.getTaskStatus(taskUpBean.NativeLastTime, userBean.user_level) == 1) {
                                DBHelper.saveItem(taskUpBean);
                            } else {
                                SetConfigBean.putTaskPullTime(App.getInstance(), 0);//清除缓存
                                DBHelper.deleteItem(taskUpBean);
                            }
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, null, 0);
                            }

                        } else if (resultBean != null && resultBean.status == 100) {
                            // Status 100 deletes the local row and reports the query-failed
                            // message with a null bean.
                            DBHelper.deleteItem(taskUpBean);//本地删除该任务
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, App.getInstance().getString(R.string.msg_task_query_failed), -1);
                            }
                        } else if (resultBean != null) {
                            int status = resultBean.status;
                            // Status 3 is excluded first. Of the rest, only 4, 6 and 201 start a
                            // user refresh, since the 103 test is covered by the 201 equality.
                            // Every non-success answer here saves the bean and reports 2.
                            if (status != 3 && (status == 4 || status == 6 || status != 103 && status == 201)) {
                                if (!isRefreshUInfoIng) {
                                    refreshUserInfo(null);
                                }
                            }
                            DBHelper.saveItem(taskUpBean);
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, resultBean.msg, 2);
                            }
                        } else {//缓存本地
                            DBHelper.saveItem(taskUpBean);
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), 2);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        // Transport failures keep the counted progress in the database and report
                        // 2.
                        DBHelper.saveItem(taskUpBean);
                        if (onFinishAndReceiveTaskListener != null) {
                            onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), 2);
                        }
                    }
                });
    }

    /**
     * Claims a TaskUp reward through the same "finishtask" request, but unlike
     * finishAndReceiveTask it never saves the bean on failure. resultFlag is 0 when the row is
     * kept, 1 when it was deleted, 100 for status 100, the server status for the listed codes, and
     * -1 otherwise. Once the request is sent, the bean is passed back on every path.
     */
    public void receiveTaskUp(final TaskUpBean taskUpBean, final OnFinishAndReceiveTaskListener onFinishAndReceiveTaskListener) {
        if (userBean == null) {
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, getStringMsg(R.string.msg_network_error), -1);
            }
            return;
        }
        if (isRefreshUInfoIng) {
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, getStringMsg(R.string.msg_network_error), -1);
            }
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (userBean == null) {
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, getStringMsg(R.string.msg_network_error), -1);
            }
            return;
        }
        String authcode = "";
        if (userBean.task_data != null) {
            authcode = userBean.task_data.authcode;
        }
        if (TextUtils.isEmpty(authcode)) {
            if (!isRefreshUInfoIng) {
                refreshUserInfo(null);
            }
            if (onFinishAndReceiveTaskListener != null) {
                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(null, getStringMsg(R.string.msg_network_error), -1);
            }
            return;
        }
        canOkHttp.addHeader("Authorization","Bearer "+authcode)
                .add("Uid", userBean.Uid)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("Tid", String.valueOf(taskUpBean.Id))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("finishtask"))
                .add("freecard", "1")
                .add("Version", PhoneHelper.getInstance().getVersion())
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        ResultBean resultBean = Utils.getResultBean(tag);
                        if (resultBean != null && (resultBean.status == 1 || resultBean.status == 105)) {

                            taskUpBean.LastTime = resultBean.servicetime;
                            taskUpBean.Ctimes = 0;//重置
                            taskUpBean.Tcomicid = "";
                            taskUpBean.CTimelength = 0;//重置阅读时长
                            taskUpBean.NativeLastTime = System.currentTimeMillis() / 1000;
                            int cardTimes = 0;
                            try {
                                if (!TextUtils.isEmpty(resultBean.data)) {
                                    cardTimes = Integer.valueOf(resultBean.data);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (cardTimes == 2 || cardTimes == 3 || cardTimes == 4) {
                                taskUpBean.cardTimes = cardTimes;
                            } else {
                                taskUpBean.cardTimes = 1;
                            }

                            // As in updateTaskUpBean, Opreate 24, 25 and 26 keep Ctimes equal to
                            // Times after a claim.
                            if (taskUpBean.Opreate == 24 || taskUpBean.Opreate == 25 || taskUpBean.Opreate == 26) {
                                taskUpBean.Ctimes = taskUpBean.Times;
                            }

                            // Same keep-or-delete rule as finishAndReceiveTask, but the listener
                            // learns which happened: 0 when the row is kept, 1 when it was deleted
                            // and the pull time cleared.
                            if (taskUpBean.getTaskStatus(taskUpBean.NativeLastTime, userBean.user_level) == 1) {
                                DBHelper.saveItem(taskUpBean);
                                if (onFinishAndReceiveTaskListener != null) {
                                    onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, null, 0);
                                }
                            } else {
                                SetConfigBean.putTaskPullTime(App.getInstance(), 0);//清除缓存
                                DBHelper.deleteItem(taskUpBean);
                                if (onFinishAndReceiveTaskListener != null) {
                                    onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, null, 1);
                                }
                            }
                        } else if (resultBean != null && resultBean.status == 100) {
                            DBHelper.deleteItem(taskUpBean);//本地删除该任务
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, App.getInstance().getString(R.string.msg_task_query_failed), 100);
                            }
                        } else if (resultBean != null) {
                            int status = -1;
                            // Only these codes are passed through as resultFlag. Every other
                            // status that is neither success nor 100 becomes -1, so the listener
                            // sees a fixed set of values.
                            if (resultBean.status == 3
                                    || resultBean.status == 4
                                    || resultBean.status == 6
                                    || resultBean.status == 103
                                    || resultBean.status == 106
                                    || resultBean.status == 201
                                    || resultBean.status == 500) {
                                status = resultBean.status;
                            }
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, resultBean.msg, status);
                            }

                        } else {//不缓存本地
                            if (onFinishAndReceiveTaskListener != null) {
                                onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), -1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        if (onFinishAndReceiveTaskListener != null) {
                            onFinishAndReceiveTaskListener.onFinishAndReceiveTaskCallBack(taskUpBean, getStringMsg(R.string.msg_network_error), -1);
                        }
                    }
                });
    }


    /**
     * Lists the TaskUp rows whose getTaskStatus at curtime is 3, and sums their Coin into msg as a
     * decimal string. It applies the same Opreate filters as queryCanRprizeTask: 16, 19 and values
     * above 26 are excluded, 24 goes through isShowSpecialTaskUp, and 25 counts only in the
     * midnight window. The userBean parameter, not the field, supplies level and balances. An
     * empty table or no status-3 rows passes a null list with "0".
     */
    public void queryCanRprizeTaskUp(final UserBean userBean, final long curtime, final OnUPDataCallBackListener callBackListener) {
        ThreadPool.getInstance().submit(new Job<List<TaskUpBean>>() {
            @Override
            public List<TaskUpBean> run() {
                List<TaskUpBean> list = DBHelper.getInstance(false, TaskUpBean.class).list();
                List<TaskUpBean> removeList = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return null;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        TaskUpBean taskUpBean = list.get(i);
                        if (taskUpBean.getTaskStatus(curtime, userBean.user_level) != 3) {//移除非可领取
                            removeList.add(taskUpBean);
                        }
                    }
                    // removeAll keeps only status-3 rows. The returned list is not filtered by
                    // Opreate; only the coin sum in the callback applies those filters.
                    list.removeAll(removeList);
                }
                return list;
            }
        }, new FutureListener<List<TaskUpBean>>() {
            @Override
            public void onFutureDone(List<TaskUpBean> list) {
                if (list == null || list.size() == 0) {
                    if (callBackListener != null) {
                        callBackListener.onDataCallBack(null, "0");
                    }
                    return;
                }
                int totalcoin = 0;
                for (int i = 0; i < list.size(); i++) {
                    TaskUpBean taskUserBean = list.get(i);
                    if (taskUserBean.Opreate != 16&& taskUserBean.Opreate != 19&& taskUserBean.Opreate <= 26) {
                        if (taskUserBean.Opreate == 24) {
                            if (isShowSpecialTaskUp(taskUserBean, userBean.coins, userBean.diamonds, curtime, userBean.user_level)) {
                                totalcoin += taskUserBean.Coin;
                            }
                        } else if (taskUserBean.Opreate == 25) {
                            if (isCanExecuteZeroTaskUp()) {
                                totalcoin += taskUserBean.Coin;
                            }
                        } else {
                            totalcoin += taskUserBean.Coin;
                        }

                    }
                }
                if (callBackListener != null) {
                    callBackListener.onDataCallBack(list, String.valueOf(totalcoin));
                }
            }
        });
    }

    /**
     * resultFlag values in use: -1 for failure, 0 for accepted, 1 for counted locally or removed
     * after a claim, 2 for kept locally after a failed finish, 100 for removed by the server, plus
     * the passthrough codes from receiveTaskUp.
     */
    public interface OnFinishAndReceiveTaskListener {
        void onFinishAndReceiveTaskCallBack(TaskUpBean taskUpBean, String msg, int resultFlag);
    }

    /**
     * 全部更新并清除表
     */
    public void downLoadAllTaskUp(final OnDownLoadAllTaskUpListener callBack) {
        // Full reload of the TaskUp table. It clears the pull time and fetches; on a non-empty
        // list it deletes every row and inserts each fetched task through updateTaskUpBean, so all
        // local progress is dropped. The completion step runs even after a failed fetch and
        // advances the week and day markers. The listener gets true only when rows were written.
        SetConfigBean.putTaskPullTime(App.getInstance(), 0);//清除缓存
        loadAllTaskUpList(new OnUPDataCallBackListener() {
            @Override
            public void onDataCallBack(final List<TaskUpBean> list, String msg) {
                ThreadPool.getInstance().submit(new Job<Boolean>() {
                    @Override
                    public Boolean run() {
                        if (list == null || list.size() == 0) {
                            return false;
                        } else {
                            // With the table emptied first, each updateTaskUpBean lookup misses
                            // and inserts the server bean, applying the Opreate 24 to 26 Ctimes
                            // rule and initLastUpdateProgressTime.
                            DBHelper.deleteAll(TaskUpBean.class);
                            for (int i = 0; i < list.size(); i++) {
                                TaskUpBean taskUpBean = list.get(i);
                                updateTaskUpBean(taskUpBean, null);
                            }
                            removeTaskUpBean(null);
                            return true;
                        }
                    }
                }, new FutureListener<Boolean>() {
                    @Override
                    public void onFutureDone(Boolean aBoolean) {
                        // These markers move even when aBoolean is false, which makes
                        // updateWeekTask, updateDayTask, updateDayTaskUp and
                        // updateReadTaskUpWeekTime treat the current week and day as already
                        // handled.
                        SetConfigBean.putTaskWeekZeroTime(App.getInstance(), userBean.Uid, 100 + Utils.getWeekMonDayTime() / 1000);//刷新周时间
                        // Cleared again after the rows are written, so the next downLoadAllUpTask
                        // goes to the network rather than using the cache window.
                        SetConfigBean.putTaskPullTime(App.getInstance(), 0);//清除缓存
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        SetConfigBean.putTaskDayZeroTime(App.getInstance(), userBean.Uid, 100 + calendar.getTime().getTime() / 1000);//刷新日常时间
                        if (callBack != null) {
                            callBack.onDownLoadAllTaskFinish(aBoolean);
                        }
                    }
                });
            }
        });
    }

    public interface OnDownLoadAllTaskUpListener {
        void onDownLoadAllTaskFinish(boolean aBoolean);
    }

    /**
     * True when any TaskUp row outside Opreate 16, 19, 24 and values above 26 has a getTaskStatus
     * of 3 at curtime; Opreate 25 counts only inside the midnight window. An empty table or a
     * database exception gives false.
     */
    public boolean queryIsHaveRprizeTaskUp(final UserBean userBean, final long curtime) {
        try {
            List<TaskUpBean> list = DBHelper.getInstance(false, TaskUpBean.class).list();
            if (list == null || list.size() == 0) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                TaskUpBean taskUserBean = list.get(i);
                if (taskUserBean.Opreate > 26 || taskUserBean.Opreate == 16 || taskUserBean.Opreate == 19 || taskUserBean.Opreate == 24) {
                    continue;
                }
                if (taskUserBean.getTaskStatus(curtime, userBean.user_level) == 3) {
                    if (taskUserBean.Opreate == 25) {
                        if (isCanExecuteZeroTaskUp()) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves the weekly marker once the week reference has passed it, resetting the weekly read
     * time to 0, and unless isOnly is set, clears and reloads the TaskUp table. Also rebinds
     * userBean to userLocalBean.
     */
    public void updateReadTaskUpWeekTime(Context context, UserBean userLocalBean, boolean isOnly) {//重置周阅读任务时长

        userBean = userLocalBean;
        long time = Utils.getWeekMonDayTime() / 1000;
        long lastTime = SetConfigBean.getTaskWeekZeroTime(context, userLocalBean.Uid);
        long readTime = SetConfigBean.getTaskWeekReadTime(context, userBean.Uid);
        // A marker of 0 with a non-zero read time is handled by writing the marker only, so the
        // read time already gathered is kept.
        if (lastTime == 0 && readTime != 0) {//特殊情况
            SetConfigBean.putTaskWeekZeroTime(context, userLocalBean.Uid, 100 + time);//直接更新时间
            return;
        }
        if ((time - lastTime) > 0) {//判断是否未刷新，未刷新需要这里刷新时间
            SetConfigBean.putTaskWeekZeroTime(context, userLocalBean.Uid, 100 + time);//直接更新时间
            SetConfigBean.putTaskWeekReadTime(context, userBean.Uid, 0);
            if (isOnly) {
                return;
            }
            // With isOnly true, as downLoadAllUpTask and queryNativeAllUpTask pass it, only the
            // marker and read time change and no reload starts.
            updateReadTaskUpWeekProgress();
        }
    }

    /**
     * Empties the TaskUp table in a job, then starts downLoadAllTaskUp with a listener that
     * ignores the result. Until that download writes rows, local queries find no tasks.
     */
    public void updateReadTaskUpWeekProgress() {
        ThreadPool.getInstance().submit(new Job<List<TaskUpBean>>() {
            @Override
            public List<TaskUpBean> run() {
                DBHelper.deleteAll(TaskUpBean.class);
                return null;
            }
        }, new FutureListener<List<TaskUpBean>>() {
            @Override
            public void onFutureDone(List<TaskUpBean> list) {
                downLoadAllTaskUp(new OnDownLoadAllTaskUpListener() {
                    @Override
                    public void onDownLoadAllTaskFinish(boolean aBoolean) {
                    }
                });
            }
        });
    }

    /**
     * Returns true once per local day. The first call after midnight stores 100 + midnight seconds
     * and returns true; later calls that day see a difference of -100 and return false. Nothing is
     * fetched here, and callers decide what to do on true.
     */
    public boolean updateDayTaskUp(final Context context, final UserBean userLocalBean) {
        userBean = userLocalBean;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTime().getTime() / 1000;
        long lastTime = SetConfigBean.getTaskDayZeroTime(context, userLocalBean.Uid);
        if ((time - lastTime) > 0) {//判断是否未刷新，未刷新需要这里刷新时间
            SetConfigBean.putTaskDayZeroTime(context, userLocalBean.Uid, 100 + time);
            return true;
        }
        return false;
    }

    //------------------------------------------------------------------- UserInfo----------------------------------------------------------------------------------------------
    private boolean isRefreshUInfoIng;

    /**
     * Reloads the user from "getuserinfo" with the access_token header, raising isRefreshUInfoIng
     * while the request runs. Every response and failure path lowers the flag, and TaskUp requests
     * started meanwhile return early. On success the parsed user replaces both this helper's
     * userBean and the App's user. A 401 failure also calls Utils.exitResetJumpLogin.
     */
    public void refreshUserInfo(final OnRefreshUserInfoListener callBackListener) {
        isRefreshUInfoIng = true;
        CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        UserBean signInBean = null;
                        try {
                            signInBean = Utils.parseUserBean(tag);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (signInBean != null) {
                            // The field and flag change before the App user and the listener, so a
                            // TaskUp request fired from the listener already sees the new authcode
                            // and a cleared flag.
                            setUserBean(signInBean);
                            isRefreshUInfoIng = false;
                            App.getInstance().setUserBean(signInBean);
                            if (callBackListener != null) {
                                callBackListener.onRefreshUserInfoFinish(true);
                            }
                        } else {
                            isRefreshUInfoIng = false;
                            if (callBackListener != null) {
                                callBackListener.onRefreshUserInfoFinish(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMessage) {
                        isRefreshUInfoIng = false;
                        if (callBackListener != null) {
                            callBackListener.onRefreshUserInfoFinish(false);
                        }
                        if (errorCode == 401) {
                            Utils.exitResetJumpLogin();
                        }
                    }
                });
    }

    /**
     * isSuccess is true only when a user could be parsed from the response.
     */
    public interface OnRefreshUserInfoListener {
        void onRefreshUserInfoFinish(boolean isSuccess);
    }

    /**
     * 从本地数据库查询任务
     */
    public void queryNativeAllUpTask(final OnUPMapDataCallBackListener callBack) {
        // Local-only version of the cached branch of downLoadAllUpTask: the same re-save, filters
        // and grouping, with no request and no pull-time stamp. An empty table clears the pull
        // time and returns a null map.
        final String curChannel = Utils.getUmengChannel(App.getInstance());
        ThreadPool.getInstance().submit(new Job<Map<Integer, List<TaskUpBean>>>() {
            @Override
            public Map<Integer, List<TaskUpBean>> run() {
                List<TaskUpBean> list = DBHelper.getInstance(false, TaskUpBean.class).list();
                if (list == null || list.size() == 0) {
                    return null;
                } else {
                    Map<Integer, List<TaskUpBean>> map = new HashMap<>();
                    List<TaskUpBean> dailyTasks = new ArrayList<>();
                    List<TaskUpBean> weekTasks = new ArrayList<>();
                    List<TaskUpBean> specialTasks = new ArrayList<>();
                    // With isOnly true, a new week moves the marker and clears the read time
                    // without reloading the table. The call also binds userBean for the filter
                    // below.
                    updateReadTaskUpWeekTime(App.getInstance(), getUserBean(), true);
                    for (int i = 0; i < list.size(); i++) {
                        TaskUpBean taskUpBean = list.get(i);
                        taskUpBean.initLastUpdateProgressTime();
                        DBHelper.saveSynchronousItem(taskUpBean);
                        if (taskUpBean.Opreate == 11 && "huawei".equals(curChannel)) {
                            continue;
                        }
                        if (taskUpBean.Opreate > 26 || taskUpBean.Opreate == 16 || taskUpBean.Opreate == 19) {
                            continue;
                        }
                        if (!isShowSpecialTaskUp(taskUpBean, userBean.coins, userBean.diamonds, System.currentTimeMillis() / 1000, userBean.user_level)) {
                            continue;
                        }
                        switch (taskUpBean.Type) {
                            case 0:
                                dailyTasks.add(taskUpBean);
                                break;
                            case 1:
                                weekTasks.add(taskUpBean);
                                break;
                            case 2:
                                specialTasks.add(taskUpBean);
                                break;
                        }
                    }
                    Collections.sort(weekTasks, new ComparatorReadTaskUpBean());//周任务排序
                    map.put(0, dailyTasks);
                    map.put(1, weekTasks);
                    map.put(2, specialTasks);
                    return map;
                }
            }
        }, new FutureListener<Map<Integer, List<TaskUpBean>>>() {
            @Override
            public void onFutureDone(Map<Integer, List<TaskUpBean>> taskMap) {
                if (taskMap == null) {
                    SetConfigBean.putTaskPullTime(App.getInstance(), 0);
                }
                if (callBack != null) {
                    callBack.onDataCallBack(taskMap, null);
                }
            }
        });
    }

    /**
     * aBoolean is the job's result. downLoadAllTask passes true after rewriting the table, and
     * never calls the listener when all three fetches were empty.
     */
    public interface OnDownLoadAllTaskListener {
        void onDownLoadAllTaskFinish(boolean aBoolean);
    }

    /**
     * On failure taskUserBean is null except in autoReceiveTaskReward, and resultBean carries the
     * server's answer when there was one.
     */
    public interface OnReceiveTaskRewardListener {
        void onReceiveTaskRewardCallBack(TaskUserBean taskUserBean, String msg, ResultBean resultBean);
    }

    /**
     * A null taskUserBean with a message means failure; a bean with a null message means the count
     * was saved or the task was finished.
     */
    public interface OnFinishTaskListener {
        void onFinishTaskCallBack(TaskUserBean taskUserBean, String msg);
    }

    /**
     * Carries task lists with an error text, and in queryCanRprizeTask the coin total in msg.
     */
    public interface OnDataCallBackListener {
        void onDataCallBack(List<TaskUserBean> list, String msg);
    }
}
