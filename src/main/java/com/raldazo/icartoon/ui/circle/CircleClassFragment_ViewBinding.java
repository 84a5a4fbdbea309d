/*
 * Fills the five view fields of CircleClassFragment by id from the given root view and nulls them
 * again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws when the
 * id is missing or the view has a different type. unbind may run once only, since the target
 * reference is cleared on the first call.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleClassFragment_ViewBinding implements Unbinder {
  private CircleClassFragment target;

  public CircleClassFragment_ViewBinding(CircleClassFragment target, View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    CircleClassFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mFooter = null;
  }
}
