/*
 * Binds a list of strings into a RecyclerView, one item_redeem_code_dialog row per string, with
 * each string set as the tv_gift_name text. setItemListener is empty, so rows register no click
 * handling.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class RedeemCodeDialogAdapter extends CanRVAdapter<String> {

    public RedeemCodeDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_redeem_code_dialog);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, int position, String s) {
        holderHelper.setText(R.id.tv_gift_name, s);
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }
}
