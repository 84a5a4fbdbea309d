/*
 * Looks up each bound view of a VideoDanmuView by id in a source view and stores it in the
 * matching field, failing with the quoted field name when a required view is absent or of the
 * wrong type. ll_operate and ll_content also get debounced click listeners that forward to
 * onButterKnifeClick. unbind reverses this by clearing the fields and removing those listeners.
 */
package com.raldazo.video.view.danmu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.video.danmu.danmaku.ui.widget.DanmakuView;

public class VideoDanmuView_ViewBinding implements Unbinder {
  private VideoDanmuView target;

  private View llOperateView;
  private View llContentView;

  public VideoDanmuView_ViewBinding(VideoDanmuView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  public VideoDanmuView_ViewBinding(final VideoDanmuView target, View source) {
    this.target = target;

    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.dk_danmu, "field 'mDanmakuView'", DanmakuView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_operate, "field 'llOperate' and method 'onButterKnifeClick'");
    target.llOperate = Utils.castView(view, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    // The looked-up View is kept so that unbind can remove its listener.
    llOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View callee) {
        target.onButterKnifeClick(callee);
      }
    });
    View view1;
    view1 = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onButterKnifeClick'");
    target.llContent = Utils.castView(view1, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View callee) {
        target.onButterKnifeClick(callee);
      }
    });
    target.seekAlpha = Utils.findRequiredViewAsType(source, R.id.seek_alpha, "field 'seekAlpha'", SeekBar.class);
    target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
    target.seekSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seekSpeed'", SeekBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.psFullScreen = Utils.findRequiredViewAsType(source, R.id.ps_full_screen, "field 'psFullScreen'", PureSwitchView.class);
  }

  @Override
  public void unbind() {
    VideoDanmuView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null guards in the view's playback methods return early.
    target.mDanmakuView = null;
    target.llOperate = null;
    target.llContent = null;
    target.seekAlpha = null;
    target.tvAlpha = null;
    target.seekSpeed = null;
    target.tvSpeed = null;
    target.psFullScreen = null;

    // Removing the listeners drops their captured references to the target.
    llOperateView.setOnClickListener(null);
    llOperateView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
