/*
 * Connects the six view fields of BookVideoSearchActivity to their views by resource id, and sets
 * them back to null on unbind.
 */
package com.raldazo.icartoon.ui.book;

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

public class BookVideoSearchActivity_ViewBinding implements Unbinder {
    private BookVideoSearchActivity target;

    /**
     * Uses the window's decor view as the root to search for views.
     */
    public BookVideoSearchActivity_ViewBinding(BookVideoSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookVideoSearchActivity_ViewBinding(BookVideoSearchActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under the id, and ButterKnife throws an
        // IllegalStateException naming the field if it does not.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        BookVideoSearchActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recyclerView = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
    }
}
