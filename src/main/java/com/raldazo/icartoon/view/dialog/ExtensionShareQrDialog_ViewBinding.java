/*
 * Binds the QR share dialog's views and clicks. It assigns the dialog's package-visible view
 * fields from the layout, routes clicks on the five share buttons and the save button to
 * clickShare, and routes the cancel text to clickCancel. The constructor does all lookups under
 * one root view. unbind reverses this by clearing the dialog's fields, detaching each listener and
 * dropping the kept View references, and it may run only once.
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

public class ExtensionShareQrDialog_ViewBinding implements Unbinder {
  private ExtensionShareQrDialog target;

  private View tvCancelView;

  private View btnSinaView;

  private View btnQqView;

  private View btnQqZoneView;

  private View btnWchatView;

  private View btnWchatCircleView;

  private View btnSaveView;

  public ExtensionShareQrDialog_ViewBinding(ExtensionShareQrDialog target) {
    // Searches the dialog window's decor view, which holds all content the dialog set.
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionShareQrDialog_ViewBinding(final ExtensionShareQrDialog target, View source) {
    this.target = target;

    View view;
    // tv_cancel is both a field and a click target, so it is looked up once, cast to TextView for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    // castView throws an exception naming the field if the found view is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; any of these ids missing
    // from the layout makes binding throw.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // llQr stays a plain View because the dialog only draws it into a bitmap.
    target.llQr = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    btnSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'clickShare'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "method 'clickShare'");
    btnQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "method 'clickShare'");
    btnWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "method 'clickShare'");
    btnWchatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    // btn_save_pic also goes to clickShare, which tells it apart by id and does not dismiss for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'clickShare'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionShareQrDialog target = this.target;
    // Clearing target first makes a second call throw IllegalStateException rather than reach
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the inflated views before the listeners are removed.
    target.tvCancel = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvName2 = null;
    target.tvApp = null;
    target.ivQr = null;
    target.llQr = null;

    // Each listener holds the dialog, so removing it breaks the reference from the view back to
    // the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnSinaView.setOnClickListener(null);
    btnSinaView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnQqZoneView.setOnClickListener(null);
    btnQqZoneView = null;
    btnWchatView.setOnClickListener(null);
    btnWchatView = null;
    btnWchatCircleView.setOnClickListener(null);
    btnWchatCircleView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
