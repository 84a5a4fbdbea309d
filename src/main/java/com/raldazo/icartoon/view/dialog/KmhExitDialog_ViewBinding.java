/*
 * Binds KmhExitDialog's four view fields and routes taps on tv_save_pic, tv_qr and tv_cancel to
 * onViewClicked through debouncing listeners; view_tr gets a field but no listener. unbind()
 * clears the fields, detaches the three listeners and throws if called a second time.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KmhExitDialog_ViewBinding implements Unbinder {
  private KmhExitDialog target;

  /**
   * Kept so unbind can remove the listeners attached in the constructor.
   */
  private View savePicView;

  private View qrView;

  private View cancelView;

  /**
   * Uses the window's decor view as the lookup root; the dialog itself binds against its inflated
   * content view.
   */
  public KmhExitDialog_ViewBinding(KmhExitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public KmhExitDialog_ViewBinding(final KmhExitDialog target, View source) {
    this.target = target;

    View view;
    // view_tr is looked up only to fill the field, unlike in the settings dialog, where it is
    // clickable.
    target.viewTr = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr'");
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "field 'tvSavePic' and method 'onViewClicked'");
    target.tvSavePic = Utils.castView(view, R.id.tv_save_pic, "field 'tvSavePic'", TextView.class);
    savePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tvQr' and method 'onViewClicked'");
    target.tvQr = Utils.castView(view, R.id.tv_qr, "field 'tvQr'", LinearLayout.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KmhExitDialog target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTr = null;
    target.tvSavePic = null;
    target.tvQr = null;
    target.tvCancel = null;

    savePicView.setOnClickListener(null);
    savePicView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
