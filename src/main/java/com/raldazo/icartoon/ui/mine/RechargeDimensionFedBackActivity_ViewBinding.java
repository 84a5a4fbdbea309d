/*
 * Binds RechargeDimensionFedBackActivity's views to its fields and routes taps on the OK button to
 * the activity's onClick. The button view is kept in btnOkView so that unbind can detach its
 * listener after nulling the fields. Calling unbind twice throws because the target is cleared
 * first.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RechargeDimensionFedBackActivity_ViewBinding implements Unbinder {
  private RechargeDimensionFedBackActivity target;

  private View btnOkView;

  public RechargeDimensionFedBackActivity_ViewBinding(RechargeDimensionFedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDimensionFedBackActivity_ViewBinding(final RechargeDimensionFedBackActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivFedBackHead = Utils.findRequiredViewAsType(source, R.id.iv_fed_back_head, "field 'ivFedBackHead'", ImageView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvRechargeGold = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold, "field 'mTvRechargeGold'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    // The OK view is looked up once and used for both the field cast and the listener, which is
    // why the lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    RechargeDimensionFedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFedBackHead = null;
    target.mTvOrderNumber = null;
    target.mTvRechargeGold = null;
    target.mTvRechargeMoney = null;
    target.mBtnOk = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mToolBar = null;

    // Removing the listener stops taps after unbind from calling into the released activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
