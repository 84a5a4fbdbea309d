/*
 * Connects the fragment's five view fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each view by id and requires it to exist with the expected
 * type, and the quoted field name labels the error when it does not. unbind must follow
 * construction, and it works only once.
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

public class CircleMeFollowTopicFragment_ViewBinding implements Unbinder {
    private CircleMeFollowTopicFragment target;

    public CircleMeFollowTopicFragment_ViewBinding(CircleMeFollowTopicFragment target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        CircleMeFollowTopicFragment target = this.target;
        // target is cleared before the fields, so a second unbind finds null here and throws
        // rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's views be released, and any later use of these
        // fields in the fragment sees null.
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
