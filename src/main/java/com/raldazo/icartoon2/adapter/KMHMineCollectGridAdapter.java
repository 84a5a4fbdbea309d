package com.raldazo.icartoon2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon2.R;

/**
 * The shelf's grid form: the cells of KMHMineCollectionListAdapter laid out three to a row.
 */
public class KMHMineCollectGridAdapter extends KMHMineCollectionListAdapter {

    public KMHMineCollectGridAdapter(RecyclerView view) {
        super(view, R.layout.kmh_item_grid_mine_colleciton);
    }
}
