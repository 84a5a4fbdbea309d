/*
 * Attaches the tab bar, view pager and toolbar of CircleMeFollowActivity by id after its layout is
 * set. unbind clears them again. Each lookup throws if a view is missing or has the wrong type.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleMeFollowActivity_ViewBinding implements Unbinder {
  private CircleMeFollowActivity target;

  public CircleMeFollowActivity_ViewBinding(CircleMeFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMeFollowActivity_ViewBinding(CircleMeFollowActivity target, View source) {
    this.target = target;

    target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    CircleMeFollowActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views once they are torn down.
    target.tabWidget = null;
    target.viewPager = null;
    target.toolBar = null;
  }
}
