/*
 * Assigns the four views ChangeSuccessNewDialog needs to show its counts, looking each up by id
 * under the given root and checking its type. No listeners are set here, since the dialog wires
 * tv_ok itself. unbind nulls the four fields and throws if called again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ChangeSuccessNewDialog_ViewBinding implements Unbinder {
  private ChangeSuccessNewDialog target;

  public ChangeSuccessNewDialog_ViewBinding(ChangeSuccessNewDialog target) {
    this(target, target);
  }

  public ChangeSuccessNewDialog_ViewBinding(ChangeSuccessNewDialog target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumFirst = Utils.findRequiredViewAsType(source, R.id.tv_num_first, "field 'tvNumFirst'", TextView.class);
    target.tvNumGift = Utils.findRequiredViewAsType(source, R.id.tv_num_gift, "field 'tvNumGift'", TextView.class);
    // llFirst is the row setCard hides when there is no first-time count.
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeSuccessNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind throw.
    this.target = null;

    target.tvNum = null;
    target.tvNumFirst = null;
    target.tvNumGift = null;
    target.llFirst = null;
  }
}
