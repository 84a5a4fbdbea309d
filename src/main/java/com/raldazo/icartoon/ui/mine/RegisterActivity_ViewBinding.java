/*
 * Wires a RegisterActivity to the views in its layout. The constructor looks up each required view
 * by id and stores it in the activity's field. It also attaches listeners that forward clicks to
 * the activity's onClick and editor actions on the new-password field to its onEditorAction. Views
 * that carry a listener are kept in private fields here so unbind can detach those listeners
 * later. unbind works once; it nulls every activity field and listener reference, and a second
 * call throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set before this
   * runs, or the required-view lookups throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or the view is not the
    // requested class; the quoted string only names the field in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.etUserAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_user_account_phone, "field 'etUserAccountPhone'", EditText.class);
    target.flUserAccountPhone = Utils.findRequiredViewAsType(source, R.id.fl_user_account_phone, "field 'flUserAccountPhone'", RelativeLayout.class);
    target.etUserAccountEmail = Utils.findRequiredViewAsType(source, R.id.et_user_account_email, "field 'etUserAccountEmail'", EditText.class);
    target.flUserAccountEmail = Utils.findRequiredViewAsType(source, R.id.fl_user_account_email, "field 'flUserAccountEmail'", FrameLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // Views that get a listener are first found as plain View, so the same reference can take the
    // listener, be cast into the typed field and be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.send_verification_code, "field 'sendVerificationCode' and method 'onClick'");
    target.sendVerificationCode = Utils.castView(view, R.id.send_verification_code, "field 'sendVerificationCode'", TextView.class);
    sendVerificationCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share the activity's single onClick, which has to tell them apart by
        // the view v passed in.
        target.onClick(v);
      }
    });
    target.flVerificationCode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code, "field 'flVerificationCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.new_eye, "field 'newEye' and method 'onClick'");
    target.newEye = Utils.castView(view, R.id.new_eye, "field 'newEye'", ImageView.class);
    newEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onEditorAction'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    etNewPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.flNewPassword = Utils.findRequiredViewAsType(source, R.id.fl_new_password, "field 'flNewPassword'", FrameLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'onClick'");
    target.llHint = Utils.castView(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint' and method 'onClick'");
    target.tvPhoneRegionHint = Utils.castView(view, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint'", TextView.class);
    tvPhoneRegionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserAccountPhoneHint = Utils.findRequiredViewAsType(source, R.id.et_user_account_phone_hint, "field 'etUserAccountPhoneHint'", TextView.class);
  }

  /**
   * Listener-bearing views, held only so unbind can clear their listeners; all are null after
   * unbind.
   */
  private View sendVerificationCodeView;

  private View newEyeView;

  private View etNewPasswordView;

  private View llHintView;

  private View completeBtnView;

  private View tvPhoneRegionHintView;

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the view references already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etUserAccountPhone = null;
    target.flUserAccountPhone = null;
    target.etUserAccountEmail = null;
    target.flUserAccountEmail = null;
    target.etVerificationCode = null;
    target.sendVerificationCode = null;
    target.flVerificationCode = null;
    target.newEye = null;
    target.etNewPassword = null;
    target.flNewPassword = null;
    target.ivHint = null;
    target.tvHint = null;
    target.llHint = null;
    target.completeBtn = null;
    target.tvPhoneRegionHint = null;
    target.etUserAccountPhoneHint = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity, so a view
    // that outlives the activity does not keep it reachable.
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    newEyeView.setOnClickListener(null);
    newEyeView = null;
    ((TextView) etNewPasswordView).setOnEditorActionListener(null);
    etNewPasswordView = null;
    llHintView.setOnClickListener(null);
    llHintView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    tvPhoneRegionHintView.setOnClickListener(null);
    tvPhoneRegionHintView = null;
  }
}
