/*
 * Finds six views of a DetailChannelActivity by resource id and stores each in the activity's
 * matching field, with no click listeners. unbind, allowed once, nulls those fields and the
 * activity reference.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DetailChannelActivity_ViewBinding implements Unbinder {
  private DetailChannelActivity target;

  /**
   * Searches the whole window from the decor view, so the content view must be set before binding.
   */
  public DetailChannelActivity_ViewBinding(DetailChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailChannelActivity_ViewBinding(DetailChannelActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    // recycler is filled from can_content_view. A missing id, or a view that is not a
    // RecyclerViewEmpty, throws and names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    DetailChannelActivity target = this.target;
    // Clearing target before the fields makes any repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCanRefreshHeader = null;
    target.mRefresh = null;
    target.recycler = null;
    target.loadingView = null;
    target.footer = null;
  }
}
