/*
 * Binds the detail activity's refresh header, list, refresh layout, loading view, title, manager
 * icon and completion label. Taps on the title, the manager icon and the back icon go to its
 * onClick. Each click view is kept in a private view7f field, so unbind can detach its listener
 * after clearing the target's fields.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHBookDetailActivity_ViewBinding implements Unbinder {

    private KMHBookDetailActivity target;

    public KMHBookDetailActivity_ViewBinding(KMHBookDetailActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public KMHBookDetailActivity_ViewBinding(KMHBookDetailActivity target, View source) {
        this.target = target;

        // The first four views are type-checked lookups only; none of them takes a click here.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view7f0913ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_manager, "field 'mIvManager' and method 'onClick'");
        target.mIvManager = Utils.castView(view, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
        view7f0904de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        // The back icon is bound for its click alone. No field on the target receives it, so only
        // view7f09038c holds it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KMHBookDetailActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mTvTitle = null;
        target.mIvManager = null;
        target.mTvComplete = null;

        // Each listener is cleared before its reference is dropped. Dropping only the reference
        // would leave the listener, and through it the activity, attached to the view.
        view7f0913ef.setOnClickListener(null);
        view7f0913ef = null;
        view7f0904de.setOnClickListener(null);
        view7f0904de = null;
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
    }

    private View view7f0913ef;
    private View view7f0904de;
    private View view7f09038c;
}
