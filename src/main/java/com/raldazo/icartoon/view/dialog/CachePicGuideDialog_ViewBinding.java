/*
 * Looks up the root, content area, both buttons and message text of a CachePicGuideDialog and
 * stores them in its fields. No listeners are set here because the dialog wires its own clicks.
 * unbind clears the fields and may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CachePicGuideDialog_ViewBinding implements Unbinder {
  private CachePicGuideDialog target;

  public CachePicGuideDialog_ViewBinding(CachePicGuideDialog target) {
    this(target, target);
  }

  public CachePicGuideDialog_ViewBinding(CachePicGuideDialog target, View source) {
    this.target = target;

    // llRoot and rlContent are declared as plain Views, so no type cast is checked for them.
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mTvAction'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CachePicGuideDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rlContent = null;
    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvMessage = null;
  }
}
