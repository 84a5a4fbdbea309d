/*
 * Binds BuyEntireComicDialog's view fields by id from a source view and clears them again on
 * unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class BuyEntireComicDialog_ViewBinding implements Unbinder {
  private BuyEntireComicDialog target;

  public BuyEntireComicDialog_ViewBinding(BuyEntireComicDialog target) {
    // With no source given, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuyEntireComicDialog_ViewBinding(BuyEntireComicDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field in the message.
    target.tvComicName = Utils.findRequiredViewAsType(source, R.id.tv_comic_name, "field 'tvComicName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy_btn, "field 'tvBuyBtn'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    BuyEntireComicDialog target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComicName = null;
    target.tvPrice = null;
    target.tvPriceHint = null;
    target.tvBalance = null;
    target.tvBuyBtn = null;
    target.rootView = null;
  }
}
