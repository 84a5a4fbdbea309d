/*
 * Connects LoginAccountUpSecondActivity to its layout by looking up each view by id, casting it to
 * the field's type and assigning it, and throws if a required view is missing. The btn_login view
 * also gets a debouncing click listener that calls onViewClicked. unbind nulls every field,
 * detaches that listener, and throws if the bindings were already cleared.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LoginAccountUpSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginAccountUpSecondActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnLoginView;

  public LoginAccountUpSecondActivity_ViewBinding(LoginAccountUpSecondActivity target) {
    // With no source given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAccountUpSecondActivity_ViewBinding(LoginAccountUpSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSendCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_send_code_hint, "field 'tvSendCodeHint'", TextView.class);
    target.tvVerificationCode1 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_1, "field 'tvVerificationCode1'", TextView.class);
    target.tvVerificationCode2 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_2, "field 'tvVerificationCode2'", TextView.class);
    target.tvVerificationCode3 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_3, "field 'tvVerificationCode3'", TextView.class);
    target.tvVerificationCode4 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_4, "field 'tvVerificationCode4'", TextView.class);
    target.tvVerificationCode5 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_5, "field 'tvVerificationCode5'", TextView.class);
    target.tvVerificationCode6 = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_6, "field 'tvVerificationCode6'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // One lookup serves both the btnLogin field and the click handler; the message names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // Rapid repeated taps result in a single onViewClicked call, since the debouncing listener
    // ignores clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_hint, "field 'tvPhoneLoginHint'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    LoginAccountUpSecondActivity target = this.target;
    // Calling unbind twice throws, rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendCodeHint = null;
    target.tvVerificationCode1 = null;
    target.tvVerificationCode2 = null;
    target.tvVerificationCode3 = null;
    target.tvVerificationCode4 = null;
    target.tvVerificationCode5 = null;
    target.tvVerificationCode6 = null;
    target.etVerificationCode = null;
    target.btnLogin = null;
    target.tvPhoneLoginHint = null;
    target.toolBar = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
