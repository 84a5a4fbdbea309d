/*
 * Connects TabPagerNewView's indicator and tabLayout fields to the child views with those ids, and
 * clears them on unbind. The one-argument constructor uses the view itself as the search root.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;

public class TabPagerNewView_ViewBinding implements Unbinder {
  private TabPagerNewView target;

  @UiThread
  public TabPagerNewView_ViewBinding(TabPagerNewView target) {
    this(target, target);
  }

  @UiThread
  public TabPagerNewView_ViewBinding(TabPagerNewView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an IllegalStateException that
    // names the field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorNewView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPagerNewView target = this.target;
    // Because target is cleared before the fields, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
