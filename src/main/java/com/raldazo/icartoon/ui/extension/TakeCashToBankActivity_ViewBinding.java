/*
 * Binds TakeCashToBankActivity's toolbar, card and apply views from its layout and routes clicks
 * on the card and apply views to onClickButterKnife. unbind clears the fields and listeners and
 * throws if it is called again.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TakeCashToBankActivity_ViewBinding implements Unbinder {
  private TakeCashToBankActivity target;

  private View viewTvBankCard;

  private View viewTvApply;

  /**
   * Searches from the decor view, so binding must follow setContentView, as it does in initView.
   */
  public TakeCashToBankActivity_ViewBinding(TakeCashToBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeCashToBankActivity_ViewBinding(final TakeCashToBankActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    // A missing tv_bank_card or tv_apply id throws at bind time, with a message naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onClickButterKnife'");
    target.tvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    viewTvBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClickButterKnife'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeCashToBankActivity target = this.target;
    // target doubles as the bound flag; null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tvBankCard = null;
    target.tvApply = null;

    // Removing the listeners drops the views' references to the activity.
    viewTvBankCard.setOnClickListener(null);
    viewTvBankCard = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
