/*
 * Binds the text, two image views and a spacer of a ProgressRefreshView by id from a source view,
 * and nulls them on unbind; the one-argument constructor searches the target itself.
 */
package com.raldazo.icartoon.view.progress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ProgressRefreshView_ViewBinding implements Unbinder {

    private ProgressRefreshView target;

    public ProgressRefreshView_ViewBinding(ProgressRefreshView target) {
        this(target, target);
    }

    public ProgressRefreshView_ViewBinding(ProgressRefreshView target, View source) {
        this.target = target;

        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SimpleDraweeView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", SimpleDraweeView.class);
        // The spacer is fetched as a plain View with no type check, so any view type with this id
        // is accepted.
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");

    }

    @Override
    public void unbind() {
        ProgressRefreshView target = this.target;
        // After the first unbind the target is null, so any further call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefresh = null;
        target.ivRefresh = null;
        target.ivLoading = null;
        target.viewSpace = null;

    }
}
