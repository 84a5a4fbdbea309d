/*
 * ButterKnife binder that finds the three picker columns and the confirm button of the province,
 * city and area dialog by id, stores them in the dialog's fields, and nulls them on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.pickerview.LoopView;

public class CityPickerDialog_ViewBinding implements Unbinder {
  private CityPickerDialog target;

  public CityPickerDialog_ViewBinding(CityPickerDialog target) {
    // When no source view is given, the search runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerDialog_ViewBinding(CityPickerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.pickerLv1 = Utils.findRequiredViewAsType(source, R.id.picker_lv1, "field 'pickerLv1'", LoopView.class);
    target.pickerLv2 = Utils.findRequiredViewAsType(source, R.id.picker_lv2, "field 'pickerLv2'", LoopView.class);
    target.pickerLv3 = Utils.findRequiredViewAsType(source, R.id.picker_lv3, "field 'pickerLv3'", LoopView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CityPickerDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerLv1 = null;
    target.pickerLv2 = null;
    target.pickerLv3 = null;
    target.btnConfirm = null;
  }
}
