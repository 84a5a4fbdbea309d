/*
 * Fills the six view fields of CircleHotTopicActivity. Each view is looked up by id under a root
 * view, checked against its type and assigned to the activity's field, and unbind later sets those
 * fields back to null. findRequiredViewAsType fails, naming the quoted field, if a view is absent
 * or has another type.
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
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleHotTopicActivity_ViewBinding implements Unbinder {
    private CircleHotTopicActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set, as
     * initView does before it binds.
     */
    public CircleHotTopicActivity_ViewBinding(CircleHotTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleHotTopicActivity_ViewBinding(CircleHotTopicActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        // Works only once: target is cleared first, so a second call throws IllegalStateException
        // instead of nulling the fields again.
        CircleHotTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
