/*
 * Binds ExtensionCodeDialog's two text fields to views under source and sends taps on tv_single,
 * through a debounced listener, to the dialog's no-argument onClick. The one-argument constructor
 * uses the dialog itself as the source view. unbind clears the fields and the listener, and throws
 * IllegalStateException if called again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ExtensionCodeDialog_ViewBinding implements Unbinder {
  private ExtensionCodeDialog target;

  private View tvSingleView;

  public ExtensionCodeDialog_ViewBinding(ExtensionCodeDialog target) {
    this(target, target);
  }

  public ExtensionCodeDialog_ViewBinding(final ExtensionCodeDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // tv_single has no field on the dialog; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_single, "method 'onClick'");
    tvSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvMessage = null;

    tvSingleView.setOnClickListener(null);
    tvSingleView = null;
  }
}
