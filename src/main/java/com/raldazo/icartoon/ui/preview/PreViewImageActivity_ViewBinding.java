/*
 * Fills PreViewImageActivity's annotated view fields from a source view and sends ib_back and
 * ib_down clicks to its click method. The one-argument constructor searches the activity window's
 * decor view. unbind clears the fields and listeners, and it may be called only once.
 */
package com.raldazo.icartoon.ui.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.SlideOutView;
import com.raldazo.icartoon.view.preview.MultiTouchViewPager;
import com.raldazo.icartoon.view.preview.PhotoDraweeView;

public class PreViewImageActivity_ViewBinding implements Unbinder {
  private PreViewImageActivity target;

  private View ibBackView;

  private View ibDownView;

  public PreViewImageActivity_ViewBinding(PreViewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreViewImageActivity_ViewBinding(final PreViewImageActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MultiTouchViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.flImages = Utils.findRequiredViewAsType(source, R.id.fl_images, "field 'flImages'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image'", PhotoDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'click'");
    target.ibBack = view;
    // A separate reference is kept so unbind can detach the listener after the target's fields are
    // nulled.
    ibBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a burst of taps does
    // not call click several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_down, "field 'ibDown' and method 'click'");
    target.ibDown = view;
    ibDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
    target.slideOutView = Utils.findRequiredViewAsType(source, R.id.slide_out_view, "field 'slideOutView'", SlideOutView.class);
  }

  @Override
  public void unbind() {
    PreViewImageActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.flImages = null;
    target.image = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.ibDown = null;
    target.flToolbar = null;
    target.slideOutView = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibDownView.setOnClickListener(null);
    ibDownView = null;
  }
}
