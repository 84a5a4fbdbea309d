/*
 * Connects the four annotated view fields of PayCateialog to views found by id in a source view,
 * and clears them again on unbind; ButterKnife.bind(this, view) in the dialog's constructor
 * creates it with the inflated layout as source.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class PayCateialog_ViewBinding implements Unbinder {
  private PayCateialog target;

  public PayCateialog_ViewBinding(PayCateialog target) {
    // When no source view is given, the window's decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PayCateialog_ViewBinding(PayCateialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
  }

  @Override
  public void unbind() {
    PayCateialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerViewEmpty = null;
    target.mTvDiamondNumber = null;
    target.mTvPayNow = null;
  }
}
