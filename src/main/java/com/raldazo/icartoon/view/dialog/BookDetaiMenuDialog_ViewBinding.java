/*
 * Binds the four menu rows of BookDetaiMenuDialog by id and clears them again on unbind. It
 * registers no listeners, because the dialog's setItemClickListener handles clicks. A missing row
 * id throws during construction, and unbind may be called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class BookDetaiMenuDialog_ViewBinding implements Unbinder {
  private BookDetaiMenuDialog target;

  public BookDetaiMenuDialog_ViewBinding(BookDetaiMenuDialog target) {
    // Without an explicit root, ids are searched in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetaiMenuDialog_ViewBinding(BookDetaiMenuDialog target, View source) {
    this.target = target;

    target.mLlDeleteBook = Utils.findRequiredViewAsType(source, R.id.ll_delete_book, "field 'mLlDeleteBook'", LinearLayout.class);
    target.mLlAddComic = Utils.findRequiredViewAsType(source, R.id.ll_add_comic, "field 'mLlAddComic'", LinearLayout.class);
    target.mLlPatchManager = Utils.findRequiredViewAsType(source, R.id.ll_patch_manager, "field 'mLlPatchManager'", LinearLayout.class);
    target.mLlShareBook = Utils.findRequiredViewAsType(source, R.id.ll_share_book, "field 'mLlShareBook'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookDetaiMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDeleteBook = null;
    target.mLlAddComic = null;
    target.mLlPatchManager = null;
    target.mLlShareBook = null;
  }
}
