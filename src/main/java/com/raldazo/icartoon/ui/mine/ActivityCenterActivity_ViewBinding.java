/*
 * Connects the activity's six view fields to views found by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * layout must already be set. unbind may run once; a second call throws because the target
 * reference is cleared first.
 */
package com.raldazo.icartoon.ui.mine;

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

public class ActivityCenterActivity_ViewBinding implements Unbinder {
    private ActivityCenterActivity target;

    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so layout and field types must match.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        ActivityCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recyclerViewEmpty = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
    }
}
