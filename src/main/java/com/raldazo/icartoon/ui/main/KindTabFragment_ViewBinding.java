/*
 * Binds the views of a kind-tab fragment's layout to that fragment's fields and later releases
 * them. The constructor looks up seven views by id in the given root and stores each one on the
 * target. unbind reverses this and can succeed only once per binding.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class KindTabFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as released, which is how a second
   * unbind is detected.
   */
  private KindTabFragment target;

  public KindTabFragment_ViewBinding(KindTabFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another class, so the layout must contain all seven ids.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.viewHeaderSpace = Utils.findRequiredView(source, R.id.view_header_space, "field 'viewHeaderSpace'");
    target.ivHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled on it.
    KindTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRefresh = null;
    target.recycler = null;
    target.loadingView = null;
    target.footer = null;
    target.viewHeaderSpace = null;
    target.ivHeaderBg = null;
  }
}
