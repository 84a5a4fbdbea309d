/*
 * Binds the bookmark dialog's views by id and routes clicks on the add button and the view_tr area
 * to onViewClicked. The click listeners are debouncing ones, which drop rapid repeat taps.
 * unbind() clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class KMHReadBookMarkSheetDialog_ViewBinding implements Unbinder {
  private KMHReadBookMarkSheetDialog target;

  public KMHReadBookMarkSheetDialog_ViewBinding(KMHReadBookMarkSheetDialog target) {
    // With no source view, lookups search the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KMHReadBookMarkSheetDialog_ViewBinding(KMHReadBookMarkSheetDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when its id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_add_book_mark, "field 'ivAddBookMark' and method 'onViewClicked'");
    target.ivAddBookMark = view;
    ivAddBookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerBookmark = Utils.findRequiredViewAsType(source, R.id.recycler_bookmark, "field 'recyclerBookmark'", RecyclerViewEmpty.class);
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    view = Utils.findRequiredView(source, R.id.view_tr, "method 'onViewClicked'");
    viewTrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KMHReadBookMarkSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddBookMark = null;
    target.recyclerBookmark = null;
    target.ll_content = null;

    ivAddBookMarkView.setOnClickListener(null);
    ivAddBookMarkView = null;
    viewTrView.setOnClickListener(null);
    viewTrView = null;
  }

  /**
   * Kept so unbind() can detach the click listeners after the target's fields are cleared.
   */
  private View ivAddBookMarkView;
  private View viewTrView;
}
