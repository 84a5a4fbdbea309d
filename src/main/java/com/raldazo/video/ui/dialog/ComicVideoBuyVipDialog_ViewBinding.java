/*
 * Fills ComicVideoBuyVipDialog's cancel and action TextViews from a source view, throwing an
 * exception that names the field when an id is missing. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ComicVideoBuyVipDialog_ViewBinding implements Unbinder {
  private ComicVideoBuyVipDialog target;

  /**
   * Looks the views up under the window's decor view.
   */
  public ComicVideoBuyVipDialog_ViewBinding(ComicVideoBuyVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoBuyVipDialog_ViewBinding(ComicVideoBuyVipDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicVideoBuyVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvAction = null;
  }
}
