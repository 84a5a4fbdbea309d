/*
 * ButterKnife binder for the buy guide dialog. It assigns the root RelativeLayout, the pay-now
 * TextView and three left-hand views by id, and unbind sets them back to null.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadPayFreeReadGuide_ViewBinding implements Unbinder {
  private ReadPayFreeReadGuide target;

  public ReadPayFreeReadGuide_ViewBinding(ReadPayFreeReadGuide target) {
    // Searches the dialog window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ReadPayFreeReadGuide_ViewBinding(ReadPayFreeReadGuide target, View source) {
    this.target = target;

    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", RelativeLayout.class);
    target.tv_guide_pay_now = Utils.findRequiredViewAsType(source, R.id.tv_guide_pay_now, "field 'tv_guide_pay_now'", TextView.class);
    // Missing ids raise IllegalStateException naming the field, so the inflated layout must
    // contain all five ids.
    target.ivLeft = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.tvLeftBottomHint = Utils.findRequiredView(source, R.id.tv_left_bottom_hint, "field 'tvLeftBottomHint'");
    target.rlLeftBottom = Utils.findRequiredView(source, R.id.rl_left_bottom, "field 'rlLeftBottom'");
  }

  @Override
  public void unbind() {
    ReadPayFreeReadGuide target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_root = null;
    target.tv_guide_pay_now = null;
    target.ivLeft = null;
    target.tvLeftBottomHint = null;
    target.rlLeftBottom = null;
  }
}
