/*
 * Assigns CircleRecommendFragment's five view fields, including the footer load-more view, from an
 * inflated layout and clears them again. Each id is looked up in source as a required view of the
 * stated type. unbind sets every field and the stored target to null, and calling it again throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleRecommendFragment_ViewBinding implements Unbinder {
  private CircleRecommendFragment target;

  public CircleRecommendFragment_ViewBinding(CircleRecommendFragment target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    // The footer id is bound as a LoadMoreView; if the layout has no such view, or one of another
    // type, the lookup throws and names mLoadMoreView.
    target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    CircleRecommendFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.canContentView = null;
    target.mLoadMoreView = null;
    target.refresh = null;
    target.mLoadingView = null;
  }
}
