/*
 * Binds tv_hint to the pop's tvHint field, searching the pop itself as the view source. unbind
 * clears the field once, and a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadShowDanmuSetPop_ViewBinding implements Unbinder {
  private ReadShowDanmuSetPop target;

  public ReadShowDanmuSetPop_ViewBinding(ReadShowDanmuSetPop target) {
    this(target, target);
  }

  public ReadShowDanmuSetPop_ViewBinding(ReadShowDanmuSetPop target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadShowDanmuSetPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
  }
}
