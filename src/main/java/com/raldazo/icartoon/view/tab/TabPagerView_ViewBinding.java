/*
 * Fills the indicator and tabLayout fields of a TabPagerView with required views looked up by id
 * and expected type in the source view, and nulls them on unbind.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerView_ViewBinding implements Unbinder {
  private TabPagerView target;

  public TabPagerView_ViewBinding(TabPagerView target) {
    this(target, target);
  }

  public TabPagerView_ViewBinding(TabPagerView target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerView target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
