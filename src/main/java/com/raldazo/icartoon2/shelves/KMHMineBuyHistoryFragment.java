package com.raldazo.icartoon2.shelves;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.model.BuyComicHistoryBean;
import com.raldazo.icartoon.ui.shelves.MineBuyHistoryFragment;
import com.raldazo.icartoon2.adapter.KMHMineBuyHistoryListAdapter;

/**
 * The bought-comics page of this flavour's shelf. It loads as MineBuyHistoryFragment; its rows
 * open KMHMineBuyHistoryChildActivity.
 */
public class KMHMineBuyHistoryFragment extends MineBuyHistoryFragment {

    @Override
    protected CanRVAdapter<BuyComicHistoryBean> getAdapter(RecyclerView recycler) {
        return new KMHMineBuyHistoryListAdapter(recycler);
    }
}
