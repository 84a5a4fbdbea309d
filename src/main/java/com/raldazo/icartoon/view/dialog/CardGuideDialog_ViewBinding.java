/*
 * Assigns CardGuideDialog's five view fields from the given root and clears them on unbind. No
 * click listeners are set here, since the dialog wires its own buttons. Each lookup fails at once
 * on a missing id or a wrong type, and a second unbind throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CardGuideDialog_ViewBinding implements Unbinder {
  private CardGuideDialog target;

  public CardGuideDialog_ViewBinding(CardGuideDialog target) {
    this(target, target);
  }

  public CardGuideDialog_ViewBinding(CardGuideDialog target, View source) {
    this.target = target;

    // llRoot and llContent are taken as plain View, so their type is not checked.
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mTvAction'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CardGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.llRoot = null;
    target.llContent = null;
    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvMessage = null;
  }
}
