/*
 * Connects VCDownloadMoreDialog's annotated fields to views in its layout and routes clicks on
 * four of those views to the dialog's single click method. Each required view is looked up by id
 * and cast to the field's type. The clickable ones are kept in private fields so unbind can detach
 * their listeners.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class VCDownloadMoreDialog_ViewBinding implements Unbinder {
  private VCDownloadMoreDialog target;

  private View viewIvClose;

  private View viewTvQuality;

  private View viewTvSelectAll;

  private View viewTvDownload;

  public VCDownloadMoreDialog_ViewBinding(VCDownloadMoreDialog target) {
    // Searches for views under the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public VCDownloadMoreDialog_ViewBinding(final VCDownloadMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this field-and-method description if the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'tvQuality' and method 'click'");
    target.tvQuality = Utils.castView(view, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    viewTvQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The recycler has no click handler, so it is only assigned and not kept for unbinding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'click'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it nulls the dialog's view
   * fields and removes the click listeners, so the views stop referencing the dialog.
   */
  @Override
  public void unbind() {
    VCDownloadMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvQuality = null;
    target.recycler = null;
    target.tvSelectAll = null;
    target.tvDownload = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvQuality.setOnClickListener(null);
    viewTvQuality = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
  }
}
