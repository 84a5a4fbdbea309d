/*
 * Fills MyLocalReadActivity's @BindView fields from its layout and sends clicks on its three
 * @OnClick views to the activity's onClick. ButterKnife.bind(activity) creates this binder, and
 * all the lookups happen in the constructor. Lookups go through ButterKnife's Utils, which throws
 * with the given description when a required view is missing or has the wrong type. unbind undoes
 * everything and may run only once.
 */
package com.raldazo.icartoon.ui.localread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyLocalReadActivity_ViewBinding implements Unbinder {
    private MyLocalReadActivity target;

    /**
     * These three are kept only so unbind can detach their click listeners.
     */
    private View llAddComicView;
    private View llClearCacheView;
    private View tvCompleteView;

    public MyLocalReadActivity_ViewBinding(MyLocalReadActivity target) {
        // Searches from the window's decor view, so the content view must already be set; initView
        // calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MyLocalReadActivity_ViewBinding(final MyLocalReadActivity target, View source) {
        this.target = target;

        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_comic, "field 'mLlAddComic' and method 'onClick'");
        target.mLlAddComic = Utils.castView(view, R.id.ll_add_comic, "field 'mLlAddComic'", LinearLayout.class);
        llAddComicView = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until a re-enable posted to the main thread has run. A quick double tap therefore calls
        // onClick once, which keeps manage mode or the selection from toggling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onClick'");
        target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
        llClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvAddComic = Utils.findRequiredViewAsType(source, R.id.iv_add_comic, "field 'mIvAddComic'", ImageView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mTvAddComic = Utils.findRequiredViewAsType(source, R.id.tv_add_comic, "field 'mTvAddComic'", TextView.class);
        target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
        // mLlAddOrClear is declared as a plain View, so no cast is needed.
        target.mLlAddOrClear = Utils.findRequiredView(source, R.id.ll_add_or_clear, "field 'mLlAddOrClear'");
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlToolBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyLocalReadActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewEmpty = null;
        target.mLlAddComic = null;
        target.mLlClearCache = null;
        target.mIvAddComic = null;
        target.mIvDelete = null;
        target.mTvAddComic = null;
        target.mTvClearCache = null;
        target.mLlAddOrClear = null;
        target.mTvComplete = null;
        target.toolBar = null;
        target.rlToolBar = null;

        // Clearing the listeners drops the references the views held to the activity through the
        // anonymous listeners.
        llAddComicView.setOnClickListener(null);
        llAddComicView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
