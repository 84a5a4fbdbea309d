/*
 * Binds MyInvitationActivity's toolbar, tab strip, view pager and tips image fields to views found
 * by id, and nulls them on unbind. Each lookup requires the view to exist with the declared type,
 * so a layout lacking one of these ids fails at bind time instead of later. A second unbind throws
 * because target has already been cleared.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  private MyInvitationActivity target;

  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvitationActivity_ViewBinding(MyInvitationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", TabPagerView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MyInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target releases the activity and arms the repeat-call check above.
    this.target = null;

    target.toolbar = null;
    target.mTabWidget = null;
    target.vpPager = null;
    target.ivTips = null;
  }
}
