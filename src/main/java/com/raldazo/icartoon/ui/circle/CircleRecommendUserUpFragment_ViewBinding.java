/*
 * Connects CircleRecommendUserUpFragment to its layout. The constructor looks up four views by id
 * and type and stores them in the fragment's fields, and unbind clears those fields again. Each
 * lookup is required, so a missing id or a wrong view type fails during binding instead of leaving
 * a null field.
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

public class CircleRecommendUserUpFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private CircleRecommendUserUpFragment target;

    public CircleRecommendUserUpFragment_ViewBinding(CircleRecommendUserUpFragment target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        CircleRecommendUserUpFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
