/*
 * Connects ReadQRShareDialog to its views. It stores seven views in the dialog's fields, then
 * wires the five share buttons and the save button to clickShare and the cancel text to
 * clickCancel. Each clickable view is also kept here so that unbind can detach its listener.
 * unbind nulls the dialog's fields and these references and may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ReadQRShareDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which lets a repeated unbind be detected.
   */
  private ReadQRShareDialog target;

  private View viewBtnSina;

  private View viewBtnQq;

  private View viewBtnQqZone;

  private View viewBtnWchat;

  private View viewBtnWchatCircle;

  private View viewBtnSavePic;

  private View viewTvCancel;

  /**
   * Uses the decor view of the dialog's window as the lookup root, so the content view has to be
   * set first.
   */
  public ReadQRShareDialog_ViewBinding(ReadQRShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadQRShareDialog_ViewBinding(final ReadQRShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent from the layout, naming the field or method. The
    // typed form also fails when the view has the wrong class.
    target.llQr = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
    target.item_shadow = Utils.findRequiredView(source, R.id.item_shadow, "field 'item_shadow'");
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.ivKmh = Utils.findRequiredViewAsType(source, R.id.iv_kmh, "field 'ivKmh'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    viewBtnSina = view;
    // The debounced listener ignores a click that arrives right after an accepted one, before the
    // main thread moves on, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'clickShare'");
    viewBtnQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "method 'clickShare'");
    viewBtnQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "method 'clickShare'");
    viewBtnWchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "method 'clickShare'");
    viewBtnWchatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    // clickShare also handles the save button and separates it from the share buttons by view id.
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'clickShare'");
    viewBtnSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadQRShareDialog target = this.target;
    // Throws on a second call rather than using fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references.
    target.llQr = null;
    target.item_shadow = null;
    target.sdvImage = null;
    target.ivQr = null;
    target.ivKmh = null;
    target.tvName = null;
    target.tvDec = null;

    // Detaching the listeners stops each button from keeping the dialog reachable.
    viewBtnSina.setOnClickListener(null);
    viewBtnSina = null;
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewBtnQqZone.setOnClickListener(null);
    viewBtnQqZone = null;
    viewBtnWchat.setOnClickListener(null);
    viewBtnWchat = null;
    viewBtnWchatCircle.setOnClickListener(null);
    viewBtnWchatCircle = null;
    viewBtnSavePic.setOnClickListener(null);
    viewBtnSavePic = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
