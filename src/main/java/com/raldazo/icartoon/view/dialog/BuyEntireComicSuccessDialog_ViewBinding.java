/*
 * Binds the comic name field of BuyEntireComicSuccessDialog by id and clears it on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class BuyEntireComicSuccessDialog_ViewBinding implements Unbinder {
  private BuyEntireComicSuccessDialog target;

  public BuyEntireComicSuccessDialog_ViewBinding(BuyEntireComicSuccessDialog target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public BuyEntireComicSuccessDialog_ViewBinding(BuyEntireComicSuccessDialog target, View source) {
    this.target = target;

    target.tvComicName = Utils.findRequiredViewAsType(source, R.id.tv_comic_name, "field 'tvComicName'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyEntireComicSuccessDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComicName = null;
  }
}
