/*
 * Finds and clears the single cost text view of AppreciateResultDialog. ButterKnife.bind(this,
 * contentView) reaches the two-argument constructor.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class AppreciateResultDialog_ViewBinding implements Unbinder {
  private AppreciateResultDialog target;

  public AppreciateResultDialog_ViewBinding(AppreciateResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppreciateResultDialog_ViewBinding(AppreciateResultDialog target, View source) {
    this.target = target;

    target.mCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mCost'", TextView.class);
  }

  @Override
  public void unbind() {
    AppreciateResultDialog target = this.target;
    // target is nulled before the field, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCost = null;
  }
}
