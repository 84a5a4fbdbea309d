/*
 * Binds the five view fields of NewComicClassActivity to the views with matching ids under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. The target field is cleared on the first unbind, so a second call finds
 * it null and throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.classification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class NewComicClassActivity_ViewBinding implements Unbinder {
  private NewComicClassActivity target;

  public NewComicClassActivity_ViewBinding(NewComicClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewComicClassActivity_ViewBinding(NewComicClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view is not of the given class, and
    // the quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NewComicClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any repeat call is caught by the null check above.
    this.target = null;

    target.toolBar = null;
    target.canRefreshHeader = null;
    target.recyclerViewEmpty = null;
    target.refresh = null;
    target.loadingView = null;
  }
}
