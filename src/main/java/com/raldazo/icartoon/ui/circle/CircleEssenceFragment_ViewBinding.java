/*
 * Connects CircleEssenceFragment's three annotated fields to views in a given root view. The
 * constructor looks each id up and assigns it, throwing if a view is missing or has the wrong
 * type. unbind sets the three fields back to null and works only once: a second call throws
 * IllegalStateException, because target has already been cleared.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class CircleEssenceFragment_ViewBinding implements Unbinder {
  private CircleEssenceFragment target;

  public CircleEssenceFragment_ViewBinding(CircleEssenceFragment target, View source) {
    this.target = target;

    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    CircleEssenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canContentView = null;
    target.mLoadMoreView = null;
    target.mLoadingView = null;
  }
}
