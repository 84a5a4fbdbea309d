/*
 * Fills NovelDialog's five view fields from a root view and clears them on unbind. No click
 * listeners are attached here, since NovelDialog sets its own handlers.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelDialog_ViewBinding implements Unbinder {
  private NovelDialog target;

  public NovelDialog_ViewBinding(NovelDialog target) {
    // The dialog itself is passed as the root view to search, so NovelDialog must be a View whose
    // children include these ids.
    this(target, target);
  }

  public NovelDialog_ViewBinding(NovelDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mTvAction'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_sub_message, "field 'mTvSubMessage'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'flContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NovelDialog target = this.target;
    // A second unbind throws here, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.flContent = null;
  }
}
