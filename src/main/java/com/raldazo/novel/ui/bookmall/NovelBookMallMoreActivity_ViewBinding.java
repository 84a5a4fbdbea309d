/*
 * Connects NovelBookMallMoreActivity's annotated view fields to views found by id and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the root, so it
 * only finds the views once the content view has been set. Each lookup throws an exception naming
 * the field when a view is missing or has the wrong type. No click listeners are set here, so
 * unbind only nulls the five fields.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelBookMallMoreActivity_ViewBinding implements Unbinder {
  private NovelBookMallMoreActivity target;

  public NovelBookMallMoreActivity_ViewBinding(NovelBookMallMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelBookMallMoreActivity_ViewBinding(NovelBookMallMoreActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", NovelMyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", NovelProgressRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelBookMallMoreActivity target = this.target;
    // Clearing target first makes a second unbind call throw here, so the fields are never nulled
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
