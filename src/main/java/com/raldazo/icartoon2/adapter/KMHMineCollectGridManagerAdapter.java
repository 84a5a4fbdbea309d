package com.raldazo.icartoon2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon2.R;

/**
 * The shelf grid in manage mode; selects as KMHMineCollectionListManagerAdapter does.
 */
public class KMHMineCollectGridManagerAdapter extends KMHMineCollectionListManagerAdapter {

    public KMHMineCollectGridManagerAdapter(RecyclerView view) {
        super(view, R.layout.kmh_item_grid_mine_colleciton_manager);
    }
}
