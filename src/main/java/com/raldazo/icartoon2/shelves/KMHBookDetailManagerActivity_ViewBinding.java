/*
 * Connects KMHBookDetailManagerActivity's annotated fields to views found under a root view and
 * routes clicks on the cancel, select and delete views to onViewClicked. Each clickable view is
 * looked up, cast into its field, kept in a local field and given a DebouncingOnClickListener.
 * unbind reverses this by clearing the activity fields and removing the listeners, and it can run
 * only once.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon2.R;

public class KMHBookDetailManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private KMHBookDetailManagerActivity target;

    /**
     * Kept so that unbind can detach the click listeners it set.
     */
    private View tvCancelView;
    private View tvDeleteView;
    private View flDeleteView;
    private View flSelectView;
    private View tvSelectView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set; initView calls
     * setContentView before ButterKnife.bind.
     */
    public KMHBookDetailManagerActivity_ViewBinding(KMHBookDetailManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHBookDetailManagerActivity_ViewBinding(final KMHBookDetailManagerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing from the layout; the text names the field and method the
        // view is needed for.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Title and recycler view take no clicks, so they are only found and cast.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_select, "field 'mFlSelect' and method 'onViewClicked'");
        target.mFlSelect = Utils.castView(view, R.id.fl_select, "field 'mFlSelect'", FrameLayout.class);
        flSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "field 'mFlDelete' and method 'onViewClicked'");
        target.mFlDelete = Utils.castView(view, R.id.fl_delete, "field 'mFlDelete'", FrameLayout.class);
        flDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        KMHBookDetailManagerActivity target = this.target;
        // A second call to unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvSelect = null;
        target.mFlSelect = null;
        target.mTvDelete = null;
        target.mFlDelete = null;

        // Removing each listener stops the views from calling back into the activity after unbind.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        flSelectView.setOnClickListener(null);
        flSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        flDeleteView.setOnClickListener(null);
        flDeleteView = null;
    }
}
