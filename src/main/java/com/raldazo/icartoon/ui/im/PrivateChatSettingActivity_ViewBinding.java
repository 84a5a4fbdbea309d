/*
 * Looks up each view field of PrivateChatSettingActivity in a root view and assigns it. Clicks on
 * the user-info row, the clear row and the blacklist text go to onViewClicked through debouncing
 * listeners. unbind undoes this by nulling the activity's fields and removing those three
 * listeners, and it may run only once.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.novel.view.ToggleButton;

public class PrivateChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private PrivateChatSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the next two fields serve
   * the same purpose.
   */
  private View llUserInfoView;

  private View rlChatClearView;

  private View tvAddBlacklistView;

  public PrivateChatSettingActivity_ViewBinding(PrivateChatSettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateChatSettingActivity_ViewBinding(final PrivateChatSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap opens a single dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat_clear, "field 'rlChatClear' and method 'onViewClicked'");
    target.rlChatClear = Utils.castView(view, R.id.rl_chat_clear, "field 'rlChatClear'", RelativeLayout.class);
    rlChatClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_blacklistr, "field 'tvAddBlacklistr' and method 'onViewClicked'");
    target.tvAddBlacklistr = Utils.castView(view, R.id.tv_add_blacklistr, "field 'tvAddBlacklistr'", TextView.class);
    tvAddBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbRemind = Utils.findRequiredViewAsType(source, R.id.tb_remind, "field 'tbRemind'", ToggleButton.class);
    target.authorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'authorTag'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PrivateChatSettingActivity target = this.target;
    // A second call throws IllegalStateException, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserSign = null;
    target.llUserInfo = null;
    target.rlChatClear = null;
    target.rlRemind = null;
    target.tvAddBlacklistr = null;
    target.tbRemind = null;
    target.authorTag = null;

    // Removing the listeners stops the views from calling back into the activity after its fields
    // have been cleared.
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    rlChatClearView.setOnClickListener(null);
    rlChatClearView = null;
    tvAddBlacklistView.setOnClickListener(null);
    tvAddBlacklistView = null;
  }
}
