/*
 * Binds six views from an inflated layout onto fields of a UserHomeCardFragment, and clears them
 * again. The constructor finds each view by id with Butter Knife's findRequiredViewAsType, which
 * throws if the view is absent or of another type, and stores it in the matching field. unbind
 * nulls the same fields, so it may run once per binding.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class UserHomeCardFragment_ViewBinding implements Unbinder {
  private UserHomeCardFragment target;

  public UserHomeCardFragment_ViewBinding(UserHomeCardFragment target, View source) {
    this.target = target;

    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.ivPicIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_icon, "field 'ivPicIcon'", ImageView.class);
    target.rlPostACard = Utils.findRequiredViewAsType(source, R.id.rl_post_a_card, "field 'rlPostACard'", RelativeLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.llSendCard = Utils.findRequiredViewAsType(source, R.id.ll_send_card, "field 'llSendCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserHomeCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of silently nulling fields
    // that a later binding may have set.
    this.target = null;

    target.recyclerViewEmpty = null;
    target.loadingView = null;
    target.ivPicIcon = null;
    target.rlPostACard = null;
    target.mFooter = null;
    target.llSendCard = null;
  }
}
