/*
 * Binds BuySkinDialog's views by id and routes clicks on buy, recharge and close to its onClick;
 * unbind clears the fields and removes those listeners.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class BuySkinDialog_ViewBinding implements Unbinder {
  private BuySkinDialog target;

  /**
   * These keep the clicked views so unbind can detach their listeners.
   */
  private View tvBuyClick;
  private View tvRechargeClick;
  private View ivCloseClick;

  public BuySkinDialog_ViewBinding(BuySkinDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuySkinDialog_ViewBinding(final BuySkinDialog target, View source) {
    this.target = target;

    target.sdvBgImg = Utils.findRequiredViewAsType(source, R.id.sdv_bg_img, "field 'sdvBgImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMega = Utils.findRequiredViewAsType(source, R.id.tv_mega, "field 'tvMega'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClick = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The close view gets a listener but no field in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    BuySkinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvBgImg = null;
    target.tvName = null;
    target.tvMega = null;
    target.tvMoney = null;
    target.tvLeftMoney = null;
    target.tvBuy = null;
    target.tvRecharge = null;

    // Listeners are removed so the views no longer hold a reference to the dialog.
    tvBuyClick.setOnClickListener(null);
    tvBuyClick = null;
    tvRechargeClick.setOnClickListener(null);
    tvRechargeClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
  }
}
