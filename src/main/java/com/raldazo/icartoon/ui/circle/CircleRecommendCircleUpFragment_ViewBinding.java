/*
 * Assigns CircleRecommendCircleUpFragment's four view fields from an inflated layout and clears
 * them again. The constructor looks up each id in source as a required view of the stated type.
 * unbind sets the fields and the stored target to null, so a second call throws
 * IllegalStateException.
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

public class CircleRecommendCircleUpFragment_ViewBinding implements Unbinder {
  private CircleRecommendCircleUpFragment target;

  public CircleRecommendCircleUpFragment_ViewBinding(CircleRecommendCircleUpFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted field name appears in the
    // error message.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    CircleRecommendCircleUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes unbind work only once.
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
