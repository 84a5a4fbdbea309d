package com.raldazo.icartoon2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon2.R;

/**
 * The collected-video list in manage mode; selects as KMHMineCollectGridVideoManagerAdapter does.
 */
public class KMHMineCollectionListVideoManagerAdapter extends KMHMineCollectGridVideoManagerAdapter {

    public KMHMineCollectionListVideoManagerAdapter(RecyclerView view) {
        super(view, R.layout.kmh_item_list_mine_colleciton_video_manager);
    }
}
