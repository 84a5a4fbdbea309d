/*
 * Connects ReadLongClickDialog to its layout. It finds four views by id in a root view, stores
 * tv_qr in the dialog's field, and routes each view's clicks through a debouncing listener to
 * onViewClicked. unbind() undoes this once: it clears the field and all four listeners, and any
 * later call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadLongClickDialog_ViewBinding implements Unbinder {
  private ReadLongClickDialog target;

  private View tvQrClickTarget;

  private View viewTrClickTarget;

  private View tvSavePicClickTarget;

  private View tvCancelClickTarget;

  public ReadLongClickDialog_ViewBinding(ReadLongClickDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLongClickDialog_ViewBinding(final ReadLongClickDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the root. The message names the field and
    // method affected.
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tv_qr' and method 'onViewClicked'");
    target.tv_qr = view;
    tvQrClickTarget = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tr, "method 'onViewClicked'");
    viewTrClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onViewClicked'");
    tvSavePicClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadLongClickDialog target = this.target;
    // A null target means the bindings were already cleared, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qr = null;

    // The stored click targets let the listeners be detached even though the dialog's own field no
    // longer refers to these views.
    tvQrClickTarget.setOnClickListener(null);
    tvQrClickTarget = null;
    viewTrClickTarget.setOnClickListener(null);
    viewTrClickTarget = null;
    tvSavePicClickTarget.setOnClickListener(null);
    tvSavePicClickTarget = null;
    tvCancelClickTarget.setOnClickListener(null);
    tvCancelClickTarget = null;
  }
}
