/*
 * Binds the views of CircleTopicInfoActivity's layout into its fields and routes clicks on four of
 * them to its onClick method, then undoes all of it in unbind. Each lookup uses ButterKnife's
 * required-view helpers, which throw if an id is absent or the view has the wrong type, so the
 * layout must contain every id used here. The constructor must run after the activity's content
 * view is set, and unbind may be called only once.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleTopicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; unbind nulls it first, so a second
     * unbind call fails fast.
     */
    private CircleTopicInfoActivity target;

    /**
     * Kept separately from the target's fields so unbind can detach listeners even after those
     * fields are nulled.
     */
    private View boundIvBack;
    private View boundTvTips;
    private View boundTvTipsTop;
    /**
     * The only reference to the iv_back_top view, which is bound for clicks but has no matching
     * field on the activity.
     */
    private View boundIvBackTop;

    /**
     * Binds against the window's decor view, so the lookups search the whole activity hierarchy.
     */
    public CircleTopicInfoActivity_ViewBinding(CircleTopicInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleTopicInfoActivity_ViewBinding(final CircleTopicInfoActivity target, View source) {
        this.target = target;

        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.rlToolbarTop = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_top, "field 'rlToolbarTop'", RelativeLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // One local is reused for each clickable view: it is looked up, cast into its field if the
        // activity has one, remembered, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        boundIvBack = view;
        // The debouncing listener drops rapid repeat clicks, so one tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        boundTvTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tips_top, "field 'tvTipsTop' and method 'onClick'");
        target.tvTipsTop = Utils.castView(view, R.id.tv_tips_top, "field 'tvTipsTop'", TextView.class);
        boundTvTipsTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because nothing is cast or stored on the activity
        // for this view.
        view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onClick'");
        boundIvBackTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CircleTopicInfoActivity target = this.target;
        // Guards against a double unbind, which would otherwise nullify already-cleared state and
        // dereference null bound views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canRefreshHeader = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadingView = null;
        target.rlToolbar = null;
        target.rlToolbarTop = null;
        target.rlEmpty = null;
        target.tvTitleTop = null;
        target.tvEmpty = null;
        target.ivBack = null;
        target.tvTips = null;
        target.tvTipsTop = null;

        // Listeners are removed so the views stop holding anonymous classes that reference the
        // activity.
        boundIvBack.setOnClickListener(null);
        boundIvBack = null;
        boundTvTips.setOnClickListener(null);
        boundTvTips = null;
        boundTvTipsTop.setOnClickListener(null);
        boundTvTipsTop = null;
        boundIvBackTop.setOnClickListener(null);
        boundIvBackTop = null;
    }
}
