/*
 * Connects LimitedExtensionShareDialog's views to its click handlers. The two-argument constructor
 * looks up each required id in source, stores the view in a field and attaches a debouncing
 * listener. That listener passes the tapped view to clickShare for the seven share buttons, or to
 * clickCancel for tv_cancel. The fields exist so that unbind can detach those listeners again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class LimitedExtensionShareDialog_ViewBinding implements Unbinder {
  private LimitedExtensionShareDialog target;

  private View viewSina;
  private View viewQq;
  private View viewQqZone;
  private View viewWchat;
  private View viewWchatCircle;
  private View viewScan;
  private View viewKouling;
  private View viewCancel;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole dialog window.
   */
  public LimitedExtensionShareDialog_ViewBinding(LimitedExtensionShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LimitedExtensionShareDialog_ViewBinding(final LimitedExtensionShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the handler that needed it, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    viewSina = view;
    // A debouncing listener ignores a click that comes while an earlier click through such a
    // listener is still being handled, so a fast double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so clickShare can tell from its id which button was
        // pressed.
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
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'clickShare'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kouling, "method 'clickShare'");
    viewKouling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_cancel is the only view wired to clickCancel.
        target.clickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; target is cleared first, so the check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this, taps on the buttons do nothing, and the dialog is no longer referenced through
    // these listeners.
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
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewKouling.setOnClickListener(null);
    viewKouling = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
