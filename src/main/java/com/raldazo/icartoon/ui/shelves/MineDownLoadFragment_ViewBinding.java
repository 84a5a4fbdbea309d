/*
 * Binds tabPager and viewPager of MineDownLoadFragment by id and sets them to null on unbind;
 * unbinding twice throws IllegalStateException. MineDownLoadFragment.setUserVisibleHint checks
 * viewPager for null, so it does nothing once unbind has run.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;

public class MineDownLoadFragment_ViewBinding implements Unbinder {
  private MineDownLoadFragment target;

  public MineDownLoadFragment_ViewBinding(MineDownLoadFragment target, View source) {
    this.target = target;

    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    MineDownLoadFragment target = this.target;
    // A null target shows unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.viewPager = null;
  }
}
