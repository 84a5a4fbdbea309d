/*
 * Looks up the fragment's three views by id in the inflated root and assigns them to its fields,
 * then sets those fields back to null on unbind. A second call to unbind throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class WelfareCencterFragment_ViewBinding implements Unbinder {
  private WelfareCencterFragment target;

  public WelfareCencterFragment_ViewBinding(WelfareCencterFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error that is raised when a view is missing or has another
    // type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    WelfareCencterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.footer = null;
    target.loadingView = null;
  }
}
