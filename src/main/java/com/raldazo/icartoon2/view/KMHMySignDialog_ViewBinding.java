/*
 * Binds the day count and the two reward rows of a KMHMySignDialog, and attaches a debounced click
 * listener to tv_know that calls the dialog's onClick(). unbind() nulls the seven fields, removes
 * the listener and releases the kept view. It throws if called a second time, because the target
 * is cleared on the first call.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHMySignDialog_ViewBinding implements Unbinder {
  private KMHMySignDialog target;

  private View tvKnowView;

  public KMHMySignDialog_ViewBinding(KMHMySignDialog target) {
    // The dialog itself is passed as the search root, so here it is a View, and the ids are looked
    // up within its own hierarchy.
    this(target, target);
  }

  public KMHMySignDialog_ViewBinding(final KMHMySignDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.ivReward1 = Utils.findRequiredViewAsType(source, R.id.iv_reward1, "field 'ivReward1'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.llReward1 = Utils.findRequiredViewAsType(source, R.id.ll_reward1, "field 'llReward1'", LinearLayout.class);
    target.ivReward2 = Utils.findRequiredViewAsType(source, R.id.iv_reward2, "field 'ivReward2'", ImageView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llReward2 = Utils.findRequiredViewAsType(source, R.id.ll_reward2, "field 'llReward2'", LinearLayout.class);
    View view;
    // tv_know has no field on the dialog; only its click is bound, so the view is kept in
    // tvKnowView for unbind().
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    tvKnowView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a burst of taps
    // calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    KMHMySignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDays = null;
    target.ivReward1 = null;
    target.tvNum1 = null;
    target.llReward1 = null;
    target.ivReward2 = null;
    target.tvNum2 = null;
    target.llReward2 = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
