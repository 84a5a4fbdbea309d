/*
 * Connects an InvitationRecordFragment's five view fields to views found by id under a given root
 * view, and clears them on unbind. Each lookup fails if its id is missing under the root or the
 * view has another type. unbind nulls the same five fields and can be called only once.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class InvitationRecordFragment_ViewBinding implements Unbinder{
    private InvitationRecordFragment target;

    public InvitationRecordFragment_ViewBinding(InvitationRecordFragment target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        InvitationRecordFragment target = this.target;
        // The target reference is copied to a local and then dropped, so a repeated unbind call
        // throws here while the first still clears every field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.footer = null;
        target.mRefresh = null;
        target.mLoadingView = null;
    }
}
