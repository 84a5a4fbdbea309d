/*
 * Butter Knife binding for KMHMineDownLoadComicFragment: the constructor looks up the fragment's
 * five views in source by id and assigns them to its fields. The unbind method then nulls those
 * fields again.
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

public class KMHMineDownLoadComicFragment_ViewBinding implements Unbinder {
  private KMHMineDownLoadComicFragment target;

  public KMHMineDownLoadComicFragment_ViewBinding(KMHMineDownLoadComicFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has another
    // type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KMHMineDownLoadComicFragment target = this.target;
    // A second unbind call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.footer = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
  }
}
