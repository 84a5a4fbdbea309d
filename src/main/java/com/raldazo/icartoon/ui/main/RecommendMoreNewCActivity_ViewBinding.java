/*
 * Connects the activity's @BindView fields and its @OnClick method to views in its layout, as
 * ButterKnife does for RecommendMoreNewCActivity. The constructors look up each required view and
 * store it in the activity's fields. They also attach debouncing click listeners to the share and
 * back icons that call onViewClicked. unbind reverses this and may be called only once.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class RecommendMoreNewCActivity_ViewBinding implements Unbinder {

    private RecommendMoreNewCActivity target;

    private View ivShareClickView;
    private View ivBackClickView;

    public RecommendMoreNewCActivity_ViewBinding(RecommendMoreNewCActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendMoreNewCActivity_ViewBinding(final RecommendMoreNewCActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.canHeader = Utils.findRequiredViewAsType(source, R.id.can_header, "field 'canHeader'", CanRecyclerViewHeaderFooter.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.toolbarBg = Utils.findRequiredView(source, R.id.toolbar_bg, "field 'toolbarBg'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // The clicked views are kept so unbind can remove their listeners.
        ivShareClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendMoreNewCActivity target = this.target;
        // Clearing target first makes a second call throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.canHeader = null;
        target.canContentView = null;
        target.mLoadingView = null;
        target.toolbarBg = null;
        target.tvTitle = null;
        target.flToolbar = null;
        target.ivShare = null;
        target.ivBack = null;
        ivShareClickView.setOnClickListener(null);
        ivShareClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
