/*
 * Looks up the views a NovelBookMallChildFragment needs by id in a source view and stores them in
 * the fragment's fields, then clears them again on unbind. The constructor must run before the
 * fragment touches those fields, and unbind may be called only once per binding.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelBookMallChildFragment_ViewBinding implements Unbinder {
  private NovelBookMallChildFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
   * naming the field in its message.
   */
  public NovelBookMallChildFragment_ViewBinding(NovelBookMallChildFragment target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.headerStateBar = Utils.findRequiredView(source, R.id.header_state_bar, "field 'headerStateBar'");
    target.headerStateBarRvBg = Utils.findRequiredView(source, R.id.header_state_bar_rvbg, "field 'headerStateBarRvBg'");
  }

  @Override
  public void unbind() {
    NovelBookMallChildFragment target = this.target;
    // A second call throws because target was already set to null. Clearing the fields drops the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.recycler = null;
    target.footer = null;
    target.mRefresh = null;
    target.loadingView = null;
    target.headerStateBar = null;
    target.headerStateBarRvBg = null;
  }
}
