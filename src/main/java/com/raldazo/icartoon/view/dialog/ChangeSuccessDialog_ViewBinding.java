/*
 * Binds tvDesc and sends taps on tv_ok to onClick, which takes no view argument. The OK view is
 * kept only so unbind can remove its listener; unbind nulls the dialog's field and throws if run a
 * second time. A missing tv_desc or tv_ok id fails at bind time.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ChangeSuccessDialog_ViewBinding implements Unbinder {
  private ChangeSuccessDialog target;

  private View okView;

  public ChangeSuccessDialog_ViewBinding(ChangeSuccessDialog target) {
    this(target, target);
  }

  public ChangeSuccessDialog_ViewBinding(final ChangeSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // tv_ok is looked up without being stored in a dialog field; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    // Quick repeated taps are filtered out before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
