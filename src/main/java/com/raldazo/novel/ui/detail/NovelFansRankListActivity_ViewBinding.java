/*
 * Binds the five views of NovelFansRankListActivity by resource id into its fields, and clears
 * them again in unbind. No click listeners are involved.
 */
package com.raldazo.novel.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelFansRankListActivity_ViewBinding implements Unbinder {
  private NovelFansRankListActivity target;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as initView
   * does before calling ButterKnife.bind.
   */
  public NovelFansRankListActivity_ViewBinding(NovelFansRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type. A layout without one of
   * these ids therefore fails here instead of at first use.
   */
  public NovelFansRankListActivity_ViewBinding(NovelFansRankListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", NovelMyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", NovelProgressRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelFansRankListActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
