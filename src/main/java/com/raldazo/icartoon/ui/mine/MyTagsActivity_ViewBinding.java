/*
 * Fills MyTagsActivity's six view fields. Each view is found by id inside a source view and cast
 * to the field's declared type through ButterKnife's findRequiredViewAsType. unbind clears all six
 * fields again.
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

public class MyTagsActivity_ViewBinding implements Unbinder {
    private MyTagsActivity target;


    public MyTagsActivity_ViewBinding(MyTagsActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyTagsActivity_ViewBinding(MyTagsActivity target, View source) {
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
        // The first unbind nulls target before clearing the fields, so a second call finds null
        // and throws IllegalStateException.
        MyTagsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mToolBar = null;
            target.mCanRefreshHeader = null;
            target.mRecyclerView = null;
            target.mFooter = null;
            target.mRefresh = null;
            target.mLoadingView = null;

        }
    }
}
