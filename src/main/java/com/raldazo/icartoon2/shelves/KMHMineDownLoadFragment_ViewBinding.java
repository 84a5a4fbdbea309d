/*
 * Binds the two view fields of KMHMineDownLoadFragment by looking up each required id in the
 * source view and checking its type, failing if one is missing. unbind clears the target and nulls
 * both fields.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

public class KMHMineDownLoadFragment_ViewBinding implements Unbinder {
  private KMHMineDownLoadFragment target;

  public KMHMineDownLoadFragment_ViewBinding(KMHMineDownLoadFragment target, View source) {
    this.target = target;

    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    KMHMineDownLoadFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.viewPager = null;
  }
}
