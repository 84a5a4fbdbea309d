/*
 * Looks up five views by id under a source view and stores them in a ProgressLoadingView, then
 * nulls them on unbind. The retry button is typed as a plain TextView and the progress container
 * as any ViewGroup, so the layout may use subclasses of either.
 */
package com.raldazo.icartoon.view.progress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ProgressLoadingView_ViewBinding implements Unbinder {

    private ProgressLoadingView target;

    public ProgressLoadingView_ViewBinding(ProgressLoadingView target) {
        this(target, target);
    }

    public ProgressLoadingView_ViewBinding(ProgressLoadingView target, View source) {
        this.target = target;

        // A missing id or a mismatched type makes this lookup throw, and the constructor then
        // stops without binding the remaining fields.
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", SimpleDraweeView.class);
        target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", SimpleDraweeView.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'",ViewGroup.class);

    }

    @Override
    public void unbind() {
        ProgressLoadingView target = this.target;
        // Guards against a second unbind, since the target reference is cleared before the fields
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoading = null;
        target.ivProgress = null;
        target.btnTryAgain = null;
        target.ivLoading = null;
        target.flProgress = null;
    }
}
