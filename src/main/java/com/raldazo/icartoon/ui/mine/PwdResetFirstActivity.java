/*
 * Runs a password-recovery or account-verification screen: it collects or displays a phone number
 * or email, asks the server to send a code, then submits that code and, on success, stores the
 * returned token. The "intent_goto" extra sets type, which decides the layout in initData. A value
 * of 2 shows the stored user's phone or email instead of an input box. The toolbar's right icon
 * flips findPwdType between phone (0) and email (1) through switchRegister. Text watchers gate the
 * buttons, onClick and findPwdVerificationAccount choose the account by checking which row is
 * visible, and TimeCount locks the send button for 60 seconds after each successful send.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ImageCode;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Network callbacks and timer ticks all check context, isFinishing and toolBar before touching
 * views, so late responses after the screen closes are dropped.
 */
public class PwdResetFirstActivity extends SwipeBackActivity {
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.fl_user_account)
    RelativeLayout flUserAccount;
    @BindView(R.id.et_user_account)
    EditText etUserAccount;
    @BindView(R.id.tv_phone_region_hint)
    TextView tvPhoneRegionHint;
    @BindView(R.id.et_user_account_hint)
    TextView etUserAccountHint;
    @BindView(R.id.fl_verification_code)
    FrameLayout flVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.send_verification_code)
    TextView sendVerificationCode;
    @BindView(R.id.tv_find_pwd_hint)
    TextView tvFindPwdHint;
    @BindView(R.id.rl_current_phone)
    RelativeLayout rlCurrentPhone;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.tv_current_phone_region_hint)
    TextView tvCurrentPhoneRegionHint;
    @BindView(R.id.rl_current_email)
    FrameLayout rlCurrentEmail;
    @BindView(R.id.tv_current_email)
    TextView tvCurrentEmail;
    @BindView(R.id.complete_btn)
    TextView completeBtn;

    /**
     * Read from the "intent_goto" extra, defaulting to 0. A value of 2 selects verification of the
     * stored account and makes both text watchers return early. After a successful verification, 0
     * opens PwdResetSecondActivity, 2 finishes this screen, and any other value only stores the
     * token.
     */
    int type;
    /**
     * Only meaningful for the manual input row: 0 expects a phone number, any other value (set to
     * 1 by the toolbar toggle) expects an email.
     */
    int findPwdType;
    /**
     * Only assigned when type is 2. Its user's mobile or email decides which fixed row is shown.
     */
    UserMkxqBean userMkxqBean;
    /**
     * Started after every successful send of a phone or email code. Cancelled by the toolbar
     * toggle and in onDestroy.
     */
    TimeCount codeTime;
    /**
     * Shown when the SMS request answers with status 1031 or 1028. Its callback feeds the entered
     * image code back into sendPhoneCode.
     */
    private LoginVerificationDialog loginVerificationDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset_first);
        ButterKnife.bind(this);
        // 60000 ms total with 1000 ms ticks, so the send button shows a countdown of about 60
        // seconds, one update per second.
        codeTime = new TimeCount(60000, 1000);
        loginVerificationDialog = new LoginVerificationDialog(PwdResetFirstActivity.this);
        // doVerify resends the SMS for the same number with the image code attached. Cancelling
        // does nothing, so the send button stays in whatever state it had.
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode imageCode, String mobile, String countryCode, String countryName) {
                sendPhoneCode(mobile, countryCode, countryName, imageCode);
            }

            @Override
            public void verifyCancel() {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra, type keeps its default 0.
        if (intent.hasExtra("intent_goto")) {
            type = intent.getIntExtra("intent_goto", 0);
        }

        // Every type except 2 starts in manual phone mode with the complete button off. The text
        // watchers turn it on once the account is valid and a code is present.
        if (type != 2) {
            completeBtn.setEnabled(false);
            toolBar.setTextCenter(getString(R.string.msg_find_password));
            flUserAccount.setVisibility(View.VISIBLE);
            findPwdType = 0;
            switchRegister();
            showInputManager(etUserAccount);
        } else {
            // For type 2 the button starts enabled and the watchers never change it, so an empty
            // account or code is only caught later by findPwdVerificationAccount.
            completeBtn.setEnabled(true);
            userMkxqBean = App.getInstance().getUserMkxqBean();
            // With no stored user there is nothing to show, so the screen falls back to manual
            // phone entry.
            if (userMkxqBean == null || userMkxqBean.user == null) {
                flUserAccount.setVisibility(View.VISIBLE);
                toolBar.setTextCenter(getString(R.string.msg_verify_account));
                findPwdType = 0;
                switchRegister();

            } else {

                // A valid phone number wins over an email when the stored user has both.
                if (PhoneHelper.getInstance().isPhoneNumber(userMkxqBean.user.mobile)) {
                    rlCurrentPhone.setVisibility(View.VISIBLE);
                    tvCurrentPhone.setText(userMkxqBean.user.mobile);
                    toolBar.setTextCenter(getString(R.string.msg_verify_tel));
                    // The stored value has the form "countryCode&countryName", written by
                    // sendPhoneCode after a successful send. For example, "XX&+1" shows "+1" and
                    // keeps "XX" in the tag for the next send. A value that does not split into
                    // exactly two parts leaves the hint untouched and its tag null.
                    String countryCode = SetConfigBean.getCurrentCountryCode(context);
                    if (!TextUtils.isEmpty(countryCode)) {
                        String[] countryCodeAndName = countryCode.split("&");
                        if (countryCodeAndName.length == 2) {
                            tvCurrentPhoneRegionHint.setText(countryCodeAndName[1]);
                            tvCurrentPhoneRegionHint.setTag(countryCodeAndName[0]);
                        }
                    }

                    // The account is fixed here, so the manual-mode hint is hidden and the send
                    // button is enabled right away instead of waiting for a watcher.
                    tvFindPwdHint.setVisibility(View.GONE);
                    sendVerificationCode.setText(R.string.account_get_verification_code);
                    sendVerificationCode.setClickable(true);
                    sendVerificationCode.setEnabled(true);
                } else if (Utils.isValidEmail(userMkxqBean.user.email)) {
                    rlCurrentEmail.setVisibility(View.VISIBLE);
                    tvCurrentEmail.setText(userMkxqBean.user.email);
                    toolBar.setTextCenter(getString(R.string.msg_verify_mail));
                    tvFindPwdHint.setVisibility(View.GONE);
                    sendVerificationCode.setText(R.string.account_get_verification_code);
                    sendVerificationCode.setClickable(true);
                    sendVerificationCode.setEnabled(true);

                } else {
                    // The stored user has neither a valid phone nor a valid email, so it is
                    // treated like having no user: manual phone entry.
                    flUserAccount.setVisibility(View.VISIBLE);
                    flUserAccount.setVisibility(View.VISIBLE);
                    toolBar.setTextCenter(getString(R.string.msg_verify_account));
                    findPwdType = 0;
                    switchRegister();
                }
            }

        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching between phone and email makes a running countdown meaningless, so it
                // is cancelled and the send button reset before switchRegister clears the input.
                codeTime.cancel();
                sendVerificationCode.setText(R.string.account_get_verification_code);
                sendVerificationCode.setClickable(true);
                sendVerificationCode.setEnabled(true);
                if (findPwdType == 0) {
                    findPwdType = 1;
                    switchRegister();
                } else {
                    findPwdType = 0;
                    switchRegister();
                }
            }
        });
        // Colours the separate hint view to match the input's focus. The null check skips the work
        // if views are no longer bound.
        etUserAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etUserAccountHint == null) {
                    return;
                }
                if (hasFocus) {
                    etUserAccountHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_focus);
                } else {
                    etUserAccountHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_normal);
                }

            }
        });

        etUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In type 2 the complete button was enabled in initData and is left alone.
                if (type == 2) {
                    return;
                }
                if (findPwdType == 0) {
                    // The send button follows phone validity alone. The complete button needs a
                    // valid phone plus a non-empty code, which is read from the other field
                    // because this watcher only sees the account text.
                    sendVerificationCode.setEnabled(PhoneHelper.getInstance().isPhoneNumber(editable.toString().trim()));
                    if (PhoneHelper.getInstance().isPhoneNumber(editable.toString().trim()) && !TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                } else {//邮箱
                    // Same rule as the phone branch, using email validity.
                    sendVerificationCode.setEnabled(Utils.isValidEmail(editable.toString().trim()));
                    if (Utils.isValidEmail(editable.toString().trim()) && !TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                }
            }


        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the account watcher from the code side, so both fields must pass
                // whichever one changes last.
                if (type == 2) {
                    return;
                }
                if (findPwdType == 0) {
                    if (PhoneHelper.getInstance().isPhoneNumber(etUserAccount.getText().toString().trim()) && !TextUtils.isEmpty(editable.toString().trim())) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                } else {
                    if (Utils.isValidEmail(etUserAccount.getText().toString().trim()) && !TextUtils.isEmpty(editable.toString().trim())) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Reconfigures the single account field for the current findPwdType. Clearing the text fires
     * the account watcher, so for any type except 2 both buttons turn off until new valid input
     * arrives.
     */
    private void switchRegister() {
        if (findPwdType == 0) {
            toolBar.setImageRight(R.mipmap.icon_login_email);
            etUserAccount.setHint(R.string.account_input_tel);
            etUserAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            etUserAccount.setText("");
            etUserAccount.requestFocus();
            showInputManager(etUserAccount);
            // The region hint and its companion view exist only in phone mode, since email has no
            // country code.
            etUserAccountHint.setVisibility(View.VISIBLE);
            tvPhoneRegionHint.setVisibility(View.VISIBLE);
            tvFindPwdHint.setText(R.string.account_login_up_find_pwd_phone);
        } else {
            toolBar.setImageRight(R.mipmap.icon_login_photo);
            etUserAccount.setHint(R.string.msg_input_mail);
            etUserAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            etUserAccount.setText("");
            etUserAccount.requestFocus();
            showInputManager(etUserAccount);
            etUserAccountHint.setVisibility(View.GONE);
            tvPhoneRegionHint.setVisibility(View.GONE);
            tvFindPwdHint.setText(R.string.account_login_up_find_pwd_email);
        }
    }

    /**
     * The send button tries sources in a fixed order: the fixed phone row, then the fixed email
     * row, then the manual field interpreted by findPwdType. Each fixed row counts only when it is
     * visible and holds a valid value.
     */
    @OnClick({R.id.send_verification_code, R.id.complete_btn, R.id.tv_phone_region_hint, R.id.tv_current_phone_region_hint})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.send_verification_code) {
            String current_phone = tvCurrentPhone.getText().toString().trim();
            if (PhoneHelper.getInstance().isPhoneNumber(current_phone) && rlCurrentPhone.getVisibility() == View.VISIBLE) {
                // The tag holds the country code chosen in initData or onActivityResult. Without
                // it the SMS goes out with an empty country code, and a later successful send
                // stores an empty config value.
                Object object = tvCurrentPhoneRegionHint.getTag();
                if (object != null) {
                    sendPhoneCode(current_phone, (String) object, (String) tvCurrentPhoneRegionHint.getText(), null);
                } else {
                    sendPhoneCode(current_phone, "", "", null);
                }

                return;
            }
            String current_email = tvCurrentEmail.getText().toString().trim();
            if (Utils.isValidEmail(current_email) && rlCurrentEmail.getVisibility() == View.VISIBLE) {
                sendEmailVerificationCode(current_email);
                return;
            }
            String account = etUserAccount.getText().toString().trim();
            if (findPwdType == 0) {
                if (PhoneHelper.getInstance().isPhoneNumber(account)) {
                    Object object = tvPhoneRegionHint.getTag();
                    if (object != null) {
                        sendPhoneCode(account, String.valueOf(object), tvPhoneRegionHint.getText().toString(), null);
                    } else {
                        sendPhoneCode(account, "", "", null);
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                    etUserAccount.requestFocus();
                }
            } else {//邮箱
                if (Utils.isValidEmail(account)) {
                    sendEmailVerificationCode(account);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                    etUserAccount.requestFocus();
                }
            }
        } else if (id == R.id.complete_btn) {
            findPwdVerificationAccount();
        } else if (id == R.id.tv_phone_region_hint) {
            // Request codes 1 and 2 tell onActivityResult which region hint, manual or fixed,
            // should receive the chosen area code.
            Utils.startActivityForResult(view, context, new Intent(context, AreaCodeActivity.class), 1);
        } else if (id == R.id.tv_current_phone_region_hint) {
            Utils.startActivityForResult(view, context, new Intent(context, AreaCodeActivity.class), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without the "intent_bean" extra leave the hint unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null && data.hasExtra("intent_bean")) {
                        AreaCode areaCode = UncheckedUtil.cast(data.getSerializableExtra("intent_bean"));
                        if (areaCode != null) {
                            // The label gets a "+" prefix (IsoCode 44 shows "+44"), while the tag
                            // keeps CountryCode, which is what sendPhoneCode sends.
                            tvCurrentPhoneRegionHint.setText("+" + areaCode.IsoCode);
                            tvCurrentPhoneRegionHint.setTag(areaCode.CountryCode);
                        }
                    }
                    break;
                case 1:
                    if (data != null && data.hasExtra("intent_bean")) {
                        AreaCode areaCode = UncheckedUtil.cast(data.getSerializableExtra("intent_bean"));
                        if (areaCode != null) {
                            tvPhoneRegionHint.setText("+" + areaCode.IsoCode);
                            tvPhoneRegionHint.setTag(areaCode.CountryCode);
                        }
                    }
                    break;
            }
        }
    }

    @OnEditorAction(R.id.et_verification_code)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // A hardware Enter produces both a down and an up event. The non-down event is consumed
        // without action, so the form submits once and only on the down event.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            findPwdVerificationAccount();
            handled = true;
        }
        return handled;
    }

    /**
     * The account comes from the first visible row: fixed phone, fixed email, then the manual
     * field. findPhoneType stays true for the fixed rows, and for the case where no row is visible
     * and the account is empty. It becomes false only for the manual field.
     */
    private void findPwdVerificationAccount() {
        String account;
        boolean findPhoneType = true;
        if (rlCurrentPhone.getVisibility() == View.VISIBLE) {
            account = tvCurrentPhone.getText().toString().trim();
        } else if (rlCurrentEmail.getVisibility() == View.VISIBLE) {
            account = tvCurrentEmail.getText().toString().trim();
        } else if (flUserAccount.getVisibility() == View.VISIBLE) {
            account = etUserAccount.getText().toString().trim();
            findPhoneType = false;
        } else {
            account = "";
        }
        // The empty-account message depends on where the account would come from. A fixed row gets
        // the combined phone-or-email prompt; the manual field gets the prompt for its current
        // mode and regains focus.
        if (TextUtils.isEmpty(account)) {
            if (findPhoneType) {
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel_mail);
            } else {
                if (findPwdType == 0) {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                }
                etUserAccount.requestFocus();
            }
            return;
        }
        String code = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            PhoneHelper.getInstance().show(R.string.account_input_verification_code);
            return;
        }
        // A fixed-row account is routed by its format, so an email shown in the email row goes to
        // email verification regardless of findPwdType.
        if (findPhoneType) {
            if (Utils.isValidEmail(account)) {
                verificationEmailCode(account, code);
                return;
            } else if (PhoneHelper.getInstance().isPhoneNumber(account)) {
                verificationPhoneCode(account, code);
                return;
            } else {
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel_mail);
                return;
            }
        }
        // Manual input must match the selected mode. An email typed in phone mode is rejected, not
        // routed.
        if (findPwdType == 0) {
            if (PhoneHelper.getInstance().isPhoneNumber(account)) {
                verificationPhoneCode(account, code);
            } else {
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                etUserAccount.requestFocus();
            }
        } else {
            if (Utils.isValidEmail(account)) {
                verificationEmailCode(account, code);
            } else {
                PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                etUserAccount.requestFocus();
            }
        }
    }

    /**
     * 发送手机验证码（可附带图形验证码）
     */
    private void sendPhoneCode(final String mobile, final String countryCode, final String countryName, ImageCode imageCode) {
        // The non-cancelable dialog blocks repeat taps until a callback closes it. It is closed
        // only after the finishing check passes.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        String data;
        // The image code is sent as JSON in imgCode, or as an empty string on a first attempt
        // without one.
        if (imageCode != null) {
            data = JSON.toJSONString(imageCode);
        } else {
            data = "";
        }
        // The token header carries the community authcode of a logged-in user, or an empty string
        // when no user or community data exists.
        UserBean userBean = App.getInstance().getUserBean();
        String authcode = "";
        if (userBean != null && userBean.community_data != null) {
            authcode = userBean.community_data.authcode;
        }

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sendsms"))
                .setCacheType(0)
                .setTag(context).addHeader("token", authcode)
                .addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", mobile)
                .add("service", Constants.PRODUCT_NAME)
                .add("countryCode", countryCode)
                .add("imgCode", data)
                .add("refresh", "0")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }
                        if (resultBean.status == 0) {
                            // The countdown starts only on status 0. A failed send leaves the
                            // button usable for an immediate retry.
                            codeTime.start();
                            // Saves "countryCode&countryName" so initData can restore the region
                            // hint next time. An empty code saves an empty string, which initData
                            // skips.
                            if (!TextUtils.isEmpty(countryCode)) {
                                SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryName);
                            } else {
                                SetConfigBean.putCurrentCountryCode(context, "");
                            }
                            PhoneHelper.getInstance().show(R.string.msg_send_success);
                            // In type 2 no keyboard is raised for the code field.
                            if (type != 2) {
                                showInputManager(etVerificationCode);
                            }
                        } else if (resultBean.status == 1031 || resultBean.status == 1028) {
                            if (!TextUtils.isEmpty(resultBean.msg) && resultBean.status == 1028) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                            VerificationBean verificationBean;
                            try {
                                // If data cannot be parsed, or parses to null, the dialog is not
                                // shown and a generic failure toast appears instead.
                                verificationBean = JSON.parseObject(resultBean.data, VerificationBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                PhoneHelper.getInstance().show(R.string.msg_send_failed);
                                return;
                            }
                            if (verificationBean == null) {
                                PhoneHelper.getInstance().show(R.string.msg_send_failed);
                                return;
                            } else {
                                loginVerificationDialog.setData(verificationBean, mobile, countryCode, countryName);
                                loginVerificationDialog.show();
                            }

                        } else {
                            // Any other status shows the server message if one exists. Otherwise
                            // nothing is shown, because this branch has no fallback toast.
                            if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String message) {
                        super.onFailure(type, responseCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        }
                    }
                });
    }

    /**
     * 发送邮箱验证码
     */
    private void sendEmailVerificationCode(final String email) {
        // Unlike the SMS request, this one sends a fixed service value and no token or bundle
        // headers.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mailvc/")
                .setCacheType(0)
                .setTag(context)
                .add("email", email)
                .add("service", "kmn")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A null result, or a non-zero status with an empty message, falls through
                        // to the generic send-failed toast.
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                codeTime.start();
                                PhoneHelper.getInstance().show(R.string.msg_send_success);
                                if (type != 2) {
                                    showInputManager(etVerificationCode);
                                }
                                return;
                            }
                            if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_send_failed);
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String message) {
                        super.onFailure(type, responseCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        }
                    }
                });
    }

    /**
     * 验证邮箱验证码
     */
    private void verificationEmailCode(final String email, String code) {
        // The email and the entered code go to the code-login endpoint. The token returned on
        // success replaces the stored token.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mailvclogin/")
                .setCacheType(0)
                .setTag(context)
                .add("email", email)
                .add("vcode", code)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // Status 0 is not enough on its own: the data must also parse to a
                            // bean with a non-empty token. Otherwise the flow falls through to the
                            // verify-failed toast.
                            if (resultBean.status == 0) {
                                UserMkxqBean bean;
                                try {
                                    bean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bean = null;
                                }
                                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                                    SetConfigBean.putMkxqToken(context, bean.token);
                                    PhoneHelper.getInstance().show(R.string.msg_verify_success);
                                    // Here type is the activity field. For 0, the next screen
                                    // receives the verified email, and this screen stays on the
                                    // back stack.
                                    if (type == 0) {
                                        Intent intent = new Intent(context, PwdResetSecondActivity.class);
                                        intent.putExtra("intent_goto", type);
                                        intent.putExtra("intent_other", email);
                                        Utils.startActivity(null, context, intent);
                                    } else if (type == 2) {
                                        finish();
                                    }
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_verify_failed);
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String message) {
                        super.onFailure(type, responseCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_verify_failed);
                        }
                    }
                });
    }

    /**
     * 验证手机验证码
     */
    private void verificationPhoneCode(final String mobile, String code) {
        // Works like verificationEmailCode, but sends the mobile number without any country code.
        // On success it hands the number to PwdResetSecondActivity for type 0.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilevclogin/")
                .setCacheType(0)
                .setTag(context)
                .add("mobile", mobile)
                .add("vcode", code)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                UserMkxqBean bean;
                                try {
                                    bean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bean = null;
                                }
                                // Only a non-empty token counts as success. The token is saved
                                // before any navigation so the next screen can rely on it.
                                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                                    SetConfigBean.putMkxqToken(context, bean.token);
                                    PhoneHelper.getInstance().show(R.string.msg_verify_success);
                                    if (type == 0) {
                                        Intent intent = new Intent(context, PwdResetSecondActivity.class);
                                        intent.putExtra("intent_goto", type);
                                        intent.putExtra("intent_other", mobile);
                                        Utils.startActivity(null, context, intent);
                                    } else if (type == 2) {
                                        finish();
                                    }
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_verify_failed);
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String message) {
                        super.onFailure(type, responseCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_verify_failed);
                        }
                    }
                });
    }

    /**
     * 弹出软键盘
     */
    private void showInputManager(final EditText editText) {
        // The 500 ms delay gives the view time to be attached and focused before the keyboard is
        // requested. The try block only guards posting, not the delayed work.
        try {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    // The input method service comes from etVerificationCode's context, which is
                    // this activity whichever field is passed in.
                    InputMethodManager inputManager = (InputMethodManager) etVerificationCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks after the activity is gone. The ticks also check for a
        // finishing context on their own.
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class so it can reach the activity's views and getString. Calling start again restarts
     * the full countdown.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            // When the countdown ends the button unlocks with the retry text instead of the
            // original label.
            sendVerificationCode.setText(R.string.msg_reget);
            sendVerificationCode.setClickable(true);
            sendVerificationCode.setEnabled(true);
        }

        @Override
        public void onTick(long l) {//计时过程显示
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            // The button stays disabled on every tick, so the toolbar toggle or onFinish must
            // reset it. The remaining time is floored to whole seconds, for example 42999 ms shows
            // 42.
            sendVerificationCode.setClickable(false);
            sendVerificationCode.setEnabled(false);
            sendVerificationCode.setText(getString(R.string.account_login_up_again_send_code_time, l / 1000));
        }
    }

}
