// Stand-in for canadapter's CanRViewHolder (library not served): a ViewHolder carrying its
// CanHolderHelper and view type.
package com.canyinghao.canadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CanRViewHolder extends RecyclerView.ViewHolder {

    private final CanHolderHelper helper;
    private int viewType;

    public CanRViewHolder(RecyclerView recyclerView, View itemView) {
        super(itemView);
        helper = new CanHolderHelper(itemView);
    }

    public CanRViewHolder setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public CanHolderHelper getCanHolderHelper() {
        return helper;
    }
}
