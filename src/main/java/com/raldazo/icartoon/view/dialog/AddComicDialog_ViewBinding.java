/*
 * Assigns and clears the three text views that AddComicDialog binds, looking each one up by id.
 * ButterKnife.bind(dialog, view) reaches the two-argument constructor with the inflated content
 * view. The one-argument form searches the window's decor view instead.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class AddComicDialog_ViewBinding implements Unbinder {
  private AddComicDialog target;

  public AddComicDialog_ViewBinding(AddComicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddComicDialog_ViewBinding(AddComicDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mTvAddFromSubscriber = Utils.findRequiredViewAsType(source, R.id.tv_add_from_subscriber, "field 'mTvAddFromSubscriber'", TextView.class);
    target.mTvAddFromSearch = Utils.findRequiredViewAsType(source, R.id.tv_add_from_search, "field 'mTvAddFromSearch'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddComicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.mTvAddFromSubscriber = null;
    target.mTvAddFromSearch = null;
    target.mTvCancel = null;
  }
}
