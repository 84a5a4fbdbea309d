/*
 * Binds the activity's six view fields to views found in the layout and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id in the given root with a type check. unbind nulls every field and may run only once,
 * since a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class WalletCoinDetailListActivity_ViewBinding implements Unbinder {
  private WalletCoinDetailListActivity target;

  public WalletCoinDetailListActivity_ViewBinding(WalletCoinDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCoinDetailListActivity_ViewBinding(WalletCoinDetailListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout mismatch surfaces at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMore'", LoadMoreView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    WalletCoinDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of silently
    // running again.
    this.target = null;

    target.mToolBar = null;
    target.refreshHeader = null;
    target.mContentView = null;
    target.mLoadMore = null;
    target.mRefreshView = null;
    target.mLoadingView = null;
  }
}
