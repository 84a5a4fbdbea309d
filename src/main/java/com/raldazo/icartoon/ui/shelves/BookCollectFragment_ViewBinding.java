/*
 * Looks up the collection screen's tab strip and pager by id and assigns them to the fragment's
 * fields; unbind nulls both fields and the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;

public class BookCollectFragment_ViewBinding implements Unbinder {
  private BookCollectFragment target;

  public BookCollectFragment_ViewBinding(BookCollectFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a type mismatch raises an exception during
    // construction.
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    BookCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPager = null;
    target.viewPager = null;
  }
}
