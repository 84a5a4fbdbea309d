/*
 * Connects ScaleRefreshView's two fields to its child views: the constructor finds iv_refresh and
 * view_space in the source view, failing if either is missing or of the wrong type, and unbind
 * clears them.
 */
package com.raldazo.icartoon.view.collapsing;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ScaleRefreshView_ViewBinding implements Unbinder {
  private ScaleRefreshView target;

  public ScaleRefreshView_ViewBinding(ScaleRefreshView target) {
    this(target, target);
  }

  public ScaleRefreshView_ViewBinding(ScaleRefreshView target, View source) {
    this.target = target;

    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    ScaleRefreshView target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.viewSpace = null;
  }
}
