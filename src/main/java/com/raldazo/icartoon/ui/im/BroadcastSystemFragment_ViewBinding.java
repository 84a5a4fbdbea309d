/*
 * Binds the five view fields of BroadcastSystemFragment from a root view, each found by id and
 * cast to its declared type, and clears them again on unbind.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BroadcastSystemFragment_ViewBinding implements Unbinder {
    private BroadcastSystemFragment target;

    public BroadcastSystemFragment_ViewBinding(BroadcastSystemFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids or with a view of another
        // type fails at once, and the message names the field.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", CanRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    }

    @Override
    public void unbind() {
        BroadcastSystemFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canRefreshHeader = null;
        target.canContentView = null;
        target.loadingView = null;
        target.refreshView = null;
        target.footer = null;
    }
}
