/*
 * Finds six views of a NotificationUpActivity by resource id and writes them into its fields, and
 * nulls those fields on unbind. Using the one-argument constructor binds from the activity's
 * window, and each binding supports one unbind.
 */
package com.raldazo.icartoon.ui.mine;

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

public class NotificationUpActivity_ViewBinding implements Unbinder {
  private NotificationUpActivity target;

  /**
   * The decor view is the search root, so this must run after the activity's content view is set.
   */
  public NotificationUpActivity_ViewBinding(NotificationUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws with the field name when an id is missing, and casts each view to the listed class.
   */
  public NotificationUpActivity_ViewBinding(NotificationUpActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NotificationUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a further unbind call throws at the check above.
    this.target = null;

    // Clears the activity's references to its bound views.
    target.toolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.footer = null;
    target.mRefresh = null;
    target.mLoadingView = null;
  }
}
