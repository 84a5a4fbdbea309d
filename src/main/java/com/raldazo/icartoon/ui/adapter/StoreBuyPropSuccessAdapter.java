/*
 * Binds the rows of a purchase-success list, one per bought item, showing its icon, name and
 * count. Tapping a row copies the item's fields into a TaskDataBean.AwardBean and opens a
 * TaskAwardDescDialog with it. The row's click listener reads the same bean that setView bound, so
 * the dialog always shows the row that was tapped.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.GiftPackageDetailBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.TaskAwardDescDialog;

public class StoreBuyPropSuccessAdapter extends CanRVAdapter<GiftPackageDetailBean> {
    public StoreBuyPropSuccessAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_store_buy_prop_success);
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, GiftPackageDetailBean bean) {
        // A null bean returns before any view is touched, so the row keeps whatever its views
        // already held.
        if (bean == null) {
            return;
        }
        // The icon path is read only when bean.image is set; otherwise null is passed to
        // Utils.setDraweeImage.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.sdv_bg_img), bean.image != null ? bean.image.img_icon : null);
        helper.setText(R.id.tv_name, bean.type_name);
        // The count is the number with the unit string appended directly, with no space: number 5
        // and unitstr "x" show as "5x".
        helper.setText(R.id.tv_count, String.valueOf(bean.number) + bean.unitstr);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view goes to Utils.noMultiClick before the dialog is built.
                Utils.noMultiClick(v);
                // Each bean field is mapped onto the award shape the dialog expects: goods_type
                // becomes target_type, number becomes amount, and unit becomes target_unit.
                TaskDataBean.AwardBean awardBean = new TaskDataBean.AwardBean();
                awardBean.target_type = bean.goods_type;
                awardBean.amount = bean.number;
                awardBean.target_unit = bean.unit;
                awardBean.award_name = bean.type_name;
                awardBean.description = bean.description;
                if (bean.image != null) {
                    awardBean.icon = bean.image.img_icon;
                }
                // The adapter's context is cast to Activity, so it must have been created from an
                // Activity's RecyclerView or the tap throws ClassCastException.
                new TaskAwardDescDialog.Builder((Activity) mContext).setAwardBean(awardBean, true).showTop();
            }
        });
    }
}
