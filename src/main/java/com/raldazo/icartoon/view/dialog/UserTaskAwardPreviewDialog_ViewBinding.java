/*
 * Binds the four views of a UserTaskAwardPreviewDialog into its fields from a root view. Each
 * lookup throws an exception naming the field when an id is missing or the view has the wrong
 * type. unbind sets all four fields to null, and a second unbind throws IllegalStateException
 * because the first call clears target.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class UserTaskAwardPreviewDialog_ViewBinding implements Unbinder {
  private UserTaskAwardPreviewDialog target;

  public UserTaskAwardPreviewDialog_ViewBinding(UserTaskAwardPreviewDialog target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UserTaskAwardPreviewDialog_ViewBinding(UserTaskAwardPreviewDialog target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    UserTaskAwardPreviewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.mTvMessage = null;
    target.tvSingle = null;
    target.recycler = null;
  }
}
