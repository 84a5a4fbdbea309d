/*
 * ButterKnife binder for the bottom sheet. It stores the description TextView in the dialog and
 * routes clicks on the close icon to the dialog's onClick. It keeps the close view so unbind can
 * detach that listener.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CircleDetailBottomDialog_ViewBinding implements Unbinder {
  private CircleDetailBottomDialog target;

  private View ivCloseView;

  public CircleDetailBottomDialog_ViewBinding(CircleDetailBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailBottomDialog_ViewBinding(final CircleDetailBottomDialog target,
      View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
