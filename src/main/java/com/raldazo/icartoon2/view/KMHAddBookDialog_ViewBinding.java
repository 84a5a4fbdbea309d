/*
 * Binds the three text views of a KMHAddBookDialog into its fields and nulls them in unbind(),
 * which throws once the binding has already been cleared.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHAddBookDialog_ViewBinding implements Unbinder {
  private KMHAddBookDialog target;

  public KMHAddBookDialog_ViewBinding(KMHAddBookDialog target) {
    // With no root given, the dialog window's decor view is searched, so the dialog's content must
    // already be in place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public KMHAddBookDialog_ViewBinding(KMHAddBookDialog target, View source) {
    this.target = target;

    target.mTvAddBook = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
    target.mTvAddGo = Utils.findRequiredViewAsType(source, R.id.tv_add_go, "field 'mTvAddGo'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    KMHAddBookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddBook = null;
    target.mTvAddGo = null;
    target.tvCancel = null;
  }
}
