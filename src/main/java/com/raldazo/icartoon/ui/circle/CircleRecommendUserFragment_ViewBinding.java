/*
 * Connects CircleRecommendUserFragment's four view fields to views under a given root and clears
 * them on unbind. Each lookup throws if the view is missing or of the wrong type.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleRecommendUserFragment_ViewBinding implements Unbinder {
    private CircleRecommendUserFragment target;

    /**
     * Only this two-argument form exists, so the caller must pass the fragment's inflated root
     * view as source.
     */
    public CircleRecommendUserFragment_ViewBinding(CircleRecommendUserFragment target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is missing or the view's
        // class does not match.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        CircleRecommendUserFragment target = this.target;
        // Unbinding twice throws; target is cleared before the fields so that this check can
        // detect a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
