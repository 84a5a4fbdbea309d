/*
 * Finds the four annotated child views of a NovelProgressRefreshView by id and assigns them to its
 * fields, then clears them on unbind. viewSpace is looked up as a plain View, so any view type is
 * accepted there, while the other three must match their declared types.
 */
package com.raldazo.novel.view.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelProgressRefreshView_ViewBinding implements Unbinder {
  private NovelProgressRefreshView target;

  public NovelProgressRefreshView_ViewBinding(NovelProgressRefreshView target) {
    // The target is also the root searched for the child views.
    this(target, target);
  }

  public NovelProgressRefreshView_ViewBinding(NovelProgressRefreshView target, View source) {
    this.target = target;

    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    NovelProgressRefreshView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefresh = null;
    target.ivRefresh = null;
    target.ivLoading = null;
    target.viewSpace = null;
  }
}
