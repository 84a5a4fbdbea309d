/*
 * Binds a dialog's tab header, close icon and pager from a view tree into the fields of
 * LoanCordDialog, and clears them again. The constructor does every lookup at once and fails if an
 * id is absent or has the wrong type. unbind may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class LoanCordDialog_ViewBinding implements Unbinder {
  private LoanCordDialog target;

  /**
   * Searches from the dialog window's decor view, so the window must already exist when this runs.
   */
  public LoanCordDialog_ViewBinding(LoanCordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCordDialog_ViewBinding(LoanCordDialog target, View source) {
    this.target = target;

    target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    LoanCordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPagerView = null;
    target.ivClose = null;
    target.viewpager = null;
  }
}
