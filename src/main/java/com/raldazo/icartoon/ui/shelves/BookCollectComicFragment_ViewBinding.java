/*
 * Binds the comic collection fragment's four view fields to views found by id in the given root
 * view, and clears those fields again on unbind.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BookCollectComicFragment_ViewBinding implements Unbinder {
  private BookCollectComicFragment target;

  public BookCollectComicFragment_ViewBinding(BookCollectComicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type, so the layout
    // must contain all four views.
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
  }

  @Override
  public void unbind() {
    BookCollectComicFragment target = this.target;
    // A second unbind call throws instead of passing quietly; the target reference is dropped
    // before the fields are cleared, so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewEmpty = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.canRefreshHeader = null;
  }
}
