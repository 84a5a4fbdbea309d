/*
 * Looks up every view a ReadController needs by resource id inside a source view, stores each in
 * the controller's fields, and wires click handlers so taps reach the controller's click,
 * nextClick or noDoClick methods. The constructor does all of the lookup and wiring at once, and
 * also loads the read_definition string array from the source's resources. unbind reverses this:
 * it clears the controller's view fields, removes each listener it set and drops its own
 * references, and it may be called only once per instance. A required id absent from the source
 * layout stops construction with an exception.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.DanmuFloatButton;

/**
 * Implements Butter Knife's Unbinder, so the owner can hold one object and release every binding
 * through it.
 */
public class ReadController_ViewBinding implements Unbinder {
  /**
   * The controller being bound; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ReadController target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can detach it even
   * when the controller has no field for that view, as with the previous/next arrows and the title
   * share button.
   */
  private View viewLlTop;

  private View viewBtnShare;

  private View viewBtnLeft;

  private View viewBtnBrightness;

  private View viewBtnLandscape;

  private View viewBtnSet;

  private View viewIbBack;

  private View viewTvBack;

  private View viewTvTitle;

  private View viewFlProgress;

  private View viewIbProgressBack;

  private View viewBtnFeedback;

  private View viewIvReadSpeedReduce;

  private View viewIvReadSpeedAdd;

  private View viewIvReadSpeedReduceH;

  private View viewIvReadSpeedAddH;

  private View viewIvPrevious1;

  private View viewIvPrevious2;

  private View viewIvNext1;

  private View viewIvNext2;

  private View viewIvTitleShare;

  /**
   * Uses the controller itself as the search root, which compiles only because ReadController is a
   * View; use the two-argument form to search a different hierarchy.
   */
  public ReadController_ViewBinding(ReadController target) {
    this(target, target);
  }

