/*
 * Fills the activity's annotated view fields by looking up each id in a source view, which
 * defaults to the window's decor view. It also installs debouncing click listeners on tv_extra and
 * iv_rule that forward to onViewClicked. A missing or wrongly typed required view makes the
 * constructor fail at lookup, with the quoted text naming the field. unbind reverses this: it
 * nulls each field and detaches the two listeners.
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

public class WalletTicketDetailActivity_ViewBinding implements Unbinder {
  private WalletTicketDetailActivity target;

  /**
   * Stored so that unbind can remove the listeners from the same view objects after the activity's
   * fields are nulled.
   */
  private View tExtraView;
  private View ivRuleView;

  public WalletTicketDetailActivity_ViewBinding(WalletTicketDetailActivity target) {
    // The decor view only contains the activity's views once setContentView has run, which is why
    // the activity binds after it.
    this(target, target.getWindow().getDecorView());
  }

  public WalletTicketDetailActivity_ViewBinding(final WalletTicketDetailActivity target,
                                                View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source,R.id.tool_bar, "field 'mToolBar'",
        MyToolBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source,
        R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source,
        R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source,
        R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mContentView = Utils.findRequiredViewAsType(source,
        R.id.can_scroll_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source,
        R.id.footer, "field 'mLoadMore'", LoadMoreView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source,
        R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.rlPanel = Utils.findRequiredViewAsType(source,
        R.id.rl_panel, "field 'rlPanel'", RelativeLayout.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.tvBalance = Utils.findRequiredViewAsType(source,
        R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // One local is reused for both clickable views. Each is cast into its field, stored for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_extra, "field 'tExtra' and method 'onViewClicked'");
    target.tExtra = Utils.castView(view,
        R.id.tv_extra, "field 'tExtra'", TextView.class);
    tExtraView = view;
    // The debouncing listener suppresses rapid repeat clicks before onViewClicked runs, in
    // addition to the activity's own noMultiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
    target.ivRule = Utils.castView(view,
        R.id.iv_rule, "field 'ivRule'", ImageView.class);
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.panelSpace = Utils.findRequiredView(source, R.id.space, "field 'panelSpace'");
    target.collapsingLayout = Utils.findRequiredViewAsType(source,
        R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    WalletTicketDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the activity's network callbacks see a null mLoadingView and drop
    // late responses.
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
    target.tExtra = null;
    target.ivRule = null;
    target.panelSpace = null;
    target.collapsingLayout = null;

    // Detaches both click listeners so a later click cannot call onViewClicked on the released
    // activity.
    tExtraView.setOnClickListener(null);
    tExtraView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
