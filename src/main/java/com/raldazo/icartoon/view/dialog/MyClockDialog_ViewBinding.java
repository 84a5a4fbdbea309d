/*
 * Wires the views of a clock-in dialog layout into the fields of a MyClockDialog and sends clicks
 * on five of them to the dialog's single onViewClicked handler. The constructor looks up every
 * view by resource id in the given root and assigns each to a target field. For clickable views it
 * also keeps the view in a private field, so unbind can later detach the listener. unbind may be
 * called once: it nulls every target field, then clears the five listeners and references.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyClockDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyClockDialog target;

  /**
   * Kept only so unbind can remove the click listeners; each points at the same view object
   * assigned to the matching target field.
   */
  private View clockAutoView;
  private View clockListView;
  private View clockKnowView;
  private View clockDescView;
  private View clockAutoTextView;

  /**
   * Uses the dialog itself as the root in which all ids are searched.
   */
  public MyClockDialog_ViewBinding(MyClockDialog target) {
    this(target, target);
  }

  /**
   * Lookups run in a fixed sequence and stop at the first failure. A layout that lacks any of
   * these ids, or holds one with a different view class, makes construction throw before the later
   * fields are set.
   */
  public MyClockDialog_ViewBinding(final MyClockDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; the string only names the field in the
    // exception message if the view is absent or of the wrong type.
    target.mTvClockDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_days, "field 'mTvClockDays'", TextView.class);
    target.mTvClockNum = Utils.findRequiredViewAsType(source, R.id.tv_clock_num, "field 'mTvClockNum'", TextView.class);
    target.mTvClockTips = Utils.findRequiredViewAsType(source, R.id.tv_clock_tips, "field 'mTvClockTips'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContri = Utils.findRequiredViewAsType(source, R.id.tv_contri, "field 'mTvContri'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mLlClockExp = Utils.findRequiredViewAsType(source, R.id.ll_clock_exp, "field 'mLlClockExp'", LinearLayout.class);
    // For clickable views the lookup and cast are split: the raw View is needed to attach the
    // listener and to keep for unbind, while the cast copy goes into the target field.
    view = Utils.findRequiredView(source, R.id.iv_clock_auto, "field 'mIvClockAuto' and method 'onViewClicked'");
    target.mIvClockAuto = Utils.castView(view, R.id.iv_clock_auto, "field 'mIvClockAuto'", ImageView.class);
    clockAutoView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once; the handler receives the clicked view to tell
    // the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the auto icon: the field, the kept reference and the listener all point at
    // the list text view.
    view = Utils.findRequiredView(source, R.id.tv_clock_list, "field 'mTvClockList' and method 'onViewClicked'");
    target.mTvClockList = Utils.castView(view, R.id.tv_clock_list, "field 'mTvClockList'", TextView.class);
    clockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_know, "field 'mTvClockKnow' and method 'onViewClicked'");
    target.mTvClockKnow = Utils.castView(view, R.id.tv_clock_know, "field 'mTvClockKnow'", TextView.class);
    clockKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
    target.mIvClockSuccess = Utils.findRequiredViewAsType(source, R.id.iv_clock_success, "field 'mIvClockSuccess'", ImageView.class);
    target.mTvDaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_day_success, "field 'mTvDaySuccess'", TextView.class);
    target.mTvDaySuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_day_success_tips, "field 'mTvDaySuccessTips'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", FrameLayout.class);
    target.mTvContriDesc = Utils.findRequiredViewAsType(source, R.id.tv_contri_desc, "field 'mTvContriDesc'", TextView.class);
    target.mTvExpDesc = Utils.findRequiredViewAsType(source, R.id.tv_exp_desc, "field 'mTvExpDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clock_desc, "field 'mRlClockDesc' and method 'onViewClicked'");
    target.mRlClockDesc = Utils.castView(view, R.id.rl_clock_desc, "field 'mRlClockDesc'", RelativeLayout.class);
    clockDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second auto control, this one a text view, feeds the same handler as the icon above, so
    // onViewClicked receives either one and can only distinguish them by id.
    view = Utils.findRequiredView(source, R.id.tv_clock_auto, "field 'mTvClockAuto' and method 'onViewClicked'");
    target.mTvClockAuto = Utils.castView(view, R.id.tv_clock_auto, "field 'mTvClockAuto'", TextView.class);
    clockAutoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This last group has no click binding and is therefore not tracked for unbind.
    target.mTvDaySuccessGuard = Utils.findRequiredViewAsType(source, R.id.tv_day_success_guard, "field 'mTvDaySuccessGuard'", TextView.class);
    target.mTvNameGuard = Utils.findRequiredViewAsType(source, R.id.tv_name_guard, "field 'mTvNameGuard'", TextView.class);
    target.mTvNameGuardDesc = Utils.findRequiredViewAsType(source, R.id.tv_name_guard_desc, "field 'mTvNameGuardDesc'", TextView.class);
    target.mTvFansRank = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank, "field 'mTvFansRank'", TextView.class);
    target.mLlClockExpDesc = Utils.findRequiredViewAsType(source, R.id.ll_clock_exp_desc, "field 'mLlClockExpDesc'", LinearLayout.class);
    target.mIvFansGo = Utils.findRequiredViewAsType(source, R.id.iv_fans_go, "field 'mIvFansGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyClockDialog target = this.target;
    // A second call fails here instead of calling setOnClickListener on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's hold on the view tree.
    target.mTvClockDays = null;
    target.mTvClockNum = null;
    target.mTvClockTips = null;
    target.mIvIcon = null;
    target.mIvVip = null;
    target.mFlIcon = null;
    target.mTvName = null;
    target.mTvContri = null;
    target.mTvExp = null;
    target.mLlClockExp = null;
    target.mIvClockAuto = null;
    target.mTvClockList = null;
    target.mTvClockKnow = null;
    target.mParentPanel = null;
    target.mIvClockSuccess = null;
    target.mTvDaySuccess = null;
    target.mTvDaySuccessTips = null;
    target.mCard = null;
    target.mTvContriDesc = null;
    target.mTvExpDesc = null;
    target.mRlClockDesc = null;
    target.mTvClockAuto = null;
    target.mTvDaySuccessGuard = null;
    target.mTvNameGuard = null;
    target.mTvNameGuardDesc = null;
    target.mTvFansRank = null;
    target.mLlClockExpDesc = null;
    target.mIvFansGo = null;

    // Removing each listener breaks the link from the views back to the dialog through the
    // anonymous listeners, which capture target.
    clockAutoView.setOnClickListener(null);
    clockAutoView = null;
    clockListView.setOnClickListener(null);
    clockListView = null;
    clockKnowView.setOnClickListener(null);
    clockKnowView = null;
    clockDescView.setOnClickListener(null);
    clockDescView = null;
    clockAutoTextView.setOnClickListener(null);
    clockAutoTextView = null;
  }
}
