/*
 * Binds four views of a BookCollectVideoFragment, found in the given root view by resource id,
 * into the fragment's fields: the refresh header, the list with its empty state, the refresh
 * layout and the loading view. The constructor fills the fields, and unbind clears them so the
 * fragment no longer holds the views.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BookCollectVideoFragment_ViewBinding implements Unbinder {
  private BookCollectVideoFragment target;

  public BookCollectVideoFragment_ViewBinding(BookCollectVideoFragment target, View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  /**
   * Can run only once: the first call nulls target, and any later call throws instead of clearing
   * the fields again.
   */
  @Override
  public void unbind() {
    BookCollectVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
