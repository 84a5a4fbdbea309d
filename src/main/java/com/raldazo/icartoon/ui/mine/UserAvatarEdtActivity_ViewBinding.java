/*
 * Connects the activity's bound fields and its click handler to views under a root view, which is
 * the decor view by default. The constructor looks up each id and fails, citing the quoted field
 * description, when a view is missing or of the wrong type. Clicks on the edit, save and close
 * views are routed to onViewClicked through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears the fields and listeners and may run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.SlideOutView;

public class UserAvatarEdtActivity_ViewBinding implements Unbinder {
  private UserAvatarEdtActivity target;

  private View view1fca;

  private View view1529;

  private View view13c1;

  public UserAvatarEdtActivity_ViewBinding(UserAvatarEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAvatarEdtActivity_ViewBinding(final UserAvatarEdtActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_edt_avatar, "field 'tvEdtAvatar' and method 'onViewClicked'");
    target.tvEdtAvatar = Utils.castView(view, R.id.tv_edt_avatar, "field 'tvEdtAvatar'", TextView.class);
    // Views that received listeners are kept so that unbind can detach those listeners.
    view1fca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_avatar, "field 'ivSaveAvatar' and method 'onViewClicked'");
    target.ivSaveAvatar = Utils.castView(view, R.id.iv_save_avatar, "field 'ivSaveAvatar'", ImageView.class);
    view1529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slideOutView = Utils.findRequiredViewAsType(source, R.id.slide_out_view, "field 'slideOutView'", SlideOutView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view13c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAvatarEdtActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivAvatar = null;
    target.tvEdtAvatar = null;
    target.ivSaveAvatar = null;
    target.slideOutView = null;

    view1fca.setOnClickListener(null);
    view1fca = null;
    view1529.setOnClickListener(null);
    view1529 = null;
    view13c1.setOnClickListener(null);
    view13c1 = null;
  }
}
