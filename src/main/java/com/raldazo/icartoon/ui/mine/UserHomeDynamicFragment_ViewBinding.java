/*
 * Binds the list, the loading view and the footer from an inflated layout onto a
 * UserHomeDynamicFragment. It uses Butter Knife's findRequiredViewAsType, which throws if a view
 * is absent or of another type. unbind clears the same three fields and throws if called a second
 * time.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class UserHomeDynamicFragment_ViewBinding implements Unbinder {
  private UserHomeDynamicFragment target;

  public UserHomeDynamicFragment_ViewBinding(UserHomeDynamicFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    UserHomeDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails at the check above
    // instead.
    this.target = null;

    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.mFooter = null;
  }
}
