/*
 * Binds the five view fields of CircleMeFollowCircleFragment by id and sets them back to null on
 * unbind.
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

public class CircleMeFollowCircleFragment_ViewBinding implements Unbinder {
  private CircleMeFollowCircleFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
   * another type, naming the field in the message.
   */
  public CircleMeFollowCircleFragment_ViewBinding(CircleMeFollowCircleFragment target, View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    CircleMeFollowCircleFragment target = this.target;
    // Unbinding works once; a second call throws because target was cleared by the first, and
    // afterwards the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
