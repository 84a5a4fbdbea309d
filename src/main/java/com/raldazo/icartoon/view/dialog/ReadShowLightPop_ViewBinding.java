/*
 * Looks up the tip's root layout by id, stores it in the dialog's field, and clears it on unbind.
 * The one-argument constructor searches the dialog itself as the source view. A second unbind
 * throws IllegalStateException.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadShowLightPop_ViewBinding implements Unbinder {
  private ReadShowLightPop target;

  public ReadShowLightPop_ViewBinding(ReadShowLightPop target) {
    this(target, target);
  }

  public ReadShowLightPop_ViewBinding(ReadShowLightPop target, View source) {
    this.target = target;

    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReadShowLightPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_root = null;
  }
}
