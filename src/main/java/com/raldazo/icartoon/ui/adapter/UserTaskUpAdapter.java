/*
 * Binds rows of TaskUpBean tasks: the name, a reward line built from the non-zero experience,
 * gold, coin and VIP-day fields, an icon looked up from the task id, and a state area that shows
 * either a label or a progress bar. The state comes from bean.getTaskStatus(curtime, userLevel).
 * The adapter holds curtime, userLevel and readTime, and callers set them from outside. None of
 * these setters notifies, so a new value shows only when a row is bound again. A task with
 * operation 26 that is in status 1 with TimeType 0 also gets a countdown started on its row.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.task.UserTaskHelper;
import com.raldazo.icartoon.utils.Utils;

public class UserTaskUpAdapter extends CanRVAdapter<TaskUpBean> {

    /**
     * Passed to getTaskStatus, where a level that is too low gives status -1.
     */
    private int userLevel ;

    /**
     * Icon size in pixels: 32dp converted once in the constructor and used as both width and
     * height of the image request.
     */
    private int width;

    /**
     * Time value passed into getTaskStatus on every bind; changing it does not redraw existing
     * rows.
     */
    private long curtime;

    public void setCurtime(long curtime) {
        this.curtime = curtime;
    }

    public long getCurtime() {
        return curtime;
    }

    /**
     * Progress source for operation-10 tasks; unlike UsertaskAdapter, the setter below stores the
     * value without notifying.
     */
    private int readTime;

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public UserTaskUpAdapter(RecyclerView recyclerView, Context context, int userLevel, long curtime) {
        super(recyclerView, R.layout.item_user_task);
        this.userLevel = userLevel;
        width  = PhoneHelper.getInstance().dp2Px(32);
        this.curtime = curtime;
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, TaskUpBean bean) {
        holderHelper.setText(R.id.tv_task_des, bean.Name);
        // Experience starts the string, and every other reward is appended with a leading space.
        // Example: Exp 0 and Gold 5 give a line that begins with a space before the gold text.
        String rewardString = "";
        //经验
        if (bean.Exp != 0){
            rewardString = mContext.getResources().getString(R.string.user_task_reward_1,String.valueOf(bean.Exp * 1));
        }
        //金币
        if (bean.Gold != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_2,String.valueOf(bean.Gold));
        }
        //提丝
        if (bean.Coin != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_3,String.valueOf(bean.Coin * 1));
        }
        //VIP时间
        if (bean.ViPDays != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_4,String.valueOf(bean.ViPDays));
        }
        holderHelper.setText(R.id.tv_task_reward, rewardString);



        //任务状态
        TextView taskState = holderHelper.getTextView(R.id.tv_task_state);
        //任务进度
        View taskProgress = holderHelper.getView(R.id.ll_task_state);
        //封面图
        SimpleDraweeView bookView = (SimpleDraweeView) holderHelper.getView(R.id.iv_task);
        // The icon URL is derived from the task Id only, through Utils.replaceTaskUrl.
        String url = Utils.replaceTaskUrl(bean.Id + "");
        Utils.setDraweeImage(bookView, url, width, width, true);

        //获取任务状态（含等级是否不足）
        int isCanReceive = bean.getTaskStatus(curtime, userLevel);
        // The countdown is started only for operation 26 in status 1 with TimeType 0. Every other
        // row hides it with INVISIBLE, which keeps its layout space so rows stay aligned.
        if (bean.Opreate == 26 && isCanReceive == 1 && bean.TimeType == 0){
            holderHelper.setVisibility(R.id.tv_task_count_down,View.VISIBLE);
            bean.startTaskCountDown((BaseActivity)mContext,bean, holderHelper.getTextView(R.id.tv_task_count_down), this);
        }else {
            holderHelper.setVisibility(R.id.tv_task_count_down,View.INVISIBLE);
        }
        // -1 means the level is too low and the label names the required Level; 1 means finished;
        // 2 means in progress and shows the bar; 3 means ready to receive. Any other value leaves
        // the views as recycling left them.
        switch (isCanReceive){
            case -1:
                taskState.setBackgroundResource(R.drawable.drawable_task_state_3);
                taskState.setText(mContext.getString(R.string.msg_task_limit_by_grade,bean.Level));
                taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                taskState.setVisibility(View.VISIBLE);
                taskProgress.setVisibility(View.GONE);
                break;
            case 1:
                taskState.setBackgroundResource(R.drawable.drawable_task_state_2);
                taskState.setText(R.string.msg_finished);
                taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                taskState.setVisibility(View.VISIBLE);
                taskProgress.setVisibility(View.GONE);
                break;
            case 2:
                TextView progressTv = holderHelper.getTextView(R.id.tv_task_state_progress_value);
                ProgressBar progressBar = (ProgressBar) holderHelper.getView(R.id.pb_task_state_progress_value);
                // One below Times. It is used as the bar position only when Ctimes has reached
                // Times, for tasks other than operation 10. Example: Times 5 and Ctimes 7 give max
                // 5, position 4 and text 100%.
                int progressValue = bean.Times - 1;
                // Unfinished count task: the bar shows Ctimes out of Times. Example: Ctimes 3 and
                // Times 5 give 3*100/5 = 60% with integer division.
                if (bean.Times > bean.Ctimes){
                    if (bean.Opreate == 10) {
                        // readTime is clamped to Timelength - 1, so the reading bar never fills.
                        // Example: Timelength 600 and readTime 700 give 599 and 599*100/600 = 99%.
                        // Timelength must be non-zero because it is a divisor.
                        int length = readTime >= bean.Timelength? bean.Timelength -1 : readTime;
                        progressTv.setText(length * 100 / bean.Timelength + "%");
                        progressBar.setMax(bean.Timelength);
                        progressBar.setProgress(length);
                    }else {
                        progressTv.setText((bean.Ctimes > bean.Times ? 100 : bean.Ctimes * 100 / bean.Times) + "%");
                        progressBar.setMax(bean.Times);
                        progressBar.setProgress(bean.Ctimes);
                    }
                }else {
                    if (bean.Opreate == 10) {
                        int length = readTime >= bean.Timelength? bean.Timelength -1 : readTime;
                        progressTv.setText(length * 100 / bean.Timelength + "%");
                        progressBar.setMax(bean.Timelength);
                        progressBar.setProgress(length);
                    } else {
                        // Here Ctimes is at least Times, so the text is 100%, while the bar stops
                        // at Times - 1.
                        progressTv.setText((bean.Ctimes > bean.Times ? 100 : bean.Ctimes * 100 / bean.Times) + "%");
                        progressBar.setMax(bean.Times);
                        progressBar.setProgress(progressValue);
                    }
                }
                taskState.setVisibility(View.GONE);
                taskProgress.setVisibility(View.VISIBLE);
                break;
            case 3:
                // An operation-25 task that is ready to receive still shows a 0% bar instead of
                // the receive button while UserTaskHelper reports that it cannot run.
                if (bean.Opreate == 25){
                    if (!UserTaskHelper.getInstance().isCanExecuteZeroTaskUp()){
                        progressTv = holderHelper.getTextView(R.id.tv_task_state_progress_value);
                        progressBar = (ProgressBar) holderHelper.getView(R.id.pb_task_state_progress_value);
                        progressTv.setText(0 + "%");
                        progressBar.setMax(bean.Times);
                        progressBar.setProgress(0);
                        taskState.setVisibility(View.GONE);
                        taskProgress.setVisibility(View.VISIBLE);
                        // Returning here skips the visibility lines at the end of case 3, which
                        // would otherwise hide the bar this branch just showed.
                        return ;
                    }
                    taskState.setBackgroundResource(R.drawable.shape_corner_radius_primary);
                    taskState.setText(R.string.receive);
                    taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }else {
                    taskState.setBackgroundResource(R.drawable.shape_corner_radius_primary);
                    taskState.setText(R.string.receive);
                    taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }
                taskState.setVisibility(View.VISIBLE);
                taskProgress.setVisibility(View.GONE);
                break;
            // Unknown states change nothing, so views keep what a previous row set.
            default:
                break;

        }
    }


    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // Only ll_root_view is registered, through the library's child-click mechanism, so row
        // clicks are reported as clicks on that view.
        holderHelper.setItemChildClickListener(R.id.ll_root_view);
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevel(){
        return userLevel;
    }
}
