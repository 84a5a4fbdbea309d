/*
 * Connects the activity's annotated view fields to views in its layout by id, and sends clicks on
 * the cancel and save views to onViewClicked. The constructor must run before the activity reads
 * any of those fields, because it looks up and casts each view. unbind reverses this by nulling
 * the fields and detaching both click listeners.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class UserBadgeEdtActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private UserBadgeEdtActivity target;

  /**
   * Kept so unbind can remove the click listener from the cancel view.
   */
  private View viewActionCancel;

  /**
   * Kept so unbind can remove the click listener from the save view.
   */
  private View viewActionSave;

  public UserBadgeEdtActivity_ViewBinding(UserBadgeEdtActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserBadgeEdtActivity_ViewBinding(final UserBadgeEdtActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_action_cancel, "field 'tvActionCancel' and method 'onViewClicked'");
    target.tvActionCancel = Utils.castView(view, R.id.tv_action_cancel, "field 'tvActionCancel'", TextView.class);
    viewActionCancel = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on save does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_save, "field 'tvActionSave' and method 'onViewClicked'");
    target.tvActionSave = Utils.castView(view, R.id.tv_action_save, "field 'tvActionSave'", TextView.class);
    viewActionSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserBadge1 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge1, "field 'ivUserBadge1'", SimpleDraweeView.class);
    target.flUserBadge1 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge1, "field 'flUserBadge1'", FrameLayout.class);
    target.ivUserBadge2 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge2, "field 'ivUserBadge2'", SimpleDraweeView.class);
    target.flUserBadge2 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge2, "field 'flUserBadge2'", FrameLayout.class);
    target.ivUserBadge3 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge3, "field 'ivUserBadge3'", SimpleDraweeView.class);
    target.flUserBadge3 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge3, "field 'flUserBadge3'", FrameLayout.class);
    target.ivUserBadge4 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge4, "field 'ivUserBadge4'", SimpleDraweeView.class);
    target.flUserBadge4 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge4, "field 'flUserBadge4'", FrameLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    UserBadgeEdtActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionCancel = null;
    target.tvActionTitle = null;
    target.tvActionSave = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserBadge1 = null;
    target.flUserBadge1 = null;
    target.ivUserBadge2 = null;
    target.flUserBadge2 = null;
    target.ivUserBadge3 = null;
    target.flUserBadge3 = null;
    target.ivUserBadge4 = null;
    target.flUserBadge4 = null;
    target.llName = null;
    target.recyclerView = null;
    target.loadingView = null;

    // Detaching the listeners drops the views' references to the activity through the click
    // callbacks.
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;
    viewActionSave.setOnClickListener(null);
    viewActionSave = null;
  }
}
