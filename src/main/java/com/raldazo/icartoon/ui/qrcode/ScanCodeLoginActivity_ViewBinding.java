/*
 * Binds ScanCodeLoginActivity's toolbar, avatar and name views by id and routes taps on
 * tv_allow_login and tv_cancel_login to onClick, which tells them apart by id. unbind clears those
 * fields and both listeners and may run only once; a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.qrcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ScanCodeLoginActivity_ViewBinding implements Unbinder {
  private ScanCodeLoginActivity target;

  private View viewTvAllowLogin;

  private View viewTvCancelLogin;

  public ScanCodeLoginActivity_ViewBinding(ScanCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeLoginActivity_ViewBinding(final ScanCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, so a layout mismatch
    // fails at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allow_login, "method 'onClick'");
    viewTvAllowLogin = view;
    // The debouncing listener drops rapid repeat taps before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_login, "method 'onClick'");
    viewTvCancelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeLoginActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivAvatar = null;
    target.tvName = null;

    viewTvAllowLogin.setOnClickListener(null);
    viewTvAllowLogin = null;
    viewTvCancelLogin.setOnClickListener(null);
    viewTvCancelLogin = null;
  }
}
