/*
 * Fills the five view fields of KMHMineDownLoadVideoFragment by looking up each required id in the
 * source view and checking its type; a missing or mistyped view fails the lookup. These are the
 * fields named by the fragment's @BindView annotations. unbind clears the target reference first
 * and then nulls every field, which is why the fragment's callbacks test recycler or loadingView
 * for null. A second unbind throws.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHMineDownLoadVideoFragment_ViewBinding implements Unbinder {
  private KMHMineDownLoadVideoFragment target;

  public KMHMineDownLoadVideoFragment_ViewBinding(KMHMineDownLoadVideoFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    // recycler is looked up under can_content_view, the id the fragment's @BindView names for it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KMHMineDownLoadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.footer = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
  }
}
