/*
 * Connects the activity's five bound view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root, and the other looks up each
 * id under that root. unbind sets the fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.freereading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FreeReadingHistoryDetailActivity_ViewBinding implements Unbinder {
    private FreeReadingHistoryDetailActivity target;

    public FreeReadingHistoryDetailActivity_ViewBinding(FreeReadingHistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FreeReadingHistoryDetailActivity_ViewBinding(FreeReadingHistoryDetailActivity target, View view) {
        this.target = target;

        // Each string names the field for the error that is raised when an id is missing or has a
        // different view type.
        target.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(view, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(view, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        FreeReadingHistoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later unbind hits the null check above.
        this.target = null;

        target.toolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
