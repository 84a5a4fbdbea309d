/*
 * Binds the five views of UpdateComicDayFragmet's layout into its fields and clears them on
 * unbind. The lookups throw if any id is missing or has the wrong type. unbind may be called only
 * once.
 */
package com.raldazo.icartoon.ui.update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.progress.UpdateLoadMoreView;

public class UpdateComicDayFragmet_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a second unbind throw.
   */
  private UpdateComicDayFragmet target;

  /**
   * source must be the inflated layout root that contains all five ids.
   */
  public UpdateComicDayFragmet_ViewBinding(UpdateComicDayFragmet target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", UpdateLoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    UpdateComicDayFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
  }
}
