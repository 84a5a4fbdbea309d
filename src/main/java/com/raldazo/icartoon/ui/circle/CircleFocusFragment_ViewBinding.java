/*
 * Connects CircleFocusFragment's five view fields to views looked up by id in a given root view,
 * and clears them again on unbind. The constructor does every lookup at once, each through
 * ButterKnife's required-view helper, which throws an exception naming the field if the id is
 * absent or the view has another type.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.CircleFocusLoadingView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleFocusFragment_ViewBinding implements Unbinder {
    private CircleFocusFragment target;

    public CircleFocusFragment_ViewBinding(CircleFocusFragment target, View source) {
        this.target = target;

        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", CircleFocusLoadingView.class);
    }

    @Override
    public void unbind() {
        CircleFocusFragment target = this.target;
        // Unbind may run only once: the first call nulls the target, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the fragment no longer holds these views once its
        // layout is gone.
        target.canRefreshHeader = null;
        target.canContentView = null;
        target.mLoadMoreView = null;
        target.refresh = null;
        target.mLoadingView = null;
    }
}
