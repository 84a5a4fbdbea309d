/*
 * Connects SupportRankListActivity's tab strip, pager and toolbar frame to their layout ids, and
 * routes iv_back clicks to its click method through a DebouncingOnClickListener, which drops
 * clicks that arrive in quick succession. unbind works once: it clears target first, so a repeat
 * call throws IllegalStateException. It then nulls the three fields and removes the back button's
 * listener, so the view no longer refers to the activity.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class SupportRankListActivity_ViewBinding implements Unbinder {
  private SupportRankListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View ivBackView;

  public SupportRankListActivity_ViewBinding(SupportRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportRankListActivity_ViewBinding(final SupportRankListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", TabPagerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mFlToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mFlToolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupportRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabWidget = null;
    target.mViewPager = null;
    target.mFlToolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
