/*
 * Binds the team activity's toolbar, refresh header, list, footer, refresh layout and loading view
 * fields to views found by id, and nulls them again on unbind. The one-argument constructor
 * searches the activity's window decor view; the two-argument one searches whatever root it is
 * given. Each lookup requires a view with that id and type, so a layout missing one fails at bind
 * time.
 */
package com.raldazo.icartoon.ui.extension;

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

public class MyExtensionTeamActivity_ViewBinding implements Unbinder {
  private MyExtensionTeamActivity target;

  /**
   * Lets the activity bind itself without naming a root, so any view anywhere in its window can be
   * reached.
   */
  public MyExtensionTeamActivity_ViewBinding(MyExtensionTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExtensionTeamActivity_ViewBinding(MyExtensionTeamActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    MyExtensionTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind hits the check above and throws, and
    // the binding stops holding the activity.
    this.target = null;

    target.toolBar = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
  }
}
