/*
 * Binds a bottom-dialog task list. The header row describes the parent task: its time window and
 * an expandable description. Each child row shows one action award with a status button, progress
 * text and a horizontal list of awards. The button's click path depends on a status computed from
 * the current time at bind time: it shows a toast, runs the task, sends the user to login, hands
 * off to the receive-all listener, or requests the award and handles the result code on the UI
 * thread. Callers set the dialog and listeners through setters, and one field holds the header's
 * expand state.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;
import com.raldazo.icartoon.view.other.OmitTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import skin.support.utils.SkinPreference;

/**
 * 任务底部弹窗
 */
public class DialogUserTaskBottomAdapter extends CanRVHeaderFooterAdapter<TaskDataBean.ActionAwardsBean,TaskDataBean.TaskBean,Object> {

    /**
     * Called instead of the single-claim request when the clicked row's native task has
     * task_sort_id 4.
     */
    private ReceiveAllListener mReceiveAllListener;
    /**
     * Receives a task bean after a claim returns code 200 or 201, always with null as the second
     * argument.
     */
    private DownLoadExcTaskData.OnReceiveSuccessListener mOnReceiveSuccessListener;
    /**
     * When set, it gets each non-null claim result before the code is checked. Whether it is set
     * is also passed as a boolean to the success dialog and to the receive request.
     */
    private DownLoadExcTaskData.OnReceiveSuccessListener outRSListener;
    public void setOutReceiveSuccessListener(
            DownLoadExcTaskData.OnReceiveSuccessListener outRSListener) {
        this.outRSListener = outRSListener;
    }

    /**
     * Dismissed before a task is executed, before the login screen opens, on result code 202, and
     * when result handling throws. Every use is null-checked, so it may stay unset.
     */
    private UserTaskBottomDialog userTaskBottomDialog;
    public void setUserTaskBottomDialog(UserTaskBottomDialog userTaskBottomDialog) {
        this.userTaskBottomDialog = userTaskBottomDialog;
    }

    public DialogUserTaskBottomAdapter(RecyclerView recyclerView) {
        // Child rows use item_user_task_bottom and the header uses item_user_task_bottom_header;
        // the footer layout is 0.
        super(recyclerView, R.layout.item_user_task_bottom,R.layout.item_user_task_bottom_header,0);
    }

