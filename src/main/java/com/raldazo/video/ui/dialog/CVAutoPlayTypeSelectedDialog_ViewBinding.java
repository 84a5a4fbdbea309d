/*
 * Fills CVAutoPlayTypeSelectedDialog's six view fields from a source view and routes clicks on the
 * cancel button and the three rows to its click(View) method, in ButterKnife's Unbinder form.
 * unbind clears the fields and detaches all four listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CVAutoPlayTypeSelectedDialog_ViewBinding implements Unbinder {
  private CVAutoPlayTypeSelectedDialog target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewCancelBtn;

  private View viewAll;

  private View viewWifi;

  private View viewClose;

  public CVAutoPlayTypeSelectedDialog_ViewBinding(CVAutoPlayTypeSelectedDialog target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CVAutoPlayTypeSelectedDialog_ViewBinding(final CVAutoPlayTypeSelectedDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view is of the
    // wrong type.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'click'");
    viewCancelBtn = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // saves and notifies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'click'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi, "method 'click'");
    viewWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CVAutoPlayTypeSelectedDialog target = this.target;
    // The target is nulled first, so a repeat call fails at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvWifi = null;
    target.tvClose = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;

    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
