/*
 * Connects the share sheet's views to the dialog. The QR-code and desktop views are bound to the
 * dialog's fields. Each of the seven share buttons gets a debouncing click listener that calls
 * clickShare with the clicked view, and those seven views are kept here so unbind can later remove
 * their listeners. unbind works once, and a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class LocalReadShareSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private LocalReadShareSheetDialog target;

  private View sinaView;

  private View qqView;

  private View qqZoneView;

  private View wchatView;

  private View wchatCircleView;

  private View browserView;

  private View copyView;

  public LocalReadShareSheetDialog_ViewBinding(LocalReadShareSheetDialog target) {
    // Searches the dialog window's decor view, so the content view has to be set before this runs
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LocalReadShareSheetDialog_ViewBinding(final LocalReadShareSheetDialog target, View source) {
    this.target = target;

    View view;
    // These two views are bound only as fields, with no listener; the dialog only hides them.
    target.btn_qr_code = Utils.findRequiredView(source, R.id.btn_qr_code, "field 'btn_qr_code'");
    target.btn_desktop = Utils.findRequiredView(source, R.id.btn_desktop, "field 'btn_desktop'");
    // The description names only the method, since this view is not stored in a dialog field; the
    // lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
    sinaView = view;
    // All seven listeners call the single clickShare, which branches on the clicked view's id;
    // debouncing drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'clickShare'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "method 'clickShare'");
    qqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "method 'clickShare'");
    wchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "method 'clickShare'");
    wchatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_browser, "method 'clickShare'");
    browserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'clickShare'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LocalReadShareSheetDialog target = this.target;
    // The field is nulled before any clearing, so a second call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two field-bound views are cleared on the dialog, because the share buttons are
    // referenced only from this object.
    target.btn_qr_code = null;
    target.btn_desktop = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // dialog and would otherwise keep it reachable from the button.
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqZoneView.setOnClickListener(null);
    qqZoneView = null;
    wchatView.setOnClickListener(null);
    wchatView = null;
    wchatCircleView.setOnClickListener(null);
    wchatCircleView = null;
    browserView.setOnClickListener(null);
    browserView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
