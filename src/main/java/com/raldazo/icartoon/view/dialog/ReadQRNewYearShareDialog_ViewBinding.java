/*
 * Connects ReadQRNewYearShareDialog to its views. It looks up the three card views and stores them
 * in the dialog's fields, then wires the five share buttons and the save button to clickShare and
 * the cancel text to clickCancel. Each clickable view is kept in a field so that unbind can detach
 * its listener. unbind clears all of these and works only once per instance.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ReadQRNewYearShareDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private ReadQRNewYearShareDialog target;

  private View viewBtnSina;

  private View viewBtnQq;

  private View viewBtnQqZone;

  private View viewBtnWchat;

  private View viewBtnWchatCircle;

  private View viewBtnSavePic;

  private View viewTvCancel;

  /**
   * Searches from the dialog window's decor view, so the content view must be set before this
   * runs.
   */
  public ReadQRNewYearShareDialog_ViewBinding(ReadQRNewYearShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadQRNewYearShareDialog_ViewBinding(final ReadQRNewYearShareDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing, with the field or method name in the message.
    // findRequiredViewAsType also checks the view's class.
    target.llQr = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    viewBtnSina = view;
    // The debouncing listener drops a click that follows an accepted one before the main thread
    // moves on, so a double tap runs clickShare once.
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
    // The save button uses the same clickShare as the share buttons; clickShare tells them apart
    // by view id.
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
    ReadQRNewYearShareDialog target = this.target;
    // A second call throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQr = null;
    target.sdvImage = null;
    target.ivQr = null;

    // Removing the listeners stops the button views from holding the dialog.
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
