/*
 * Binds the views of SupportSettingActivity's layout to the activity's fields, and clears them
 * again on unbind. The constructor looks up each view by id under a source view and casts it to
 * its field's type. unbind runs once and sets every field it bound back to null. Setup has a
 * required order: the layout must exist before construction, and unbind must come before the
 * activity drops the binding.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class SupportSettingActivity_ViewBinding implements Unbinder {
  private SupportSettingActivity target;

  public SupportSettingActivity_ViewBinding(SupportSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SupportSettingActivity_ViewBinding(SupportSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", SimpleDraweeView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    // Kept as a plain View, so no type is checked or cast here.
    target.mGiftLoading = Utils.findRequiredView(source, R.id.loading_progress, "field 'mGiftLoading'");
  }

  @Override
  public void unbind() {
    SupportSettingActivity target = this.target;
    // The target reference doubles as a bound flag: a second unbind call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the old view hierarchy, so the views can be
    // freed after unbinding.
    target.toolBar = null;
    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.footer = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mIvLoadingCircle = null;
    target.mTvMsg = null;
    target.mGiftLoading = null;
  }
}
