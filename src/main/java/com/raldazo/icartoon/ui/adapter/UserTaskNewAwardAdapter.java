/*
 * Binds reward cells that show an amount with its unit and an icon. Tapping a cell opens a
 * description dialog for that award at the top and logs a click event through UMengHelper.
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
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.TaskAwardDescDialog;

public class UserTaskNewAwardAdapter extends CanRVAdapter<TaskDataBean.AwardBean> {

    public UserTaskNewAwardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_user_task_new_award);
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final TaskDataBean.AwardBean bean) {
        // The amount is followed by the unit text that Utils builds from the target type and unit.
        helper.setText(R.id.tv_num, bean.amount + Utils.getUnitString(bean.target_type, bean.target_unit));
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), Constants.TASK_ICON_DOMAIN + bean.icon);
        // The listener is set again on every bind so a recycled row opens the award it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                TaskAwardDescDialog.Builder awardDialog = new TaskAwardDescDialog.Builder((Activity) mContext);
                awardDialog.setAwardBean(bean).showTop();
                UMengHelper.getInstance().onEventTaskClick("奖励图标", "", v);
            }
        });
    }

}
