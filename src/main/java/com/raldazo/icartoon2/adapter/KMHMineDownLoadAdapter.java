/*
 * Only the activity class hook is overridden here, and the constructor passes both of its
 * arguments straight to MineDownLoadAdapter.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.ui.adapter.MineDownLoadAdapter;
import com.raldazo.icartoon2.shelves.KMHDownLoadingActivity;

/**
 * The downloaded-comics list of this flavour; a tapped comic opens KMHDownLoadingActivity.
 */
public class KMHMineDownLoadAdapter extends MineDownLoadAdapter {

    public KMHMineDownLoadAdapter(Activity context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected Class<? extends Activity> getDownLoadingActivityClass() {
        return KMHDownLoadingActivity.class;
    }
}
