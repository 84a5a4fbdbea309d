/*
 * Connects CiyuanRechargeChannelDialog's view fields and click handling to its inflated layout,
 * and undoes this in unbind. The constructor looks up each view by id under source, assigns it to
 * the target's field, and gives six clickable views a debouncing listener that forwards to
 * target.onClick. The clickable views are also kept here so unbind can detach their listeners
 * after clearing the target's fields. unbind works only once, and a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CiyuanRechargeChannelDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CiyuanRechargeChannelDialog target;

  /**
   * This and the fields below keep the clicked views so their listeners can be removed later.
   */
  private View ivCloseView;

  private View rlWeixinView;

  private View rlZhifubView;

  private View rlQqView;

  private View rlPaypalView;

  private View llUserAgreementView;

  public CiyuanRechargeChannelDialog_ViewBinding(CiyuanRechargeChannelDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CiyuanRechargeChannelDialog_ViewBinding(final CiyuanRechargeChannelDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two text views need no click handling, so only a typed lookup is done.
    target.tvRechargeCiyuan = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ciyuan, "field 'tvRechargeCiyuan'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onClick'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifub, "field 'rlZhifub' and method 'onClick'");
    target.rlZhifub = Utils.castView(view, R.id.rl_zhifub, "field 'rlZhifub'", RelativeLayout.class);
    rlZhifubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onClick'");
    target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paypal, "field 'rlPaypal' and method 'onClick'");
    target.rlPaypal = Utils.castView(view, R.id.rl_paypal, "field 'rlPaypal'", RelativeLayout.class);
    rlPaypalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement row is not assigned to any field; only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CiyuanRechargeChannelDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRechargeCiyuan = null;
    target.tvNeedMoney = null;
    target.rlWeixin = null;
    target.rlZhifub = null;
    target.rlQq = null;
    target.rlPaypal = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // forwarding lambdas.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlZhifubView.setOnClickListener(null);
    rlZhifubView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlPaypalView.setOnClickListener(null);
    rlPaypalView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
  }
}
