/*
 * Wires the views of a KMHUpdateFragment layout into the fragment's fields and releases them
 * again, through ButterKnife's Unbinder contract. The constructor looks up each view under the
 * given root and stores it on the target. unbind() nulls the same fields so the fragment stops
 * holding views once its layout is gone. Each binding can be released only once: the target
 * reference is cleared first, so a second unbind() throws.
 */
package com.raldazo.icartoon2.update;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHUpdateFragment_ViewBinding implements Unbinder {
  private KMHUpdateFragment target;

  public KMHUpdateFragment_ViewBinding(KMHUpdateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error message.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    // statusBar is bound from the id space and kept as a plain View, so no type check is made for
    // it.
    target.statusBar = Utils.findRequiredView(source, R.id.space, "field 'statusBar'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", KMHUpdateLoadMoreView.class);
    target.refreshViewHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshViewHeader'", ProgressRefreshView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.rvTimetab = Utils.findRequiredViewAsType(source, R.id.rv_time_tab, "field 'rvTimetab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KMHUpdateFragment target = this.target;
    // Reading and then clearing the target before nulling the fields makes a repeated unbind fail
    // with IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.statusBar = null;
    target.tvTime = null;
    target.canContentView = null;
    target.footer = null;
    target.refreshViewHeader = null;
    target.refresh = null;
    target.rvTimetab = null;
  }
}
