/*
 * Binds the five views of MineDownLoadComicFragment by id from a root view and clears them on
 * unbind. The constructor assigns each field with findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type. unbind sets the fields and the target reference to null, which
 * the fragment's async callbacks detect through their null checks on recycler and loadingView.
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

public class MineDownLoadComicFragment_ViewBinding implements Unbinder {
  private MineDownLoadComicFragment target;

  public MineDownLoadComicFragment_ViewBinding(MineDownLoadComicFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineDownLoadComicFragment target = this.target;
    // The target was set to null by the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.footer = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
  }
}
