/*
 * Binds each gold-coin grant into item_goldcoin_detail, showing its description, its remaining and
 * original counts, and a start-to-expiry date range. Rows that are expired or have nothing left
 * are greyed out. Otherwise the remaining count takes the primary color and the description takes
 * the darker black.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GoldCoinDetailBean;

/**
 * 金币帖详情
 */

public class WalletCoinDetailAdapter extends CanRVAdapter<GoldCoinDetailBean.Details> {

    /**
     * Value of is_overdue that marks a grant as expired.
     */
    private final int GOLD_COIN_STATUS_OVER_DUE = 1;

    public WalletCoinDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_goldcoin_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, GoldCoinDetailBean.Details details) {
        helper.setText(R.id.tv_goldcoin_desc, String.valueOf(details.Cgotdes));
        helper.setText(R.id.tv_coins_left, String.valueOf(details.Cremaincoin));
        helper.setText(R.id.tv_coins_origin, String.valueOf(details.Cgotcoin));
        // Both timestamps go through the same DateHelper format and are joined by a hyphen, giving
        // a from-to range.
        helper.setText(R.id.tv_time, DateHelper.getInstance().getDataString_2(details.Cgottime) + "-" + DateHelper.getInstance().getDataString_2(details.Coverduetime));
        //是否过期
        if (GOLD_COIN_STATUS_OVER_DUE == details.is_overdue || details.Cremaincoin <= 0) {
            // Either condition greys the row. A grant with 0 left that is not overdue still looks
            // spent, and so does an overdue grant with coins remaining.
            helper.setTextColorRes(R.id.tv_coins_left, R.color.colorBlackB6);
            helper.setTextColorRes(R.id.tv_goldcoin_desc, R.color.colorBlackB6);
        } else {
            helper.setTextColorRes(R.id.tv_coins_left, R.color.colorPrimary);
            helper.setTextColorRes(R.id.tv_goldcoin_desc, R.color.colorBlack4);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
