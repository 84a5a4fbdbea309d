/*
 * Binds the top block of limited-time tasks on top of UserTaskBaseAdapter. For each row it hands
 * the time labels to TaskTimeShowUtilLayout and turns the value from getStatus into either a
 * status label or a done icon. Each time position 0 binds, its row view is reported to a guide
 * listener. After a receive result or a bottom-dialog refresh, the rows are reloaded from
 * limit_tasks, cut to the first two when the activity reports it is closed. For a receive result
 * it then shows a success dialog or a message.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.TaskTimeShowUtilLayout;

/**
 * 用户任务（顶部）
 */
public class UserTaskTopAdapter extends UserTaskBaseAdapter {

    /**
     * Convert view of the row at position 0. It is replaced on every bind of that position, so
     * after recycling it holds the view bound most recently, and it stays null until row 0 has
     * been bound once.
     */
    private View firstView;
    /**
     * Set through setOnShowGuideListener; if it is still null when row 0 binds, that bind makes no
     * guide call.
     */
    private UserTaskNewActivity.OnShowGuideListener onShowGuideListener;

    public UserTaskTopAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_user_task_top,activity, 0, 0);
    }

    @Override
    protected void setChildView(CanHolderHelper holderHelper, int position, TaskDataBean.TaskBean bean) {
        // The base binding runs first, so the time and status settings below override whatever it
        // set on the shared views.
        super.setChildView(holderHelper, position, bean);
        // This fires on every bind of position 0, including rebinds after a notify or a scroll
        // back, so the listener can be called many times.
        if (position == 0){
            firstView = holderHelper.getConvertView();
            if (onShowGuideListener != null){
                onShowGuideListener.onShowGuide(firstView);
            }
        }
        TaskTimeShowUtilLayout taskTime = (TaskTimeShowUtilLayout) holderHelper.getView(R.id.task_time);
        TextView tvTimeBefore = (TextView) holderHelper.getView(R.id.tv_time_before);
        TextView tvTime = (TextView) holderHelper.getView(R.id.tv_time);
        // mContext is cast to BaseActivity, so the adapter must be built with such a context; the
        // adapter itself is passed along with the bean.
        taskTime.setLimitTimeShow((BaseActivity) mContext, tvTimeBefore, tvTime, this, bean);
        /*
         * -1   未开始（即将开始）
         * 1    可领取（领取）
         * 2    已领取（已领取）
         * 其他 已结束（已结束）
         */
        TextView tvStatus = (TextView) holderHelper.getView(R.id.tv_status);
        ImageView ivDone = (ImageView) holderHelper.getView(R.id.iv_done);
        int status = getStatus(bean);
        // Alpha goes back to 1 on every bind because a recycled view may still carry the 0.5 alpha
        // set for status -1.
        tvStatus.setAlpha(1f);
        switch (status){
            case -1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_before_status);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_top_status_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                // The done icon is hidden in every branch except status 2, so a recycled row never
                // shows a stale icon.
                ivDone.setVisibility(View.GONE);
                //透明效果
                tvStatus.setAlpha(0.5f);
                break;
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_end_get);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_top_status_get_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                ivDone.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 replaces the label with the done icon, so the label is hidden rather
                // than restyled.
                tvStatus.setVisibility(View.GONE);
                ivDone.setVisibility(View.VISIBLE);
                break;
            // Any status other than -1, 1 or 2 gets the ended label with the white text style.
            default:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.task_new_top_end_status);
                tvStatus.setBackgroundResource(R.drawable.shape_task_new_top_status_bg);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                ivDone.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void refreshResultBean(ReceiveTaskResultBean resultBean) {
        super.refreshResultBean(resultBean);
        // A null result means no response at all, handled by the error toast at the end; a
        // non-null result both refreshes the list and reports the outcome.
        if (resultBean != null){
            TaskDataBean taskDataBean = resultBean.taskDataBean;
            // The list is replaced only when limit_tasks has entries; an empty or null list leaves
            // the current rows on screen.
            if (taskDataBean != null && taskDataBean.limit_tasks != null && taskDataBean.limit_tasks.size() > 0) {
                try {
                    // The cast to UserTaskNewActivity throws for any other activity; that
                    // exception is caught below, and then the list is not refreshed.
                    boolean isClosed = ((UserTaskNewActivity) activity).isClosed();
                    // Example: with 5 tasks and isClosed true, only the first 2 rows are shown;
                    // with 2 tasks, or when not closed, every task is shown. subList gives a view
                    // backed by limit_tasks.
                    if (taskDataBean.limit_tasks.size() > 2 && isClosed){
                        setList(taskDataBean.limit_tasks.subList(0, 2));
                    }else {
                        setList(taskDataBean.limit_tasks);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Code 200 shows the success dialog. For any other code the server message is shown
            // only if resultBean.resultBean is present; otherwise nothing is shown.
            if (resultBean.nativeCode == 200){
                //领取成功
                Utils.showReceiveTaskSuccessDialog(mContext, resultBean, -1,null, false);
            }else {
                if (resultBean.resultBean != null){
                    PhoneHelper.getInstance().show(resultBean.resultBean.msg);
                }
            }
        }else {
            PhoneHelper.getInstance().show(R.string.task_new_award_error);
        }
    }

    @Override
    protected void refreshBottomDialog(TaskDataBean.TaskBean bean, TaskDataBean taskDataBean) {
        // Uses the same trimming rule as refreshResultBean but shows no message; a null
        // taskDataBean or an empty limit_tasks leaves the list unchanged.
        super.refreshBottomDialog(bean, taskDataBean);
        if (taskDataBean != null){
            if (taskDataBean.limit_tasks != null && taskDataBean.limit_tasks.size() > 0) {
                try {
                    boolean isClosed = ((UserTaskNewActivity) activity).isClosed();
                    if (taskDataBean.limit_tasks.size() > 2 && isClosed){
                        setList(taskDataBean.limit_tasks.subList(0, 2));
                    }else {
                        setList(taskDataBean.limit_tasks);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void refreshProgress(TextView tvLimitProgress, TaskDataBean.ActionAwardsBean actionAwardsBean, int progress) {
        super.refreshProgress(tvLimitProgress, actionAwardsBean, progress);
        // actionAwardsBean is read without a check, so callers must pass a non-null bean.
        String reward = actionAwardsBean.display;
        // With no nativeTaskBean nothing is written here, and the label keeps whatever the super
        // call set.
        if (actionAwardsBean.nativeTaskBean != null){
            String count = actionAwardsBean.nativeTaskBean.getExcTimesProgress(progress);
            // isEmpty also covers null. With a non-empty count, the label is display followed by
            // task_exc_times_progress formatted with count; otherwise it is display alone.
            if (count != null && !TextUtils.isEmpty(count)){
                tvLimitProgress.setText(reward + mContext.getString(R.string.task_exc_times_progress, count));
            }else {
                tvLimitProgress.setText(reward);
            }
        }
    }

    /**
     * Returns null until position 0 has been bound.
     */
    public View getFirstView() {
        return firstView;
    }

    public void setOnShowGuideListener(UserTaskNewActivity.OnShowGuideListener onShowGuideListener) {
        this.onShowGuideListener = onShowGuideListener;
    }
}
