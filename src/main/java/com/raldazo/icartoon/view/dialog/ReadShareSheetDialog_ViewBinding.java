/*
 * Connects the share sheet's layout to ReadShareSheetDialog. It looks up each button by id, stores
 * the two field views in the dialog, and attaches debouncing listeners that forward taps to
 * clickSavePic, clickShare or clickCancel. All seven share buttons route to the same clickShare,
 * which tells them apart by view id. The click views are kept so that unbind can detach their
 * listeners, and unbind can succeed only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadShareSheetDialog_ViewBinding implements Unbinder {
  private ReadShareSheetDialog target;

  private View viewQrCode;

  private View viewSina;

  private View viewQq;

  private View viewQqZone;

  private View viewWchat;

  private View viewWchatCircle;

  private View viewBrowser;

  private View viewCopy;

  private View viewCancel;

  public ReadShareSheetDialog_ViewBinding(ReadShareSheetDialog target) {
    // This single-argument form searches the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadShareSheetDialog_ViewBinding(final ReadShareSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source; the quoted text names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "field 'btn_qr_code' and method 'clickSavePic'");
    target.btn_qr_code = view;
    viewQrCode = view;
    // The debouncing listener ignores clicks that arrive immediately after a handled one, so a
    // quick double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSavePic(p0);
      }
    });
    // btn_desktop is only stored in the dialog; no listener is attached.
    target.btn_desktop = Utils.findRequiredView(source, R.id.btn_desktop, "field 'btn_desktop'");
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'clickShare'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "method 'clickShare'");
    viewQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "method 'clickShare'");
    viewWchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "method 'clickShare'");
    viewWchatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_browser, "method 'clickShare'");
    viewBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'clickShare'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadShareSheetDialog target = this.target;
    // A second call throws because target is cleared before the views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_qr_code = null;
    target.btn_desktop = null;

    // Removing the listeners keeps the views from calling back into the dialog after unbind.
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQqZone.setOnClickListener(null);
    viewQqZone = null;
    viewWchat.setOnClickListener(null);
    viewWchat = null;
    viewWchatCircle.setOnClickListener(null);
    viewWchatCircle = null;
    viewBrowser.setOnClickListener(null);
    viewBrowser = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
