/*
 * Binds VIP detail records: a fixed icon, the Lcontent description, and buytime formatted by
 * DateHelper.getRencentTime. No click listeners are registered for the rows.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.VipDetailRecordBean;

/**
 * VIP明细适配器
 */
public class VipDetailAdapter extends CanRVAdapter<VipDetailRecordBean.VipDetail> {

    public VipDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_vip_detail);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, VipDetailRecordBean.VipDetail bean) {
        // Every row gets the same icon, set on every bind.
        holderHelper.setImageResource(R.id.iv_vip_icon, R.mipmap.vip_item_detail);
        holderHelper.setText(R.id.tv_vip_desc, bean.Lcontent);
        // buytime goes straight to getRencentTime, with no parsing or failure handling as in the
        // video list.
        holderHelper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.buytime));
    }

    /**
     * Left empty, so these rows report no item or child clicks.
     */
    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }
}
