/*
 * Looks up the child views of a ControlView by resource id and stores each one in the matching
 * ControlView field. Taps on seventeen of them go to the single method onButterKnifeClick, which
 * receives the tapped View. The constructor does all the binding at once, and a missing id or a
 * view of the wrong class stops it with an exception naming the field. Every view that gets a
 * click listener is also kept in a private field of this class, so unbind can detach that listener
 * later. unbind may run only once: it nulls the target fields, clears the listeners and refuses
 * any later call.
 */
package com.raldazo.video.view.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ControlView_ViewBinding implements Unbinder {
  /**
   * The bound ControlView. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ControlView target;

  /**
   * Each *View field in this class holds one view that received a click listener. unbind reaches
   * the views through these fields, since it nulls the matching ControlView fields first.
   */
  private View ivPtBackView;

  private View ivPtPlayView;

  private View ivPtFullScreenView;

  private View llPtBottomViewView;

  private View ivLandShareView;

  private View ivLandMoreView;

  private View ivLandPlayView;

  private View ivLandNextView;

  private View ivLandDanmuView;

  private View ivLandDanmuSettingView;

  private View ivLandDanmuReadyView;

  private View tvLandSpeedView;

  private View tvLandPixelView;

  private View tvLandChoseChapterView;

  private View llLandBottomViewView;

  private View ivLockScreenView;

  /**
   * The landscape back button has no ControlView field. This is the only reference to it, and
   * unbind uses it to remove the button's listener.
   */
  private View ivLandBackView;

  /**
   * Uses the ControlView itself as the search root, so its children must already be inflated into
   * it when this runs; otherwise the first lookup throws.
   */
  public ControlView_ViewBinding(ControlView target) {
    this(target, target);
  }

  /**
   * source is the root whose descendants are searched. If a lookup throws partway through, the
   * ControlView fields assigned before it stay set and those after it stay unset.
   */
  public ControlView_ViewBinding(final ControlView target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast for the field, and
    // then given a listener.
    View view;
    target.rlPortraitMode = Utils.findRequiredViewAsType(source, R.id.rl_portrait_mode, "field 'rlPortraitMode'", RelativeLayout.class);
    // The description string only feeds the exception message. If iv_pt_back is absent, the
    // message names both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_pt_back, "field 'ivPtBack' and method 'onButterKnifeClick'");
    target.ivPtBack = Utils.castView(view, R.id.iv_pt_back, "field 'ivPtBack'", ImageView.class);
    ivPtBackView = view;
    // Every listener here is a ButterKnife DebouncingOnClickListener, so a tap that arrives before
    // the previous debounced tap has been handled is dropped. Each listener forwards the tapped
    // View to onButterKnifeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pt_play, "field 'ivPtPlay' and method 'onButterKnifeClick'");
    target.ivPtPlay = Utils.castView(view, R.id.iv_pt_play, "field 'ivPtPlay'", ImageView.class);
    ivPtPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // The seek bar and time labels are bound without any listener; no seek handling is attached in
    // this class.
    target.sbPtProgress = Utils.findRequiredViewAsType(source, R.id.sb_pt_progress, "field 'sbPtProgress'", SeekBar.class);
    target.tvPtTime = Utils.findRequiredViewAsType(source, R.id.tv_pt_time, "field 'tvPtTime'", TextView.class);
    target.tvPtTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_pt_time_total, "field 'tvPtTimeTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pt_full_screen, "field 'ivPtFullScreen' and method 'onButterKnifeClick'");
    target.ivPtFullScreen = Utils.castView(view, R.id.iv_pt_full_screen, "field 'ivPtFullScreen'", ImageView.class);
    ivPtFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // Bound without a cast, so a view of any class may carry this id.
    target.viewPortraitTopView = Utils.findRequiredView(source, R.id.view_portrait_top_view, "field 'viewPortraitTopView'");
    // A whole LinearLayout is made clickable here, so taps on its area that no child consumes also
    // reach onButterKnifeClick.
    view = Utils.findRequiredView(source, R.id.ll_pt_bottom_view, "field 'llPtBottomView' and method 'onButterKnifeClick'");
    target.llPtBottomView = Utils.castView(view, R.id.ll_pt_bottom_view, "field 'llPtBottomView'", LinearLayout.class);
    llPtBottomViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.rlLandscapeMode = Utils.findRequiredViewAsType(source, R.id.rl_landscape_mode, "field 'rlLandscapeMode'", RelativeLayout.class);
    target.tvLandChapterName = Utils.findRequiredViewAsType(source, R.id.tv_land_chapter_name, "field 'tvLandChapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_land_share, "field 'ivLandShare' and method 'onButterKnifeClick'");
    target.ivLandShare = Utils.castView(view, R.id.iv_land_share, "field 'ivLandShare'", ImageView.class);
    ivLandShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_more, "field 'ivLandMore' and method 'onButterKnifeClick'");
    target.ivLandMore = Utils.castView(view, R.id.iv_land_more, "field 'ivLandMore'", ImageView.class);
    ivLandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_play, "field 'ivLandPlay' and method 'onButterKnifeClick'");
    target.ivLandPlay = Utils.castView(view, R.id.iv_land_play, "field 'ivLandPlay'", ImageView.class);
    ivLandPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_next, "field 'ivLandNext' and method 'onButterKnifeClick'");
    target.ivLandNext = Utils.castView(view, R.id.iv_land_next, "field 'ivLandNext'", ImageView.class);
    ivLandNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_danmu, "field 'ivLandDanmu' and method 'onButterKnifeClick'");
    target.ivLandDanmu = Utils.castView(view, R.id.iv_land_danmu, "field 'ivLandDanmu'", ImageView.class);
    ivLandDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_danmu_setting, "field 'ivLandDanmuSetting' and method 'onButterKnifeClick'");
    target.ivLandDanmuSetting = Utils.castView(view, R.id.iv_land_danmu_setting, "field 'ivLandDanmuSetting'", ImageView.class);
    ivLandDanmuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // This id is cast to TextView, so the layout must use a TextView or a subclass for it;
    // otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.iv_land_danmu_ready, "field 'ivLandDanmuReady' and method 'onButterKnifeClick'");
    target.ivLandDanmuReady = Utils.castView(view, R.id.iv_land_danmu_ready, "field 'ivLandDanmuReady'", TextView.class);
    ivLandDanmuReadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_land_speed, "field 'tvLandSpeed' and method 'onButterKnifeClick'");
    target.tvLandSpeed = Utils.castView(view, R.id.tv_land_speed, "field 'tvLandSpeed'", TextView.class);
    tvLandSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_land_pixel, "field 'tvLandPixel' and method 'onButterKnifeClick'");
    target.tvLandPixel = Utils.castView(view, R.id.tv_land_pixel, "field 'tvLandPixel'", TextView.class);
    tvLandPixelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_land_chose_chapter, "field 'tvLandChoseChapter' and method 'onButterKnifeClick'");
    target.tvLandChoseChapter = Utils.castView(view, R.id.tv_land_chose_chapter, "field 'tvLandChoseChapter'", TextView.class);
    tvLandChoseChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvLandTime = Utils.findRequiredViewAsType(source, R.id.tv_land_time, "field 'tvLandTime'", TextView.class);
    target.tvLandTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_land_time_total, "field 'tvLandTimeTotal'", TextView.class);
    target.sbLandProgress = Utils.findRequiredViewAsType(source, R.id.sb_land_progress, "field 'sbLandProgress'", SeekBar.class);
    target.llLandTopView = Utils.findRequiredViewAsType(source, R.id.ll_land_top_view, "field 'llLandTopView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_land_bottom_view, "field 'llLandBottomView' and method 'onButterKnifeClick'");
    target.llLandBottomView = Utils.castView(view, R.id.ll_land_bottom_view, "field 'llLandBottomView'", LinearLayout.class);
    llLandBottomViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.llTimeView = Utils.findRequiredViewAsType(source, R.id.ll_time_view, "field 'llTimeView'", LinearLayout.class);
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time_view, "field 'tvTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLockScreen' and method 'onButterKnifeClick'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLockScreen'", ImageView.class);
    ivLockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // Only a click handler is requested for iv_land_back, so no cast happens and the view is kept
    // only in ivLandBackView.
    view = Utils.findRequiredView(source, R.id.iv_land_back, "method 'onButterKnifeClick'");
    ivLandBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already nulled target.
   */
  @Override
  public void unbind() {
    ControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding already counts as cleared even if a
    // later step throws.
    this.target = null;

    // Nulls every field the constructor assigned on ControlView, so the ControlView no longer
    // holds its child views after unbinding.
    target.rlPortraitMode = null;
    target.ivPtBack = null;
    target.ivPtPlay = null;
    target.sbPtProgress = null;
    target.tvPtTime = null;
    target.tvPtTimeTotal = null;
    target.ivPtFullScreen = null;
    target.viewPortraitTopView = null;
    target.llPtBottomView = null;
    target.rlLandscapeMode = null;
    target.tvLandChapterName = null;
    target.ivLandShare = null;
    target.ivLandMore = null;
    target.ivLandPlay = null;
    target.ivLandNext = null;
    target.ivLandDanmu = null;
    target.ivLandDanmuSetting = null;
    target.ivLandDanmuReady = null;
    target.tvLandSpeed = null;
    target.tvLandPixel = null;
    target.tvLandChoseChapter = null;
    target.tvLandTime = null;
    target.tvLandTimeTotal = null;
    target.sbLandProgress = null;
    target.llLandTopView = null;
    target.llLandBottomView = null;
    target.llTimeView = null;
    target.tvTimeView = null;
    target.ivLockScreen = null;

    // Each listener is an anonymous class that captures target. Clearing it stops the views from
    // keeping the ControlView reachable and from calling onButterKnifeClick after unbinding.
    ivPtBackView.setOnClickListener(null);
    ivPtBackView = null;
    ivPtPlayView.setOnClickListener(null);
    ivPtPlayView = null;
    ivPtFullScreenView.setOnClickListener(null);
    ivPtFullScreenView = null;
    llPtBottomViewView.setOnClickListener(null);
    llPtBottomViewView = null;
    ivLandShareView.setOnClickListener(null);
    ivLandShareView = null;
    ivLandMoreView.setOnClickListener(null);
    ivLandMoreView = null;
    ivLandPlayView.setOnClickListener(null);
    ivLandPlayView = null;
    ivLandNextView.setOnClickListener(null);
    ivLandNextView = null;
    ivLandDanmuView.setOnClickListener(null);
    ivLandDanmuView = null;
    ivLandDanmuSettingView.setOnClickListener(null);
    ivLandDanmuSettingView = null;
    ivLandDanmuReadyView.setOnClickListener(null);
    ivLandDanmuReadyView = null;
    tvLandSpeedView.setOnClickListener(null);
    tvLandSpeedView = null;
    tvLandPixelView.setOnClickListener(null);
    tvLandPixelView = null;
    tvLandChoseChapterView.setOnClickListener(null);
    tvLandChoseChapterView = null;
    llLandBottomViewView.setOnClickListener(null);
    llLandBottomViewView = null;
    ivLockScreenView.setOnClickListener(null);
    ivLockScreenView = null;
    ivLandBackView.setOnClickListener(null);
    ivLandBackView = null;
  }
}
