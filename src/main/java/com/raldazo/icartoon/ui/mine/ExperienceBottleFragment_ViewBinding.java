/*
 * Finds the loading view and the empty-aware recycler view in the given root and assigns them to
 * ExperienceBottleFragment's fields. findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind nulls both fields and rejects a second call.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class ExperienceBottleFragment_ViewBinding implements Unbinder {
  private ExperienceBottleFragment target;

  public ExperienceBottleFragment_ViewBinding(ExperienceBottleFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    ExperienceBottleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerViewEmpty = null;
  }
}
