/*
 * Connects StarsTabPagerView's indicator and tabLayout fields to the child views with those ids,
 * and clears them again on unbind. The one-argument constructor searches the view itself.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;

public class StarsTabPagerView_ViewBinding implements Unbinder {
  private StarsTabPagerView target;

  @UiThread
  public StarsTabPagerView_ViewBinding(StarsTabPagerView target) {
    this(target, target);
  }

  @UiThread
  public StarsTabPagerView_ViewBinding(StarsTabPagerView target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view found has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarsTabPagerView target = this.target;
    // Clearing target first makes a second unbind throw instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
