/*
 * Connects ClockListActivity's six view fields to views in its layout by id, and clears them again
 * on unbind. Each lookup fails with an exception if the id is missing or the view has another
 * type.
 */
package com.raldazo.icartoon.ui.detail;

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

public class ClockListActivity_ViewBinding implements Unbinder {
    private ClockListActivity target;

    public ClockListActivity_ViewBinding(ClockListActivity target) {
        // Looks up views under the activity window's decor view, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public ClockListActivity_ViewBinding(ClockListActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        ClockListActivity target = this.target;
        // unbind may run only once; a second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the activity's null checks on mLoadingView and
        // mCanRefreshHeader rely on to see that the views are gone.
        target.mToolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
