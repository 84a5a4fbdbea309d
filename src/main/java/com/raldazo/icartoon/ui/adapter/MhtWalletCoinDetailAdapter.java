/*
 * Lists gold-coin grant records, each showing its description, remaining and original amounts,
 * grant date and expiry date. Rows that are expired or have nothing left are greyed out.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GoldCoinDetailBean;

public class MhtWalletCoinDetailAdapter extends CanRVAdapter<GoldCoinDetailBean.Details> {

    /**
     * The is_overdue value that marks a record as expired; any other value counts as not expired.
     */
    final private int GOLD_COIN_STATUS_OVER_DUE = 1;

    public MhtWalletCoinDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_coin_detail_mht);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // empty
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, GoldCoinDetailBean.Details item) {

        // String.valueOf shows "null" for a null field rather than throwing.
        helper.setText(R.id.tv_goldcoin_desc, String.valueOf(item.Cgotdes));
        helper.setText(R.id.tv_coins_left, String.valueOf(item.Cremaincoin));
        helper.setText(R.id.tv_coins_origin, String.valueOf(item.Cgotcoin));
        helper.setText(R.id.tv_gettime, DateHelper.getInstance().getDataString_2(item.Cgottime));
        helper.setText(R.id.tv_deadline, DateHelper.getInstance().getDataString_2(item.Coverduetime));

        //1：过期，其他：未过期
        if (GOLD_COIN_STATUS_OVER_DUE != item.is_overdue && item.Cremaincoin > 0) {
            helper.setTextColorRes(R.id.tv_coins_left, R.color.colorPrimary);
            helper.setTextColorRes(R.id.tv_gettime, R.color.colorBlack6);
            helper.setTextColorRes(R.id.tv_deadline, R.color.colorBlack6);
            helper.setTextColorRes(R.id.tv_goldcoin_desc, R.color.colorBlack6);
        } else {
            helper.setTextColorRes(R.id.tv_coins_left, R.color.colorBlackB6);
            helper.setTextColorRes(R.id.tv_gettime, R.color.colorBlackB6);
            helper.setTextColorRes(R.id.tv_deadline, R.color.colorBlackB6);
            helper.setTextColorRes(R.id.tv_goldcoin_desc, R.color.colorBlackB6);
        }
    }
}
