/*
 * Fills the fragment's four view fields from the inflated view by id, where findRequiredViewAsType
 * fails if a view is missing or has the wrong type, and unbind sets them back to null.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleRecommendCircleFragment_ViewBinding implements Unbinder {
  private CircleRecommendCircleFragment target;

  public CircleRecommendCircleFragment_ViewBinding(CircleRecommendCircleFragment target,
      View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    CircleRecommendCircleFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
