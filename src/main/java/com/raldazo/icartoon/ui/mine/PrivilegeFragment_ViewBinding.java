/*
 * Binds PrivilegeFragment's loading view and recycler view from a given root view and clears both
 * on unbind. Each lookup throws if the id is missing or the view has the wrong class, and unbind
 * throws if the bindings were already cleared.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class PrivilegeFragment_ViewBinding implements Unbinder {
  private PrivilegeFragment target;

  public PrivilegeFragment_ViewBinding(PrivilegeFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    PrivilegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerViewEmpty = null;
  }
}
