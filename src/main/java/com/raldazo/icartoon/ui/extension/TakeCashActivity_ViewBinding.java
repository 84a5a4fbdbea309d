/*
 * Binds TakeCashActivity's toolbar, balance text, two payout rows and rule link, and routes clicks
 * on the last four through debounced listeners to onClickButterKnife. The clickable views are also
 * kept in their own fields, so unbind can detach their listeners after nulling the activity's
 * fields. A second unbind throws because target is already null.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TakeCashActivity_ViewBinding implements Unbinder {
  private TakeCashActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View tvCashView;

  private View llCiyuanView;

  private View llAliPayView;

  private View tvRuleView;

  public TakeCashActivity_ViewBinding(TakeCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeCashActivity_ViewBinding(final TakeCashActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    // findRequiredView followed by castView lets one View fill the typed field and also receive
    // the listener; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onClickButterKnife'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    tvCashView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after one is
    // handled, and passes the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButterKnife(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ciyuan, "field 'llCiyuan' and method 'onClickButterKnife'");
    target.llCiyuan = Utils.castView(view, R.id.ll_ciyuan, "field 'llCiyuan'", LinearLayout.class);
    llCiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButterKnife(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onClickButterKnife'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButterKnife(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClickButterKnife'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButterKnife(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TakeCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tvCash = null;
    target.llCiyuan = null;
    target.llAliPay = null;
    target.tvRule = null;

    // Listeners are removed so the views, if they outlive the binding, no longer call into the
    // activity.
    tvCashView.setOnClickListener(null);
    tvCashView = null;
    llCiyuanView.setOnClickListener(null);
    llCiyuanView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
