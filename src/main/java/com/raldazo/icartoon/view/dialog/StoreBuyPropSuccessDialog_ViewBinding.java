/*
 * Binds the four views StoreBuyPropSuccessDialog uses from the tree under source and throws
 * IllegalStateException if any id is missing or has the wrong type. No click listeners are
 * attached here. unbind nulls target first, so a second call throws, and then clears the dialog's
 * four fields.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class StoreBuyPropSuccessDialog_ViewBinding implements Unbinder {
  private StoreBuyPropSuccessDialog target;

  public StoreBuyPropSuccessDialog_ViewBinding(StoreBuyPropSuccessDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreBuyPropSuccessDialog_ViewBinding(StoreBuyPropSuccessDialog target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    StoreBuyPropSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flContent = null;
    target.ivLight = null;
    target.recycler = null;
  }
}
