/*
 * Binds MineBuyHistoryFragment's five view fields to views in the inflated layout and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the
 * view has the wrong type. Once unbind runs, the fragment's views are null, which is why its
 * delayed callbacks check recycler and loadingView first.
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

public class MineBuyHistoryFragment_ViewBinding implements Unbinder {
  private MineBuyHistoryFragment target;

  public MineBuyHistoryFragment_ViewBinding(MineBuyHistoryFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
  }

  @Override
  public void unbind() {
    MineBuyHistoryFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
    target.canRefreshHeader = null;
  }
}
