/*
 * Binds CiyuanRechargeDialog's grid, close button and balance text to fields by id. It sends
 * close-button clicks through a debouncing listener to the dialog's onClick. unbind clears the
 * fields and that listener, and it can be called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CiyuanRechargeDialog_ViewBinding implements Unbinder {
  private CiyuanRechargeDialog target;

  private View ivCloseView;

  public CiyuanRechargeDialog_ViewBinding(CiyuanRechargeDialog target) {
    // Searches from the window's decor view, so the dialog's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CiyuanRechargeDialog_ViewBinding(final CiyuanRechargeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if any of the three ids is missing from the layout.
    target.recyclerCards = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recyclerCards'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CiyuanRechargeDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCards = null;
    target.ivClose = null;
    target.tvDiamondNum = null;

    // Only the close button had a listener, so it is the only one detached.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
