/*
 * Binds the circle category fragment's refresh header, list, refresh layout, loading view and
 * footer from its inflated view into the fragment's fields, and unbind nulls those same five
 * fields.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleClassChooseFragment_ViewBinding implements Unbinder {
    private CircleClassChooseFragment target;

    /**
     * There is no single-argument form here, so the caller supplies the fragment's root view; any
     * missing id or wrong type throws during binding.
     */
    public CircleClassChooseFragment_ViewBinding(CircleClassChooseFragment target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    }

    @Override
    public void unbind() {
        CircleClassChooseFragment target = this.target;
        // A second unbind throws because the first cleared target; with no click listeners bound,
        // clearing the fields is all unbind does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mFooter = null;
    }
}
