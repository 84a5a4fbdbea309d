/*
 * Binds the views of a KindSearchAuthorActivity to its fields by finding each one by id in a
 * source view, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source and hands off to the two-argument constructor, which
 * does the lookups. unbind works once: it nulls its target, so a second call throws.
 */
package com.raldazo.icartoon.ui.book;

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

public class KindSearchAuthorActivity_ViewBinding implements Unbinder {
  private KindSearchAuthorActivity target;

  public KindSearchAuthorActivity_ViewBinding(KindSearchAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type makes the Utils call throw,
   * and the quoted field name appears in that error message.
   */
  public KindSearchAuthorActivity_ViewBinding(KindSearchAuthorActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    KindSearchAuthorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind stops at the check above instead of
    // running again.
    this.target = null;

    target.toolBar = null;
    target.canRefreshHeader = null;
    target.recyclerView = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;
  }
}
