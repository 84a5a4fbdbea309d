/*
 * Connects each view field of MHTWalletDiamondDetailActivity to its view in the layout, and sets
 * those fields back to null on unbind. The constructor looks up every ID once and casts it to the
 * field's type, so a missing view or a wrong type fails at bind time rather than later. unbind may
 * run only once per binding.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MHTWalletDiamondDetailActivity_ViewBinding implements Unbinder {
  private MHTWalletDiamondDetailActivity target;

  public MHTWalletDiamondDetailActivity_ViewBinding(MHTWalletDiamondDetailActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MHTWalletDiamondDetailActivity_ViewBinding(MHTWalletDiamondDetailActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has
    // another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMore'", LoadMoreView.class);
    // viewStatus is a plain View, so it is found without a type cast.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatus'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_balance_desc, "field 'tvBalanceDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MHTWalletDiamondDetailActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the response callbacks detect through their mLoadingView null
    // checks.
    target.mToolBar = null;
    target.mRefreshView = null;
    target.refreshHeader = null;
    target.mLoadingView = null;
    target.mContentView = null;
    target.mLoadMore = null;
    target.viewStatus = null;
    target.tvBalance = null;
    target.tvBalanceDesc = null;
  }
}
