/*
 * Binds RefreshActivity's six view fields to views by id and clears them again. The
 * single-argument constructor uses the window's decor view as the lookup root, and each
 * findRequiredViewAsType lookup throws when the id is missing or the view has another type. unbind
 * works once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.base;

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

public class RefreshActivity_ViewBinding implements Unbinder {
  private RefreshActivity target;

  public RefreshActivity_ViewBinding(RefreshActivity target) {
    // Only valid after setContentView, because the ids are looked up in the window's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RefreshActivity_ViewBinding(RefreshActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
  }

  @Override
  public void unbind() {
    RefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer refers to them after
    // unbinding.
    target.toolBar = null;
    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
    target.canRefreshHeader = null;
  }
}
