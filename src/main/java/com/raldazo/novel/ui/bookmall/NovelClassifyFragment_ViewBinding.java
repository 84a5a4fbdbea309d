/*
 * ButterKnife binding for NovelClassifyFragment. The constructor finds each required view under
 * the fragment's root view and assigns it to the fragment's fields, throwing if any id is missing.
 * unbind sets those fields back to null.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelClassifyFragment_ViewBinding implements Unbinder {
  private NovelClassifyFragment target;

  /**
   * Only the root-view constructor exists, so the caller must supply the inflated fragment view.
   */
  public NovelClassifyFragment_ViewBinding(NovelClassifyFragment target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelClassifyFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached in the constructor, so unbind only has to clear the fields.
    target.canRefreshHeader = null;
    target.recyclerViewEmpty = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
  }
}
