/*
 * Fills item_wallet_help rows with each rule's title and content. The second constructor binds the
 * same two fields into a caller-chosen layout, and setView looks up tv_rule_name and
 * tv_rule_content in whichever layout was given.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.HelpBean;

public class WalletHelpAdapter extends CanRVAdapter<HelpBean.Rule> {
    public WalletHelpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wallet_help);
    }

    public WalletHelpAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, HelpBean.Rule rule) {
        helper.setText(R.id.tv_rule_name, rule.title);
        helper.setText(R.id.tv_rule_content, rule.content);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
