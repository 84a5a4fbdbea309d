/*
 * Binds gold-coin list items into the same item_goldcoin_detail layout and the same text and date
 * fields as WalletCoinDetailAdapter. This adapter has no expiry or remaining-count check: every
 * row's remaining count and description are set to the grey color.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GoldCoinDetailListBean;

/**
 * 金币帖详情
 */

public class WalletCoinDetailListAdapter extends CanRVAdapter<GoldCoinDetailListBean> {

    public WalletCoinDetailListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_goldcoin_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, GoldCoinDetailListBean item) {
        helper.setText(R.id.tv_goldcoin_desc, String.valueOf(item.got_des));
        helper.setText(R.id.tv_coins_left, String.valueOf(item.remain_coin));
        helper.setText(R.id.tv_coins_origin, String.valueOf(item.got_coin));
        // Start and expiry times share one DateHelper format and are joined with a hyphen into a
        // from-to range.
        helper.setText(R.id.tv_time, DateHelper.getInstance().getDataString_2(item.got_time) + "-" + DateHelper.getInstance().getDataString_2(item.overdue_time));
        // The grey is applied on every bind with no condition, so recycled rows never keep another
        // color.
        helper.setTextColorRes(R.id.tv_coins_left, R.color.colorBlackB6);
        helper.setTextColorRes(R.id.tv_goldcoin_desc, R.color.colorBlackB6);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
