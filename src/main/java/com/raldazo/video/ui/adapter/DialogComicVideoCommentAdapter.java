/*
 * Adapter over a list of strings. It gives the base adapter the item_comment_new layout, which
 * each row is inflated from before being bound through setView.
 */
package com.raldazo.video.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class DialogComicVideoCommentAdapter extends CanRVAdapter<String> {

    public DialogComicVideoCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_new);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, String item) {

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