    /**
     * Binds one award row. Status and progress text are bound inside a try, so a failure there is
     * only logged and the progress-add label, award list and spacer are still bound afterwards.
     */
    @Override
    protected void setChildView(CanHolderHelper holderHelper, int position, TaskDataBean.ActionAwardsBean dataBean) {
        try {
            SimpleDraweeView sdvBgImg = (SimpleDraweeView) holderHelper.getView(R.id.sdv_bg_img);
            // Night and day skins load the same image resource here.
            if (SkinPreference.getInstance().isNight()){
                sdvBgImg.setActualImageResource(R.mipmap.icon_task_putong_bg);
            }else {
                sdvBgImg.setActualImageResource(R.mipmap.icon_task_putong_bg);
            }
            // Values handled are -1 not started, 0 unfinished, 1 claimable and 2 done. The value
            // is captured as final for the click listener, so a row keeps its bind-time behaviour
            // until it is rebound. Any other value leaves the status views as the recycled holder
            // last had them.
            final int taskStatus = dataBean.nativeTaskBean.getTaskStatus(System.currentTimeMillis());
            TextView tvStatus = (TextView) holderHelper.getView(R.id.tv_status);
            // Reset because the not-started branch dims the button to 0.5 and holders are reused.
            tvStatus.setAlpha(1);
            if(taskStatus == 0) {//未完成
                holderHelper.setVisibility(R.id.iv_status, View.GONE);
                holderHelper.setVisibility(R.id.tv_status, View.VISIBLE);
                holderHelper.setTextColorRes(R.id.tv_status, R.color.colorPrimary);
                holderHelper.setBackgroundRes(R.id.tv_status, R.drawable.shape_task_new_status_bg);
                holderHelper.setText(R.id.tv_status, mContext.getString(R.string.task_goto_finish));
            } else if(taskStatus == 1) { //未领取
                holderHelper.setVisibility(R.id.iv_status, View.GONE);
                holderHelper.setVisibility(R.id.tv_status, View.VISIBLE);
                holderHelper.setTextColorRes(R.id.tv_status, R.color.colorWhite);
                holderHelper.setBackgroundRes(R.id.tv_status, R.drawable.shape_task_new_status_get_bg);
                holderHelper.setText(R.id.tv_status, mContext.getString(R.string.task_receive_award));
            } else if(taskStatus == 2) { //已完成
                // Done rows swap the text button for the image marker, so the button's listener
                // cannot be tapped in that state.
                holderHelper.setVisibility(R.id.iv_status, View.VISIBLE);
                holderHelper.setVisibility(R.id.tv_status, View.GONE);
            } else if(taskStatus == -1){ //未开始
                holderHelper.setVisibility(R.id.iv_status, View.GONE);
                holderHelper.setVisibility(R.id.tv_status, View.VISIBLE);
                holderHelper.setTextColorRes(R.id.tv_status, R.color.colorPrimary);
                holderHelper.setBackgroundRes(R.id.tv_status, R.drawable.shape_task_new_status_bg);
                holderHelper.setText(R.id.tv_status, mContext.getString(R.string.task_un_start));
                tvStatus.setAlpha(0.5f);
            }

            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A not-started row only shows a toast made by joining the master string with
                    // the not-started text.
                    if (taskStatus == -1){
                        String account = mContext.getString(R.string.master);
                        String toast = mContext.getString(R.string.task_new_top_not_start);
                        PhoneHelper.getInstance().show(account + toast);
                    }else if (taskStatus == 0){
                        UMengHelper.getInstance().onEventTaskClick(mContext.getString(R.string.task_goto_finish),dataBean.id + "",view);
                        //执行去完成逻辑
                        if (userTaskBottomDialog != null){
                            userTaskBottomDialog.dismiss();
                        }
                        // Runs the row's task with its trigger type and target limit. mContext
                        // must be a BaseActivity or this cast throws.
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext,dataBean.trigger_type,dataBean.target_limit,true,dataBean);
                    }else if (taskStatus == 1){
                        UserBean userBean = App.getInstance().getUserBean();
                        // A missing user, or one whose type is "device" in any letter case, counts
                        // as not logged in. The dialog closes and the login screen opens with
                        // request code 101 instead of claiming.
                        if (userBean == null || "device".equalsIgnoreCase(userBean.type)){
                            if (userTaskBottomDialog != null){
                                userTaskBottomDialog.dismiss();
                            }
                            LoginAccountUpActivity.startActivity(null, mContext, 101);
                            return;
                        }
                        // A null native task gives -1, which takes the single-claim branch.
                        int task_sort_id = dataBean.nativeTaskBean != null ? dataBean.nativeTaskBean.task_sort_id : -1;
                        if(task_sort_id == 4) { //全部领取
                            if (mReceiveAllListener != null){
                                mReceiveAllListener.onReceiveAll(view);
                            }
                        }else {
                            // The progress dialog shown next is cancelled inside the callback.
                            UMengHelper.getInstance().onEventTaskClick(mContext.getString(R.string.task_receive_award),dataBean.id + "",view);
                            ((BaseActivity)mContext).showProgressDialog(mContext.getString(R.string.task_new_award_ing));
                            DownLoadExcTaskData.OnReceiveTaskListener onReceiveTaskListener = new DownLoadExcTaskData.OnReceiveTaskListener() {
                                @Override
                                public void onReceiveTaskCallBack(final ReceiveTaskResultBean resultBean) {
                                    // The callback may arrive off the UI thread, so handling is
                                    // posted with runOnUiThread. It is skipped when the activity
                                    // is finishing, and in that case the progress dialog is not
                                    // cancelled here.
                                    if (mContext != null && !((BaseActivity)mContext).isFinishing()){
                                        ((Activity)mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((BaseActivity)mContext).cancelProgressDialog();
                                                // A null result only cancels the progress dialog.
                                                if (resultBean == null){
                                                    return;
                                                }
                                                if (outRSListener != null&&resultBean != null){
                                                    outRSListener.onReceiveSuccess(resultBean.taskBean,resultBean.taskDataBean);
                                                }
                                                try {
                                                    // Code 200 passes a one-element list with this row's
                                                    // native task to the success dialog. The task bean
                                                    // that dialog returns is forwarded to
                                                    // mOnReceiveSuccessListener.
                                                    if (resultBean.nativeCode == 200){//成功
                                                        List<TaskNewBean> taskNewBeans = new ArrayList<>();
                                                        taskNewBeans.add(dataBean.nativeTaskBean);
                                                        TaskDataBean.TaskBean taskBean = Utils.showReceiveTaskSuccessDialog(mContext,resultBean,dataBean.nativeTaskBean.task_id,taskNewBeans,outRSListener != null);
                                                        if (mOnReceiveSuccessListener != null){
                                                            mOnReceiveSuccessListener.onReceiveSuccess(taskBean,null);
                                                        }
                                                    }else if (resultBean.nativeCode == 201){
                                                        // Code 201 shows the server message if one is
                                                        // present and forwards the result's own task bean.
                                                        if (resultBean.resultBean != null){
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }
                                                        if (mOnReceiveSuccessListener != null){
                                                            mOnReceiveSuccessListener.onReceiveSuccess(resultBean.taskBean,null);
                                                        }
                                                    }else if (resultBean.nativeCode == 202){
                                                        // Code 202 closes the dialog before showing the
                                                        // message. Any other code only shows the message.
                                                        if (userTaskBottomDialog != null){
                                                            userTaskBottomDialog.dismiss();
                                                        }
                                                        if (resultBean.resultBean != null){
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }
                                                    }else {
                                                        if (resultBean.resultBean != null){
                                                            PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                                                        }
                                                    }
                                                }catch (Throwable e){
                                                    // An exception while handling the result is
                                                    // swallowed; the dialog is closed if it is showing.
                                                    if (userTaskBottomDialog != null && userTaskBottomDialog.isShowing()){
                                                        userTaskBottomDialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            };
                            // Starts the claim request; its outcome comes back through the
                            // listener built above.
                            UserTaskNewHelper.getInstance().receiveTaskPosPupup(onReceiveTaskListener,dataBean.nativeTaskBean.task_id,
                                    dataBean.nativeTaskBean,outRSListener != null);
                        }
                    }
                }
            });


            // With empty progress text, only display is shown. Claimable rows render the progress
            // through Html.fromHtml with the red format string, and other rows append plain
            // formatted text.
            String excTimesProgress = dataBean.nativeTaskBean.getExcTimesProgress(taskStatus);
            if (TextUtils.isEmpty(excTimesProgress)){
                holderHelper.setText(R.id.tv_count,dataBean.display);
            }else {
                if (taskStatus == 1){
                    holderHelper.setText(R.id.tv_count,
                            Html.fromHtml(dataBean.display +
                            mContext.getString(R.string.task_exc_times_progress_red,excTimesProgress)));
                }else {
                    holderHelper.setText(R.id.tv_count,
                            dataBean.display +
                                    mContext.getString(R.string.task_exc_times_progress,excTimesProgress));
                }
            }
        }catch (Exception e){
            LogUtil.e(e);
        }

        // A progress_add of zero or less hides the label.
        if (dataBean.progress_add <= 0){
            holderHelper.setVisibility(R.id.tv_progress,View.GONE);
        }else {
            holderHelper.setVisibility(R.id.tv_progress,View.VISIBLE);
            holderHelper.setText(R.id.tv_progress,mContext.getString(R.string.task_progress_add,String.valueOf(dataBean.progress_add)));
        }

        RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) holderHelper.getView(R.id.recycler_view);
        // A new award adapter and horizontal layout manager are created on every bind. Nested
        // scrolling is off so the inner list does not take scroll gestures from the outer list.
        UserTaskNewAwardAdapter awardAdapter = new UserTaskNewAwardAdapter(recyclerView);
        LinearLayoutManagerFix layoutManagerFix = new LinearLayoutManagerFix(mContext);
        layoutManagerFix.setOrientation(LinearLayoutManagerFix.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManagerFix);
        recyclerView.setAdapter(awardAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        awardAdapter.setList(dataBean.award_list);

        // The spacer shows only under the last row, and only when there are at least two rows. For
        // example, with 3 items positions 0 and 1 hide it and position 2 shows it; a single item
        // never shows it.
        if (getList() != null && getList().size() > 1){
            if (position == getList().size() - 1){
                holderHelper.setVisibility(R.id.view_space,View.VISIBLE);
            }else {
                holderHelper.setVisibility(R.id.view_space,View.GONE);
            }
        }else {
            holderHelper.setVisibility(R.id.view_space,View.GONE);
        }

    }

    /**
     * Binds the header. Task_type 1 shows a start–end date range built from millisecond
     * timestamps, and an empty desc hides the expand area.
     */
    @Override
    protected void setHeaderView(CanHolderHelper holderHelper, int i, TaskDataBean.TaskBean taskBean) {
        if(taskBean.task_type == 1){
            holderHelper.setVisibility(R.id.tv_task_time,View.VISIBLE);
            try {
                holderHelper.setText(R.id.tv_task_time,Html.fromHtml(mContext.getString(R.string.task_time,
                        DateHelper.getInstance().getDataString_2(new Date(taskBean.start_time)),
                        DateHelper.getInstance().getDataString_2(new Date(taskBean.end_time)))));
            }catch (Exception e){
                LogUtil.e(e);
            }
        }else {
            holderHelper.setVisibility(R.id.tv_task_time,View.GONE);
        }
        OmitTextView tvTaskDetail = (OmitTextView) holderHelper.getView(R.id.tv_task_detail);
        if (TextUtils.isEmpty(taskBean.desc)){
            holderHelper.setVisibility(R.id.fl_more,View.GONE);
        }else {
            holderHelper.setVisibility(R.id.fl_more,View.VISIBLE);
            tvTaskDetail.setTextAll(Html.fromHtml(mContext.getString(R.string.task_detail,taskBean.desc)));
        }

        RelativeLayout rlMore = (RelativeLayout) holderHelper.getView(R.id.rl_more);
        ImageView ivMore = (ImageView) holderHelper.getView(R.id.iv_more);
        // The toggle works only while rl_more is visible, which the compute callback sets when the
        // text measured more than one line. Expanding removes the line limit, flips the arrow 180
        // degrees and scrolls the list to the top; collapsing restores 2 lines and the arrow.
        holderHelper.getView(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlMore.getVisibility() == View.VISIBLE){
                    if (!isShowAllDetail){
                        tvTaskDetail.setMaxLines(Integer.MAX_VALUE);
                        String text = mContext.getString(R.string.task_detail,taskBean.desc);
                        tvTaskDetail.setTextAll(Html.fromHtml(text));
                        // Posted so the scroll runs after the taller header has been laid out
                        // again.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                //这里把RV滚动到首位
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        });
                        isShowAllDetail = true;
                        ivMore.setRotation(180);
                    }else {
                        tvTaskDetail.setMaxLines(2);
                        String text = mContext.getString(R.string.task_detail,taskBean.desc);
                        tvTaskDetail.setTextAll(Html.fromHtml(text));
                        isShowAllDetail = false;
                        ivMore.setRotation(0);
                    }
                }
            }
        });
        // Each measurement resets the tinted arrow icon and marks the text collapsed. A one-line
        // result hides the more control, so short descriptions cannot be toggled.
        tvTaskDetail.setOnComputeListener(new OmitTextView.OnComputeListener() {
            @Override
            public void onCompute(OmitTextView tv, int nowLine, CharSequence tvString) {
                Drawable drawable1 = Utils.tintDrawable(mContext.getResources().getDrawable(R.mipmap.icon_detail_xljt1),
                        App.getInstance().getResources().getColor(R.color.themeBlackB6));
                ivMore.setImageDrawable(drawable1);
                isShowAllDetail = false;
                if (nowLine == 1){
                    rlMore.setVisibility(View.GONE);
                }else {
                    rlMore.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Flipped by the expand clicks and reset to false by every compute callback.
     */
    private boolean isShowAllDetail;

    /**
     * Footer rows have no content to bind.
     */
    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int i, Object o) {
    }

    public void setOnReceiveSuccessListener(DownLoadExcTaskData.OnReceiveSuccessListener onReceiveSuccessListener) {
        mOnReceiveSuccessListener = onReceiveSuccessListener;
    }

    public void setOnReceiveAllListener(ReceiveAllListener receiveAllListener){
        mReceiveAllListener = receiveAllListener;
    }

    /**
     * Implemented by the owner to handle a claimable row whose native task has sort id 4, in place
     * of a single claim.
     */
    public interface ReceiveAllListener{
        void onReceiveAll(View view);
    }
}
