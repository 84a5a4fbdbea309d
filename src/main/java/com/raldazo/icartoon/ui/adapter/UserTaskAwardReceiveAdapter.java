/*
 * Lists the awards returned after a task reward is claimed. Each row shows either the base count
 * or the extra count, chosen once for the whole adapter. A tap copies the award into the award
 * type that the description dialog accepts and then opens the dialog.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.TaskAwardDescDialog;

/**
 * 任务奖励领取成功适配器
 */
public class UserTaskAwardReceiveAdapter extends CanRVAdapter<ReceiveTaskResultBean.ReceiveTaskAward> {
    /**
     * Set only in the constructor, so every row in one adapter shows the same kind of count.
     */
    private boolean isExtra;    //是否是额外奖励

    public UserTaskAwardReceiveAdapter(RecyclerView mRecyclerView,boolean isExtra) {
        super(mRecyclerView, R.layout.item_user_task_award_receive);
        this.isExtra = isExtra;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ReceiveTaskResultBean.ReceiveTaskAward bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.sdv_bg_img), Constants.TASK_ICON_DOMAIN + bean.icon);
        // For example, an award with number 5 and extranumber 2 shows 5 in a normal list and 2 in
        // an extra-award list.
        if (isExtra) {
            helper.setText(R.id.tv_count, String.valueOf(bean.extranumber));
        } else {
            helper.setText(R.id.tv_count, String.valueOf(bean.number));
        }
        helper.setText(R.id.tv_name, bean.name);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //TaskDataBean.AwardBean
                TaskDataBean.AwardBean taskAward = new TaskDataBean.AwardBean();
                taskAward.target_type = bean.target_type;
                taskAward.amount = bean.number;
                taskAward.target_unit = bean.task_award_id;
                taskAward.award_name = bean.name;
                taskAward.icon = bean.icon;
                taskAward.description = bean.description;
                taskAward.target_unit = bean.target_unit;

                // As in the other award adapters, mContext must be an Activity for this cast to
                // succeed.
                new TaskAwardDescDialog.Builder((Activity)mContext).setAwardBean(taskAward).showTop();
            }
        });
    }
}
