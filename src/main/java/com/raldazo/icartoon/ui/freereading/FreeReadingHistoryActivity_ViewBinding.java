/*
 * Finds six views by id under a root view and assigns them to the matching fields of a
 * FreeReadingHistoryActivity, then clears those fields on unbind. The one-argument constructor
 * searches the activity's decor view. Every lookup is required, so a missing id or a wrong view
 * class throws before the activity can use any of the views.
 */
package com.raldazo.icartoon.ui.freereading;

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

public class FreeReadingHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is what makes a second unbind throw.
     */
    private FreeReadingHistoryActivity target;

    public FreeReadingHistoryActivity_ViewBinding(FreeReadingHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FreeReadingHistoryActivity_ViewBinding(FreeReadingHistoryActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'",
                ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'",
                RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'",
                ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        FreeReadingHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding drops its reference to the activity as the
        // views are released.
        this.target = null;

        // After this, the activity's view fields read null, including the ones its network
        // callbacks use.
        target.toolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
