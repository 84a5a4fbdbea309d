/*
 * Fills item_ticket_detail rows with each record's content and a relative time that DateHelper's
 * getRencentTime derives from operatetime. setItemListener attaches nothing, so rows have no item
 * listeners.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.RecordBean;

/**
 * 点券详情
 */
public class WalletTicketAdapter extends CanRVAdapter<RecordBean> {

    public WalletTicketAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_ticket_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, RecordBean item) {
        helper.setText(R.id.tv_ticket_desc, item.content);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(item.operatetime));
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
