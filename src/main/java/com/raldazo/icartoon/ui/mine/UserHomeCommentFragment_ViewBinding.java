/*
 * Binds the list, the loading view and the footer from an inflated layout onto a
 * UserHomeCommentFragment. It uses Butter Knife's findRequiredViewAsType, which throws if a view
 * is absent or of another type. unbind nulls those fields and may run only once; the fragment's
 * callbacks check mFooter for null to notice this.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class UserHomeCommentFragment_ViewBinding implements Unbinder {
  private UserHomeCommentFragment target;

  public UserHomeCommentFragment_ViewBinding(UserHomeCommentFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    UserHomeCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw an IllegalStateException.
    this.target = null;

    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.mFooter = null;
  }
}
