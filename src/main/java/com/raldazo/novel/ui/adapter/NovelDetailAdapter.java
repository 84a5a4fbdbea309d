/*
 * Extends CanRVAdapter for novel details with empty bodies for setView, setItemListener and
 * onBindViewHolder, so binding a holder fills no views and attaches no listeners.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;

public class NovelDetailAdapter extends CanRVAdapter {

    public NovelDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void setView(CanHolderHelper helper, int viewType, Object bean) {

    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
