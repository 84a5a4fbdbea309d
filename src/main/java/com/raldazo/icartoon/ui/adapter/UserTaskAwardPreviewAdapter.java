/*
 * Shows each task award as an icon, an amount and a name, and opens a description dialog at the
 * top of the screen for the award that is tapped.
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
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.TaskAwardDescDialog;

/**
 * 任务奖励预览奖励页适配器
 */
public class UserTaskAwardPreviewAdapter extends CanRVAdapter<TaskDataBean.AwardBean> {

    public UserTaskAwardPreviewAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_user_task_award_preview);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, TaskDataBean.AwardBean bean) {
        // The icon field holds a path, and the shared task-icon domain is put in front of it to
        // form the image URL.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.sdv_bg_img), Constants.TASK_ICON_DOMAIN + bean.icon);
        helper.setText(R.id.tv_count,String.valueOf(bean.amount));
        helper.setText(R.id.tv_name,bean.award_name);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity for the dialog builder, so this adapter must be
                // used where that context is an Activity or the tap throws ClassCastException.
                new TaskAwardDescDialog.Builder((Activity)mContext)
                        .setAwardBean(bean)
                        .showTop();
            }
        });
    }


}
