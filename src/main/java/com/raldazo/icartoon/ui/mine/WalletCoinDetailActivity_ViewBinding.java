/*
 * Connects WalletCoinDetailActivity's view fields to the views under a root view, and connects the
 * rule icon's clicks to onViewClicked. Each required lookup fails with an exception naming the
 * field if its id is missing or its view has the wrong type. unbind clears every field and the
 * click listener, and it works only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 钱包 - 金币明细
 */
public class WalletCoinDetailActivity_ViewBinding implements Unbinder {
    private WalletCoinDetailActivity target;

    private View ivRuleView;

    /**
     * Uses the window's decor view as the root, so it must run after the activity has set its
     * content view.
     */
    public WalletCoinDetailActivity_ViewBinding(WalletCoinDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletCoinDetailActivity_ViewBinding(final WalletCoinDetailActivity target, View source) {
        this.target = target;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mContentView'", RecyclerViewEmpty.class);
        target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMore'", LoadMoreView.class);

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
        target.rlPanel = Utils.findRequiredViewAsType(source, R.id.rl_panel, "field 'rlPanel'", RelativeLayout.class);
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);

        View view;
        // The view is also kept in ivRuleView so that unbind can still remove its listener after
        // the target's fields are cleared.
        view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        ivRuleView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // one to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.panelSpace = Utils.findRequiredView(source, R.id.space, "field 'panelSpace'");
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field is cleared first, so a second unbind call
        // hits the check and throws instead of running again.
        WalletCoinDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mRefreshView = null;
        target.refreshHeader = null;
        target.mLoadingView = null;
        target.mContentView = null;
        target.mLoadMore = null;

        target.ivLogo = null;
        target.tvBalanceTitle = null;
        target.rlPanel = null;
        target.shadow = null;
        target.tvBalance = null;
        target.collapsingLayout = null;
        target.ivRule = null;
        target.panelSpace = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view.
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
    }
}
