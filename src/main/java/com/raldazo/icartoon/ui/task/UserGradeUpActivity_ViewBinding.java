/*
 * Looks up every view the grade-up screen uses inside a given root view and stores each one in the
 * activity's fields. Clicks on four of those views go to the activity's shared onViewClicked
 * handler. The constructor must run after the activity's content view is set, because every lookup
 * is required and fails when its id is absent. unbind reverses the work by nulling every field and
 * detaching the four click listeners, and it may be called only once.
 */
package com.raldazo.icartoon.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserGradeUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private UserGradeUpActivity target;

  /**
   * Kept only so unbind can remove the click listener from the do-task view; the next three fields
   * serve the same purpose for their views.
   */
  private View viewDoTask;

  private View viewBuyExp;

  private View viewBuyCard;

  /**
   * The cover view gets a listener but no activity field, so this reference is the only handle
   * unbind has on it.
   */
  private View viewCoverRecycler;

  /**
   * Binds against the window's decor view, so the lookups search the whole window and the layout
   * must already be inflated.
   */
  public UserGradeUpActivity_ViewBinding(UserGradeUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has another type, so a layout change shows up at bind time instead of as a later
   * NullPointerException.
   */
  public UserGradeUpActivity_ViewBinding(final UserGradeUpActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.authorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'authorTag'", SimpleDraweeView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvUserCurrentExp = Utils.findRequiredViewAsType(source, R.id.tv_user_current_exp, "field 'tvUserCurrentExp'", TextView.class);
    target.llExp = Utils.findRequiredViewAsType(source, R.id.ll_exp, "field 'llExp'", LinearLayout.class);
    target.tvUserUpgradeExpDes = Utils.findRequiredViewAsType(source, R.id.tv_user_upgrade_exp_des, "field 'tvUserUpgradeExpDes'", TextView.class);
    target.tvUserUpgradeExpNum = Utils.findRequiredViewAsType(source, R.id.tv_user_upgrade_exp_num, "field 'tvUserUpgradeExpNum'", TextView.class);
    target.llUpgradeExp = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_exp, "field 'llUpgradeExp'", FrameLayout.class);
    target.recyclerGradeLine = Utils.findRequiredViewAsType(source, R.id.recycler_grade_line, "field 'recyclerGradeLine'", RecyclerViewEmpty.class);
    target.recyclerGradePrivilege = Utils.findRequiredViewAsType(source, R.id.recycler_grade_privilege, "field 'recyclerGradePrivilege'", RecyclerViewEmpty.class);
    // Fetched first as a plain View so one reference serves both the typed field and the listener;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fl_do_task, "field 'flDoTask' and method 'onViewClicked'");
    target.flDoTask = Utils.castView(view, R.id.fl_do_task, "field 'flDoTask'", FrameLayout.class);
    viewDoTask = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once. All four click sources share that
    // handler and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_buy_exp, "field 'flBuyExp' and method 'onViewClicked'");
    target.flBuyExp = Utils.castView(view, R.id.fl_buy_exp, "field 'flBuyExp'", FrameLayout.class);
    viewBuyExp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_buy_card, "field 'flBuyCard' and method 'onViewClicked'");
    target.flBuyCard = Utils.castView(view, R.id.fl_buy_card, "field 'flBuyCard'", FrameLayout.class);
    viewBuyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvMhtLevel = Utils.findRequiredViewAsType(source, R.id.tv_mht_level, "field 'tvMhtLevel'", TextView.class);
    target.tvIysmLevel = Utils.findRequiredViewAsType(source, R.id.tv_iysm_level, "field 'tvIysmLevel'", TextView.class);
    // Looked up only to attach a click listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.view_cover_recycler, "method 'onViewClicked'");
    viewCoverRecycler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the null check and the clearing below act
    // on the same reference.
    UserGradeUpActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivVip = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.authorTag = null;
    target.llName = null;
    target.tvUserCurrentExp = null;
    target.llExp = null;
    target.tvUserUpgradeExpDes = null;
    target.tvUserUpgradeExpNum = null;
    target.llUpgradeExp = null;
    target.recyclerGradeLine = null;
    target.recyclerGradePrivilege = null;
    target.flDoTask = null;
    target.flBuyExp = null;
    target.flBuyCard = null;
    target.canContentView = null;
    target.toolBar = null;
    target.ivHeadBg = null;
    target.tvMhtLevel = null;
    target.tvIysmLevel = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewDoTask.setOnClickListener(null);
    viewDoTask = null;
    viewBuyExp.setOnClickListener(null);
    viewBuyExp = null;
    viewBuyCard.setOnClickListener(null);
    viewBuyCard = null;
    viewCoverRecycler.setOnClickListener(null);
    viewCoverRecycler = null;
  }
}
