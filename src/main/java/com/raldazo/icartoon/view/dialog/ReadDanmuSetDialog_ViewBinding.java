/*
 * Binds ReadDanmuSetDialog's widget fields to views in its layout and routes clicks on the top
 * area and on the default button to its click method. The two-argument constructor does all
 * lookups and wiring, and unbind releases them.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadDanmuSetDialog_ViewBinding implements Unbinder {
  private ReadDanmuSetDialog target;

  private View viewTrView;

  private View tvDefaultView;

  public ReadDanmuSetDialog_ViewBinding(ReadDanmuSetDialog target) {
    // When no view is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReadDanmuSetDialog_ViewBinding(ReadDanmuSetDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain every one of these views.
    target.psSetDanmuHead = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu_head, "field 'psSetDanmuHead'", PureSwitchView.class);
    target.psSetDanmu = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu, "field 'psSetDanmu'", PureSwitchView.class);
    target.sbAlpha = Utils.findRequiredViewAsType(source, R.id.sb_alpha, "field 'sbAlpha'", AppCompatSeekBar.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", AppCompatSeekBar.class);
    target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr' and method 'click'");
    target.viewTr = view;
    // The view is kept so that unbind can remove its listener later.
    viewTrView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default, "method 'click'");
    tvDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadDanmuSetDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psSetDanmuHead = null;
    target.psSetDanmu = null;
    target.sbAlpha = null;
    target.sbSpeed = null;
    target.tvAlpha = null;
    target.tvSpeed = null;
    target.viewTr = null;

    // Removing the listeners means the views no longer hold a reference back to the dialog.
    viewTrView.setOnClickListener(null);
    viewTrView = null;
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
  }
}
