/*
 * Finds the fragment's tab strip and pager by id under the given root and stores them in its
 * fields; unbind clears them again.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

public class KMHBookCollectFragment_ViewBinding implements Unbinder {
  private KMHBookCollectFragment target;

  public KMHBookCollectFragment_ViewBinding(KMHBookCollectFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type fails binding with an exception that
    // names the field.
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    KMHBookCollectFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.viewPager = null;
  }
}
