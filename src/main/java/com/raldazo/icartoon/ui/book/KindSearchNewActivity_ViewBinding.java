/*
 * Binds six views of KindSearchNewActivity by id under a root view, including a MyToolBar. No
 * click listeners are set. unbind nulls the same six fields and throws if it is called again.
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

public class KindSearchNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by the first unbind.
     */
    private KindSearchNewActivity target;

    public KindSearchNewActivity_ViewBinding(KindSearchNewActivity target) {
        // The window's decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public KindSearchNewActivity_ViewBinding(KindSearchNewActivity target, View source) {
        this.target = target;


        // Each lookup fails with the given field description if its id is missing or of another
        // type.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);

    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first, so a repeated call hits the
        // IllegalStateException.
        KindSearchNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.canRefreshHeader = null;
        target.recyclerViewEmpty = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
        target.toolBar = null;


    }
}
