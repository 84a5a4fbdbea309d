/*
 * Wires a NovelPayCateialog's twelve view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any root it is given. Each lookup fails at once, naming the quoted
 * field, if an id is missing or the view has another type. unbind must come last: it clears the
 * target link and every field, and a second call throws.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelPayCateialog_ViewBinding implements Unbinder {
  private NovelPayCateialog target;

  public NovelPayCateialog_ViewBinding(NovelPayCateialog target) {
    // Needs the dialog's window to exist, because getWindow() is dereferenced directly.
    this(target, target.getWindow().getDecorView());
  }

  public NovelPayCateialog_ViewBinding(NovelPayCateialog target, View source) {
    this.target = target;

    // Each field is resolved on its own, so the order does not matter; the quoted string appears
    // only in the error message.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvSelectWeixPay = Utils.findRequiredViewAsType(source, R.id.iv_select_weix_pay, "field 'mIvSelectWeixPay'", AppCompatCheckBox.class);
    target.mRlWeiXinPay = Utils.findRequiredViewAsType(source, R.id.rl_wei_xin_pay, "field 'mRlWeiXinPay'", RelativeLayout.class);
    target.mIvSelectQqPay = Utils.findRequiredViewAsType(source, R.id.iv_select_qq_pay, "field 'mIvSelectQqPay'", AppCompatCheckBox.class);
    target.mRlQQPay = Utils.findRequiredViewAsType(source, R.id.rl_QQ_pay, "field 'mRlQQPay'", RelativeLayout.class);
    target.mIvSelectorAliPay = Utils.findRequiredViewAsType(source, R.id.iv_selector_ali_pay, "field 'mIvSelectorAliPay'", AppCompatCheckBox.class);
    target.mRlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'mRlAliPay'", RelativeLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
    target.mIvSelectPaypal = Utils.findRequiredViewAsType(source, R.id.iv_selector_paypal, "field 'mIvSelectPaypal'", AppCompatCheckBox.class);
    target.mRlPayPal = Utils.findRequiredViewAsType(source, R.id.rl_paypal, "field 'mRlPayPal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NovelPayCateialog target = this.target;
    // Clearing target first makes the binding single-use, so a repeated unbind is reported instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mIvSelectWeixPay = null;
    target.mRlWeiXinPay = null;
    target.mIvSelectQqPay = null;
    target.mRlQQPay = null;
    target.mIvSelectorAliPay = null;
    target.mRlAliPay = null;
    target.mTvMoney = null;
    target.mTvDiamondNumber = null;
    target.mTvPayNow = null;
    target.mIvSelectPaypal = null;
    target.mRlPayPal = null;
  }
}
