/*
 * Connects LoginSetPwdActivity's view fields and handlers to views found under a given root, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * The password field's editor action goes to the activity's onEditorAction, while clicks on the
 * complete button, eye icon and agreement text all go to its single onClick through debouncing
 * listeners.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LoginSetPwdActivity_ViewBinding implements Unbinder {
  private LoginSetPwdActivity target;

  /**
   * These views are kept here so unbind can still remove their listeners after the activity's
   * fields are set to null.
   */
  private View etUserPwdView;

  private View completeBtnView;

  private View setPasswordEyeView;

  private View tvLoginAgreementView;

  public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is missing or has the wrong type, and the quoted text names the
    // field in the error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd' and method 'onEditorAction'");
    target.etUserPwd = Utils.castView(view, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    etUserPwdView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed straight through, so it decides whether the editor
        // action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_eye, "field 'setPasswordEye' and method 'onClick'");
    target.setPasswordEye = Utils.castView(view, R.id.set_password_eye, "field 'setPasswordEye'", ImageView.class);
    setPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onClick'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetPwdActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etUserPwd = null;
    target.completeBtn = null;
    target.setPasswordEye = null;
    target.tvLoginAgreement = null;

    ((TextView) etUserPwdView).setOnEditorActionListener(null);
    etUserPwdView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    setPasswordEyeView.setOnClickListener(null);
    setPasswordEyeView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
  }
}
