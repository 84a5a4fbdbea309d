/*
 * Connects WalletCYCoinDetailActivity to its inflated layout. The constructor looks up each
 * annotated view by id in a source view, casts it and stores it in the activity's field. It also
 * hooks the recharge button and the rule icon to the activity's onViewClicked. unbind reverses
 * this by clearing every field and detaching both click listeners, and it may run only once per
 * instance.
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

public class WalletCYCoinDetailActivity_ViewBinding implements Unbinder {
  private WalletCYCoinDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View tExtraClickView;

  private View ivRuleClickView;

  public WalletCYCoinDetailActivity_ViewBinding(WalletCYCoinDetailActivity target) {
    // Uses the window's decor view, so this form works only after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WalletCYCoinDetailActivity_ViewBinding(final WalletCYCoinDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here with the quoted field
    // name in the message, instead of leaving a null field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMore'", LoadMoreView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.rlPanel = Utils.findRequiredViewAsType(source, R.id.rl_panel, "field 'rlPanel'", RelativeLayout.class);
    // Clickable views are first found untyped, so the same reference can get the listener and be
    // kept for unbind, and only then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_extra, "field 'tExtra' and method 'onViewClicked'");
    target.tExtra = Utils.castView(view, R.id.tv_extra, "field 'tExtra'", TextView.class);
    tExtraClickView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, which
    // also runs its own noMultiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
    target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    ivRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.panelSpace = Utils.findRequiredView(source, R.id.space, "field 'panelSpace'");
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    WalletCYCoinDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.tExtra = null;
    target.tvBalance = null;
    target.shadow = null;
    target.ivRule = null;
    target.panelSpace = null;
    target.collapsingLayout = null;

    // Removing the listeners releases the anonymous classes that still reference the activity
    // through target.
    tExtraClickView.setOnClickListener(null);
    tExtraClickView = null;
    ivRuleClickView.setOnClickListener(null);
    ivRuleClickView = null;
  }
}
