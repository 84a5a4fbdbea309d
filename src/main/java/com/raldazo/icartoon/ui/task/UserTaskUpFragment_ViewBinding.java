/*
 * Binds the views of UserTaskUpFragment's layout into that fragment's fields and clears them
 * again. The constructor must receive the inflated layout root as source so every id can be found.
 * unbind then nulls each field so the fragment no longer holds the views, and it may be called
 * only once per binding.
 */
package com.raldazo.icartoon.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class UserTaskUpFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; set to null on unbind, which marks the binding as
   * cleared.
   */
  private UserTaskUpFragment target;

  /**
   * Each lookup throws if its id is missing or has the wrong type, and the quoted field text names
   * the field in the error. A layout without any of these thirteen ids therefore fails here, not
   * later on first use.
   */
  public UserTaskUpFragment_ViewBinding(UserTaskUpFragment target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.pbTaskGrowthValue = Utils.findRequiredViewAsType(source, R.id.pb_task_growth_value, "field 'pbTaskGrowthValue'", ProgressBar.class);
    target.pbTaskAcer = Utils.findRequiredViewAsType(source, R.id.pb_task_acer, "field 'pbTaskAcer'", ProgressBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingViewZY = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingViewZY'", ProgressLoadingView.class);
    target.tvTaskGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_task_growth_value, "field 'tvTaskGrowthValue'", TextView.class);
    target.tvTaskAcer = Utils.findRequiredViewAsType(source, R.id.tv_task_acer, "field 'tvTaskAcer'", TextView.class);
    // This background view is looked up without a type, so the field stays a plain View.
    target.vwTaskReadTimeBg = Utils.findRequiredView(source, R.id.vw_task_read_time_bg, "field 'vwTaskReadTimeBg'");
    target.ivTaskReadTime = Utils.findRequiredViewAsType(source, R.id.iv_task_read_time, "field 'ivTaskReadTime'", ImageView.class);
    target.tvTaskReadTime = Utils.findRequiredViewAsType(source, R.id.tv_task_read_time, "field 'tvTaskReadTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTaskUpFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.recycler = null;
    target.pbTaskGrowthValue = null;
    target.pbTaskAcer = null;
    target.header = null;
    target.footer = null;
    target.refresh = null;
    target.loadingViewZY = null;
    target.tvTaskGrowthValue = null;
    target.tvTaskAcer = null;
    target.vwTaskReadTimeBg = null;
    target.ivTaskReadTime = null;
    target.tvTaskReadTime = null;
  }
}
