/*
 * Connects the fragment's grid and loading view fields to the views with those ids under the given
 * source view, and sets them back to null in unbind.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class AuthorRelativeComicsFragment_ViewBinding implements Unbinder {
    private AuthorRelativeComicsFragment target;

    public AuthorRelativeComicsFragment_ViewBinding(AuthorRelativeComicsFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        AuthorRelativeComicsFragment target = this.target;
        // target is cleared before the fields, so any second unbind call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.loadingView = null;
    }
}
