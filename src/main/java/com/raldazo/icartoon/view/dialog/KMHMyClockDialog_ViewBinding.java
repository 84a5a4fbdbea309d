/*
 * Binds KMHMyClockDialog's views to its fields and routes clicks on eight views to onViewClicked
 * through debounced listeners. A view that is both a field and a click target is found once, cast
 * into the field, and also kept in a private reference so unbind can detach its listener. root is
 * only a click target and gets no field. unbind nulls every field and listener exactly once, and a
 * second call throws IllegalStateException.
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

public class KMHMyClockDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private KMHMyClockDialog target;

  /**
   * These click-target references exist only so unbind can remove their listeners.
   */
  private View ivClockAutoView;

  private View tvClockListView;

  private View tvClockKnowView;

  private View parentPanelView;

  private View ivClockSuccessView;

  private View rlClockDescView;

  private View tvClockAutoView;

  private View rootView;

  public KMHMyClockDialog_ViewBinding(KMHMyClockDialog target) {
    // Uses the dialog itself as the view to search, so every id has to be inside the dialog's own
    // view hierarchy.
    this(target, target);
  }

  public KMHMyClockDialog_ViewBinding(KMHMyClockDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mTvClockDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_days, "field 'mTvClockDays'", TextView.class);
    target.mTvClockNum = Utils.findRequiredViewAsType(source, R.id.tv_clock_num, "field 'mTvClockNum'", TextView.class);
    target.mTvClockTips = Utils.findRequiredViewAsType(source, R.id.tv_clock_tips, "field 'mTvClockTips'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView checks the type, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_clock_auto, "field 'mIvClockAuto' and method 'onViewClicked'");
    target.mIvClockAuto = Utils.castView(view, R.id.iv_clock_auto, "field 'mIvClockAuto'", ImageView.class);
    ivClockAutoView = view;
    // The debounced listener passes the tapped view on, so onViewClicked picks its case by the
    // view's id; it suppresses repeat clicks while a previous one is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_list, "field 'mTvClockList' and method 'onViewClicked'");
    target.mTvClockList = Utils.castView(view, R.id.tv_clock_list, "field 'mTvClockList'", TextView.class);
    tvClockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_know, "field 'mTvClockKnow' and method 'onViewClicked'");
    target.mTvClockKnow = Utils.castView(view, R.id.tv_clock_know, "field 'mTvClockKnow'", TextView.class);
    tvClockKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // parentPanel and iv_clock_success get listeners even though onViewClicked has no case for
    // them, so their taps end in its default branch.
    view = Utils.findRequiredView(source, R.id.parentPanel, "field 'mParentPanel' and method 'onViewClicked'");
    target.mParentPanel = Utils.castView(view, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
    parentPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_success, "field 'mIvClockSuccess' and method 'onViewClicked'");
    target.mIvClockSuccess = Utils.castView(view, R.id.iv_clock_success, "field 'mIvClockSuccess'", ImageView.class);
    ivClockSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are plain type-checked lookups with no stored reference.
    target.mTvDaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_day_success, "field 'mTvDaySuccess'", TextView.class);
    target.mTvDaySuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_day_success_tips, "field 'mTvDaySuccessTips'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", FrameLayout.class);
    target.mTvContriDesc = Utils.findRequiredViewAsType(source, R.id.tv_contri_desc, "field 'mTvContriDesc'", TextView.class);
    target.mTvExpDesc = Utils.findRequiredViewAsType(source, R.id.tv_exp_desc, "field 'mTvExpDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clock_desc, "field 'mRlClockDesc' and method 'onViewClicked'");
    target.mRlClockDesc = Utils.castView(view, R.id.rl_clock_desc, "field 'mRlClockDesc'", RelativeLayout.class);
    rlClockDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_auto, "field 'mTvClockAuto' and method 'onViewClicked'");
    target.mTvClockAuto = Utils.castView(view, R.id.tv_clock_auto, "field 'mTvClockAuto'", TextView.class);
    tvClockAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDaySuccessGuard = Utils.findRequiredViewAsType(source, R.id.tv_day_success_guard, "field 'mTvDaySuccessGuard'", TextView.class);
    target.mTvNameGuardDesc = Utils.findRequiredViewAsType(source, R.id.tv_name_guard_desc, "field 'mTvNameGuardDesc'", TextView.class);
    target.mTvFansRank = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank, "field 'mTvFansRank'", TextView.class);
    target.mLlClockExpDesc = Utils.findRequiredViewAsType(source, R.id.ll_clock_exp_desc, "field 'mLlClockExpDesc'", LinearLayout.class);
    target.mIvFansGo = Utils.findRequiredViewAsType(source, R.id.iv_fans_go, "field 'mIvFansGo'", ImageView.class);
    // root has no field in the dialog, so only its view reference is kept, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHMyClockDialog target = this.target;
    // Target is read and cleared first, so a second call fails here rather than on references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's hold on the views; any dialog setter called after this
    // would dereference null.
    target.mTvClockDays = null;
    target.mTvClockNum = null;
    target.mTvClockTips = null;
    target.mIvIcon = null;
    target.mFlIcon = null;
    target.mTvName = null;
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
    target.mTvNameGuardDesc = null;
    target.mTvFansRank = null;
    target.mLlClockExpDesc = null;
    target.mIvFansGo = null;

    // Each stored view has its listener removed before its reference is cleared; clearing the
    // reference first would leave nothing to detach.
    ivClockAutoView.setOnClickListener(null);
    ivClockAutoView = null;
    tvClockListView.setOnClickListener(null);
    tvClockListView = null;
    tvClockKnowView.setOnClickListener(null);
    tvClockKnowView = null;
    parentPanelView.setOnClickListener(null);
    parentPanelView = null;
    ivClockSuccessView.setOnClickListener(null);
    ivClockSuccessView = null;
    rlClockDescView.setOnClickListener(null);
    rlClockDescView = null;
    tvClockAutoView.setOnClickListener(null);
    tvClockAutoView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
