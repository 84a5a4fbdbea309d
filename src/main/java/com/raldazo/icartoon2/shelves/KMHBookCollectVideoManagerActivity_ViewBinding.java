/*
 * Wires the manager activity's seven view fields from its layout and routes taps on five of them
 * to onViewClicked. Each clickable view is looked up once, cast into its field, kept in a private
 * view7f field and given a DebouncingOnClickListener. unbind later clears the fields and detaches
 * those listeners, and it may run only once.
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

public class KMHBookCollectVideoManagerActivity_ViewBinding implements Unbinder {

    private KMHBookCollectVideoManagerActivity target;

    public KMHBookCollectVideoManagerActivity_ViewBinding(
            KMHBookCollectVideoManagerActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KMHBookCollectVideoManagerActivity_ViewBinding(KMHBookCollectVideoManagerActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and castView then checks the type. The
        // quoted text names the field and method in either error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        // The view is kept here only so that unbind can remove its listener later. The target's
        // own field is cleared separately.
        view7f090eee = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding the
        // tap to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title and the recycler view take no clicks, so they are bound by type without a kept
        // view.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        view7f09133b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_select, "field 'mFlSelect' and method 'onViewClicked'");
        target.mFlSelect = Utils.castView(view, R.id.fl_select, "field 'mFlSelect'", FrameLayout.class);
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f091019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "field 'mFlDelete' and method 'onViewClicked'");
        target.mFlDelete = Utils.castView(view, R.id.fl_delete, "field 'mFlDelete'", FrameLayout.class);
        view7f090247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        KMHBookCollectVideoManagerActivity target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvSelect = null;
        target.mFlSelect = null;
        target.mTvDelete = null;
        target.mFlDelete = null;

        // Listeners are detached through the kept views, because the target's fields were already
        // nulled above.
        view7f090eee.setOnClickListener(null);
        view7f090eee = null;
        view7f09133b.setOnClickListener(null);
        view7f09133b = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f091019.setOnClickListener(null);
        view7f091019 = null;
        view7f090247.setOnClickListener(null);
        view7f090247 = null;
    }

    /**
     * There is one field per clicked view, set in the constructor and nulled in unbind.
     */
    private View view7f090eee;
    private View view7f09133b;
    private View view7f09029a;
    private View view7f091019;
    private View view7f090247;
}
