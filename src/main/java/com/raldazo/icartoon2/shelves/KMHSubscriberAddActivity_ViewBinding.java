/*
 * Connects KMHSubscriberAddActivity to its layout. The recycler view, loading view, title,
 * selection-count, add and select-all texts and the selection-delete container are assigned to
 * fields, and taps on select-all, back and delete go to the activity's onClick. unbind nulls those
 * fields and removes the listeners, and throws if run twice.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon2.R;

public class KMHSubscriberAddActivity_ViewBinding implements Unbinder {
    private KMHSubscriberAddActivity target;

    private View tvSelectAllView;
    private View ivBackView;
    private View llDeleteView;

    /**
     * Uses the window's decor view as the root, so it only finds views after the activity has set
     * its content view.
     */
    public KMHSubscriberAddActivity_ViewBinding(KMHSubscriberAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHSubscriberAddActivity_ViewBinding(final KMHSubscriberAddActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_delete_or_add, "field 'mTvAdd'", TextView.class);
        // One lookup serves both the field and its listener: the view is cast to TextView for
        // mTvSelectAll and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no listener attached.
        target.mLlSelectDelete = Utils.findRequiredView(source, R.id.ll_select_delete, "field 'mLlSelectDelete'");

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KMHSubscriberAddActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing released views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewEmpty = null;
        target.mLoadingView = null;
        target.mTvTitle = null;
        target.mTvSelectNum = null;
        target.mTvAdd = null;
        target.mTvSelectAll = null;
        target.mLlSelectDelete = null;

        // Detaching listeners stops the three views from calling onClick on the activity once
        // bindings are cleared.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
    }
}
