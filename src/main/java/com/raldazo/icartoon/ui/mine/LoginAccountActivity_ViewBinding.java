/*
 * Butter Knife binding for LoginAccountActivity. The constructor looks up each view by id under a
 * root view, casts it and assigns it to the activity's field. Interactive views also get listeners
 * that forward to the activity's single onClick or onEditorAction method. Views that carry
 * listeners are also kept in private fields, so unbind can detach those listeners after it has
 * nulled every activity field. unbind works once; a second call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LoginAccountActivity_ViewBinding implements Unbinder {
  private LoginAccountActivity target;

  /**
   * Raw view references for this and the following fields exist only so unbind can remove the
   * listeners set in the constructor.
   */
  private View etPasswordView;

  private View setPasswordEyeView;

  private View tvForgetPwdView;

  private View btnLoginView;

  private View tvRegisterInductionView;

  private View tvLoginProtocolView;

  private View ivSinaView;

  private View ivQqView;

  private View ivWeixinView;

  private View etVerificationCodeView;

  private View sendVerificationCodeView;

  private View tvPhoneRegionHintView;

  public LoginAccountActivity_ViewBinding(LoginAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAccountActivity_ViewBinding(final LoginAccountActivity target, View source) {
    this.target = target;

    View view;
    // Views without listeners are found and cast in one step; a missing id or wrong type throws,
    // and the quoted text appears in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    // Finding and casting are split here so the uncast view can be stored in etPasswordView for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onEditorAction'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The boolean from the activity decides whether the editor action counts as handled by the
        // field.
        return target.onEditorAction(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_eye, "field 'setPasswordEye' and method 'onClick'");
    target.setPasswordEye = Utils.castView(view, R.id.set_password_eye, "field 'setPasswordEye'", ImageView.class);
    setPasswordEyeView = view;
    // Butter Knife's debouncing listener drops further clicks that arrive in the same frame, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.onClick, which must tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    // Bound without a listener, so no raw View field is kept for it and unbind only nulls the
    // activity field.
    target.flPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'flPassword'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_induction, "field 'tvRegisterInduction' and method 'onClick'");
    target.tvRegisterInduction = Utils.castView(view, R.id.tv_register_induction, "field 'tvRegisterInduction'", TextView.class);
    tvRegisterInductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "field 'tvLoginProtocol' and method 'onClick'");
    target.tvLoginProtocol = Utils.castView(view, R.id.tv_login_protocol, "field 'tvLoginProtocol'", TextView.class);
    tvLoginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Sina, QQ and WeChat icons share the onClick entry point like the other buttons.
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onClick'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClick'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", RelativeLayout.class);
    // The verification code field shares onEditorAction with the password field; the TextView
    // argument tells which one fired.
    view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode' and method 'onEditorAction'");
    target.etVerificationCode = Utils.castView(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    etVerificationCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    // Sending a verification code is routed through the same onClick as login and the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.send_verification_code, "field 'sendVerificationCode' and method 'onClick'");
    target.sendVerificationCode = Utils.castView(view, R.id.send_verification_code, "field 'sendVerificationCode'", TextView.class);
    sendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flVerificationCode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code, "field 'flVerificationCode'", FrameLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.etUserNameHint = Utils.findRequiredViewAsType(source, R.id.et_userName_hint, "field 'etUserNameHint'", TextView.class);
    // The phone region hint is clickable, unlike the user name hint bound just above it.
    view = Utils.findRequiredView(source, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint' and method 'onClick'");
    target.tvPhoneRegionHint = Utils.castView(view, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint'", TextView.class);
    tvPhoneRegionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, since only a view is required here.
    target.viePhoneRegionLine = Utils.findRequiredView(source, R.id.vie_phone_region_line, "field 'viePhoneRegionLine'");
  }

  @Override
  public void unbind() {
    LoginAccountActivity target = this.target;
    // Clearing target first makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that still reads these fields gets null.
    target.toolBar = null;
    target.etUserName = null;
    target.etPassword = null;
    target.setPasswordEye = null;
    target.flPassword = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvRegisterInduction = null;
    target.tvLoginProtocol = null;
    target.ivSina = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.llOtherLogin = null;
    target.etVerificationCode = null;
    target.sendVerificationCode = null;
    target.flVerificationCode = null;
    target.tvRegister = null;
    target.etUserNameHint = null;
    target.tvPhoneRegionHint = null;
    target.viePhoneRegionLine = null;

    ((TextView) etPasswordView).setOnEditorActionListener(null);
    // The editor listener is removed first, because it captures the activity and would otherwise
    // stay attached to the view.
    etPasswordView = null;
    // Each click listener also holds the activity, so it is cleared before the stored reference is
    // dropped.
    setPasswordEyeView.setOnClickListener(null);
    setPasswordEyeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterInductionView.setOnClickListener(null);
    tvRegisterInductionView = null;
    tvLoginProtocolView.setOnClickListener(null);
    tvLoginProtocolView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ((TextView) etVerificationCodeView).setOnEditorActionListener(null);
    etVerificationCodeView = null;
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    // The last listener view, cleared so no stored reference outlives unbind.
    tvPhoneRegionHintView.setOnClickListener(null);
    tvPhoneRegionHintView = null;
  }
}
