/*
 * Finds the six views of the history list in a view tree and puts them in the activity's fields;
 * unbind nulls those fields. Each lookup is required and typed. A layout without one of these ids,
 * or with a view of another class under it, throws during binding.
 */
package com.raldazo.icartoon.ui.freereading;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Binds the free reading history list's views (activity_free_reading_history).
 */
@SuppressWarnings("all")
public class FreeReadingHistoryUpActivity_ViewBinding implements Unbinder {
    private FreeReadingHistoryUpActivity target;

    @UiThread
    public FreeReadingHistoryUpActivity_ViewBinding(FreeReadingHistoryUpActivity target) {
        // Uses the window's decor view, so it must run after setContentView. The activity calls
        // ButterKnife.bind right after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeReadingHistoryUpActivity_ViewBinding(FreeReadingHistoryUpActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeReadingHistoryUpActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any later use of these fields by the activity finds null.
        target.toolBar = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
