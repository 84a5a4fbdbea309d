/*
 * Binds ReadDanmuSetPop's widget fields to views found under a given view and routes clicks on the
 * default button to its click method; unbind undoes both.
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

public class ReadDanmuSetPop_ViewBinding implements Unbinder {
  private ReadDanmuSetPop target;

  private View tvDefaultView;

  public ReadDanmuSetPop_ViewBinding(ReadDanmuSetPop target) {
    // When no other source is given, the dialog object itself is the view tree searched.
    this(target, target);
  }

  public ReadDanmuSetPop_ViewBinding(ReadDanmuSetPop target, View source) {
    this.target = target;

    View view;
    target.psSetDanmuHead = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu_head, "field 'psSetDanmuHead'", PureSwitchView.class);
    target.psSetDanmu = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu, "field 'psSetDanmu'", PureSwitchView.class);
    target.sbAlpha = Utils.findRequiredViewAsType(source, R.id.sb_alpha, "field 'sbAlpha'", AppCompatSeekBar.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", AppCompatSeekBar.class);
    target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // The top area is bound as a field only, with no click listener.
    target.viewTr = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr'");
    view = Utils.findRequiredView(source, R.id.tv_default, "method 'click'");
    tvDefaultView = view;
    // The listener is debounced, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadDanmuSetPop target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psSetDanmuHead = null;
    target.psSetDanmu = null;
    target.sbAlpha = null;
    target.sbSpeed = null;
    target.tvAlpha = null;
    target.tvSpeed = null;
    target.viewTr = null;

    // Removing the listener stops the button holding a reference to the dialog.
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
  }
}
