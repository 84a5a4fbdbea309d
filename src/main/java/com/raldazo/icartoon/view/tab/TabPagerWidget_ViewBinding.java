/*
 * ButterKnife binding for TabPagerWidget that looks up the required indicator and tab_layout views
 * in source, checks their types and stores them in the widget's fields, then clears both fields on
 * unbind.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerWidget_ViewBinding implements Unbinder {
  private TabPagerWidget target;

  public TabPagerWidget_ViewBinding(TabPagerWidget target) {
    this(target, target);
  }

  public TabPagerWidget_ViewBinding(TabPagerWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerWidget target = this.target;
    // Throws if called twice, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
