/*
 * Binds the views of TaskAwardDescDialog by id from a given root view and wires the confirm button
 * to its onClick method. The constructor fills every view field of the target and keeps the button
 * so that unbind can later clear the listener and set all fields back to null. unbind can run only
 * once per binding.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class TaskAwardDescDialog_ViewBinding implements Unbinder {
  private TaskAwardDescDialog target;

  private View tvOkView;

  public TaskAwardDescDialog_ViewBinding(TaskAwardDescDialog target) {
    // With no separate root given, the dialog itself is searched for the ids.
    this(target, target);
  }

  public TaskAwardDescDialog_ViewBinding(final TaskAwardDescDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong class throws, with the quoted
    // field name in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores clicks that come too close after a previous one, so dismiss
    // is not triggered twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskAwardDescDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNum = null;
    target.rlIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvDesc = null;
    target.tvOk = null;
    target.flContent = null;

    // Removing the listener drops the button's reference to the dialog, so the view no longer
    // keeps the dialog reachable.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
