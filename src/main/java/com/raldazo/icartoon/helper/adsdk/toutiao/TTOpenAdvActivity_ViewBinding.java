/*
 * Butter Knife binder that finds the splash container in the activity's view tree, stores it in
 * flSplashContainer, and clears that field again on unbind.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TTOpenAdvActivity_ViewBinding implements Unbinder {
  private TTOpenAdvActivity target;

  public TTOpenAdvActivity_ViewBinding(TTOpenAdvActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TTOpenAdvActivity_ViewBinding(TTOpenAdvActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a FrameLayout, so a layout change fails at bind
    // time.
    target.flSplashContainer = Utils.findRequiredViewAsType(source, R.id.fl_splash_container, "field 'flSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TTOpenAdvActivity target = this.target;
    // A second unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSplashContainer = null;
  }
}
