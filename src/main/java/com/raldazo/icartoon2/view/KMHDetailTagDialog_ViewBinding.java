/*
 * Binds the tag grid of a KMHDetailTagDialog into its recycler field and nulls it in unbind(),
 * which throws if the binding was already cleared.
 */
package com.raldazo.icartoon2.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon2.R;

public class KMHDetailTagDialog_ViewBinding implements Unbinder {
  private KMHDetailTagDialog target;

  public KMHDetailTagDialog_ViewBinding(KMHDetailTagDialog target) {
    // With no root given, the window's decor view is searched, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KMHDetailTagDialog_ViewBinding(KMHDetailTagDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    KMHDetailTagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
