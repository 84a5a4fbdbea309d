/*
 * Fills the dialog's three view fields by id from a source view, and fails when a view is missing
 * or has the wrong type. unbind clears those fields.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class VCCatalogLandDialog_ViewBinding implements Unbinder {
  private VCCatalogLandDialog target;

  public VCCatalogLandDialog_ViewBinding(VCCatalogLandDialog target) {
    // With no explicit source, the views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VCCatalogLandDialog_ViewBinding(VCCatalogLandDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    VCCatalogLandDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tvTitle = null;
    target.tvSort = null;
    target.recycler = null;
  }
}
