/*
 * Assigns RechargeFragment's loading view and RecyclerViewEmpty by id from the given root view,
 * failing with the quoted field name if either is missing or of another type. unbind nulls both
 * fields and refuses a second call.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;


    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        RechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.mLoadingView = null;
        target.mRecyclerViewEmpty = null;


    }
}
