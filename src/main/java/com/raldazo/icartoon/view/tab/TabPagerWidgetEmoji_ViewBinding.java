/*
 * ButterKnife binding for TabPagerWidgetEmoji: the constructor finds the required tab_layout view
 * in source, checks that it is a CustomTabLayout and stores it on the widget, and unbind clears
 * that field.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerWidgetEmoji_ViewBinding implements Unbinder {
  private TabPagerWidgetEmoji target;

  public TabPagerWidgetEmoji_ViewBinding(TabPagerWidgetEmoji target) {
    // Uses the widget itself as the view tree to search.
    this(target, target);
  }

  public TabPagerWidgetEmoji_ViewBinding(TabPagerWidgetEmoji target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerWidgetEmoji target = this.target;
    // A second unbind throws, because the target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
