/*
 * Assigns NovelBuyMonthlyTicketActivity's ten bound view fields from a layout and clears them
 * again in unbind. No click bindings exist, so unbind only has fields to null.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelBuyMonthlyTicketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to reject a second call.
   */
  private NovelBuyMonthlyTicketActivity target;

  public NovelBuyMonthlyTicketActivity_ViewBinding(NovelBuyMonthlyTicketActivity target) {
    // For an activity, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NovelBuyMonthlyTicketActivity_ViewBinding(NovelBuyMonthlyTicketActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // For that reason the layout must contain every option row and its checkbox.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NovelMyToolBar.class);
    target.tvNovelMonthTicket = Utils.findRequiredViewAsType(source, R.id.tv_novel_month_ticket, "field 'tvNovelMonthTicket'", TextView.class);
    target.ctvBuyMonthTicket6 = Utils.findRequiredViewAsType(source, R.id.ctv_buy_month_ticket_6, "field 'ctvBuyMonthTicket6'", CheckedTextView.class);
    target.llBuyMonthTicket6 = Utils.findRequiredViewAsType(source, R.id.ll_buy_month_ticket_6, "field 'llBuyMonthTicket6'", LinearLayout.class);
    target.ctvBuyMonthTicket12 = Utils.findRequiredViewAsType(source, R.id.ctv_buy_month_ticket_12, "field 'ctvBuyMonthTicket12'", CheckedTextView.class);
    target.llBuyMonthTicket12 = Utils.findRequiredViewAsType(source, R.id.ll_buy_month_ticket_12, "field 'llBuyMonthTicket12'", LinearLayout.class);
    target.ctvBuyMonthTicket30 = Utils.findRequiredViewAsType(source, R.id.ctv_buy_month_ticket_30, "field 'ctvBuyMonthTicket30'", CheckedTextView.class);
    target.llBuyMonthTicket30 = Utils.findRequiredViewAsType(source, R.id.ll_buy_month_ticket_30, "field 'llBuyMonthTicket30'", LinearLayout.class);
    target.ctvBuyMonthTicket108 = Utils.findRequiredViewAsType(source, R.id.ctv_buy_month_ticket_108, "field 'ctvBuyMonthTicket108'", CheckedTextView.class);
    target.llBuyMonthTicket108 = Utils.findRequiredViewAsType(source, R.id.ll_buy_month_ticket_108, "field 'llBuyMonthTicket108'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NovelBuyMonthlyTicketActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolBar = null;
    target.tvNovelMonthTicket = null;
    target.ctvBuyMonthTicket6 = null;
    target.llBuyMonthTicket6 = null;
    target.ctvBuyMonthTicket12 = null;
    target.llBuyMonthTicket12 = null;
    target.ctvBuyMonthTicket30 = null;
    target.llBuyMonthTicket30 = null;
    target.ctvBuyMonthTicket108 = null;
    target.llBuyMonthTicket108 = null;
  }
}
