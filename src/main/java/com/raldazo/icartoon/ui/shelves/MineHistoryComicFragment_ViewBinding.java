/*
 * Wires the comic history fragment's five view fields to views in its inflated layout by id, and
 * clears them again when the view is unbound. findRequiredViewAsType throws if a view is missing
 * or has another type. unbind nulls every field, which is why the fragment checks recycler,
 * loadingView and canRefreshHeader for null in delayed code.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class MineHistoryComicFragment_ViewBinding implements Unbinder {
  private MineHistoryComicFragment target;

  public MineHistoryComicFragment_ViewBinding(MineHistoryComicFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
  }

  @Override
  public void unbind() {
    MineHistoryComicFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
    target.canRefreshHeader = null;
  }
}
