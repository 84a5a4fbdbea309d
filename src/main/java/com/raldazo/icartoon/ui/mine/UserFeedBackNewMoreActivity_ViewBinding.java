/*
 * Connects the feedback list activity's view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one looks
 * up each id under the given root, casts it to the field's type and assigns it.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, naming the field in
 * its message. unbind nulls every bound field and may be called only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserFeedBackNewMoreActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that unbind knows which activity to clear; null afterwards.
     */
    private UserFeedBackNewMoreActivity target;

    public UserFeedBackNewMoreActivity_ViewBinding(UserFeedBackNewMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserFeedBackNewMoreActivity_ViewBinding(UserFeedBackNewMoreActivity target, View source) {
        this.target = target;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        UserFeedBackNewMoreActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recycler = null;
        target.refresh = null;
        target.loadingView = null;
    }
}
