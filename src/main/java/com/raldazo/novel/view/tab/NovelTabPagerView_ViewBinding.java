/*
 * Fills NovelTabPagerView's indicator and tabLayout fields by looking up their ids in a source
 * view, and clears them on unbind. The one-argument constructor uses the view itself as the
 * source. A second unbind throws IllegalStateException because the first nulls target.
 */
package com.raldazo.novel.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tab.ShapeIndicatorView;

public class NovelTabPagerView_ViewBinding implements Unbinder {
  private NovelTabPagerView target;

  public NovelTabPagerView_ViewBinding(NovelTabPagerView target) {
    this(target, target);
  }

  public NovelTabPagerView_ViewBinding(NovelTabPagerView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or of
    // another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    NovelTabPagerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
