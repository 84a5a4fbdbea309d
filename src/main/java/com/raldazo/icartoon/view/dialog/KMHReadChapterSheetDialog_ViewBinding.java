/*
 * Binds the chapter dialog's recycler and view_tr fields by id, searching the dialog's decor view
 * when no source is given. It attaches no click listeners, since the dialog sets its own. unbind()
 * nulls both fields and throws IllegalStateException if it is called twice.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KMHReadChapterSheetDialog_ViewBinding implements Unbinder {
  private KMHReadChapterSheetDialog target;

  public KMHReadChapterSheetDialog_ViewBinding(KMHReadChapterSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public KMHReadChapterSheetDialog_ViewBinding(KMHReadChapterSheetDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.view_tr = Utils.findRequiredView(source, R.id.view_tr, "field 'view_tr'");
  }

  @Override
  public void unbind() {
    KMHReadChapterSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.view_tr = null;
  }
}
