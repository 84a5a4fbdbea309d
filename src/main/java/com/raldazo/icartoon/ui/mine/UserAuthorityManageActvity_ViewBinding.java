/*
 * Binds the six views of the authority management screen into fields of UserAuthorityManageActvity
 * through ButterKnife lookups, with no click listeners. Each required lookup throws
 * IllegalStateException naming the field when its id is missing or the view has another type.
 * Unbind nulls every field and throws if called twice.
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

public class UserAuthorityManageActvity_ViewBinding implements Unbinder {
    private UserAuthorityManageActvity target;

    public UserAuthorityManageActvity_ViewBinding(UserAuthorityManageActvity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserAuthorityManageActvity_ViewBinding(UserAuthorityManageActvity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        UserAuthorityManageActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recyclerView = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;
    }
}
