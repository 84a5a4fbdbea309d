/*
 * Binds the fragment's three view fields to views found by id under a given root, and clears them
 * on unbind.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class APBadgeFragment_ViewBinding implements Unbinder {
  private APBadgeFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all three views.
   */
  public APBadgeFragment_ViewBinding(APBadgeFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    APBadgeFragment target = this.target;
    // A second unbind throws, because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, which the tvCount check in getUserBadgeDate depends on.
    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.tvCount = null;
  }
}
