/*
 * Wires the history container's tab strip and view pager to their views in the layout by id, and
 * nulls both fields on unbind. Calling unbind a second time throws, because target is already
 * cleared.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;

public class MineHistoryFragment_ViewBinding implements Unbinder {
  private MineHistoryFragment target;

  public MineHistoryFragment_ViewBinding(MineHistoryFragment target, View source) {
    this.target = target;

    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    MineHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.viewPager = null;
  }
}
