/*
 * Connects the share dialog's buttons to its handlers. Seven share buttons route clicks to
 * clickShare and the cancel view routes to clickCancel, each through ButterKnife's
 * DebouncingOnClickListener. Binding happens once in the constructor, which looks up each id under
 * a root view; unbind later detaches every listener and drops the references. The View fields
 * exist only so unbind can reach the same views again, since no fields of the target are assigned
 * here.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ExtensionShareDialog_ViewBinding implements Unbinder {
  private ExtensionShareDialog target;

  private View btnSinaView;

  private View btnQqView;

  private View btnQqZoneView;

  private View btnWchatView;

  private View btnWchatCircleView;

  private View btnScanView;

  private View btnKoulingView;

  private View tvCancelView;

  /**
   * Uses the dialog window's decor view as the root, so the whole dialog window is searched for
   * the ids.
   */
  public ExtensionShareDialog_ViewBinding(ExtensionShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionShareDialog_ViewBinding(final ExtensionShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the described method if the id is absent under
    // source, so all eight ids must exist in the dialog's layout.
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    btnSinaView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables it, so a rapid double tap reaches clickShare once.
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
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'clickShare'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kouling, "method 'clickShare'");
    btnKoulingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionShareDialog target = this.target;
    // Clearing target before anything else makes a repeated call fail with IllegalStateException
    // instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the dialog, so removing it breaks the reference from the view
    // back to the dialog.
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
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnKoulingView.setOnClickListener(null);
    btnKoulingView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
