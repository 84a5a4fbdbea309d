/*
 * Looks up the fragment's six annotated views by id in a root view and stores them in its fields,
 * then sets those fields back to null in unbind. After unbind, the fragment's null checks on
 * loadingView and canRefreshHeader keep late network and refresh callbacks from touching views.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class MyPackagePowerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private MyPackagePowerFragment target;

  public MyPackagePowerFragment_ViewBinding(MyPackagePowerFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or has the wrong type; the quoted string names
    // the field in that error.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmptyAdd = Utils.findRequiredViewAsType(source, R.id.iv_empty_add, "field 'ivEmptyAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyPackagePowerFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the check
    // above.
    this.target = null;

    target.loadingView = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
    target.rlEmpty = null;
    target.ivEmptyAdd = null;
  }
}
