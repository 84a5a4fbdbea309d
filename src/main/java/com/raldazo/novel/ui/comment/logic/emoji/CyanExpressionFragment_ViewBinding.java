/*
 * Binds the root LinearLayout that the face-picker layout is added to. The view is required, and a
 * second unbind() throws.
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CyanExpressionFragment_ViewBinding implements Unbinder {
  private CyanExpressionFragment target;

  public CyanExpressionFragment_ViewBinding(CyanExpressionFragment target, View source) {
    // unbind() uses this reference as its only-once guard.
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CyanExpressionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is set to null, any further unbind() call fails.
    this.target = null;

    target.rootView = null;
  }
}
