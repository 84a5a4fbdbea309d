/*
 * Connects the animations fragment's grid and loading view fields to views found by id under the
 * given source view, and nulls them again in unbind.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class AuthorRelativeVideoFragment_ViewBinding implements Unbinder {
    private AuthorRelativeVideoFragment target;

    public AuthorRelativeVideoFragment_ViewBinding(AuthorRelativeVideoFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        AuthorRelativeVideoFragment target = this.target;
        // Because target is nulled first, unbind can succeed only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.loadingView = null;
    }
}
