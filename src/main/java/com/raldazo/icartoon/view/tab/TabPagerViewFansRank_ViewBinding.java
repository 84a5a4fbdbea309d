/*
 * Binds the two view fields of TabPagerViewFansRank. The constructor looks up the indicator and
 * tab strip by id in the source view, which defaults to the target itself, and fails if either
 * view is missing or has the wrong type. unbind clears both fields and may run only once; a second
 * call throws because the target is already cleared.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerViewFansRank_ViewBinding implements Unbinder {
  private TabPagerViewFansRank target;

  public TabPagerViewFansRank_ViewBinding(TabPagerViewFansRank target) {
    this(target, target);
  }

  public TabPagerViewFansRank_ViewBinding(TabPagerViewFansRank target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ShapeIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TabPagerViewFansRank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.tabLayout = null;
  }
}
