/*
 * Fills the indicator and tabLayout fields of a TabPagerViewMain with required views looked up by
 * id and expected type in a source view, and clears them again on unbind.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerViewMain_ViewBinding implements Unbinder {
  private TabPagerViewMain target;

  /**
   * The one-argument form searches inside the target itself.
   */
  public TabPagerViewMain_ViewBinding(TabPagerViewMain target) {
    this(target, target);
  }

  public TabPagerViewMain_ViewBinding(TabPagerViewMain target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerViewMain target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
