/*
 * Binds CustomScannerActivity's views and click handlers by id, as its @BindView and @OnClick
 * annotations declare. The constructor fills the five view fields and routes clicks on iv_flash,
 * fr_no_qr, iv_back, iv_pic and tv_back to onFlash, which tells them apart by id. unbind reverses
 * this once, clearing the fields and listeners; a second call throws.
 */
package com.raldazo.icartoon.ui.qrcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.raldazo.icartoon.R;

public class CustomScannerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CustomScannerActivity target;

  private View viewIvFlash;

  private View viewFrNoQr;

  private View viewIvBack;

  private View viewIvPic;

  private View viewTvBack;

  public CustomScannerActivity_ViewBinding(CustomScannerActivity target) {
    // Uses the window's decor view as the root, so every id is looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CustomScannerActivity_ViewBinding(final CustomScannerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout change
    // that drops one of these views fails at bind time rather than later.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcodeView, "field 'barcodeView'", CompoundBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onFlash'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    viewIvFlash = view;
    // The debouncing listener drops rapid repeat taps before onFlash is reached, so a double tap
    // does not toggle the torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlash(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_no_qr, "field 'frNoQr' and method 'onFlash'");
    target.frNoQr = Utils.castView(view, R.id.fr_no_qr, "field 'frNoQr'", FrameLayout.class);
    viewFrNoQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlash(v);
      }
    });
    target.tvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    // iv_back, iv_pic and tv_back have no field; each view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFlash'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlash(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onFlash'");
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlash(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onFlash'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlash(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomScannerActivity target = this.target;
    // Fails fast on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.ivFlash = null;
    target.llTop = null;
    target.frNoQr = null;
    target.tvFlash = null;

    // Listeners are removed as well as fields cleared, so the views no longer reach the activity
    // through their click handlers.
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewFrNoQr.setOnClickListener(null);
    viewFrNoQr = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
