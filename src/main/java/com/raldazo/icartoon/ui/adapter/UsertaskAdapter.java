/*
 * Binds TaskUserBean rows into the same item layout as the task-up list, but here the state comes
 * from the bean's own fields. flag 0 means not complete: a user who meets Tlevel sees a progress
 * bar, anyone else a level-limit label. flag 1 means complete, and Rprize chooses between the
 * finished label and the receive button. The VIP value is passed to Utils.isVip when the
 * experience and coin rewards are formatted. readTime drives the bar of reading tasks (operation
 * 10), and all rows are redrawn only when it grows.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.TaskUserBean;
import com.raldazo.icartoon.ui.task.UserTaskHelper;
import com.raldazo.icartoon.utils.Utils;

public class UsertaskAdapter extends CanRVAdapter<TaskUserBean> {

    private int userLevel ;

    private int width;

    /**
     * Passed to Utils.isVip while the reward text is built; setIsvip does not redraw rows.
     */
    private int isvip;
    
    private int readTime;

    public void setReadTime(int readTime) {
        // Only an increase triggers a full redraw. Example: 30 then 45 notifies; 45 then 0 stores
        // the value silently, and rows show it at their next bind.
        boolean needNotify = readTime > this.readTime;
        this.readTime = readTime;
        if (needNotify){
            notifyDataSetChanged();
        }
    }

    public UsertaskAdapter(RecyclerView recyclerView, Context context, int userLevel,int isvip) {
        super(recyclerView, R.layout.item_user_task);
        this.userLevel = userLevel;
        width  = PhoneHelper.getInstance().dp2Px(32);
        this.isvip = isvip;
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, TaskUserBean bean) {
        holderHelper.setText(R.id.tv_task_des,bean.Tname);
        // As in the other task adapters, when Texp is 0 the reward line starts with a space before
        // the first remaining reward.
        String rewardString = "";
        //经验
        if (bean.Texp != 0){
            rewardString = mContext.getResources().getString(R.string.user_task_reward_1,String.valueOf(Utils.isVip(isvip)? bean.Texp * 1 : bean.Texp));
        }
        //金币
        if (bean.Tgold != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_2,String.valueOf(bean.Tgold));
        }
        //提丝
        if (bean.Tcoin != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_3,String.valueOf(Utils.isVip(isvip)? bean.Tcoin * 1 : bean.Tcoin));
        }
        //VIP时间
        if (bean.VIPdays != 0){
            rewardString += " " + mContext.getResources().getString(R.string.user_task_reward_4,String.valueOf(bean.VIPdays));
        }
        holderHelper.setText(R.id.tv_task_reward, rewardString);



        //任务状态
        TextView taskState = holderHelper.getTextView(R.id.tv_task_state);
        //任务进度
        View taskProgress = holderHelper.getView(R.id.ll_task_state);
        //封面图
        SimpleDraweeView bookView = (SimpleDraweeView) holderHelper.getView(R.id.iv_task);
        String url = Utils.replaceTaskUrl(bean.Tid + "");
        Utils.setDraweeImage(bookView, url, width, width, true);

        //判断任务是否已经等级不足
        switch (bean.flag){
            case 0:
                //不满足条件
                if (userLevel >= bean.Tlevel){
                    TextView progressTv = holderHelper.getTextView(R.id.tv_task_state_progress_value);
                    ProgressBar progressBar = (ProgressBar) holderHelper.getView(R.id.pb_task_state_progress_value);
                    // Used as the bar position only when Ctimes has reached Ttimes, which leaves
                    // the bar one step short of full while the text shows 100%.
                    int progressValue = bean.Ttimes - 1;
                    if (bean.Ttimes > bean.Ctimes){
                        if (bean.Topreate == 10) {
                            // readTime is capped at Ttimelength, so the bar can fill. Example:
                            // Ttimelength 600 and readTime 700 give 600 and 100%. Ttimelength must
                            // be non-zero because it is a divisor.
                            int length = readTime > bean.Ttimelength? bean.Ttimelength : readTime;
                            progressTv.setText(length * 100 / bean.Ttimelength + "%");
                            progressBar.setMax(bean.Ttimelength);
                            progressBar.setProgress(length);
                        }else {
                            // Example: Ctimes 2 and Ttimes 8 give 2*100/8 = 25% with integer
                            // division, and the bar sits at 2 of 8.
                            progressTv.setText((bean.Ctimes > bean.Ttimes ? 100 : bean.Ctimes * 100 / bean.Ttimes) + "%");
                            progressBar.setMax(bean.Ttimes);
                            progressBar.setProgress(bean.Ctimes);
                        }
                    }else {
                        if (bean.Topreate == 10) {
                            int length = readTime > bean.Ttimelength? bean.Ttimelength : readTime;
                            progressTv.setText(length * 100 / bean.Ttimelength + "%");
                            progressBar.setMax(bean.Ttimelength);
                            progressBar.setProgress(length);
                        } else {
                            progressTv.setText((bean.Ctimes > bean.Ttimes ? 100 : bean.Ctimes * 100 / bean.Ttimes) + "%");
                            progressBar.setMax(bean.Ttimes);
                            progressBar.setProgress(progressValue);
                        }
                    }
                    taskState.setVisibility(View.GONE);
                    taskProgress.setVisibility(View.VISIBLE);
                }else {
                    taskState.setBackgroundResource(R.drawable.drawable_task_state_3);
                    taskState.setText(mContext.getString(R.string.msg_task_limit_by_grade,bean.Tlevel));
                    taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    taskState.setVisibility(View.VISIBLE);
                    taskProgress.setVisibility(View.GONE);
                }
                break;
            case 1:
                //满足条件
                if (bean.Rprize){
                    //已领取奖励
                    taskState.setBackgroundResource(R.drawable.drawable_task_state_2);
                    taskState.setText(R.string.msg_finished);
                    taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }else {
                    //未领取奖励
                    if (bean.Topreate == 25){
                        if (!UserTaskHelper.getInstance().isCanExecuteZeroTask()){
                            TextView progressTv = holderHelper.getTextView(R.id.tv_task_state_progress_value);
                            ProgressBar progressBar = (ProgressBar) holderHelper.getView(R.id.pb_task_state_progress_value);
                            progressTv.setText(0 + "%");
                            progressBar.setMax(bean.Ttimes);
                            progressBar.setProgress(0);
                            taskState.setVisibility(View.GONE);
                            taskProgress.setVisibility(View.VISIBLE);
                            // The early return skips the visibility lines after the branch, which
                            // would otherwise hide the bar just shown.
                            return ;
                        }
                        taskState.setBackgroundResource(R.drawable.drawable_radius_solid_red);
                        taskState.setText(R.string.receive);
                        taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    }else {
                        taskState.setBackgroundResource(R.drawable.drawable_radius_solid_red);
                        taskState.setText(R.string.receive);
                        taskState.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    }
                }
                taskState.setVisibility(View.VISIBLE);
                taskProgress.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        holderHelper.setItemChildClickListener(R.id.ll_root_view);
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevel(){
        return userLevel;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }
}
