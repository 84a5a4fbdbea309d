/*
 * Looks up the download screen's toolbar, list and loading view under a root view and stores them
 * in DownLoadActivity's fields, defaulting the root to the window's decor view. Each lookup throws
 * if the id is missing or has the wrong type. unbind() nulls the three fields and throws if called
 * a second time.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DownLoadActivity_ViewBinding implements Unbinder {
    private DownLoadActivity target;

    public DownLoadActivity_ViewBinding(DownLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        DownLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.recycler = null;
        target.loadingView = null;
    }
}
