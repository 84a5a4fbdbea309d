/*
 * Assigns the four view fields of a ProgressLoadingViewP by id from a source view and clears them
 * on unbind; the one-argument constructor uses the target itself as the source.
 */
package com.raldazo.icartoon.view.progress;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ProgressLoadingViewP_ViewBinding implements Unbinder {

    private ProgressLoadingViewP target;

    public ProgressLoadingViewP_ViewBinding(ProgressLoadingViewP target) {
        this(target, target);
    }

    public ProgressLoadingViewP_ViewBinding(ProgressLoadingViewP target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, so the layout
        // must hold all four views.
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", AppCompatButton.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", SimpleDraweeView.class);
        target.mLlAddComic = Utils.findRequiredView(source, R.id.rl_add_comic, "field 'mLlAddComic'");

    }

    @Override
    public void unbind() {
        ProgressLoadingViewP target = this.target;
        // unbind works only once: the target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoading = null;
        target.btnTryAgain = null;
        target.ivLoading = null;
        target.mLlAddComic = null;

    }
}
