/*
 * Binds each recharge record to a row that shows its pay time as DateHelper's recent-time text,
 * the coin amount with a leading plus sign, and the trade number inside the order string.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.RechargeDetailBean;

/**
 * 充值明细
 */

public class RechargeDetailAdapter extends CanRVAdapter<RechargeDetailBean.ItemsBean> {

    public RechargeDetailAdapter(RecyclerView listView) {
        super(listView, R.layout.item_recharge_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int viewType, RechargeDetailBean.ItemsBean item) {
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(item.pay_time));
        helper.setText(R.id.tv_num, "+" + item.ecy_coin);
        helper.setText(R.id.tv_order, mContext.getString(R.string.recharge_detail_order_num, item.pay_tradeno));
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }
}
