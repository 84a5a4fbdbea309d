/*
 * Connects OpenAdvActivity's annotated fields to views found by id, and routes clicks on the ad
 * image and the skip button to the activity's click method; unbind reverses both. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class OpenAdvActivity_ViewBinding implements Unbinder {
  private OpenAdvActivity target;

  /**
   * Holds the image view so unbind can still detach its click listener after the field is cleared.
   */
  private View view12ed;

  private View view18d4;

  public OpenAdvActivity_ViewBinding(OpenAdvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenAdvActivity_ViewBinding(final OpenAdvActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'click'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
    view12ed = view;
    // The debouncing listener drops repeat clicks until it re-enables, so a fast double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'click'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    view18d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvIsinner = Utils.findRequiredViewAsType(source, R.id.tv_isinner, "field 'tvIsinner'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenAdvActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.llSkip = null;
    target.tvDownTime = null;
    target.ivIcon = null;
    target.tvIsinner = null;

    view12ed.setOnClickListener(null);
    view12ed = null;
    view18d4.setOnClickListener(null);
    view18d4 = null;
  }
}
