/*
 * Binds the four views of the local reading screen into fields of its activity, looking each up by
 * id under a root view and throwing if one is missing or of another class; no listeners are
 * attached. unbind() nulls those fields and marks the binding spent.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewPager;
import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.raldazo.icartoon.R;

public class LocalReadActivity_ViewBinding implements Unbinder {
  private LocalReadActivity target;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  public LocalReadActivity_ViewBinding(LocalReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalReadActivity_ViewBinding(LocalReadActivity target, View source) {
    this.target = target;

    target.scaleRecycler = Utils.findRequiredViewAsType(source, R.id.scale_recycler, "field 'scaleRecycler'", CanScaleRecyclerView.class);
    target.flRecycler = Utils.findRequiredViewAsType(source, R.id.fl_recycler, "field 'flRecycler'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CanRecyclerViewPager.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", LocalReadController.class);
  }

  @Override
  public void unbind() {
    LocalReadActivity target = this.target;
    // A second unbind() throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleRecycler = null;
    target.flRecycler = null;
    target.viewPager = null;
    target.controller = null;
  }
}
