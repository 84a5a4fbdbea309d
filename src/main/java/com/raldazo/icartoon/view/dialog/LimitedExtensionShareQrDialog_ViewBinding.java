/*
 * Connects LimitedExtensionShareQrDialog's views to its fields and click handlers. The
 * two-argument constructor fills five view fields by id, with a type check where a field has a
 * widget type. It attaches debouncing listeners that send tv_cancel to clickCancel and the six
 * share and save buttons to clickShare. unbind clears the fields and removes the listeners, and
 * fails if it is called a second time.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class LimitedExtensionShareQrDialog_ViewBinding implements Unbinder {
  private LimitedExtensionShareQrDialog target;

  private View viewCancel;
  private View viewSina;
  private View viewQq;
  private View viewQqZone;
  private View viewWchat;
  private View viewWchatCircle;
  private View viewSavePic;

  public LimitedExtensionShareQrDialog_ViewBinding(LimitedExtensionShareQrDialog target) {
    // Uses the window's decor view as the root, so ids are searched across the whole dialog
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LimitedExtensionShareQrDialog_ViewBinding(final LimitedExtensionShareQrDialog target, View source) {
    this.target = target;

    View view;
    // tv_cancel is used both as the tvCancel field and as the cancel click target, so the lookup
    // message names both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    // castView throws if the view found is not a TextView, so the layout has to keep that type.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // llQr is a plain View, so no cast is needed; clickShare only needs its drawing cache.
    target.llQr = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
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
    // btn_save_pic also goes to clickShare, which checks its id to choose the save path instead of
    // a share.
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'clickShare'");
    viewSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so that the dialog's fields can still be cleared after this.target is
    // set to null.
    LimitedExtensionShareQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails the check above.
    this.target = null;

    // Clearing these fields means any view access through the dialog after unbinding fails with a
    // NullPointerException rather than reaching detached views.
    target.tvCancel = null;
    target.tvName2 = null;
    target.tvApp = null;
    target.ivQr = null;
    target.llQr = null;

    // Removing the listeners stops taps from reaching the dialog once it is unbound.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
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
    viewSavePic.setOnClickListener(null);
    viewSavePic = null;
  }
}
