/*
 * Assigns CreateBookDialog's eight view fields from a source view and nulls them on unbind. There
 * are no click bindings, so nothing is detached from the views. The one-argument constructor
 * passes the dialog itself as the source, which compiles only because the dialog is a View.
 * CreateBookDialog calls ButterKnife.bind with its inflated layout, which reaches the two-argument
 * constructor.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CreateBookDialog_ViewBinding implements Unbinder {
  private CreateBookDialog target;

  public CreateBookDialog_ViewBinding(CreateBookDialog target) {
    this(target, target);
  }

  public CreateBookDialog_ViewBinding(CreateBookDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so every platform
    // layout that onCrate may inflate must contain all eight ids.
    target.mTvCreateBook = Utils.findRequiredViewAsType(source, R.id.tv_create_book, "field 'mTvCreateBook'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'mIvComicPeople'", ImageView.class);
    target.mTvBookNameLength = Utils.findRequiredViewAsType(source, R.id.tv_book_name_length, "field 'mTvBookNameLength'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mEdtBookName = Utils.findRequiredViewAsType(source, R.id.edt_book_name, "field 'mEdtBookName'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateBookDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreateBook = null;
    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvSave = null;
    target.mIvComicPeople = null;
    target.mTvBookNameLength = null;
    target.mIvClose = null;
    target.mEdtBookName = null;
  }
}
