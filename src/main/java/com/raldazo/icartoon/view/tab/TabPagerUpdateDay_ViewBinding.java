/*
 * Connects TabPagerUpdateDay's tabLayout and rootView fields to the child views with those ids,
 * and clears them on unbind. The one-argument constructor searches the view itself.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TabPagerUpdateDay_ViewBinding implements Unbinder {
  private TabPagerUpdateDay target;

  @UiThread
  public TabPagerUpdateDay_ViewBinding(TabPagerUpdateDay target) {
    this(target, target);
  }

  @UiThread
  public TabPagerUpdateDay_ViewBinding(TabPagerUpdateDay target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPagerUpdateDay target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rootView = null;
  }
}
