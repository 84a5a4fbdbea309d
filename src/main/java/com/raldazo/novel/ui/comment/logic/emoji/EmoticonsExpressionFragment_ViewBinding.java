/*
 * Binds the grid RecyclerView of the emoticon page. The view is required, and unbind() may be
 * called only once.
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class EmoticonsExpressionFragment_ViewBinding implements Unbinder {
  private EmoticonsExpressionFragment target;

  public EmoticonsExpressionFragment_ViewBinding(EmoticonsExpressionFragment target, View source) {
    // Kept so that unbind() can detect a repeated call.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    EmoticonsExpressionFragment target = this.target;
    // The target is cleared first, so a second call throws before it touches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
