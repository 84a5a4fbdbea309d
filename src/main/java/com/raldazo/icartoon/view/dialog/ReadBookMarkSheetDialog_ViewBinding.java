/*
 * Binds the bookmark sheet dialog's add-bookmark icon, bookmark list and guide layout into the
 * dialog's fields. Clicks on the icon and on the view_tr view both go to the dialog's single
 * onViewClicked handler, which receives the clicked view and can tell them apart. Both clickable
 * views are also kept here so that unbind can detach their listeners and release them.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class ReadBookMarkSheetDialog_ViewBinding implements Unbinder {
  private ReadBookMarkSheetDialog target;

  private View addBookMarkView;

  private View viewTr;

  /**
   * With no explicit root, views are searched under the dialog window's decor view, so the
   * dialog's content must already be set when this runs.
   */
  public ReadBookMarkSheetDialog_ViewBinding(ReadBookMarkSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadBookMarkSheetDialog_ViewBinding(final ReadBookMarkSheetDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_book_mark, "field 'ivAddBookMark' and method 'onViewClicked'");
    target.ivAddBookMark = Utils.castView(view, R.id.iv_add_book_mark, "field 'ivAddBookMark'", ImageView.class);
    addBookMarkView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been posted
    // back to the main thread, so a fast double tap usually reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerBookmark = Utils.findRequiredViewAsType(source, R.id.recycler_bookmark, "field 'recyclerBookmark'", RecyclerViewEmpty.class);
    target.rlAddBookmarkGuide = Utils.findRequiredViewAsType(source, R.id.rl_add_bookmark_guide, "field 'rlAddBookmarkGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_tr, "method 'onViewClicked'");
    viewTr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadBookMarkSheetDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddBookMark = null;
    target.recyclerBookmark = null;
    target.rlAddBookmarkGuide = null;

    // Removing the listeners as well as the references means these views no longer keep the dialog
    // reachable.
    addBookMarkView.setOnClickListener(null);
    addBookMarkView = null;
    viewTr.setOnClickListener(null);
    viewTr = null;
  }
}
