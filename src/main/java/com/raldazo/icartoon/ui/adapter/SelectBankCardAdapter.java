/*
 * Supplies the item_select_bank_card row layout for a list of BankCardBean items; the binding and
 * listener hooks set nothing, so each row shows the layout as inflated.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BankCardBean;

/**
 * 选择银行卡适配器
 */
public class SelectBankCardAdapter extends CanRVAdapter<BankCardBean> {

    public SelectBankCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select_bank_card);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, BankCardBean data) {

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {
    }

}
