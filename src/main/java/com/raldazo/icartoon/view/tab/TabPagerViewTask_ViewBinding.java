/*
 * Fills the tabLayout and rootView fields of a TabPagerViewTask with required views found by id
 * and type in the source view; unbind nulls both and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerViewTask_ViewBinding implements Unbinder {
  private TabPagerViewTask target;

  /**
   * The one-argument form searches inside the target itself.
   */
  public TabPagerViewTask_ViewBinding(TabPagerViewTask target) {
    this(target, target);
  }

  public TabPagerViewTask_ViewBinding(TabPagerViewTask target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerViewTask target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rootView = null;
  }
}
