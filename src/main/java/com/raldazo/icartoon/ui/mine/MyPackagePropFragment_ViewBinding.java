/*
 * Connects MyPackagePropFragment's six view fields to views in the given root view and clears them
 * again. The constructor looks up each id and fails with a message naming the field if a view is
 * missing or has another type. unbind nulls the same fields and may run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class MyPackagePropFragment_ViewBinding implements Unbinder {
  private MyPackagePropFragment target;

  public MyPackagePropFragment_ViewBinding(MyPackagePropFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmptyAdd = Utils.findRequiredViewAsType(source, R.id.iv_empty_add, "field 'ivEmptyAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyPackagePropFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, callbacks that outlive the view see null fields. That is why the fragment
    // checks loadingView, refresh and canRefreshHeader for null.
    target.loadingView = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
    target.rlEmpty = null;
    target.ivEmptyAdd = null;
  }
}
