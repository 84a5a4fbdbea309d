/*
 * ButterKnife binder that looks up the four views of the two-column picker dialog by id, stores
 * them in the dialog's package-visible fields, and nulls them on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.pickerview.LoopView;

public class ChineseCityPickerDialog_ViewBinding implements Unbinder {
  private ChineseCityPickerDialog target;

  public ChineseCityPickerDialog_ViewBinding(ChineseCityPickerDialog target) {
    // When no source view is given, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChineseCityPickerDialog_ViewBinding(ChineseCityPickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.pickerLv1 = Utils.findRequiredViewAsType(source, R.id.picker_lv1, "field 'pickerLv1'", LoopView.class);
    target.pickerLv2 = Utils.findRequiredViewAsType(source, R.id.picker_lv2, "field 'pickerLv2'", LoopView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ChineseCityPickerDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerLv1 = null;
    target.pickerLv2 = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
