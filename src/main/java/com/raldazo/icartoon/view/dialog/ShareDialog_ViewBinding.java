/*
 * Wires a ShareDialog to its layout. The constructor looks up each required view under the source
 * view, stores it in the dialog's fields, and attaches a debounced click listener that forwards to
 * the dialog's single onViewClicked handler. The eleven clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind reverses the binding
 * once: it clears the target reference, nulls the dialog's fields and removes each listener, so a
 * second call fails straight away.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShareDialog target;

  /**
   * Kept separately from target.btnQq so the listener can still be removed after unbind has nulled
   * the dialog's field; the other view fields below follow the same pattern.
   */
  private View viewBtnQq;

  private View viewBtnWchat;

  private View viewBtnWchatCircle;

  private View viewBtnSina;

  private View viewBtnQqZone;

  private View viewBtnDesktop;

  private View viewBtnBrowser;

  private View viewBtnCopy;

  private View viewBtnRefresh;

  private View viewBtnQrCode;

  /**
   * The cancel view has no matching dialog field, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View viewCancel;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and copied into the matching view field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is absent. A layout missing any of these ids therefore fails here rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout. The same instance becomes both the
    // dialog field and the listener holder.
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    viewBtnQq = view;
    // Every button routes to one handler, so the dialog must tell them apart by the clicked view's
    // id. The debouncing listener suppresses further clicks on debounced views until a reset
    // posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'btnWchat' and method 'onViewClicked'");
    target.btnWchat = Utils.castView(view, R.id.btn_wchat, "field 'btnWchat'", LinearLayout.class);
    viewBtnWchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'btnWchatCircle' and method 'onViewClicked'");
    target.btnWchatCircle = Utils.castView(view, R.id.btn_wchat_circle, "field 'btnWchatCircle'", LinearLayout.class);
    viewBtnWchatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onViewClicked'");
    target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", LinearLayout.class);
    viewBtnSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "field 'btnQqZone' and method 'onViewClicked'");
    target.btnQqZone = Utils.castView(view, R.id.btn_qq_zone, "field 'btnQqZone'", LinearLayout.class);
    viewBtnQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_desktop, "field 'btnDesktop' and method 'onViewClicked'");
    target.btnDesktop = Utils.castView(view, R.id.btn_desktop, "field 'btnDesktop'", LinearLayout.class);
    viewBtnDesktop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_browser, "field 'btnBrowser' and method 'onViewClicked'");
    target.btnBrowser = Utils.castView(view, R.id.btn_browser, "field 'btnBrowser'", LinearLayout.class);
    viewBtnBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound by type only and get no listener, so unbind just nulls them.
    target.llShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'llShareView'", LinearLayout.class);
    target.btnDesktopHint = Utils.findRequiredViewAsType(source, R.id.btn_desktop_hint, "field 'btnDesktopHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", LinearLayout.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnQrCodeHint = Utils.findRequiredViewAsType(source, R.id.btn_qr_code_hint, "field 'btnQrCodeHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "field 'btnQrCode' and method 'onViewClicked'");
    target.btnQrCode = Utils.castView(view, R.id.btn_qr_code, "field 'btnQrCode'", LinearLayout.class);
    viewBtnQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Looked up only for its click. No field is assigned and no cast is made, so any View type is
    // accepted here.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // target is nulled right after this check, so a repeated call throws instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the dialog throws NullPointerException.
    target.btnQq = null;
    target.btnWchat = null;
    target.btnWchatCircle = null;
    target.btnSina = null;
    target.btnQqZone = null;
    target.btnDesktop = null;
    target.btnBrowser = null;
    target.btnCopy = null;
    target.llShareView = null;
    target.btnDesktopHint = null;
    target.btnRefresh = null;
    target.btnQrCodeHint = null;
    target.btnQrCode = null;
    target.llBottom = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the target dialog.
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewBtnWchat.setOnClickListener(null);
    viewBtnWchat = null;
    viewBtnWchatCircle.setOnClickListener(null);
    viewBtnWchatCircle = null;
    viewBtnSina.setOnClickListener(null);
    viewBtnSina = null;
    viewBtnQqZone.setOnClickListener(null);
    viewBtnQqZone = null;
    viewBtnDesktop.setOnClickListener(null);
    viewBtnDesktop = null;
    viewBtnBrowser.setOnClickListener(null);
    viewBtnBrowser = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnQrCode.setOnClickListener(null);
    viewBtnQrCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
