/*
 * Connects an IMMsgSettingActivity to the views in its layout. The constructor looks up each
 * required view by resource id, checks its type and stores it in a field of the activity. For
 * seven RelativeLayout rows it also attaches a debounced click listener that forwards to the
 * activity's onViewClicked, and keeps its own reference to each row. unbind uses those references
 * to detach the listeners after clearing the activity's fields, and it may run only once per
 * binding.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class IMMsgSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private IMMsgSettingActivity target;

  /**
   * Kept apart from the activity's own field, so unbind can still reach the row and remove its
   * click listener after it has nulled the activity's references.
   */
  private View rlPushMsgView;

  private View rlStrangerMsgView;

  private View rlSetPrivateMsgView;

  private View rlSetFollowMsgView;

  private View rlSetCommentMsgView;

  private View rlSetAtMeMsgView;

  private View rlNotificationMsgView;

  public IMMsgSettingActivity_ViewBinding(IMMsgSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IMMsgSettingActivity_ViewBinding(final IMMsgSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the found view long enough to cast it, remember it
    // and attach a listener.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvPushMsg = Utils.findRequiredViewAsType(source, R.id.tv_push_msg, "field 'tvPushMsg'", TextView.class);
    // findRequiredView throws an exception quoting this description string if the id is absent, so
    // a layout missing any of these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_push_msg, "field 'rlPushMsg' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and names the field in its error if
    // the type does not match.
    target.rlPushMsg = Utils.castView(view, R.id.rl_push_msg, "field 'rlPushMsg'", RelativeLayout.class);
    rlPushMsgView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled. All seven rows call the same onViewClicked, which must tell them apart by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psSetPushMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_push_msg, "field 'psSetPushMsg'", PureSwitchView.class);
    target.psSetPrivateMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_private_msg, "field 'psSetPrivateMsg'", PureSwitchView.class);
    target.psSetFollowMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_follow_msg, "field 'psSetFollowMsg'", PureSwitchView.class);
    target.psSetCommentMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_comment_msg, "field 'psSetCommentMsg'", PureSwitchView.class);
    target.psSetAtMeMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_at_me_msg, "field 'psSetAtMeMsg'", PureSwitchView.class);
    target.psNotificationMsg = Utils.findRequiredViewAsType(source, R.id.ps_notification_msg, "field 'psNotificationMsg'", PureSwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_stranger_msg, "field 'rlStrangerMsg' and method 'onViewClicked'");
    target.rlStrangerMsg = Utils.castView(view, R.id.rl_stranger_msg, "field 'rlStrangerMsg'", RelativeLayout.class);
    rlStrangerMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_private_msg, "field 'rlSetPrivateMsg' and method 'onViewClicked'");
    target.rlSetPrivateMsg = Utils.castView(view, R.id.rl_set_private_msg, "field 'rlSetPrivateMsg'", RelativeLayout.class);
    rlSetPrivateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_follow_msg, "field 'rlSetFollowMsg' and method 'onViewClicked'");
    target.rlSetFollowMsg = Utils.castView(view, R.id.rl_set_follow_msg, "field 'rlSetFollowMsg'", RelativeLayout.class);
    rlSetFollowMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_comment_msg, "field 'rlSetCommentMsg' and method 'onViewClicked'");
    target.rlSetCommentMsg = Utils.castView(view, R.id.rl_set_comment_msg, "field 'rlSetCommentMsg'", RelativeLayout.class);
    rlSetCommentMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_at_me_msg, "field 'rlSetAtMeMsg' and method 'onViewClicked'");
    target.rlSetAtMeMsg = Utils.castView(view, R.id.rl_set_at_me_msg, "field 'rlSetAtMeMsg'", RelativeLayout.class);
    rlSetAtMeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification_msg, "field 'rlNotificationMsg' and method 'onViewClicked'");
    target.rlNotificationMsg = Utils.castView(view, R.id.rl_notification_msg, "field 'rlNotificationMsg'", RelativeLayout.class);
    rlNotificationMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPushMsg = Utils.findRequiredViewAsType(source, R.id.iv_push_msg, "field 'ivPushMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    IMMsgSettingActivity target = this.target;
    // A second unbind on the same binding throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above trips on every later call.
    this.target = null;

    target.toolBar = null;
    target.tvPushMsg = null;
    target.rlPushMsg = null;
    target.psSetPushMsg = null;
    target.psSetPrivateMsg = null;
    target.psSetFollowMsg = null;
    target.psSetCommentMsg = null;
    target.psSetAtMeMsg = null;
    target.psNotificationMsg = null;
    target.rlStrangerMsg = null;
    target.scrollview = null;
    target.rlSetPrivateMsg = null;
    target.rlSetFollowMsg = null;
    target.rlSetCommentMsg = null;
    target.rlSetAtMeMsg = null;
    target.rlNotificationMsg = null;
    target.ivPushMsg = null;

    // Each listener is removed before its view reference is dropped, so the rows no longer hold
    // anonymous listeners that capture the activity.
    rlPushMsgView.setOnClickListener(null);
    rlPushMsgView = null;
    rlStrangerMsgView.setOnClickListener(null);
    rlStrangerMsgView = null;
    rlSetPrivateMsgView.setOnClickListener(null);
    rlSetPrivateMsgView = null;
    rlSetFollowMsgView.setOnClickListener(null);
    rlSetFollowMsgView = null;
    rlSetCommentMsgView.setOnClickListener(null);
    rlSetCommentMsgView = null;
    rlSetAtMeMsgView.setOnClickListener(null);
    rlSetAtMeMsgView = null;
    rlNotificationMsgView.setOnClickListener(null);
    rlNotificationMsgView = null;
  }
}
