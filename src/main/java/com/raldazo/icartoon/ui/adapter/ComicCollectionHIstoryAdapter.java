/*
 * Inflates item_comic_collectionhistory once for each string in the list. It binds no data into
 * the view and registers no listeners, so each row shows only its layout's defaults.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

public class ComicCollectionHIstoryAdapter extends CanRVAdapter<String> {
    public ComicCollectionHIstoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comic_collectionhistory);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, String s) {

    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }
}
