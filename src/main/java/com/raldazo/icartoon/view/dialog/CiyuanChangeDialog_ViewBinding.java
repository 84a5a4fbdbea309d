/*
 * ButterKnife binder that finds the tip TextView and the OK button of the change dialog and nulls
 * them on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CiyuanChangeDialog_ViewBinding implements Unbinder {
  private CiyuanChangeDialog target;

  public CiyuanChangeDialog_ViewBinding(CiyuanChangeDialog target) {
    // The dialog is passed as its own source View, so both ids are searched inside the dialog's
    // view.
    this(target, target);
  }

  public CiyuanChangeDialog_ViewBinding(CiyuanChangeDialog target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    CiyuanChangeDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvOk = null;
  }
}
