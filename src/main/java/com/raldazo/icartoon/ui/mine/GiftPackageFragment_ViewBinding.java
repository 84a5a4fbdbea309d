/*
 * Butter Knife binding for GiftPackageFragment. The constructor finds the loading view and the
 * recycler view under the given root and assigns them to the fragment's fields. unbind clears both
 * fields and may run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class GiftPackageFragment_ViewBinding implements Unbinder {
  private GiftPackageFragment target;

  public GiftPackageFragment_ViewBinding(GiftPackageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    GiftPackageFragment target = this.target;
    // A second unbind throws instead of silently passing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerViewEmpty = null;
  }
}
