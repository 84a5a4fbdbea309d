/*
 * Binds the views of PwdResetFirstActivity's layout into its fields and wires callbacks back to
 * the activity. The verification code field sends keyboard editor actions to onEditorAction. Four
 * other views send debounced clicks to one shared onClick. The binder keeps those five views so
 * unbind can remove the listeners after it nulls every field it set.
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

public class PwdResetFirstActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null value means the bindings are already gone.
     */
    private PwdResetFirstActivity target;

    /**
     * These are the five views that carry a listener: one editor-action listener and four click
     * listeners, stored only so unbind can detach them.
     */
    private View viewEtVerificationCode;
    private View viewSendVerificationCode;
    private View viewCompleteBtn;
    private View viewTvPhoneRegionHint;
    private View viewTvCurrentPhoneRegionHint;

    public PwdResetFirstActivity_ViewBinding(PwdResetFirstActivity target) {
        // Uses the window's decor view as the search root, which requires the activity's content
        // view to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PwdResetFirstActivity_ViewBinding(final PwdResetFirstActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'etUserAccount'", EditText.class);
        target.flUserAccount = Utils.findRequiredViewAsType(source, R.id.fl_user_account, "field 'flUserAccount'", RelativeLayout.class);
        // Unlike the other interactive views, this field gets an editor-action listener, not a
        // click listener.
        view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode' and method 'onEditorAction'");
        target.etVerificationCode = Utils.castView(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        viewEtVerificationCode = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The activity's boolean is passed back unchanged; true tells the text view the
                // action was handled, so the default IME handling for that action is skipped.
                return target.onEditorAction(v, actionId, event);
            }
        });
        // The send-code button, the complete button and both region hints all route to onClick,
        // which must distinguish them by the view it receives.
        view = Utils.findRequiredView(source, R.id.send_verification_code, "field 'sendVerificationCode' and method 'onClick'");
        target.sendVerificationCode = Utils.castView(view, R.id.send_verification_code, "field 'sendVerificationCode'", TextView.class);
        viewSendVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These plain field bindings have no listener, so nothing for them is stored in this
        // binder.
        target.flVerificationCode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code, "field 'flVerificationCode'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
        target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
        viewCompleteBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
        target.rlCurrentPhone = Utils.findRequiredViewAsType(source, R.id.rl_current_phone, "field 'rlCurrentPhone'", RelativeLayout.class);
        target.tvCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tv_current_email, "field 'tvCurrentEmail'", TextView.class);
        target.rlCurrentEmail = Utils.findRequiredViewAsType(source, R.id.rl_current_email, "field 'rlCurrentEmail'", FrameLayout.class);
        // The phone region hint is both a field and a click source, so it is found once, cast, and
        // then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint' and method 'onClick'");
        target.tvPhoneRegionHint = Utils.castView(view, R.id.tv_phone_region_hint, "field 'tvPhoneRegionHint'", TextView.class);
        viewTvPhoneRegionHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etUserAccountHint = Utils.findRequiredViewAsType(source, R.id.et_user_account_hint, "field 'etUserAccountHint'", TextView.class);
        // The current-phone region hint also shares onClick with the other clickable views.
        view = Utils.findRequiredView(source, R.id.tv_current_phone_region_hint, "field 'tvCurrentPhoneRegionHint' and method 'onClick'");
        target.tvCurrentPhoneRegionHint = Utils.castView(view, R.id.tv_current_phone_region_hint, "field 'tvCurrentPhoneRegionHint'", TextView.class);
        viewTvCurrentPhoneRegionHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvFindPwdHint is the last required lookup; if any earlier view is missing, construction
        // stops there and the activity is left partly bound.
        target.tvFindPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd_hint, "field 'tvFindPwdHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before its fields are cleared, so repeated unbind calls throw
        // instead of running twice.
        PwdResetFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, which includes those bound without
        // listeners.
        target.toolBar = null;
        target.etUserAccount = null;
        target.flUserAccount = null;
        target.etVerificationCode = null;
        target.sendVerificationCode = null;
        target.flVerificationCode = null;
        target.completeBtn = null;
        target.tvCurrentPhone = null;
        target.rlCurrentPhone = null;
        target.tvCurrentEmail = null;
        target.rlCurrentEmail = null;
        target.tvPhoneRegionHint = null;
        target.etUserAccountHint = null;
        target.tvCurrentPhoneRegionHint = null;
        target.tvFindPwdHint = null;

        ((TextView) viewEtVerificationCode).setOnEditorActionListener(null);
        viewEtVerificationCode = null;
        // The remaining four click listeners are detached so the views no longer reference the
        // activity.
        viewSendVerificationCode.setOnClickListener(null);
        viewSendVerificationCode = null;
        viewCompleteBtn.setOnClickListener(null);
        viewCompleteBtn = null;
        viewTvPhoneRegionHint.setOnClickListener(null);
        viewTvPhoneRegionHint = null;
        viewTvCurrentPhoneRegionHint.setOnClickListener(null);
        viewTvCurrentPhoneRegionHint = null;
    }
}
