/*
 * Connects a DetailSupportDialog to its layout. It looks up the collect icon and the recharge view
 * into the dialog's fields, and wires eleven clickable views to onViewClicked through debouncing
 * listeners. Every lookup is required, so a layout that lacks one of these ids makes construction
 * throw. unbind reverses this by clearing the fields and listeners, and it works only once: a
 * second call finds target already null and throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class DetailSupportDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; once it is null, the bindings count as cleared.
   */
  private DetailSupportDialog target;

  /**
   * Each of these fields keeps a clickable view so that unbind can later remove its listener.
   */
  private View viewItemAward;

  private View viewItemGift;

  private View viewItemMonth;

  private View viewItemRecommend;

  private View viewItemCollect;

  private View viewItemScore;

  private View viewItemComment;

  private View viewItemClock;

  private View viewItemShare;

  private View viewLlContent;

  private View viewRlContent;

  /**
   * Passes the dialog itself as the root in which the ids are searched.
   */
  public DetailSupportDialog_ViewBinding(DetailSupportDialog target) {
    this(target, target);
  }

  public DetailSupportDialog_ViewBinding(final DetailSupportDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.mIvFansCollect = Utils.findRequiredViewAsType(source, R.id.iv_fans_collect, "field 'mIvFansCollect'", ImageView.class);
    // rechargeMonthTicket is only stored; no click listener is set on it here.
    target.rechargeMonthTicket = Utils.findRequiredViewAsType(source, R.id.tv_recharge_month_ticket, "field 'rechargeMonthTicket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_item_award, "method 'onViewClicked'");
    viewItemAward = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier accepted click is
    // still in its cooldown. The cooldown is shared by all such listeners, so it also blocks
    // near-simultaneous taps on two different items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_gift, "method 'onViewClicked'");
    viewItemGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_month, "method 'onViewClicked'");
    viewItemMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_recommend, "method 'onViewClicked'");
    viewItemRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_collect, "method 'onViewClicked'");
    viewItemCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_score, "method 'onViewClicked'");
    viewItemScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_comment, "method 'onViewClicked'");
    viewItemComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_clock, "method 'onViewClicked'");
    viewItemClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_share, "method 'onViewClicked'");
    viewItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two content areas also go to onViewClicked, where they only lead to the closing dismiss.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    viewLlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onViewClicked'");
    viewRlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailSupportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIvFansCollect = null;
    target.rechargeMonthTicket = null;

    // Removing the listeners drops each anonymous listener's reference to the dialog, so the views
    // no longer call into it.
    viewItemAward.setOnClickListener(null);
    viewItemAward = null;
    viewItemGift.setOnClickListener(null);
    viewItemGift = null;
    viewItemMonth.setOnClickListener(null);
    viewItemMonth = null;
    viewItemRecommend.setOnClickListener(null);
    viewItemRecommend = null;
    viewItemCollect.setOnClickListener(null);
    viewItemCollect = null;
    viewItemScore.setOnClickListener(null);
    viewItemScore = null;
    viewItemComment.setOnClickListener(null);
    viewItemComment = null;
    viewItemClock.setOnClickListener(null);
    viewItemClock = null;
    viewItemShare.setOnClickListener(null);
    viewItemShare = null;
    viewLlContent.setOnClickListener(null);
    viewLlContent = null;
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
  }
}
