/*
 * Looks up the fragment's three bound views by id in the given root view and assigns them to its
 * fields, and unbind sets the same fields back to null. findRequiredViewAsType fails when an id is
 * missing or of the wrong type, naming the field in its message.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class UserHomeLikeCardFragment_ViewBinding implements Unbinder {
  private UserHomeLikeCardFragment target;

  public UserHomeLikeCardFragment_ViewBinding(UserHomeLikeCardFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    UserHomeLikeCardFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.mFooter = null;
  }
}
