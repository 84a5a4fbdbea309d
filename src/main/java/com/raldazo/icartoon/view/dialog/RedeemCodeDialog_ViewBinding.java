/*
 * Finds the dialog's five views by id in a source view and assigns each to its field, failing if a
 * view is missing or of the wrong type. The content area also gets a debounced click listener that
 * forwards to the dialog's onClick, and that view is kept so unbind can detach the listener. The
 * one-argument constructor searches the dialog itself.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class RedeemCodeDialog_ViewBinding implements Unbinder {
  private RedeemCodeDialog target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View rlContentView;

  public RedeemCodeDialog_ViewBinding(RedeemCodeDialog target) {
    this(target, target);
  }

  public RedeemCodeDialog_ViewBinding(final RedeemCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content' and method 'onClick'");
    target.rl_content = Utils.castView(view, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sdvBgImg = Utils.findRequiredViewAsType(source, R.id.sdv_bg_img, "field 'sdvBgImg'", ImageView.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDescriptionMore = Utils.findRequiredViewAsType(source, R.id.tv_description_more, "field 'tvDescriptionMore'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemCodeDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.sdvBgImg = null;
    target.recyclerViewEmpty = null;
    target.tvDescription = null;
    target.tvDescriptionMore = null;

    // Removing the listener drops its reference to the dialog, along with the cleared fields.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
