/*
 * Binds the grid RecyclerView of the custom emoji page. The view is required, and unbind() may be
 * called only once.
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CustomExpressionGridFragment_ViewBinding implements Unbinder {
  private CustomExpressionGridFragment target;

  public CustomExpressionGridFragment_ViewBinding(CustomExpressionGridFragment target,
      View source) {
    // Kept so that unbind() can tell a first call from a repeated one.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the field, so a second call throws instead of doing the work
    // again.
    CustomExpressionGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
