/*
 * Looks up the six views UpdateFragment uses by resource id in the inflated layout and assigns
 * them to its fields, and unbind clears them again. Each lookup is required, so a missing view or
 * one of the wrong type fails at binding time instead of leaving a field null.
 */
package com.raldazo.icartoon.ui.update;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerUpdateDay;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class UpdateFragment_ViewBinding implements Unbinder {
  private UpdateFragment target;

  /**
   * source is the root of the inflated layout that every id is searched in.
   */
  public UpdateFragment_ViewBinding(UpdateFragment target, View source) {
    this.target = target;

    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerUpdateDay.class);
    target.tabPagerMht = Utils.findRequiredViewAsType(source, R.id.tab_pager_mht, "field 'tabPagerMht'", TabPagerView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    UpdateFragment target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.tabPagerMht = null;
    target.flTop = null;
    target.viewPager = null;
    target.loadingView = null;
    target.mStatusBar = null;
  }
}
