/*
 * Looks up the views of LoginAccountUpActivity's layout by resource ID, stores them in the
 * activity's fields and routes their events back to the activity, following the ButterKnife
 * Unbinder contract. The constructor does all the binding at once. Every clickable view forwards
 * to the single target.onViewClicked(View), so the activity must tell the views apart by their
 * IDs. The two text fields forward editor actions to target.onEditorAction instead. Views that
 * carry a listener are also kept in this object's own fields so that unbind can detach them, and
 * unbind may run only once, leaving the activity's view fields null.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * Each instance covers one binding of one activity: the constructor sets everything up and unbind
 * tears it down.
 */
public class LoginAccountUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginAccountUpActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view; each later field ending in
   * View serves the same purpose for its own view.
   */
  private View ivCloseView;

  private View tvLoginSwitchView;

  private View tvPhoneRegionHintView;

  private View etUserAccountView;

  private View ivClearUserAccountView;

  private View etUserPwdView;

  private View setPasswordEyeView;

  private View tvForgetPwdView;

  private View btnLoginView;

  private View ivSinaView;

  private View ivQqView;

  private View ivWeixinView;

  private View tvLoginAgreementView;

  private View tvCbUserAgreementHintView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public LoginAccountUpActivity_ViewBinding(LoginAccountUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding against any root view lets this code work for any view tree that contains all these
   * IDs. Each findRequiredView call throws an IllegalStateException naming the field or method
   * when its ID is absent. A layout missing one of them therefore fails here rather than later
   * with a null field.
   */
  public LoginAccountUpActivity_ViewBinding(final LoginAccountUpActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener; its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing wrapper drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_switch, "field 'tvLoginSwitch' and method 'onViewClicked'");
    target.tvLoginSwitch = Utils.castView(view, R.id.tv_login_switch, "field 'tvLoginSwitch'", TextView.class);
    tvLoginSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no handler are bound straight to their type and not remembered here, since unbind
    // has no listener to remove from them.
    target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint' and method 'onViewClicked'");
    target.tvPhoneRegionHint = Utils.castView(view, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint'", TextView.class);
    tvPhoneRegionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets an editor action listener rather than a click listener. Its boolean result is
    // passed straight through, so the activity decides whether the keyboard action counts as
    // consumed.
    view = Utils.findRequiredView(source, R.id.et_user_account, "field 'etUserAccount' and method 'onEditorAction'");
    target.etUserAccount = Utils.castView(view, R.id.et_user_account, "field 'etUserAccount'", EditText.class);
    etUserAccountView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_user_account, "field 'ivClearUserAccount' and method 'onViewClicked'");
    target.ivClearUserAccount = Utils.castView(view, R.id.iv_clear_user_account, "field 'ivClearUserAccount'", ImageView.class);
    ivClearUserAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type at this ID satisfies the field.
    target.llUserPwdLine = Utils.findRequiredView(source, R.id.ll_user_pwd_line, "field 'llUserPwdLine'");
    view = Utils.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd' and method 'onEditorAction'");
    target.etUserPwd = Utils.castView(view, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    etUserPwdView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_eye, "field 'setPasswordEye' and method 'onViewClicked'");
    target.setPasswordEye = Utils.castView(view, R.id.set_password_eye, "field 'setPasswordEye'", ImageView.class);
    setPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUserPwd = Utils.findRequiredViewAsType(source, R.id.ll_user_pwd, "field 'llUserPwd'", LinearLayout.class);
    target.tvPhoneLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_hint, "field 'tvPhoneLoginHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to TextView, so the layout element may be a Button or any other TextView subclass.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView and findRequiredViewAsType check the type, so a layout that puts a different class
    // at this ID fails at bind time.
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", RelativeLayout.class);
    target.ivLoginLog = Utils.findRequiredViewAsType(source, R.id.iv_login_log, "field 'ivLoginLog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iymIvBg = Utils.findRequiredViewAsType(source, R.id.iym_iv_bg, "field 'iymIvBg'", ImageView.class);
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", AppCompatCheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    // This view has a click handler but no activity field, so only this binding holds it, and the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.tv_cb_user_agreement_hint, "method 'onViewClicked'");
    tvCbUserAgreementHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It must be called at most once per instance.
   */
  @Override
  public void unbind() {
    // Reading into a local and then clearing this.target means a second call sees null and throws,
    // instead of clearing the fields twice.
    LoginAccountUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned. Later use of them in the activity then
    // fails with a NullPointerException rather than acting on views from the ended binding.
    target.ivClose = null;
    target.tvLoginSwitch = null;
    target.flToolbar = null;
    target.tvPhoneRegionHint = null;
    target.etUserAccount = null;
    target.ivClearUserAccount = null;
    target.llUserPwdLine = null;
    target.etUserPwd = null;
    target.setPasswordEye = null;
    target.llUserPwd = null;
    target.tvPhoneLoginHint = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.ivSina = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.llOtherLogin = null;
    target.ivLoginLog = null;
    target.tvLoginAgreement = null;
    target.tvTitle = null;
    target.iymIvBg = null;
    target.llUserAgreement = null;
    target.cbUserAgreement = null;
    target.tvUserAgreement = null;

    // Removing the listeners drops each view's reference to an anonymous listener that captured
    // target. Views that outlive this binding therefore no longer call back into the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLoginSwitchView.setOnClickListener(null);
    tvLoginSwitchView = null;
    tvPhoneRegionHintView.setOnClickListener(null);
    tvPhoneRegionHintView = null;
    ((TextView) etUserAccountView).setOnEditorActionListener(null);
    etUserAccountView = null;
    ivClearUserAccountView.setOnClickListener(null);
    ivClearUserAccountView = null;
    ((TextView) etUserPwdView).setOnEditorActionListener(null);
    etUserPwdView = null;
    setPasswordEyeView.setOnClickListener(null);
    setPasswordEyeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    // The last listener is removed here; after this line nothing in the instance references the
    // activity or its views.
    tvCbUserAgreementHintView.setOnClickListener(null);
    tvCbUserAgreementHintView = null;
  }
}
