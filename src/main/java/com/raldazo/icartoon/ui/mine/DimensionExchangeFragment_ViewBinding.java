/*
 * ButterKnife binding that assigns DimensionExchangeFragment's loading view and recycler view,
 * found by id under the given root view. unbind clears both fields and the target.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class DimensionExchangeFragment_ViewBinding implements Unbinder {
  private DimensionExchangeFragment target;

  /**
   * Each lookup is required, so a layout missing either id fails here rather than leaving a null
   * field.
   */
  public DimensionExchangeFragment_ViewBinding(DimensionExchangeFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    DimensionExchangeFragment target = this.target;
    // Calling unbind twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerViewEmpty = null;
  }
}
