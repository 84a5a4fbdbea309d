/*
 * Connects SubscriberAddActivity's view fields and click handler to its inflated layout. The
 * constructor looks each required view up by id, assigns it to the activity's fields, and routes
 * clicks on select-all, back and delete to the activity's single onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. It keeps its own references to those
 * three clickable views so unbind can later detach their listeners. unbind nulls every field it
 * set on the activity, and calling it a second time throws.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class SubscriberAddActivity_ViewBinding implements Unbinder {
    private SubscriberAddActivity target;

    private View mSelectAllView;
    private View mBackView;
    private View mDeleteView;

    /**
     * Binds against the window's decor view, so the layout must already be set, as initView does
     * before ButterKnife.bind.
     */
    public SubscriberAddActivity_ViewBinding(SubscriberAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscriberAddActivity_ViewBinding(final SubscriberAddActivity target, View source) {
        this.target = target;

        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        // One lookup serves both the field and the click listener; the description text names both
        // so a missing view reports what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        mSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLlSelectDelete = Utils.findRequiredView(source, R.id.ll_select_delete, "field 'mLlSelectDelete'");
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The delete container has no field on the activity; it is looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
        mDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SubscriberAddActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind fails loudly
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerViewEmpty = null;
        target.mLoadingView = null;
        target.mTvTitle = null;
        target.mTvSelectNum = null;
        target.mTvSelectAll = null;
        target.mLlSelectDelete = null;
        target.rlToolbar = null;
        target.ivBack = null;

        // Listeners are removed before the views are dropped so no click can reach the activity
        // after unbinding.
        mSelectAllView.setOnClickListener(null);
        mSelectAllView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
        mDeleteView.setOnClickListener(null);
        mDeleteView = null;
    }
}
