/*
 * Wires the two send buttons of ImActivity's layout to its onClick(View), which dispatches on the
 * clicked view's id. It keeps both views so unbind() can detach their listeners and drop the
 * references.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ImActivity_ViewBinding implements Unbinder {
  private ImActivity target;

  private View viewTvSendText;
  private View viewTvSendImage;

  public ImActivity_ViewBinding(ImActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImActivity_ViewBinding(final ImActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_text, "method 'onClick'");
    viewTvSendText = view;
    // A debounced listener ignores a click that follows another debounced click too closely, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_image, "method 'onClick'");
    viewTvSendImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled, so the views stop calling into the
    // released activity.
    viewTvSendText.setOnClickListener(null);
    viewTvSendText = null;
    viewTvSendImage.setOnClickListener(null);
    viewTvSendImage = null;
  }
}
