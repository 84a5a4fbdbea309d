/*
 * Connects ChatObjSettingActivity's fields to views in its layout and sends clicks on three rows
 * to its onViewClicked. The constructor looks up each view under a root view, casts it to the
 * field's type and stores it on the activity. unbind reverses this: it nulls those fields and
 * detaches the click listeners. The binding keeps the activity and the three clickable views from
 * construction until unbind.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ChatObjSettingActivity_ViewBinding implements Unbinder {
  private ChatObjSettingActivity target;

  private View rlClearMsgView;

  private View rlBlackListView;

  private View llUserInfoView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public ChatObjSettingActivity_ViewBinding(ChatObjSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatObjSettingActivity_ViewBinding(final ChatObjSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is not in the layout. A
    // layout that drops one of these ids therefore fails as soon as the screen binds.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.psSetStrangerMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_stranger_msg, "field 'psSetStrangerMsg'", PureSwitchView.class);
    target.rlNotDisturbMsg = Utils.findRequiredViewAsType(source, R.id.rl_not_disturb_msg, "field 'rlNotDisturbMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_msg, "field 'rlClearMsg' and method 'onViewClicked'");
    target.rlClearMsg = Utils.castView(view, R.id.rl_clear_msg, "field 'rlClearMsg'", RelativeLayout.class);
    // The raw view is kept so that unbind can remove its listener after the activity field has
    // been nulled.
    rlClearMsgView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on one still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_list, "field 'rlBlackList' and method 'onViewClicked'");
    target.rlBlackList = Utils.castView(view, R.id.rl_black_list, "field 'rlBlackList'", RelativeLayout.class);
    rlBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ChatObjSettingActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserSign = null;
    target.psSetStrangerMsg = null;
    target.rlNotDisturbMsg = null;
    target.rlClearMsg = null;
    target.rlBlackList = null;
    target.llUserInfo = null;
    target.scrollview = null;

    // Clearing the listeners stops these views from holding references back to the activity.
    rlClearMsgView.setOnClickListener(null);
    rlClearMsgView = null;
    rlBlackListView.setOnClickListener(null);
    rlBlackListView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
  }
}
