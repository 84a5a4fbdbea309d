/*
 * Connects the custom message dialog's cancel and action fields to views in a given root and
 * clears them again on unbind. Both lookups are required, so binding fails if either id is
 * missing; unlike the comment dialog's binding, no click listeners are set here because the dialog
 * wires its own.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ComicVideoCustomDialog_ViewBinding implements Unbinder {
  private ComicVideoCustomDialog target;

  /**
   * Binds against the window's decor view when no explicit root is given.
   */
  public ComicVideoCustomDialog_ViewBinding(ComicVideoCustomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoCustomDialog_ViewBinding(ComicVideoCustomDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicVideoCustomDialog target = this.target;
    // unbind may run once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvAction = null;
  }
}
