package com.raldazo.icartoon2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.ui.adapter.DetailAdapter;

/**
 * The chapter list of this flavour's detail page; DetailAdapter does the work, and
 * KMHDetailDownLoadUpHelper hands its download taps to the download service.
 */
public class KMHDetailUpAdapter extends DetailAdapter {

    public KMHDetailUpAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
