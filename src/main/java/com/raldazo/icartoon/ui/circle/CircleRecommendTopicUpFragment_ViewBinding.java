/*
 * Binds the four views of CircleRecommendTopicUpFragment from the given root view to the
 * fragment's fields, and clears them again on unbind.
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

public class CircleRecommendTopicUpFragment_ViewBinding implements Unbinder {
    private CircleRecommendTopicUpFragment target;

    public CircleRecommendTopicUpFragment_ViewBinding(CircleRecommendTopicUpFragment target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field when the id is absent or the view has the
        // wrong type.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        CircleRecommendTopicUpFragment target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null releases the views.
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
