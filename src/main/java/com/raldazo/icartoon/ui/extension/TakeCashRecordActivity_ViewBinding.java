/*
 * Assigns each @BindView field of TakeCashRecordActivity from a root view by id and clears those
 * fields again on unbind. The one-argument constructor uses the activity window's decor view as
 * the root. Each lookup through findRequiredViewAsType throws when the id is missing or the view
 * has another type, and the quoted field name appears in that error.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TakeCashRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TakeCashRecordActivity target;

  public TakeCashRecordActivity_ViewBinding(TakeCashRecordActivity target) {
    // The window's decor view holds the content view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TakeCashRecordActivity_ViewBinding(TakeCashRecordActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    TakeCashRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be collected while the activity object is still referenced.
    target.myToolBar = null;
    target.mRefreshView = null;
    target.mContentView = null;
    target.mFooter = null;
    target.mLoadingView = null;
  }
}
