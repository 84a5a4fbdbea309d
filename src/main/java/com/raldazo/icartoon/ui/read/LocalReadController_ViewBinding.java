/*
 * Connects a LocalReadController to the views of a reading screen and wires their clicks, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id inside a
 * source view, stores it in the controller's fields, and attaches a debouncing click listener to
 * the interactive ones. Every listener calls one of three controller methods: noDoClick(),
 * click(v) or nextClick(v). Each view that gets a listener is also kept in a private field of this
 * binding, so that unbind() can detach it later. unbind() may run only once after construction; it
 * nulls the controller's view fields and removes every listener.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * Holds the bound controller from construction until unbind(); a null target means the bindings
 * have already been cleared.
 */
public class LocalReadController_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); unbind() sets it to null, so a second
   * call fails.
   */
  private LocalReadController target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind() can call
   * setOnClickListener(null) on it. Some of these views, such as the iv_previous and iv_next ones,
   * have no field on the controller, so this binding holds the only reference to them.
   */
  private View viewLlBottom;

  private View viewBtnShare;

  private View viewBtnLeft;

  private View viewBtnBrightness;

  private View viewBtnLandscape;

  private View viewBtnSet;

  private View viewIbBack;

  private View viewFlProgress;

  private View viewTvMsg;

  private View viewIbProgressBack;

  private View viewBtnTryAgain;

  private View viewBtnGoSource;

  private View viewBtnFeedback;

  private View viewIvReadSpeedReduce;

  private View viewIvReadSpeedAdd;

  private View viewIvReadSpeedReduceH;

  private View viewIvReadSpeedAddH;

  private View viewIvPrevious1;

  private View viewIvPrevious2;

  private View viewIvNext1;

  private View viewIvNext2;

  /**
   * Uses the controller itself as the root for the id lookups; for this to compile,
   * LocalReadController must be assignable to View.
   */
  public LocalReadController_ViewBinding(LocalReadController target) {
    this(target, target);
  }

  /**
   * Lookups run in the order written, and each required lookup throws if the id is not found under
   * source. The quoted description string goes into that error, so a missing id stops binding at
   * the first failure and leaves later fields unset.
   */
  public LocalReadController_ViewBinding(final LocalReadController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class in one call; this form
    // is used for views that are only stored and never clicked.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View, cast
    // separately for the field, and reused for the listener. That is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'noDoClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Keeps the uncast view so unbind() can clear its listener even after the controller's
    // llBottom has been nulled.
    viewLlBottom = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before it calls
    // doClick. The anonymous class captures target, so the view keeps the controller reachable
    // until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Setting any click listener makes the container clickable, so taps on ll_bottom are
        // consumed here rather than reaching views behind it, whatever noDoClick does.
        target.noDoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'click'");
    // Stored without castView, so btnShare's field type on the controller accepts a plain View.
    target.btnShare = view;
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so click(v) serves many buttons and must tell them
        // apart by the view, for example by its id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'click'");
    target.btnLeft = view;
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brightness, "field 'btnBrightness' and method 'click'");
    target.btnBrightness = view;
    viewBtnBrightness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_landscape, "field 'btnLandscape' and method 'click'");
    target.btnLandscape = view;
    viewBtnLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'click'");
    target.btnSet = view;
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'click'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The page seek bars sb_p and sb_h, and the other views from here on, are bound for display
    // only, with no listener from this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbP = Utils.findRequiredViewAsType(source, R.id.sb_p, "field 'sbP'", AppCompatSeekBar.class);
    target.sbH = Utils.findRequiredViewAsType(source, R.id.sb_h, "field 'sbH'", AppCompatSeekBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    target.cbBrightness = Utils.findRequiredViewAsType(source, R.id.cb_brightness, "field 'cbBrightness'", AppCompatCheckBox.class);
    target.flBrightness = Utils.findRequiredViewAsType(source, R.id.fl_brightness, "field 'flBrightness'", FrameLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressBar.class);
    // Like ll_bottom, fl_progress forwards to noDoClick, so touches on the progress overlay are
    // absorbed instead of passing through to the page beneath.
    view = Utils.findRequiredView(source, R.id.fl_progress, "field 'flProgress' and method 'noDoClick'");
    target.flProgress = Utils.castView(view, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    viewFlProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDoClick();
      }
    });
    target.tvComic = Utils.findRequiredViewAsType(source, R.id.tv_comic, "field 'tvComic'", TextView.class);
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.llSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    // The message text doubles as a button: it is stored as a TextView and its taps also go
    // through click(v).
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'click'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_progress_back, "field 'ibProgressBack' and method 'click'");
    // The progress-screen back button, together with try-again, go-source and feedback below,
    // shares the same click(v) entry point as the top and bottom bar buttons.
    target.ibProgressBack = view;
    viewIbProgressBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'click'");
    target.btnTryAgain = view;
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Battery bar, page label, title row and fail-button row are plain lookups; a layout missing
    // any of these ids still fails binding.
    target.pbBattery = Utils.findRequiredViewAsType(source, R.id.pb_battery, "field 'pbBattery'", ProgressBar.class);
    target.tvComicPage = Utils.findRequiredViewAsType(source, R.id.tv_comic_page, "field 'tvComicPage'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_source, "field 'btnGoSource' and method 'click'");
    target.btnGoSource = view;
    viewBtnGoSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'click'");
    target.btnFeedback = view;
    viewBtnFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llFailBtn = Utils.findRequiredViewAsType(source, R.id.ll_fail_btn, "field 'llFailBtn'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLandscape = Utils.findRequiredViewAsType(source, R.id.iv_landscape, "field 'ivLandscape'", ImageView.class);
    target.tvLandscape = Utils.findRequiredViewAsType(source, R.id.tv_landscape, "field 'tvLandscape'", TextView.class);
    target.tvSeekP = Utils.findRequiredViewAsType(source, R.id.tv_seek_p, "field 'tvSeekP'", TextView.class);
    target.llP = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'llP'", LinearLayout.class);
    target.tvSeekH = Utils.findRequiredViewAsType(source, R.id.tv_seek_h, "field 'tvSeekH'", TextView.class);
    target.llH = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'llH'", LinearLayout.class);
    target.tvReadStartStop = Utils.findRequiredViewAsType(source, R.id.tv_read_start_stop, "field 'tvReadStartStop'", TextView.class);
    target.ivReadStartStop = Utils.findRequiredViewAsType(source, R.id.iv_read_start_stop, "field 'ivReadStartStop'", ImageView.class);
    // The speed reduce and add images come in two sets, with an _h suffix for the second set. Both
    // sets route to click(v), so the handler must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_read_speed_reduce, "field 'ivReadSpeedReduce' and method 'click'");
    target.ivReadSpeedReduce = Utils.castView(view, R.id.iv_read_speed_reduce, "field 'ivReadSpeedReduce'", ImageView.class);
    viewIvReadSpeedReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The read-speed seek bars, sb_read_speed here and sb_read_speed_h below, get no listener in
    // this class.
    target.sbReadSpeed = Utils.findRequiredViewAsType(source, R.id.sb_read_speed, "field 'sbReadSpeed'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_read_speed_add, "field 'ivReadSpeedAdd' and method 'click'");
    target.ivReadSpeedAdd = Utils.castView(view, R.id.iv_read_speed_add, "field 'ivReadSpeedAdd'", ImageView.class);
    viewIvReadSpeedAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llReadSpeed = Utils.findRequiredViewAsType(source, R.id.ll_read_speed, "field 'llReadSpeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_read_speed_reduce_h, "field 'ivReadSpeedReduceH' and method 'click'");
    target.ivReadSpeedReduceH = Utils.castView(view, R.id.iv_read_speed_reduce_h, "field 'ivReadSpeedReduceH'", ImageView.class);
    viewIvReadSpeedReduceH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.sbReadSpeedH = Utils.findRequiredViewAsType(source, R.id.sb_read_speed_h, "field 'sbReadSpeedH'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_read_speed_add_h, "field 'ivReadSpeedAddH' and method 'click'");
    target.ivReadSpeedAddH = Utils.castView(view, R.id.iv_read_speed_add_h, "field 'ivReadSpeedAddH'", ImageView.class);
    viewIvReadSpeedAddH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llReadSpeedH = Utils.findRequiredViewAsType(source, R.id.ll_read_speed_h, "field 'llReadSpeedH'", LinearLayout.class);
    target.flH = Utils.findRequiredViewAsType(source, R.id.fl_h, "field 'flH'", FrameLayout.class);
    target.flP = Utils.findRequiredViewAsType(source, R.id.fl_p, "field 'flP'", FrameLayout.class);
    // No controller field is bound here; the description names only the method. The reference in
    // viewIvPrevious1 is all that unbind() has to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_previous1, "method 'nextClick'");
    viewIvPrevious1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four previous and next images call the same nextClick(v), so the direction has to
        // come from the view passed in.
        target.nextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous2, "method 'nextClick'");
    viewIvPrevious2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next1, "method 'nextClick'");
    viewIvNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next2, "method 'nextClick'");
    viewIvNext2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick(v);
      }
    });
  }

  /**
   * Reads the target into a local before nulling the field, so the rest of the method still
   * reaches the controller while any later call sees null and throws.
   */
  @Override
  public void unbind() {
    LocalReadController target = this.target;
    // A second unbind() throws here instead of failing with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor set on the controller, so it no longer
    // references the view tree after unbinding.
    target.llTop = null;
    target.llBottom = null;
    target.btnShare = null;
    target.btnLeft = null;
    target.btnBrightness = null;
    target.btnLandscape = null;
    target.btnSet = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.sbP = null;
    target.sbH = null;
    target.tvPage = null;
    target.ivLoading = null;
    target.sbBrightness = null;
    target.cbBrightness = null;
    target.flBrightness = null;
    target.progressWheel = null;
    target.flProgress = null;
    target.tvComic = null;
    target.tvNet = null;
    target.tvTime = null;
    target.tvBattery = null;
    target.llSystem = null;
    target.tvMsg = null;
    target.ibProgressBack = null;
    target.btnTryAgain = null;
    target.pbBattery = null;
    target.tvComicPage = null;
    target.llTopTitle = null;
    target.btnGoSource = null;
    target.btnFeedback = null;
    target.llFailBtn = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivLandscape = null;
    target.tvLandscape = null;
    target.tvSeekP = null;
    target.llP = null;
    target.tvSeekH = null;
    target.llH = null;
    target.tvReadStartStop = null;
    target.ivReadStartStop = null;
    target.ivReadSpeedReduce = null;
    target.sbReadSpeed = null;
    target.ivReadSpeedAdd = null;
    target.llReadSpeed = null;
    target.ivReadSpeedReduceH = null;
    target.sbReadSpeedH = null;
    target.ivReadSpeedAddH = null;
    target.llReadSpeedH = null;
    target.flH = null;
    target.flP = null;

    // Removing each listener drops the anonymous class that captured the controller. These fields
    // are always non-null at this point, because a constructor that completes sets every one of
    // them, and unbind() cannot get past the earlier check twice.
    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnBrightness.setOnClickListener(null);
    viewBtnBrightness = null;
    viewBtnLandscape.setOnClickListener(null);
    viewBtnLandscape = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewFlProgress.setOnClickListener(null);
    viewFlProgress = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewIbProgressBack.setOnClickListener(null);
    viewIbProgressBack = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewBtnGoSource.setOnClickListener(null);
    viewBtnGoSource = null;
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
    viewIvReadSpeedReduce.setOnClickListener(null);
    viewIvReadSpeedReduce = null;
    viewIvReadSpeedAdd.setOnClickListener(null);
    viewIvReadSpeedAdd = null;
    viewIvReadSpeedReduceH.setOnClickListener(null);
    viewIvReadSpeedReduceH = null;
    viewIvReadSpeedAddH.setOnClickListener(null);
    viewIvReadSpeedAddH = null;
    // The four previous and next views are cleared last, because they exist only in this binding
    // and have no controller field to null above.
    viewIvPrevious1.setOnClickListener(null);
    viewIvPrevious1 = null;
    viewIvPrevious2.setOnClickListener(null);
    viewIvPrevious2 = null;
    viewIvNext1.setOnClickListener(null);
    viewIvNext1 = null;
    viewIvNext2.setOnClickListener(null);
    viewIvNext2 = null;
  }
}
