/*
 * Looks up the bought-chapters screen's toolbar, refresh header, list, load-more footer, refresh
 * layout and loading view under a root view and assigns them to MineBuyHistoryChildActivity's
 * fields, using the window's decor view when no root is given. Each lookup throws if its id is
 * absent or the view has a different type, so the layout must contain all six. unbind() clears the
 * target and all six fields, and throws if it is called again.
 */
package com.raldazo.icartoon.ui.shelves;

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

public class MineBuyHistoryChildActivity_ViewBinding implements Unbinder {
    private MineBuyHistoryChildActivity target;

    public MineBuyHistoryChildActivity_ViewBinding(MineBuyHistoryChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineBuyHistoryChildActivity_ViewBinding(MineBuyHistoryChildActivity target, View source) {
        this.target = target;

        // The string argument only names the field in the lookup's error message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        MineBuyHistoryChildActivity target = this.target;
        // Clearing this.target first is what makes any later unbind() fail at the check above.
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
