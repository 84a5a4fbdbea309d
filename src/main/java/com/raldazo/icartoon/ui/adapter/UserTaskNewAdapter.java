/*
 * Specializes UserTaskBaseAdapter for one named group of tasks. Each bind sets the card
 * background, shows either a status badge or a done mark according to getStatus, and shows a
 * circle marker when any finish award has comparatorState 1. After a claim or a bottom-dialog
 * refresh, the list is replaced with the task_list of the sort group whose name equals title, so
 * setTitle must be called before those refreshes can match anything. refreshProgress adds the
 * execution-times progress to each award's display text.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.TaskTimeShowUtilLayout;

import java.util.List;

import skin.support.utils.SkinPreference;

public class UserTaskNewAdapter extends UserTaskBaseAdapter {
    /**
     * Name of the sort group this adapter shows; refreshes compare it with TaskSortBean.name.
     */
    private String title;

    public UserTaskNewAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_user_task_new, activity, 0, R.layout.item_user_task_new_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, TaskDataBean.TaskBean bean) {
        super.setChildView(helper, position, bean);

        SimpleDraweeView sdvBg = helper.getView(R.id.iv_bg);
        if (SkinPreference.getInstance().isNight()) {
            sdvBg.setActualImageResource(R.mipmap.icon_task_putong_bg);
        } else {
            sdvBg.setActualImageResource(R.mipmap.icon_task_putong_bg);
        }

        TaskTimeShowUtilLayout taskTimeShowUtilLayout = helper.getView(R.id.task_time);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTimeBefore = helper.getView(R.id.tv_time_before);
        // Both time views start hidden; only status 2 may show them, through setDefaultTimeShow.
        tvTime.setVisibility(View.GONE);
        tvTimeBefore.setVisibility(View.GONE);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Alpha is reset on every bind because only the not-started state dims the badge, and a
        // recycled holder would otherwise keep the 0.5 value.
        tvStatus.setAlpha(1F);
        ImageView ivDone = helper.getView(R.id.iv_done);
        int status = getStatus(bean);
        switch (status) {
            case -1: {//活动未开始
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_before_status);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_status_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                ivDone.setVisibility(View.GONE);
                tvStatus.setAlpha(0.5F);
            }
            break;
            // Status 2 hands the time views to the layout to show the timing and marks the task
            // done in place of a badge.
            case 2: {
                taskTimeShowUtilLayout.setDefaultTimeShow((BaseActivity) mContext, tvTimeBefore, tvTime, this, bean);
                tvStatus.setVisibility(View.GONE);
                ivDone.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {//活动结束，提供领取按钮
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_end_get);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_status_get_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                ivDone.setVisibility(View.GONE);
            }
            break;
            default: {//活动完全结束
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_end_status);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_status_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                ivDone.setVisibility(View.GONE);
            }
            break;
        }

        // Checked on every bind so a recycled holder does not keep a marker from another task.
        helper.getView(R.id.iv_circle).setVisibility(isShowCircle(bean) ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * After a claim, reloads this group from the returned data and then reports the outcome.
     */
    @Override
    protected void refreshResultBean(ReceiveTaskResultBean receiveTaskResultBean) {
        super.refreshResultBean(receiveTaskResultBean);
        if (receiveTaskResultBean != null) {
            if (receiveTaskResultBean.taskDataBean != null) {
                TaskDataBean taskDataBean = receiveTaskResultBean.taskDataBean;
                if (taskDataBean.sort_tasks != null && taskDataBean.sort_tasks.size() > 0) {
                    for (TaskDataBean.TaskSortBean item : taskDataBean.sort_tasks) {
                        // Each group whose name matches and whose list is non-empty calls setList,
                        // so if several match, the last one wins. An empty or missing group leaves
                        // the current list unchanged.
                        if (item.name.equals(title) && item.task_list != null && item.task_list.size() > 0) {
                            setList(item.task_list);
                        }
                    }
                }
            }
            // Code 200 shows the success dialog with task id -1 and no task list; every other code
            // only shows the server message, if there is one.
            if (receiveTaskResultBean.nativeCode == 200) {
                Utils.showReceiveTaskSuccessDialog(mContext, receiveTaskResultBean, -1, null, false);
            } else {
                if (receiveTaskResultBean.resultBean != null) {
                    PhoneHelper.getInstance().show(receiveTaskResultBean.resultBean.msg);
                }
            }
        } else {
            // A null result shows a generic error toast.
            PhoneHelper.getInstance().show(R.string.task_new_award_error);
        }
    }

    /**
     * Returns true as soon as one finish award has comparatorState 1; a null or empty list gives
     * false.
     */
    private boolean isShowCircle(TaskDataBean.TaskBean taskBean) {
        boolean result = false;
        List<TaskDataBean.ActionAwardsBean> list = taskBean.finish_awards;
        if (list != null && list.size() > 0) {
            for (TaskDataBean.ActionAwardsBean item : list) {
                if (item.comparatorState == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void refreshBottomDialog(TaskDataBean.TaskBean taskBean, TaskDataBean taskDataBean) {
        super.refreshBottomDialog(taskBean, taskDataBean);
        if (taskDataBean != null) {
            if (taskDataBean.sort_tasks != null && taskDataBean.sort_tasks.size() > 0) {
                for (TaskDataBean.TaskSortBean item : taskDataBean.sort_tasks) {
                    if (item.name.equals(title) && item.task_list != null && item.task_list.size() > 0) {
                        setList(item.task_list);
                    }
                }
            }
        }
    }

    @Override
    protected void refreshProgress(TextView progress, TaskDataBean.ActionAwardsBean item, int type) {
        super.refreshProgress(progress, item, type);

        String content = item.display;

        // With no nativeTaskBean the text set by the parent is kept.
        if (item.nativeTaskBean != null) {
            String progressStr = item.nativeTaskBean.getExcTimesProgress(type);
            // An empty progress string leaves the plain display text. Otherwise the progress is
            // appended, and type 1 uses the red string parsed as HTML.
            if (progressStr == null || TextUtils.isEmpty(progressStr)) {
                progress.setText(content);
            } else {
                if (type == 1) {
                    progress.setText(Html.fromHtml(content + mContext.getString(R.string.task_exc_times_progress_red, progressStr)));
                } else {
                    progress.setText(content + mContext.getString(R.string.task_exc_times_progress, progressStr));
                }
            }
        }
    }

}
