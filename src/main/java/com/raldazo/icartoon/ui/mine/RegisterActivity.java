/*
 * Drives a sign-up screen that creates an account by phone number or by email, switching between
 * the two modes with the toolbar's right-hand text. A verification code is requested first through
 * sendPhoneCode or sendEmailVerificationCode; a successful send starts a 60-second TimeCount that
 * locks the send button, and the phone path may instead open a picture-code dialog whose callback
 * sends again with the answer. Submitting runs registerUserAction's local checks, then a bind
 * request whose returned token goes to setPwd, and only a successful password reply sets RESULT_OK
 * and closes the screen. The field type picks the mode for nearly every handler, and each network
 * callback first checks that the screen is still alive before touching views.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 注册
 */
public class RegisterActivity extends SwipeBackActivity {

    /**
     * Its centre text shows the current mode's title, and its tv_right text is the mode-switch
     * button wired in initListener.
     */
    @BindView(R.id.toolBar)
    MyToolBar toolBar;

    /**
     * Visible only in phone mode; switchRegister sets it to GONE in email mode.
     */
    @BindView(R.id.fl_user_account_phone)
    RelativeLayout flUserAccountPhone;
    /**
     * Its text becomes "+" plus the picked IsoCode and its tag the picked CountryCode in
     * onActivityResult; the tag stays null until a region is picked, and then the send path passes
     * empty strings.
     */
    @BindView(R.id.tv_phone_region_hint)
    TextView tvPhoneRegionHint;
    /**
     * The focus listener on the phone field swaps this view's background, so the field's frame
     * follows the phone input's focus.
     */
    @BindView(R.id.et_user_account_phone_hint)
    TextView etUserAccountPhoneHint;
    @BindView(R.id.et_user_account_phone)
    EditText etUserAccountPhone;

    /**
     * Visible only in email mode, the mirror of flUserAccountPhone.
     */
    @BindView(R.id.fl_user_account_email)
    FrameLayout flUserAccountEmail;
    @BindView(R.id.et_user_account_email)
    EditText etUserAccountEmail;

    @BindView(R.id.fl_verification_code)
    FrameLayout flVerificationCode;
    /**
     * Shared by both modes; switchRegister only changes its hint and clears it.
     */
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * TimeCount makes it unclickable while counting down, and onFinish or a mode switch makes it
     * clickable again.
     */
    @BindView(R.id.send_verification_code)
    TextView sendVerificationCode;

