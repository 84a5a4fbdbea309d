/*
 * Lists past search strings. The history text and the delete icon of each row are registered as
 * separate child click targets, so the host screen can tell a reuse tap from a delete tap.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class SearchHistoryAdapter extends CanRVAdapter<String> {

    public SearchHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_book_search_history);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, String s) {
        holder.setText(R.id.tv_history,s);
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {
        holder.setItemChildClickListener(R.id.tv_history);
        holder.setItemChildClickListener(R.id.iv_delete);
    }
}
