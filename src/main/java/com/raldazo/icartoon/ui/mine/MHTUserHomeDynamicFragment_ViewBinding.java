/*
 * Assigns the fragment's list, loading view and footer fields from a given root view, throwing
 * when a required id is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class MHTUserHomeDynamicFragment_ViewBinding implements Unbinder {
  private MHTUserHomeDynamicFragment target;

  public MHTUserHomeDynamicFragment_ViewBinding(MHTUserHomeDynamicFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    MHTUserHomeDynamicFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.mFooter = null;
  }
}
