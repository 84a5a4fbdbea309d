/*
 * Binds the fragment's five view fields to views looked up by id in the inflated layout and sets
 * them back to null on unbind.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHMineHistoryVideoFragment_ViewBinding implements Unbinder {
    private KMHMineHistoryVideoFragment target;

    public KMHMineHistoryVideoFragment_ViewBinding(KMHMineHistoryVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with that id is missing or has another type,
        // naming the field in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    }

    @Override
    public void unbind() {
        KMHMineHistoryVideoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null){ throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // The fragment's null checks on loadingView and canRefreshHeader rely on these fields
        // being nulled to drop late callbacks.
        target.recycler = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
        target.canRefreshHeader = null;
    }
}
