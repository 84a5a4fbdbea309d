/*
 * Binds the views of a search-and-add screen onto an activity's fields and routes taps on the
 * select-all label and the delete row to the activity's onClick. The constructor looks up each
 * view by id under a root view and fails if a required view is missing or has the wrong type. It
 * keeps the two clickable views so unbind can detach their listeners. unbind clears every bound
 * field and may be called only once.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class SearchAddActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private SearchAddActivity target;

    public SearchAddActivity_ViewBinding(SearchAddActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchAddActivity_ViewBinding(final SearchAddActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        View view;
        // Looked up untyped first because the same view is both stored in a field and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        viewSelectAll = view;
        // The debouncing listener collapses rapid repeated taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvDeleteOrAdd = Utils.findRequiredViewAsType(source, R.id.tv_delete_or_add, "field 'mTvDeleteOrAdd'", TextView.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClick'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        viewLlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'mLlSelectDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchAddActivity target = this.target;
        // A second unbind call throws here instead of clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerViewEmpty = null;
        target.mLoadingView = null;
        target.mTvSelectAll = null;
        target.mTvDeleteOrAdd = null;
        target.mTvSelectNum = null;
        target.mLlDelete = null;
        target.mLlSelectDelete = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewLlDelete.setOnClickListener(null);
        viewLlDelete = null;
    }

    /**
     * Kept only so unbind can detach the click listeners that the constructor installed.
     */
    private View viewSelectAll;
    private View viewLlDelete;
}