  /**
   * Binds in the order written, so if a required id is missing the constructor throws part way
   * through, with earlier fields of target already set and their listeners already attached.
   */
  public ReadController_ViewBinding(final ReadController target, View source) {
    this.target = target;

    // Shared scratch slot: each castView call assigns the found view here, so the same object can
    // be cast for the field and then given a listener.
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description when ll_top is
    // absent, and castView throws if the found view is not a LinearLayout; the description notes
    // that both a field and a click method depend on this id.
    target.llTop = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'click'"), R.id.ll_top, "field 'llTop'", LinearLayout.class);
    viewLlTop = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been re-enabled on the main thread, so a rapid double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button in this group shares click(View), so the passed view is the only thing that
        // tells the controller which button fired.
        target.click(v);
      }
    });
    // Display-only view: it is found and cast in one call, with no listener and no entry in the
    // view* fields.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // btnShare is typed as a plain View, so no cast is needed, and the field itself is reused as
    // the view that gets the listener.
    target.btnShare = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'click'");
    viewBtnShare = target.btnShare;
    target.btnShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.btnLeft = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'click'");
    viewBtnLeft = target.btnLeft;
    target.btnLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.btnBrightness = Utils.findRequiredView(source, R.id.btn_brightness, "field 'btnBrightness' and method 'click'");
    viewBtnBrightness = target.btnBrightness;
    target.btnBrightness.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.btnLandscape = Utils.findRequiredView(source, R.id.btn_landscape, "field 'btnLandscape' and method 'click'");
    viewBtnLandscape = target.btnLandscape;
    target.btnLandscape.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.btnSet = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'click'");
    viewBtnSet = target.btnSet;
    target.btnSet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Follows the same find-then-cast pattern as ll_top, here checked against ImageView before the
    // listener is attached.
    target.ibBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'click'"), R.id.ib_back, "field 'ibBack'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'"), R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // sbP and sbH must both be AppCompatSeekBar in the layout; no listener is attached to either
    // here.
    target.sbP = Utils.findRequiredViewAsType(source, R.id.sb_p, "field 'sbP'", AppCompatSeekBar.class);
    target.sbH = Utils.findRequiredViewAsType(source, R.id.sb_h, "field 'sbH'", AppCompatSeekBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressBar.class);
    // A tap on fl_progress calls noDoClick with no argument, unlike the other handlers, so the
    // tapped view is not passed on.
    target.flProgress = Utils.castView(view = Utils.findRequiredView(source, R.id.fl_progress, "field 'flProgress' and method 'noDoClick'"), R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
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
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The field btnTryAgain is bound to id ib_progress_back, and its listener is tracked as
    // viewIbProgressBack; a layout edit must keep that id, not one that matches the field name.
    target.btnTryAgain = Utils.findRequiredView(source, R.id.ib_progress_back, "field 'btnTryAgain' and method 'click'");
    viewIbProgressBack = target.btnTryAgain;
    target.btnTryAgain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.pbBattery = Utils.findRequiredViewAsType(source, R.id.pb_battery, "field 'pbBattery'", ProgressBar.class);
    target.tvComicPage = Utils.findRequiredViewAsType(source, R.id.tv_comic_page, "field 'tvComicPage'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    target.btnFeedback = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'click'");
    viewBtnFeedback = target.btnFeedback;
    target.btnFeedback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    // danmuButton must be a DanmuFloatButton in the layout, or castView fails during construction.
    target.danmuButton = Utils.findRequiredViewAsType(source, R.id.danmu_button, "field 'danmuButton'", DanmuFloatButton.class);
    // The speed reduce and add buttons exist twice, once plain and once with an H suffix, and each
    // pair has its own seek bar and container; all four buttons route to click.
    target.ivReadSpeedReduce = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_read_speed_reduce, "field 'ivReadSpeedReduce' and method 'click'"), R.id.iv_read_speed_reduce, "field 'ivReadSpeedReduce'", ImageView.class);
    viewIvReadSpeedReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.sbReadSpeed = Utils.findRequiredViewAsType(source, R.id.sb_read_speed, "field 'sbReadSpeed'", AppCompatSeekBar.class);
    target.ivReadSpeedAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_read_speed_add, "field 'ivReadSpeedAdd' and method 'click'"), R.id.iv_read_speed_add, "field 'ivReadSpeedAdd'", ImageView.class);
    viewIvReadSpeedAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llReadSpeed = Utils.findRequiredViewAsType(source, R.id.ll_read_speed, "field 'llReadSpeed'", LinearLayout.class);
    target.ivReadSpeedReduceH = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_read_speed_reduce_h, "field 'ivReadSpeedReduceH' and method 'click'"), R.id.iv_read_speed_reduce_h, "field 'ivReadSpeedReduceH'", ImageView.class);
    viewIvReadSpeedReduceH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.sbReadSpeedH = Utils.findRequiredViewAsType(source, R.id.sb_read_speed_h, "field 'sbReadSpeedH'", AppCompatSeekBar.class);
    target.ivReadSpeedAddH = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_read_speed_add_h, "field 'ivReadSpeedAddH' and method 'click'"), R.id.iv_read_speed_add_h, "field 'ivReadSpeedAddH'", ImageView.class);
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
    // viewTop is kept as a plain View with no type check and no listener.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llPageChange = Utils.findRequiredViewAsType(source, R.id.ll_page_change, "field 'llPageChange'", LinearLayout.class);
    target.tvPageChangePosition = Utils.findRequiredViewAsType(source, R.id.tv_page_change_position, "field 'tvPageChangePosition'", TextView.class);
    target.tvPageChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_page_change_count, "field 'tvPageChangeCount'", TextView.class);
    // The next five views are bound only for their listeners; the controller has no field for
    // them, so the private view* fields are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.iv_previous1, "method 'nextClick'");
    viewIvPrevious1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both previous and next arrows call nextClick, so the direction must be read from the
        // passed view.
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
    // iv_title_share goes to click, the same handler that btn_share uses.
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'click'");
    viewIvTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    // Resources come from the source view's context, so the array is resolved for that context's
    // current configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // readDefinition holds the read_definition string array; it is not a view, so unbind leaves it
    // in place.
    target.readDefinition = res.getStringArray(R.array.read_definition);
  }

  /**
   * Must run at most once; clearing target first makes a second call fail fast with
   * IllegalStateException instead of touching fields that are already null.
   */
  @Override
  public void unbind() {
    ReadController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the check above trips on any repeat call.
    this.target = null;

    // Nulling the controller's fields releases its hold on views of a layout that may be
    // discarded; controller code that reads these fields after unbind gets null.
    target.llTop = null;
    target.llBottom = null;
    target.btnShare = null;
    target.btnLeft = null;
    target.btnBrightness = null;
    target.btnLandscape = null;
    target.btnSet = null;
    target.ibBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.sbP = null;
    target.sbH = null;
    target.tvPage = null;
    target.ivLoading = null;
    target.progressWheel = null;
    target.flProgress = null;
    target.tvComic = null;
    target.tvNet = null;
    target.tvTime = null;
    target.tvBattery = null;
    target.llSystem = null;
    target.tvMsg = null;
    target.btnTryAgain = null;
    target.pbBattery = null;
    target.tvComicPage = null;
    target.llTopTitle = null;
    target.btnFeedback = null;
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
    target.danmuButton = null;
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
    target.viewTop = null;
    target.llPageChange = null;
    target.tvPageChangePosition = null;
    target.tvPageChangeCount = null;

    // Removing each listener matters because the anonymous listeners capture target, and while
    // attached they would keep the controller reachable through the views.
    viewLlTop.setOnClickListener(null);
    viewLlTop = null;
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
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewFlProgress.setOnClickListener(null);
    viewFlProgress = null;
    viewIbProgressBack.setOnClickListener(null);
    viewIbProgressBack = null;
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
    viewIvPrevious1.setOnClickListener(null);
    viewIvPrevious1 = null;
    viewIvPrevious2.setOnClickListener(null);
    viewIvPrevious2 = null;
    viewIvNext1.setOnClickListener(null);
    viewIvNext1 = null;
    viewIvNext2.setOnClickListener(null);
    viewIvNext2 = null;
    viewIvTitleShare.setOnClickListener(null);
    viewIvTitleShare = null;
  }
}
