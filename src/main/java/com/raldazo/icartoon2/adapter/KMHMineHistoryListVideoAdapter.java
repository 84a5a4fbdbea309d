package com.raldazo.icartoon2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.ui.adapter.MineHistoryListVideoAdapter;
import com.raldazo.icartoon2.R;

/**
 * The watched-video history of this flavour: MineHistoryListVideoAdapter's rows in this flavour's
 * history row layout.
 */
public class KMHMineHistoryListVideoAdapter extends MineHistoryListVideoAdapter {

    public KMHMineHistoryListVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_list_mine_history);
    }
}