    @BindView(R.id.fl_new_password)
    FrameLayout flNewPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.new_eye)
    ImageView newEye;

    /**
     * Tapping this row toggles the agreement flag held in ivHint's tag.
     */
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    /**
     * Its tag is the agreement flag: non-null (an empty string) means accepted and null means not;
     * it starts null, and registerUserAction refuses to submit while it is null.
     */
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.complete_btn)
    TextView completeBtn;


    /**
     * One timer serves both modes; it starts only after a successful send and is cancelled on a
     * mode switch and in onDestroy.
     */
    TimeCount codeTime;

    /**
     * The branches test only type == 0, so the email logic always sits on the else side.
     */
    int type;//0:手机，1：邮箱

    /**
     * Created once in initView and shown only when the SMS request asks for a picture code.
     */
    private LoginVerificationDialog loginVerificationDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated views exist; until then every bound
        // field is null.
        ButterKnife.bind(this);
        // Html.fromHtml renders the markup in the agreement string so the hint can show styled
        // text.
        tvHint.setText(Html.fromHtml(getString(R.string.user_register_agreement)));
        // 60000 ms in total with 1000 ms ticks gives a countdown of about 60 seconds, with onTick
        // about once per second.
        codeTime = new TimeCount(60000, 1000);
        type = 0;
        loginVerificationDialog = new LoginVerificationDialog(this);
        // After the user answers the picture code, the dialog hands back the phone and region it
        // was given, and sendPhoneCode runs again with the ImageCode filled in.
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode imageCode, String mobile, String countryCode, String countryName) {
                sendPhoneCode(mobile,countryCode,countryName,imageCode);
            }

            @Override
            public void verifyCancel() {

            }
        });
        // Applies the phone layout for the initial type 0 and focuses the phone field.
        switchRegister();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Each tap flips type between 0 and 1 and rebuilds the form for the new mode.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A countdown running from the other mode would keep the send button locked, so it
                // is cancelled and the button text and clickability are reset before switching.
                codeTime.cancel();
                sendVerificationCode.setText(R.string.account_send_verification_code);
                sendVerificationCode.setClickable(true);
                if (type == 0) {
                    type = 1;
                    switchRegister();
                } else {
                    type = 0;
                    switchRegister();
                }
            }
        });
        etUserAccountPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Returns early if the hint view is not bound, so a late focus event cannot
                // dereference null.
                if (etUserAccountPhoneHint == null) {
                    return;
                }
                if (hasFocus) {
                    etUserAccountPhoneHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_focus);
                } else {
                    etUserAccountPhoneHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_normal);
                }
            }
        });
    }

    /**
     * Besides showing one input group and hiding the other, it clears all four inputs in both
     * modes, so a value typed in one mode never reaches a request made in the other; the region
     * tag and the agreement flag are kept.
     */
    private void switchRegister() {
        if (type == 0) {
            toolBar.setTextCenter(getString(R.string.msg_register_by_tel));
            toolBar.setTextRight(getString(R.string.account_bind_mail));
            flUserAccountPhone.setVisibility(View.VISIBLE);
            flUserAccountEmail.setVisibility(View.GONE);
            etVerificationCode.setHint(R.string.account_input_verification_code);

            etUserAccountPhone.setText("");
            etVerificationCode.setText("");
            etNewPassword.setText("");
            etUserAccountEmail.setText("");

            etUserAccountPhone.requestFocus();
        } else {
            toolBar.setTextCenter(getString(R.string.msg_register_by_mail));
            toolBar.setTextRight(getString(R.string.msg_tel));
            flUserAccountEmail.setVisibility(View.VISIBLE);
            flUserAccountPhone.setVisibility(View.GONE);
            etVerificationCode.setHint(R.string.msg_input_mail_verification);

            etUserAccountEmail.setText("");
            etVerificationCode.setText("");
            etNewPassword.setText("");
            etUserAccountPhone.setText("");

            etUserAccountEmail.requestFocus();
        }
    }

    /**
     * One handler serves five views and dispatches on the view id.
     */
    @OnClick({R.id.send_verification_code, R.id.new_eye, R.id.ll_hint, R.id.complete_btn, R.id.tv_phone_region_hint})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.send_verification_code) {//验证码
            // Sending is gated locally: the phone must pass PhoneHelper.isPhoneNumber, or the
            // email must pass Utils.isValidEmail, before any request goes out.
            Utils.noMultiClick(view);
            if (type == 0) {
                String str_phone = etUserAccountPhone.getText().toString().trim();
                if (PhoneHelper.getInstance().isPhoneNumber(str_phone)) {
                    // A non-null tag means a region was picked, so its CountryCode and the label
                    // text set with it go out as the country code and country name; with no pick
                    // both are sent as empty strings.
                    Object tagObject = tvPhoneRegionHint.getTag();
                    if (tagObject != null) {
                        // The last argument is null on a first send, so no picture-code answer is
                        // attached.
                        sendPhoneCode(str_phone, (String) tagObject, (String) tvPhoneRegionHint.getText(),null);
                    } else {
                        sendPhoneCode(str_phone,"","",null);
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                }
            } else {
                String str_email = etUserAccountEmail.getText().toString().trim();
                if (Utils.isValidEmail(str_email)) {
                    sendEmailVerificationCode(str_email);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                }
            }
        } else if (i == R.id.new_eye) {//眼
            // The first branch shows the password and switches the eye icon; the else branch hides
            // it again with the text-class password type.
            if (etNewPassword.getInputType() != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                newEye.setImageResource(R.mipmap.icon_login_close);
                etNewPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                newEye.setImageResource(R.mipmap.icon_login_open);
                etNewPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            }

            // After the input type changes, the cursor is put back at the end of the text so
            // typing carries on after the existing characters.
            Editable etable = etNewPassword.getText();
            Selection.setSelection(etable, etable.length());
        } else if (i == R.id.ll_hint) {//协议
            // A null tag becomes "" (accepted, icon on), and a non-null tag becomes null (not
            // accepted, icon off).
            if (ivHint.getTag() == null) {
                ivHint.setTag("");
                ivHint.setImageResource(R.mipmap.ic_agreement_on);
            } else {
                ivHint.setImageResource(R.mipmap.ic_agreement_off);
                ivHint.setTag(null);
            }
        } else if (i == R.id.complete_btn) {//注册
            Utils.noMultiClick(view);
            registerUserAction();
        } else if (i == R.id.tv_phone_region_hint) {
            // Request code 1 is the value onActivityResult matches to take the picked region.
            Intent intent = new Intent(context, AreaCodeActivity.class);
            Utils.startActivityForResult(view, context, intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 that carries data is used; a cancelled picker leaves the
        // earlier region in place.
        if (resultCode == RESULT_OK && requestCode == 1&&data!=null) {
            if(data.hasExtra("intent_bean")) {
                AreaCode areaCode = (AreaCode) data.getSerializableExtra("intent_bean");
                if(areaCode!=null){
                    tvPhoneRegionHint.setText("+"+areaCode.IsoCode);
                    // The tag, not the shown text, is what the send path later reads as the
                    // country code.
                    tvPhoneRegionHint.setTag(areaCode.CountryCode);
                }
            }
        }
    }

    /**
     * IME actions may arrive with a null event, so the check allows either Done or Enter;
     * returning true consumes the action after submitting, just as the complete button does.
     */
    @OnEditorAction(R.id.et_new_password)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            registerUserAction();
            return true;
        }
        return false;
    }

    /**
     * 注册
     */
    private void registerUserAction() {
        // The checks run in a fixed order (account, code, non-empty password, length, agreement),
        // and the first failure shows a message and stops; only the account and code failures move
        // focus.
        if (type == 0) {
            String str_phone = etUserAccountPhone.getText().toString().trim();
            if (TextUtils.isEmpty(str_phone) || !PhoneHelper.getInstance().isPhoneNumber(str_phone)) {
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                etUserAccountPhone.requestFocus();
                return;
            }

            String str_code = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(str_code)) {
                PhoneHelper.getInstance().show(R.string.account_input_verification_code);
                etVerificationCode.requestFocus();
                return;
            }

            // The password is trimmed before it is checked and sent, so "  abc  " counts as 3
            // characters and is rejected.
            String str_new_password = etNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(str_new_password)) {
                PhoneHelper.getInstance().show(R.string.account_input_password);
                return;
            }

            // Five characters such as "12345" fail here, and "123456" passes.
            if (str_new_password.length() < 6) {
                PhoneHelper.getInstance().show(R.string.msg_password_length_wrong);
                return;
            }

            if (ivHint.getTag() == null) {
                PhoneHelper.getInstance().show(R.string.msg_confirm_protocol);
                return;
            }

            // The password is not part of the bind request; it is passed along only to setPwd
            // after the bind succeeds.
            registerPhoneAccount(str_phone, str_code, str_new_password);
        } else {
            // The email branch repeats the phone checks but validates the address with
            // Utils.isValidEmail.
            String str_email = etUserAccountEmail.getText().toString().trim();
            if (TextUtils.isEmpty(str_email) || !Utils.isValidEmail(str_email)) {
                PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                etUserAccountEmail.requestFocus();
                return;
            }

            String str_code = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(str_code)) {
                PhoneHelper.getInstance().show(R.string.account_input_verification_code);
                etVerificationCode.requestFocus();
                return;
            }

            String str_new_password = etNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(str_new_password)) {
                PhoneHelper.getInstance().show(R.string.account_input_password);
                return;
            }

            if (str_new_password.length() < 6) {
                PhoneHelper.getInstance().show(R.string.msg_password_length_wrong);
                return;
            }

            if (ivHint.getTag() == null) {
                PhoneHelper.getInstance().show(R.string.msg_confirm_protocol);
                return;
            }

            registerEmailAccount(str_email, str_code, str_new_password);
        }
    }

    /**
     * 手机注册
     */
    private void registerPhoneAccount(String phone, String verifyCode, String pwd) {
        // A non-cancelable waiting dialog stays up until a callback that passes the alive check
        // closes it.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        // POSTs mobile and vcode to mobilebind/; a reply with a token is needed before a password
        // can be set.
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "mobilebind/")
                .setCacheType(0)
                .setTag(context)
                .add("mobile", phone)
                .add("vcode", verifyCode)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // If the screen is finishing or its views are unbound, the reply is
                        // dropped without touching any view.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // A null parse result skips every branch and ends at the generic failure
                        // message at the bottom.
                        ResultBean info = Utils.getResultBean(response);
                        if (info != null) {
                            // A status-0 reply parses data as UserMkxqBean; a parse error is
                            // caught and leaves null, which also falls through to the generic
                            // failure.
                            if (info.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(info.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null && userMkxqBean.user != null) {
                                    // needPwd true chains into setPwd with the returned appToken
                                    // and the typed password; false is reported as an existing
                                    // account and nothing more is sent.
                                    if (userMkxqBean.user.needPwd) {
                                        setPwd(userMkxqBean.appToken, pwd);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_account_exist);
                                    }
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(info.msg)) {
                                PhoneHelper.getInstance().show(info.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_register_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int responseCode, String response) {
                        super.onFailure(statusCode, responseCode, response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // statusCode 2 is shown as a network error, and every other failure code
                        // as a failed registration.
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_register_failed);
                        }
                    }
                });
    }

    /**
     * 邮箱注册
     */
    private void registerEmailAccount(String email, String verifyCode, String pwd) {
        // The same flow as registerPhoneAccount, except that it POSTs email and vcode to
        // mailbind/.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "mailbind/")
                .setCacheType(0)
                .setTag(context)
                .add("email", email)
                .add("vcode", verifyCode)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean info = Utils.getResultBean(response);
                        if (info != null) {
                            if (info.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(info.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // As in the phone flow, a parsed user with needPwd moves on to
                                // setPwd, and one without it is reported as already existing.
                                if (userMkxqBean != null && userMkxqBean.user != null) {
                                    if (userMkxqBean.user.needPwd) {
                                        setPwd(userMkxqBean.appToken, pwd);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_account_exist);
                                    }
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(info.msg)) {
                                PhoneHelper.getInstance().show(info.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_register_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int responseCode, String response) {
                        super.onFailure(statusCode, responseCode, response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_register_failed);
                        }
                    }
                });
    }

    /**
     * 设置密码
     */
    private void setPwd(String authCode, String pwd) {
        // Second step of sign-up: POSTs the token from the bind reply together with the password
        // to resetpwd/.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "resetpwd/")
                .setCacheType(0)
                .setTag(context)
                .add("token", authCode)
                .add("pwd", pwd)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean info = Utils.getResultBean(response);
                        if (info != null) {
                            // This is the only place the screen finishes with RESULT_OK, so the
                            // caller sees success only after the password is stored.
                            if (info.status == 0) {
                                PhoneHelper.getInstance().show(R.string.msg_register_success);
                                setResult(RESULT_OK);
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(info.msg)) {
                                PhoneHelper.getInstance().show(info.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_register_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int responseCode, String response) {
                        super.onFailure(statusCode, responseCode, response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_register_failed);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param countryCode 区号
     */
    private void sendPhoneCode(String phone, String countryCode, String countryNameCn, ImageCode imageCode) {
        // countryNameCn is used only to build the saved region string after a successful send.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        // With no picture-code answer the imgCode field is an empty string; otherwise it is the
        // ImageCode serialised to JSON.
        String imgCodeJson = imageCode !=null ? JSON.toJSONString(imageCode) : "";
        UserBean user = App.getInstance().getUserBean();
        // The token header uses the current user's community_data.authcode when both the user and
        // that data exist, and an empty string otherwise.
        String authCode = user!=null&&user.community_data!=null ? user.community_data.authcode : "";
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("sendsms"))
                .setCacheType(0)
                .setTag(context)
                .addHeader("token", authCode)
                .addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", phone)
                .add("service", Constants.PRODUCT_NAME)
                .add("countryCode", countryCode)
                .add("imgCode",imgCodeJson)
                .add("refresh","0")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean info = Utils.getResultBean(response);
                        if (info == null) {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }
                        // On success the countdown starts and the chosen region is saved.
                        if(info.status==0) {//发送成功
                            codeTime.start();
                            // The region is stored as countryCode, "&", name, so code "X" with
                            // name "Y" is saved as "X&Y"; an empty code saves "" instead.
                            if(!TextUtils.isEmpty(countryCode)) {
                                SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryNameCn);
                            }else {
                                SetConfigBean.putCurrentCountryCode(context, "");
                            }
                            PhoneHelper.getInstance().show(R.string.msg_send_success);
                        }else if (info.status == 1031 || info.status == 1028) {// 1031、1028 弹出图形验证码，1028 另显示提示
                            if(!TextUtils.isEmpty(info.msg)&&info.status== 1028) {
                                PhoneHelper.getInstance().show(info.msg);
                            }
                            VerificationBean verificationBean = null;
                            try {
                                // If the data cannot be parsed, or parses to null, the send is
                                // reported as failed and no dialog is shown.
                                verificationBean = JSON.parseObject(info.data, VerificationBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                PhoneHelper.getInstance().show(R.string.msg_send_failed);
                                return;
                            }
                            if (verificationBean == null) {
                                PhoneHelper.getInstance().show(R.string.msg_send_failed);
                                return;
                            }
                            // The dialog gets the same phone and region, so its doVerify callback
                            // can resend with them plus the picture answer.
                            loginVerificationDialog.setData(verificationBean, phone, countryCode, countryNameCn);
                            loginVerificationDialog.show();
                        }else if (!TextUtils.isEmpty(info.msg)) {
                            PhoneHelper.getInstance().show(info.msg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int responseCode, String response) {
                        super.onFailure(statusCode, responseCode, response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // statusCode 2 is reported as a network error, and other failures as a
                        // failed send.
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }else {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        }
                    }
                });
    }

    /**
     * 发送邮箱验证码
     */
    private void sendEmailVerificationCode(String str_email) {
        // The email code request has no picture-code step: it POSTs the address with the fixed
        // service value "kmn" to mailvc/.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "mailvc/")
                .setCacheType(0)
                .setTag(context)
                .add("email", str_email)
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
                        ResultBean info = Utils.getResultBean(response);
                        if (info != null) {
                            // Only status 0 starts the countdown; a non-zero status shows the
                            // server message or, without one, the generic send failure.
                            if (info.status == 0) {
                                codeTime.start();
                                PhoneHelper.getInstance().show(R.string.msg_send_success);
                                return;
                            } else if (!TextUtils.isEmpty(info.msg)) {
                                PhoneHelper.getInstance().show(info.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_send_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int responseCode, String response) {
                        super.onFailure(statusCode, responseCode, response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops ticks that would otherwise keep running after the screen is gone;
        // the guards in TimeCount also cover a tick that is already queued.
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * A non-static inner class, so its callbacks can reach the activity's views and its
         * context.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Skips the UI update if the screen has gone while the timer was running.
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            // The countdown is over, so the button unlocks with the retry text.
            sendVerificationCode.setText(R.string.msg_reget);
            sendVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            // The button is locked again on each tick, and the label shows whole seconds by
            // integer division: 45300 ms / 1000 gives 45.
            sendVerificationCode.setClickable(false);
            sendVerificationCode.setText(getString(R.string.msg_countdown, millisUntilFinished / 1000));
        }
    }
}
