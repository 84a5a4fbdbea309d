/*
 * Binds the bind/edit account form's views to BindUserAccountEdtActivity's fields and routes user
 * input to two activity methods: button-like taps to onClick(View) and keyboard actions from three
 * input fields to onEditorAction. The constructor resolves each view by id in the given root,
 * casts it to the field's declared type and attaches the listeners. The views carrying listeners
 * are also kept in private fields here so that unbind() can clear the activity's fields and then
 * detach those listeners. Construct it after the layout exists, and call unbind() no more than
 * once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class BindUserAccountEdtActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); null afterwards, which makes a second unbind()
   * throw.
   */
  private BindUserAccountEdtActivity target;

  /**
   * The stored listener views: four hold click listeners and three hold editor-action listeners,
   * and unbind() needs the matching removal call for each kind.
   */
  private View viewSendPhoneVerificationCode;

  private View viewEtPhoneErificationCode;

  private View viewEtEmailVerificationCode;

  private View viewSendEmailVerificationCode;

  private View viewCompleteBtn;

  private View viewEtAccountPwd;

  private View viewPhoneRegionHint;

  /**
   * Looks views up in the window's decor view, so setContentView must have run first or the
   * required lookups throw.
   */
  public BindUserAccountEdtActivity_ViewBinding(BindUserAccountEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindUserAccountEdtActivity_ViewBinding(final BindUserAccountEdtActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    // The class passed here is the one the layout's view must be an instance of; changing the
    // layout's container type without updating this argument makes the check throw at bind time.
    target.rlCurrentPhone = Utils.findRequiredViewAsType(source, R.id.rl_current_phone, "field 'rlCurrentPhone'", FrameLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.flPhone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'flPhone'", RelativeLayout.class);
    // The phone send-code control is found as a View, cast for the activity field, and the same
    // object receives the debounced click listener.
    view = Utils.findRequiredView(source, R.id.send_phone_verification_code, "field 'sendPhoneVerificationCode' and method 'onClick'");
    target.sendPhoneVerificationCode = Utils.castView(view, R.id.send_phone_verification_code, "field 'sendPhoneVerificationCode'", TextView.class);
    viewSendPhoneVerificationCode = view;
    // The debouncing listener drops a repeated click arriving before the previous one is handled,
    // then calls the activity's shared onClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_erification_code, "field 'etPhoneErificationCode' and method 'onEditorAction'");
    target.etPhoneErificationCode = Utils.castView(view, R.id.et_phone_erification_code, "field 'etPhoneErificationCode'", EditText.class);
    // The view is cast to TextView to attach an editor-action listener; any EditText qualifies.
    viewEtPhoneErificationCode = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's boolean is passed straight back; per Android's contract, true tells the
        // field the action was consumed so no default handling follows.
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.flPhoneErificationCode = Utils.findRequiredViewAsType(source, R.id.fl_phone_erification_code, "field 'flPhoneErificationCode'", FrameLayout.class);
    target.tvCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tv_current_email, "field 'tvCurrentEmail'", TextView.class);
    target.rlCurrentEmail = Utils.findRequiredViewAsType(source, R.id.rl_current_email, "field 'rlCurrentEmail'", FrameLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.flEmail = Utils.findRequiredViewAsType(source, R.id.fl_email, "field 'flEmail'", FrameLayout.class);
    // Same editor-action wiring as the phone code field, routed to the same activity method, which
    // has to distinguish the sender by id.
    view = Utils.findRequiredView(source, R.id.et_email_verification_code, "field 'etEmailVerificationCode' and method 'onEditorAction'");
    target.etEmailVerificationCode = Utils.castView(view, R.id.et_email_verification_code, "field 'etEmailVerificationCode'", EditText.class);
    viewEtEmailVerificationCode = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    // The email send-code control uses the same click path as the phone one.
    view = Utils.findRequiredView(source, R.id.send_email_verification_code, "field 'sendEmailVerificationCode' and method 'onClick'");
    target.sendEmailVerificationCode = Utils.castView(view, R.id.send_email_verification_code, "field 'sendEmailVerificationCode'", TextView.class);
    viewSendEmailVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flEmailVerificationCode = Utils.findRequiredViewAsType(source, R.id.fl_email_verification_code, "field 'flEmailVerificationCode'", FrameLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The completion button also goes through the shared onClick, so all submit logic branches
    // there on its id.
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_current_account, "field 'tvCurrentAccount'", TextView.class);
    target.rlCurrentAccount = Utils.findRequiredViewAsType(source, R.id.rl_current_account, "field 'rlCurrentAccount'", FrameLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.flAccount = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'flAccount'", FrameLayout.class);
    // Third editor-action source; all three share one listener target and return its result.
    view = Utils.findRequiredView(source, R.id.et_account_pwd, "field 'etAccountPwd' and method 'onEditorAction'");
    target.etAccountPwd = Utils.castView(view, R.id.et_account_pwd, "field 'etAccountPwd'", EditText.class);
    viewEtAccountPwd = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.flAccountPwd = Utils.findRequiredViewAsType(source, R.id.fl_account_pwd, "field 'flAccountPwd'", FrameLayout.class);
    // Stored as a plain View with no type check, so any view class under this id is accepted.
    target.phoneRemind = Utils.findRequiredView(source, R.id.phone_remind, "field 'phoneRemind'");
    // A tappable hint view that goes through the same onClick path as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint' and method 'onClick'");
    target.tvPhoneRegionHint = Utils.castView(view, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint'", TextView.class);
    viewPhoneRegionHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
  }

  /**
   * Releases the activity's view references and detaches every listener this binding attached.
   */
  @Override
  public void unbind() {
    BindUserAccountEdtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated call hits the guard above.
    this.target = null;

    // Every bound activity field is cleared, including those that never received a listener.
    target.toolBar = null;
    target.tvCurrentPhone = null;
    target.rlCurrentPhone = null;
    target.etPhone = null;
    target.flPhone = null;
    target.sendPhoneVerificationCode = null;
    target.etPhoneErificationCode = null;
    target.flPhoneErificationCode = null;
    target.tvCurrentEmail = null;
    target.rlCurrentEmail = null;
    target.etEmail = null;
    target.flEmail = null;
    target.etEmailVerificationCode = null;
    target.sendEmailVerificationCode = null;
    target.flEmailVerificationCode = null;
    target.tvHint = null;
    target.completeBtn = null;
    target.tvCurrentAccount = null;
    target.rlCurrentAccount = null;
    target.etAccount = null;
    target.flAccount = null;
    target.etAccountPwd = null;
    target.flAccountPwd = null;
    target.phoneRemind = null;
    target.tvPhoneRegionHint = null;
    target.tvPhoneHint = null;

    // Each stored view gets the removal that matches what it received, setOnClickListener(null) or
    // setOnEditorActionListener(null), since the anonymous listeners hold the activity and would
    // keep it reachable.
    viewSendPhoneVerificationCode.setOnClickListener(null);
    viewSendPhoneVerificationCode = null;
    ((TextView) viewEtPhoneErificationCode).setOnEditorActionListener(null);
    viewEtPhoneErificationCode = null;
    ((TextView) viewEtEmailVerificationCode).setOnEditorActionListener(null);
    viewEtEmailVerificationCode = null;
    viewSendEmailVerificationCode.setOnClickListener(null);
    viewSendEmailVerificationCode = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
    ((TextView) viewEtAccountPwd).setOnEditorActionListener(null);
    viewEtAccountPwd = null;
    viewPhoneRegionHint.setOnClickListener(null);
    viewPhoneRegionHint = null;
  }
}
