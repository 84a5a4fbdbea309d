/*
 * Looks up the seven views that StrangerMsgActivity declares with @BindView, writes them into its
 * fields, and clears them again on unbind.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class StrangerMsgActivity_ViewBinding implements Unbinder {
  private StrangerMsgActivity target;

  public StrangerMsgActivity_ViewBinding(StrangerMsgActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StrangerMsgActivity_ViewBinding(StrangerMsgActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class; the quoted field name
    // goes into the error ButterKnife raises when a required view is missing.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.tvMessageTips = Utils.findRequiredViewAsType(source, R.id.tv_message_tips, "field 'tvMessageTips'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    StrangerMsgActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; activity code that touches them after unbind will see
    // null.
    target.toolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.tvMessageTips = null;
    target.ivMore = null;
  }
}
