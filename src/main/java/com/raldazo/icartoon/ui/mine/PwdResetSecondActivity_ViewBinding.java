/*
 * Connects the activity's annotated fields and handlers to views found under a source view, which
 * is the activity's decor view when only the target is given. Each required view is looked up by
 * id and cast, and the call fails with the quoted field description if the view is missing or has
 * the wrong type. The four click targets get debouncing listeners that forward to onClick, and the
 * confirm field forwards editor actions to onEditorAction. The listener-carrying views are kept in
 * fields so unbind can still detach their listeners after it has nulled the target's fields.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class PwdResetSecondActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Null afterwards marks the bindings as cleared.
   */
  private PwdResetSecondActivity target;

  /**
   * These view references are kept apart from the target's fields so unbind can still reach the
   * views after those fields are nulled.
   */
  private View etUserPwdConfirmView;

  private View completeBtnView;

  private View setPasswordEyeView;

  private View setConfirmPasswordEyeView;

  private View setOldPasswordEyeView;

  /**
   * Binding against the window's decor view lets every id in the activity's layout be found.
   */
  public PwdResetSecondActivity_ViewBinding(PwdResetSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdResetSecondActivity_ViewBinding(final PwdResetSecondActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.flUserPwd = Utils.findRequiredViewAsType(source, R.id.fl_user_pwd, "field 'flUserPwd'", FrameLayout.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the editor listener.
    view = Utils.findRequiredView(source, R.id.et_user_pwd_confirm, "field 'etUserPwdConfirm' and method 'onEditorAction'");
    target.etUserPwdConfirm = Utils.castView(view, R.id.et_user_pwd_confirm, "field 'etUserPwdConfirm'", EditText.class);
    etUserPwdConfirmView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.flUserPwdConfirm = Utils.findRequiredViewAsType(source, R.id.fl_user_pwd_confirm, "field 'flUserPwdConfirm'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    completeBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before the previous
    // one has been handled, so fast repeated taps do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_eye, "field 'setPasswordEye' and method 'onClick'");
    target.setPasswordEye = Utils.castView(view, R.id.set_password_eye, "field 'setPasswordEye'", ImageView.class);
    setPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_confirm_password_eye, "field 'setConfirmPasswordEye' and method 'onClick'");
    target.setConfirmPasswordEye = Utils.castView(view, R.id.set_confirm_password_eye, "field 'setConfirmPasswordEye'", ImageView.class);
    setConfirmPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserOldPwd = Utils.findRequiredViewAsType(source, R.id.et_user_old_pwd, "field 'etUserOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_old_password_eye, "field 'setOldPasswordEye' and method 'onClick'");
    target.setOldPasswordEye = Utils.castView(view, R.id.set_old_password_eye, "field 'setOldPasswordEye'", ImageView.class);
    setOldPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flUserOldPwd = Utils.findRequiredViewAsType(source, R.id.fl_user_old_pwd, "field 'flUserOldPwd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PwdResetSecondActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etUserPwd = null;
    target.flUserPwd = null;
    target.etUserPwdConfirm = null;
    target.flUserPwdConfirm = null;
    target.completeBtn = null;
    target.setPasswordEye = null;
    target.setConfirmPasswordEye = null;
    target.etUserOldPwd = null;
    target.setOldPasswordEye = null;
    target.flUserOldPwd = null;

    ((TextView)etUserPwdConfirmView).setOnEditorActionListener(null);
    etUserPwdConfirmView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    setPasswordEyeView.setOnClickListener(null);
    setPasswordEyeView = null;
    setConfirmPasswordEyeView.setOnClickListener(null);
    setConfirmPasswordEyeView = null;
    setOldPasswordEyeView.setOnClickListener(null);
    setOldPasswordEyeView = null;
  }
}
