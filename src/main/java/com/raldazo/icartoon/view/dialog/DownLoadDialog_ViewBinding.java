/*
 * Connects DownLoadDialog to its layout. The constructor finds each required view in the source
 * view, assigns the dialog's fields, and routes clicks on the download, cancel and path views to
 * the dialog's click method through debouncing listeners. unbind reverses this once, clearing the
 * fields and listeners, and throws if it is called again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class DownLoadDialog_ViewBinding implements Unbinder {
  private DownLoadDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewLlPath;

  private View viewTvCancel;

  private View viewTvDownload;

  public DownLoadDialog_ViewBinding(DownLoadDialog target) {
    // This form searches the dialog's decor view, so it finds the views only after the dialog's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadDialog_ViewBinding(final DownLoadDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the field name in the message, so a layout change fails here
    // instead of leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the first
    // one, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_path has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_path, "method 'click'");
    viewLlPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of acting on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.ivFolder = null;
    target.tvPath = null;
    target.tvDownload = null;
    target.line = null;
    target.tvCancel = null;

    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewLlPath.setOnClickListener(null);
    viewLlPath = null;
  }
}
