/*
 * Connects MySignActivity's six @BindView fields to views in its layout and releases them again.
 * The one-argument constructor looks views up under the activity window's decor view. The
 * two-argument constructor resolves each id under the given source view, and a missing view or a
 * wrong type throws. unbind works only once: it nulls every bound field and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MySignActivity_ViewBinding implements Unbinder {
  private MySignActivity target;

  public MySignActivity_ViewBinding(MySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySignActivity_ViewBinding(MySignActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.ivTaskHint = Utils.findRequiredView(source, R.id.iv_task_hint, "field 'ivTaskHint'");
  }

  @Override
  public void unbind() {
    MySignActivity target = this.target;
    // target doubles as the bound marker; clearing it before the fields makes any later unbind
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.ivTaskHint = null;
  }
}
