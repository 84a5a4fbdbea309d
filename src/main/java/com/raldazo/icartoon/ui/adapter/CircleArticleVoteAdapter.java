/*
 * Shows each vote option string in tv_content and registers rl_root as a child click target, so
 * taps are delivered through the base adapter's item-child click callback instead of being handled
 * here.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class CircleArticleVoteAdapter extends CanRVAdapter<String> {

    public CircleArticleVoteAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_circle_article_vote);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.rl_root);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, String content) {
        helper.setText(R.id.tv_content,content);
    }
}
