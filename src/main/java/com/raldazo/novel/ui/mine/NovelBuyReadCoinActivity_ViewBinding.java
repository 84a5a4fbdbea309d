/*
 * Binds NovelBuyReadCoinActivity's toolbar and list view from a layout and clears them on unbind.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelBuyReadCoinActivity_ViewBinding implements Unbinder {
  private NovelBuyReadCoinActivity target;

  public NovelBuyReadCoinActivity_ViewBinding(NovelBuyReadCoinActivity target) {
    // Lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NovelBuyReadCoinActivity_ViewBinding(NovelBuyReadCoinActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NovelMyToolBar.class);
    // Throws if the recycler id is missing or not a RecyclerViewEmpty.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is already null after the first call.
    NovelBuyReadCoinActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolBar = null;
    target.recycler = null;
  }
}
