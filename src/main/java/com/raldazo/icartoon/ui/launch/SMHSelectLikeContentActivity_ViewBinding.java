/*
 * Butter Knife binding for SMHSelectLikeContentActivity. The constructor looks up the recycler,
 * loading view and OK button under the given root, stores them in the activity's fields and routes
 * OK clicks to the activity's onClick. unbind reverses all of this.
 */
package com.raldazo.icartoon.ui.launch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class SMHSelectLikeContentActivity_ViewBinding implements Unbinder {
    private SMHSelectLikeContentActivity target;

    private View viewTvOk;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public SMHSelectLikeContentActivity_ViewBinding(SMHSelectLikeContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SMHSelectLikeContentActivity_ViewBinding(final SMHSelectLikeContentActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        // The OK button is looked up once and serves both the field and the click listener; the
        // view is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SMHSelectLikeContentActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.loadingView = null;
        target.tvOk = null;

        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
