/*
 * Base adapter for task lists with header, child and footer sections, of which only child rows are
 * bound here. Each task row shows its name, a nested horizontal award list and a status button,
 * and the button's tap depends on the status of the task's first action award. A claimable task
 * either claims all of its claimable action awards at once or claims just the single award. During
 * a claim it shows a progress dialog, then on the callback moves to the UI thread to show the
 * result and refresh the host task activity. Subclasses fill the description through
 * refreshProgress.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务基类
 */
public class UserTaskBaseAdapter extends CanRVHeaderFooterAdapter<TaskDataBean.TaskBean, Object, Object> {
    /**
     * Host used for progress dialogs, UI-thread posting and list refresh; each refresh casts it to
     * UserTaskNewActivity inside a try, so with any other host the refresh is skipped.
     */
    protected BaseActivity activity;

    public UserTaskBaseAdapter(RecyclerView mRecyclerView, int headerCount, BaseActivity activity, int childCount, int footerCount) {
        super(mRecyclerView, headerCount, childCount, footerCount);
        this.activity = activity;
    }


    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object itemBean) {
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object itemBean) {

    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, TaskDataBean.TaskBean bean) {
        //任务名
        helper.setText(R.id.tv_name, bean.name);
        // The status is captured once per bind from the current time, and the button tap acts on
        // that captured value until the row is bound again.
        int status = getStatus(bean);

        //刷新任务进度
        if (bean.action_awards != null && bean.action_awards.size() > 0) {
            // Only the first action award drives the description, status, button and event labels;
            // receiveAwardList still scans all of them.
            TaskDataBean.ActionAwardsBean awardsBean = bean.action_awards.get(0);
            refreshProgress(helper.getTextView(R.id.tv_desc), awardsBean, status);

            if (awardsBean.award_list != null && awardsBean.award_list.size() > 0) {
                // A new award adapter and layout manager are attached on every bind; nested
                // scrolling is turned off for the inner horizontal list.
                RecyclerView recycler = (RecyclerView) helper.getView(R.id.recycler);
                recycler.setNestedScrollingEnabled(false);
                LinearLayoutManagerFix managerFix = new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL, false);
                recycler.setLayoutManager(managerFix);
                UserTaskNewAwardAdapter adapter = new UserTaskNewAwardAdapter(recycler);
                recycler.setAdapter(adapter);
                adapter.setList(awardsBean.award_list);
            } else {
                ((RecyclerView) helper.getView(R.id.recycler)).setAdapter(null);
            }


            //处理奖励按钮
            TextView tv_status = (TextView) helper.getView(R.id.tv_status);
            // Alpha is reset on each bind so a value left on a recycled view does not carry over.
            tv_status.setAlpha(1);
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status values follow TaskNewBean.getTaskStatus; 2 (already claimed), or any
                    // value not listed, does nothing on tap.
                    switch (status) {
                        case -1:    //未开始
                            String messAge = mContext.getString(R.string.master) + mContext.getString(R.string.task_new_top_not_start);
                            PhoneHelper.getInstance().show(messAge);
                            break;
                        case 0: //未完成
                            // An unfinished task is passed to the task helper with the award's
                            // trigger type and target limit so the user can go and complete it,
                            // and the tap is logged.
                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext,
                                    awardsBean.trigger_type, awardsBean.target_limit,
                                    true, awardsBean);
                            // The event label joins task id and award id, so task 12 with award 3
                            // gives "12_3".
                            UMengHelper.getInstance().onEventTaskClick(mContext.getString(R.string.task_goto_finish), bean.id + "_" + awardsBean.id, view);
                            break;
                        case 1: //可领取
                            Utils.noMultiClick(view);
                            UserBean userBean = App.getInstance().getUserBean();
                            // With no user, or a guest user of type "device", the user is sent to
                            // account login instead of claiming.
                            if (null == userBean || "device".equalsIgnoreCase(userBean.type)) {    //游客
                                LoginAccountUpActivity.startActivity(null, mContext, 101);
                            } else {
                                // Status 1 can only come from a non-null native bean on this same
                                // first award, so in this branch the -1 fallback is not reached
                                // and sortId comes from that bean.
                                int sortId = awardsBean.nativeTaskBean != null ? awardsBean.nativeTaskBean.task_sort_id : -1;
                                if (sortId == 4) {  //一键领取
                                    UMengHelper.getInstance().onEventTaskClick("一键领取", "" + bean.id, view);

                                    // When none of the task's action awards can be claimed at this
                                    // moment, the one-click path does nothing and no progress
                                    // dialog opens.
                                    if (receiveAwardList(bean).isEmpty()) {
                                    } else {
                                        //活跃任务列表里面选取本任务领取的奖励
                                        activity.showProgressDialog("");
                                        // The list is built again here and kept final so the
                                        // callback hands the success dialog the same beans that
                                        // were sent with the claim.
                                        final List<TaskNewBean> taskNewBeans = receiveAwardList(bean);
                                        UserTaskNewHelper.getInstance().receiveTaskPosPupup(new DownLoadExcTaskData.OnReceiveTaskListener() {
                                            @Override
                                            public void onReceiveTaskCallBack(final ReceiveTaskResultBean resultBean) {
                                                // The result is dropped if the activity is gone or
                                                // finishing; otherwise it is posted to the UI thread
                                                // before any views or dialogs are touched.
                                                if (activity != null && !activity.isFinishing()) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            activity.cancelProgressDialog();
                                                            // The progress dialog is closed before the null
                                                            // check, so a null result only dismisses it.
                                                            if (resultBean == null)
                                                                return;
                                                            try {
                                                                // Code 200 shows the success dialog, which gets the
                                                                // parent task id, and refreshes with the returned
                                                                // data; any other code shows the server message if
                                                                // one is present, and 201 also refreshes the list.
                                                                if (resultBean.nativeCode == 200) {
                                                                    //领取成功 刷新列表
                                                                    Utils.showReceiveTaskSuccessDialog(mContext, resultBean, bean.id, taskNewBeans,false);
                                                                    try {
                                                                        ((UserTaskNewActivity) activity).refreshAllData(resultBean.taskDataBean);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    if (resultBean.resultBean != null) {
                                                                        PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                                    }
                                                                    if (resultBean.nativeCode == 201) {
                                                                        try {
                                                                            ((UserTaskNewActivity) activity).refreshAllData(resultBean.taskDataBean);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Throwable e) {
                                                                // Any error while showing the result is logged here
                                                                // rather than thrown out of the UI-thread runnable.
                                                                LogUtil.e(e);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }, bean.id,taskNewBeans,false);
                                    }

                                } else {    //单独领取
                                    // Single claim: only this award's native task bean is sent,
                                    // and on success it reaches the dialog as a one-item list.
                                    activity.showProgressDialog("");

                                    UserTaskNewHelper.getInstance().receiveTaskPosActivity(new DownLoadExcTaskData.OnReceiveTaskListener() {
                                        @Override
                                        public void onReceiveTaskCallBack(final ReceiveTaskResultBean resultBean) {
                                            if (activity != null && !activity.isFinishing()) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        activity.cancelProgressDialog();
                                                        if (resultBean != null && resultBean.nativeCode == 200) {
                                                            List<TaskNewBean> taskNewBeans = new ArrayList<>();
                                                            taskNewBeans.add(awardsBean.nativeTaskBean);
                                                            // Here the award's own task_id identifies the claim
                                                            // in the dialog, while the one-click path passes the
                                                            // parent task's id.
                                                            Utils.showReceiveTaskSuccessDialog(mContext, resultBean, awardsBean.nativeTaskBean.task_id, taskNewBeans,true);
                                                        } else {
                                                            if (resultBean != null && resultBean.resultBean != null) {
                                                                PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                            }
                                                        }
                                                        // Unlike the one-click path, any non-null result
                                                        // refreshes the list, whatever its code.
                                                        try {
                                                            if (resultBean != null) {
                                                                ((UserTaskNewActivity) activity).refreshAllData(resultBean.taskDataBean);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });
                                            }
                                        }
                                    }, awardsBean.nativeTaskBean.task_id,awardsBean.nativeTaskBean);

                                    // The tap is logged right after the request is sent, before
                                    // its callback has run.
                                    UMengHelper.getInstance().onEventTaskClick(mContext.getString(R.string.task_receive_award), bean.id + "_" + awardsBean.id, view);
                                }
                            }
                            break;
                        case 2: //已领取
                    }


                }
            });
            // Tapping the row outside the status button opens the bottom task dialog, and a claim
            // made there refreshes the full task list through the same guarded cast.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengHelper.getInstance().onEventTaskClick(">", bean.id + "_" + awardsBean.id, view);
                    UserTaskBottomDialog bottomDialog = new UserTaskBottomDialog((BaseActivity) mContext);
                    bottomDialog.setTaskBean(bean);

                    bottomDialog.setOutReceiveSuccessListener(new DownLoadExcTaskData.OnReceiveSuccessListener() {
                        @Override
                        public void onReceiveSuccess(TaskDataBean.TaskBean taskBean, final TaskDataBean taskDataBean) {
                            // The dialog's success callback is posted to the UI thread before the
                            // refresh touches the list.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //刷新全量任务列表
                                    try {
                                        ((UserTaskNewActivity) activity).refreshAllData(taskDataBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    bottomDialog.showManager();
                }
            });


        } else {
            // A task without action awards has its text, both listeners and the award list
            // cleared, so a recycled row keeps nothing from the task it showed before.
            helper.setText(R.id.tv_desc, "");
            helper.getView(R.id.tv_status).setOnClickListener(null);
            helper.getConvertView().setOnClickListener(null);
            ((RecyclerView) helper.getView(R.id.recycler)).setAdapter(null);
        }


    }

    /**
     * Falls back to 0 (unfinished) when the task has no action awards or the first one has no
     * native bean; otherwise the first award's bean is asked for its status at the current time.
     */
    protected int getStatus(TaskDataBean.TaskBean bean){
        int status = 0;
        //计算状态
        if (bean.action_awards != null && bean.action_awards.size() > 0
                && bean.action_awards.get(0).nativeTaskBean != null) {
            TaskNewBean taskNewBean = bean.action_awards.get(0).nativeTaskBean;
            status = taskNewBean.getTaskStatus(System.currentTimeMillis());
        }
        return status;
    }

    /**
     * 获取领取任务(收获)任务列表
     * @param taskBean
     * @return
     */
    private List<TaskNewBean> receiveAwardList(TaskDataBean.TaskBean taskBean) {
        // Always returns a list, empty when the task or its awards are missing, so callers can
        // call isEmpty without a null check; each call checks statuses against the current time
        // again, so two calls can differ if a status changes between them.
        List<TaskNewBean> beanList = new ArrayList<>();
        if (null == taskBean || null == taskBean.action_awards || taskBean.action_awards.size() == 0)
            return beanList;
        for (int i = 0; i < taskBean.action_awards.size(); i++) {
            TaskDataBean.ActionAwardsBean awardsItemEntity = taskBean.action_awards.get(i);
            // Null entries and awards without a native bean are skipped, and only beans whose
            // current status is 1 (claimable) are collected.
            if (null != awardsItemEntity && null != awardsItemEntity.nativeTaskBean &&
                    awardsItemEntity.nativeTaskBean.getTaskStatus(System.currentTimeMillis()) == 1) {
                beanList.add(awardsItemEntity.nativeTaskBean);
            }
        }
        return beanList;
    }

    /**
     * 刷新任务进度
     *
     * @param tv_desc
     * @param awardsBean
     */
    protected void refreshProgress(TextView tv_desc, TaskDataBean.ActionAwardsBean awardsBean,int status) {

    }

    /**
     * 领取任务奖励回调
     *
     * @param resultBean
     */
    protected void refreshResultBean(ReceiveTaskResultBean resultBean) {

    }

    /**
     * 任务弹框刷新
     *
     * @param bean
     * @param taskDataBean
     */
    protected void refreshBottomDialog(TaskDataBean.TaskBean bean, TaskDataBean taskDataBean){

    }


}
