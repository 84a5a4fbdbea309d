/*
 * Lets the signed-in user bind or change a phone number or email, or change a username, with the
 * mode taken from the int extra "intent_goto" (1 email, 2 account, anything else phone). initData
 * shows only the input rows for that mode. The complete button and the keyboard Done action both
 * go to an action method that checks the input and then picks a change request when a cached
 * UserMkxqBean with a user exists, or a first-time bind request when it does not. A first-time
 * bind is followed by bindToTarget, which links the returned account to the app user. The
 * send-code buttons request SMS or email codes and share one 60-second countdown. Every network
 * callback returns early if the activity is finishing or its views are gone, and most successful
 * paths update App's cached beans, post an EventBus Intent and finish.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BindUserBean;
import com.raldazo.icartoon.model.ImageCode;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：绑定编辑界面
 */

public class BindUserAccountEdtActivity extends SwipeBackActivity {
    /**
     * Besides setting the title, every network callback and the countdown null-check this view,
     * together with isFinishing, before touching any other view.
     */
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    /**
     * Phone input rows; initData makes them visible only in phone mode, which is the default
     * branch.
     */
    @BindView(R.id.fl_phone)
    RelativeLayout flPhone;
    /**
     * Phone number text, trimmed before validation; bindPhoneAction and the send-code click both
     * read it.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Reminder view shown only in phone mode, next to the phone row.
     */
    @BindView(R.id.phone_remind)
    View phoneRemind;
    /**
     * Container for the SMS code field; etPhoneErificationCode is one of the three fields whose
     * Done action submits the form.
     */
    @BindView(R.id.fl_phone_erification_code)
    FrameLayout flPhoneErificationCode;
    @BindView(R.id.et_phone_erification_code)
    EditText etPhoneErificationCode;

    /**
     * Email input rows, made visible only when type is 1.
     */
    @BindView(R.id.fl_email)
    FrameLayout flEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * Container for the email code field; the code typed here is sent as "vcode" to mailbind/ or
     * mailchange/.
     */
    @BindView(R.id.fl_email_verification_code)
    FrameLayout flEmailVerificationCode;
    @BindView(R.id.et_email_verification_code)
    EditText etEmailVerificationCode;

    /**
     * Account rows, shown only when type is 2; the new name and the password are sent together to
     * namechange/.
     */
    @BindView(R.id.fl_account)
    FrameLayout flAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.fl_account_pwd)
    FrameLayout flAccountPwd;
    @BindView(R.id.et_account_pwd)
    EditText etAccountPwd;
    /**
     * Runs the same per-type dispatch as the keyboard Done action in onEditorAction.
     */
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    /**
     * Hidden at first and made visible once any verification code is sent with status 0; it is
     * never hidden again on this screen.
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Its background switches between the focused and normal drawables as etPhone gains or loses
     * focus.
     */
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    /**
     * The three "current value" rows stay hidden unless the cached user already has a non-empty
     * mobile, email or username for the active mode.
     */
    @BindView(R.id.rl_current_phone)
    FrameLayout rlCurrentPhone;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.rl_current_email)
    FrameLayout rlCurrentEmail;
    @BindView(R.id.tv_current_email)
    TextView tvCurrentEmail;
    @BindView(R.id.rl_current_account)
    FrameLayout rlCurrentAccount;
    @BindView(R.id.tv_current_account)
    TextView tvCurrentAccount;
    /**
     * 验证对话框
     **/
    private LoginVerificationDialog loginVerificationDialog;
    /**
     * 用户信息详情Bean
     **/
    UserMkxqBean userMkxqBean;
    /**
     * 类型 0:手机 1:邮箱 2:账号
     **/
    private int type;
    /**
     * 绑定接口数据
     **/
    BindUserBean bindUserBean;
    /**
     * Shows "+" plus the chosen IsoCode after AreaCodeActivity returns, and holds that entry's
     * CountryCode as its tag; a null tag means no region was picked.
     */
    @BindView(R.id.tv_phone_region_hint)
    TextView tvPhoneRegionHint;
    /**
     * Send-SMS button; TimeCount disables it and replaces its text with the remaining seconds
     * while the countdown runs.
     */
    @BindView(R.id.send_phone_verification_code)
    TextView sendPhoneVerificationCode;
    /**
     * Send-email-code button; TimeCount drives it instead of the phone button only when type is 1.
     */
    @BindView(R.id.send_email_verification_code)
    TextView sendEmailVerificationCode;
    /**
     * 验证码倒计时
     **/
    private TimeCount codeTime;

    /**
     * Sets up the layout and the bindings, then takes one snapshot of the cached UserMkxqBean,
     * which later decides between the change and the bind requests. It also builds the countdown
     * and the image-verification dialog, so both exist before any click can use them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_bind_useraccount_edt);
        ButterKnife.bind(this);
        userMkxqBean = App.getInstance().getUserMkxqBean();
        // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the button counts down
        // through about 60 whole seconds before onFinish turns it back on.
        codeTime = new TimeCount(60 * 1000, 1000);
        loginVerificationDialog = new LoginVerificationDialog(this);
        // When the user solves the dialog's check, the SMS request is sent again with the same
        // phone, country code and name plus the ImageCode, so a repeated 1031 or 1028 answer opens
        // the dialog again. Cancelling does nothing, because the wait dialog was already closed
        // before this one was shown.
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode code, String phone, String countryCode, String countryName) {
                sendPhoneVerificationCode(phone, countryCode, countryName, code);
            }

            @Override
            public void verifyCancel() {

            }
        });
    }

    /**
     * Adds the focus listener that restyles the phone hint. Everything else is bound by
     * ButterKnife annotations.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        etPhone.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Guards against the listener firing after the bound views are gone.
                if (tvPhoneHint == null) {
                    return;
                }
                if (hasFocus) {
                    tvPhoneHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_focus);
                } else {
                    tvPhoneHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_normal);
                }
            }
        });
    }

    /**
     * Reads the mode and the optional BindUserBean from the launching Intent, then shows the rows
     * and the title for that mode.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Without this extra, type keeps its field default of 0, so the phone layout is shown.
        if (intent.hasExtra("intent_goto")) {
            type = intent.getIntExtra("intent_goto", 0);
        }
        if (intent.hasExtra("intent_bean")) {
            bindUserBean = (BindUserBean) intent.getSerializableExtra("intent_bean");
        }
        // Values other than 1 and 2 fall into the default branch and get the phone layout.
        switch (type) {
            case 1:
                // The title says "modify" when an email is already bound and "bind" otherwise; the
                // current-email row is shown only in the first case.
                if (userMkxqBean != null && userMkxqBean.user != null && !TextUtils.isEmpty(userMkxqBean.user.email)) {
                    rlCurrentEmail.setVisibility(View.VISIBLE);
                    tvCurrentEmail.setText(userMkxqBean.user.email);
                    toolBar.setTextCenter(getString(R.string.msg_modify_mail));
                } else {
                    toolBar.setTextCenter(getString(R.string.msg_bind_mail));
                }
                flEmail.setVisibility(View.VISIBLE);
                flEmailVerificationCode.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Account mode always uses the modify title, and the current username row appears
                // only when one exists.
                if (userMkxqBean != null && userMkxqBean.user != null && !TextUtils.isEmpty(userMkxqBean.user.username)) {
                    rlCurrentAccount.setVisibility(View.VISIBLE);
                    tvCurrentAccount.setText(userMkxqBean.user.username);
                }
                flAccount.setVisibility(View.VISIBLE);
                flAccountPwd.setVisibility(View.VISIBLE);
                toolBar.setTextCenter(getString(R.string.msg_modify_account));
                break;
            default:
                // The same modify-or-bind choice as for email, here keyed on the cached mobile.
                if (userMkxqBean != null && userMkxqBean.user != null && !TextUtils.isEmpty(userMkxqBean.user.mobile)) {
                    rlCurrentPhone.setVisibility(View.VISIBLE);
                    tvCurrentPhone.setText(userMkxqBean.user.mobile);
                    toolBar.setTextCenter(getString(R.string.msg_modify_tel));
                } else {
                    toolBar.setTextCenter(getString(R.string.msg_bind_tel));
                }
                flPhone.setVisibility(View.VISIBLE);
                phoneRemind.setVisibility(View.VISIBLE);
                flPhoneErificationCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Bound to the last field of each mode. It consumes the event and submits when the IME action
     * is Done or a key event carries Enter. The null check is needed because IME actions can
     * arrive without a KeyEvent. Other actions return false so the default handling goes on.
     */
    @OnEditorAction(value = {R.id.et_phone_erification_code, R.id.et_email_verification_code, R.id.et_account_pwd})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            switch (type) {
                case 0:
                    bindPhoneAction();
                    break;
                case 1:
                    bindEmailAction();
                    break;
                case 2:
                    changeNameAction();
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles both send-code buttons, the complete button and the region picker.
     */
    @OnClick(value = {R.id.send_phone_verification_code, R.id.send_email_verification_code, R.id.complete_btn, R
            .id.tv_phone_region_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_phone_verification_code:
                Utils.noMultiClick(view);
                String phone = etPhone.getText().toString().trim();
                // Only a number that passes PhoneHelper's check gets a request. With no region
                // tag, empty strings go as the country code and name, and a success then clears
                // the stored country.
                if (PhoneHelper.getInstance().isPhoneNumber(phone)) {
                   Object object = tvPhoneRegionHint.getTag();
                   if(object!=null){
                       // The displayed "+code" text is passed as the country name, so a pick
                       // showing "+44" sends "+44" as countryName next to the tag's CountryCode.
                       sendPhoneVerificationCode(phone, (String) object, (String) tvPhoneRegionHint.getText(), null);
                   }else{
                       sendPhoneVerificationCode(phone, "","",null);
                   }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
                }
                break;
            case R.id.send_email_verification_code:
                Utils.noMultiClick(view);
                String email = etEmail.getText().toString().trim();
                // The email is trimmed and format-checked before any request; an invalid one only
                // shows a toast.
                if (PhoneHelper.getInstance().isEmail(email)) {
                    sendEmailVerificationCode(email);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
                }
                break;
            case R.id.complete_btn:
                // The same per-type dispatch as onEditorAction; a type outside 0 to 2 triggers no
                // action here.
                switch (type) {
                    case 0:
                        bindPhoneAction();
                        break;
                    case 1:
                        bindEmailAction();
                        break;
                    case 2:
                        changeNameAction();
                        break;
                }
                break;
            case R.id.tv_phone_region_hint:
                // Request code 1 here must match the check in onActivityResult, or the picked
                // region is ignored.
                Intent intent = new Intent(context, AreaCodeActivity.class);
                Utils.startActivityForResult(view,context,intent,1);
                break;
        }
    }

    /**
     * Takes the picked AreaCode only for request code 1 with RESULT_OK and an "intent_bean" extra.
     * It writes "+" plus IsoCode as the label, so an IsoCode of "44" shows "+44", and keeps
     * CountryCode in the tag for the next SMS request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.hasExtra("intent_bean")) {
            AreaCode retuanChangeCountryCode = (AreaCode) data.getSerializableExtra("intent_bean");
            if (retuanChangeCountryCode != null) {
                tvPhoneRegionHint.setText("+" + retuanChangeCountryCode.IsoCode);
                tvPhoneRegionHint.setTag(retuanChangeCountryCode.CountryCode);
            }
        }
    }

    /**
     * Checks the phone first and then the code, stopping at the first failure with a toast. It
     * then sends mobilechange/ with the user's uid when the snapshot has a user, or a first-time
     * mobilebind/ otherwise.
     */
    private void bindPhoneAction() {
        String phone = etPhone.getText().toString().trim();
        String code = etPhoneErificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !PhoneHelper.getInstance().isPhoneNumber(phone)) {
            PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            PhoneHelper.getInstance().show(R.string.account_input_verification_code);
            return;
        }
        // The choice rests on the snapshot taken in initView, not on whether a mobile is already
        // set, so an account without a mobile still goes through mobilechange/.
        if (userMkxqBean != null && userMkxqBean.user != null) {
            changeBindPhone(phone, code, String.valueOf(userMkxqBean.user.uid));
        } else {
            bindPhone(phone, code);
        }
    }

    /**
     * Works like bindPhoneAction for email: it validates the email, then the code, then picks
     * mailchange/ or mailbind/ by whether the snapshot has a user.
     */
    private void bindEmailAction() {
        String email = etEmail.getText().toString().trim();
        String code = etEmailVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !PhoneHelper.getInstance().isEmail(email)) {
            PhoneHelper.getInstance().show(R.string.msg_input_right_mail);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            PhoneHelper.getInstance().show(R.string.account_input_verification_code);
            return;
        }
        if (userMkxqBean != null && userMkxqBean.user != null) {
            changeBindEmail(email, code, String.valueOf(userMkxqBean.user.uid));
        } else {
            bindEmail(email, code);
        }
    }

    /**
     * Only checks that both fields are non-empty; the name has no format check. Unlike the phone
     * and email paths there is no bind fallback, so the cached userMkxqBean and its user must be
     * present whenever type 2 is used.
     */
    private void changeNameAction() {
        String account = etAccount.getText().toString().trim();
        String pwd = etAccountPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            PhoneHelper.getInstance().show(R.string.account_input_new_account);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            PhoneHelper.getInstance().show(R.string.account_input_password);
            return;
        }
        // The uid comes from the cached bean and is sent as a string.
        changeUName(account, pwd, String.valueOf(userMkxqBean.user.uid));
    }

    /**
     * Posts the email to mailvc/ behind a non-cancellable wait dialog. Status 0 starts the shared
     * countdown and shows tvHint. A non-zero status shows the server's message if there is one,
     * and every other outcome shows the generic send-failed toast.
     */
    private void sendEmailVerificationCode(String email) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mailvc/").setCacheType(0)
                .setTag(context).add("email", email).add("service", "kmn").post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // Skips all UI work if the screen is finishing or its views are gone, which also
                // leaves the wait dialog to the activity's teardown.
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        // Starts the one shared timer; TimeCount picks the email button because
                        // type is 1 here.
                        codeTime.start();
                        tvHint.setVisibility(View.VISIBLE);
                        PhoneHelper.getInstance().show(R.string.msg_send_success);
                        return;
                    } else if (!TextUtils.isEmpty(resultBean.msg)) {
                        PhoneHelper.getInstance().show(resultBean.msg);
                        return;
                    }
                }
                PhoneHelper.getInstance().show(R.string.msg_send_failed);
            }

            @Override
            public void onFailure(int errorCode, int subCode, String msg) {
                super.onFailure(errorCode, subCode, msg);
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                // errorCode 2 gets the network-error toast, and every other failure code gets
                // send-failed.
                if (errorCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }
        });
    }

    /**
     * Requests an SMS code, first with code null and later with the dialog's ImageCode. A 1031 or
     * 1028 status turns the answer into an image check instead of a sent code.
     */
    private void sendPhoneVerificationCode(String phone, String countryCode, String countryName, ImageCode code) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        // The image answer goes as a JSON string, or as an empty string on a first attempt.
        String imgCode = code != null ? JSON.toJSONString(code) : "";
        UserBean userBean = App.getInstance().getUserBean();
        // The token header falls back to an empty string when no app user or community data is
        // cached.
        String authcode = userBean != null && userBean.community_data != null ? userBean.community_data.authcode : "";
        // The request carries the app's package name as a header, the trimmed phone, the product
        // name as service, the country code, the image code and refresh set to "0".
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sendsms")).setCacheType(0)
                .setTag(context).addHeader("token", authcode).addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", phone).add("service", Constants.PRODUCT_NAME).add("countryCode", countryCode).add("imgCode", imgCode)
                .add("refresh", "0").post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                // An unparseable response is reported as send-failed before any status check.
                if (resultBean == null) {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                    return;
                }
                //发送成功
                if (resultBean.status == 0) {
                    codeTime.start();
                    tvHint.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(countryCode)) {
                        SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryName);
                    }else{
                        SetConfigBean.putCurrentCountryCode(context,"");
                    }
                    PhoneHelper.getInstance().show(R.string.msg_send_success);
                } else if(resultBean.status==1031|| resultBean.status==1028) {
                    if(!TextUtils.isEmpty(resultBean.msg) && resultBean.status==1028){
                        PhoneHelper.getInstance().show(resultBean.msg);
                    }
                    VerificationBean verificationBean = null;
                    try {
                        verificationBean = JSON.parseObject(resultBean.data, VerificationBean.class);
                    } catch (Exception e){
                        e.printStackTrace();
                        PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        return;
                    }
                    if(verificationBean==null){
                        PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        return;
                    }
                    // The dialog gets the same phone and country values, so its doVerify callback
                    // can resend with no further input.
                    loginVerificationDialog.setData(verificationBean, phone, countryCode,countryName);
                    loginVerificationDialog.show();
                }else {
                    if (!TextUtils.isEmpty(resultBean.msg)) {
                        PhoneHelper.getInstance().show(resultBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, int subCode, String msg) {
                super.onFailure(errorCode, subCode, msg);
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                if (errorCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }
        });
    }

    /**
     * First-time phone bind. Status 0 with parseable data saves the returned token and hands the
     * new bean to bindToTarget with bindType 1; the screen stays open until that second request
     * succeeds. A status 0 whose data fails to parse falls through to the bind-failed toast.
     */
    private void bindPhone(String phone, String code) {
        showNoCancelDialog(true, getString(R.string.msg_loading));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilebind/").setCacheType(0)
                .setTag(context).add("mobile", phone).add("vcode", code).post()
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
                                // This local shadows the field, so the activity's snapshot is not
                                // changed here; only bindToTarget stores the new bean in App.
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null) {
                                    SetConfigBean.putMkxqToken(context, userMkxqBean.token);
                                    // This dereferences the app UserBean without a null check, so
                                    // this path needs an app user to be cached.
                                    UserBean userBean = App.getInstance().getUserBean();
                                    bindToTarget(userBean.type, userBean.openid, userMkxqBean, 1);
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        super.onFailure(errorCode, subCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (errorCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.account_bind_fail);
                        }
                    }
                });
    }

    /**
     * First-time email bind. It mirrors bindPhone against mailbind/ but passes bindType 2, so
     * bindToTarget skips the phone-only steps.
     */
    private void bindEmail(String email, String code) {
        showNoCancelDialog(true, getString(R.string.msg_loading));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mailbind/").setCacheType(0)
                .setTag(context).add("email", email).add("vcode", code).post()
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
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null) {
                                    SetConfigBean.putMkxqToken(context, userMkxqBean.token);
                                    UserBean userBean = App.getInstance().getUserBean();
                                    bindToTarget(userBean.type, userBean.openid, userMkxqBean, 2);
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        super.onFailure(errorCode, subCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (errorCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.account_bind_fail);
                        }
                    }
                });
    }

    /**
     * Changes the bound mobile for the uid. On success it edits the snapshot bean in place, stores
     * it back in App, and posts ACTION_UPDATE_BIND_USER only when no mobile was set before. It
     * then runs the phone-bind task and finishes.
     */
    private void changeBindPhone(String phone, String code, String uid) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilechange/").setCacheType(0)
                .setTag(context).add("mobile", phone).add("vcode", code).add("uid", uid).post()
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
                                // This must be read before the next line overwrites the mobile, or
                                // every change would look like an already-bound number and no
                                // update event would be posted.
                                boolean isNewAccount = TextUtils.isEmpty(userMkxqBean.user.mobile);
                                userMkxqBean.user.mobile = phone;
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                App.getInstance().setUserMkxqBean(userMkxqBean);
                                if (isNewAccount) {
                                    EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER"));
                                }
                                // Runs before finish, while this activity is still open above the
                                // one the task is run on.
                                executePhoneTask();
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        super.onFailure(errorCode, subCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (errorCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }
                });
    }

    /**
     * Changes the bound email with the same in-place update and first-time event rule as
     * changeBindPhone, but without the phone task.
     */
    private void changeBindEmail(String email, String code, String uid) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mailchange/").setCacheType(0)
                .setTag(context).add("email", email).add("vcode", code).add("uid", uid).post()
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
                                // As with the phone, the empty check must come before the
                                // overwrite so a first-time email still posts the update event.
                                boolean isNewAccount = TextUtils.isEmpty(userMkxqBean.user.email);
                                userMkxqBean.user.email = email;
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                App.getInstance().setUserMkxqBean(userMkxqBean);
                                if (isNewAccount) {
                                    EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER"));
                                }
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        super.onFailure(errorCode, subCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (errorCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }
                });
    }

    /**
     * Sends the new name with the password and uid to namechange/. On success only the cached
     * username changes, and unlike the phone and email changes no update event is posted.
     */
    private void changeUName(String uname, String pwd, String uid) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "namechange/").setCacheType(0)
                .setTag(context).add("username", uname).add("pwd", pwd).add("uid", uid).post()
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
                                userMkxqBean.user.username = uname;
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                App.getInstance().setUserMkxqBean(userMkxqBean);
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        super.onFailure(errorCode, subCode, msg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (errorCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }
                });
    }

    /**
     * The second step of a first-time bind: it links the app user's type and openid, the device
     * value and the user id to the returned account through its appToken, with target_type "mkxq".
     * On success it caches the bean and posts the update event. Phone binds also run the bind
     * task, set ismkxq to 1 on the cached UserBean and return RESULT_OK to the caller; email binds
     * only finish.
     */
    private void bindToTarget(String type, String openid, final UserMkxqBean userMkxqBean, final int bindType) {
        // The caller closed its wait dialog before calling here, so a new one covers this request.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("binduser")).setCacheType(0)
                .setTag(context).add("type", type).add("openid", openid)
                .add("device", Utils.getDeviceAes()).add("myuid", Utils.getUserId(null))
                .add("target_type", "mkxq").add("target_token", userMkxqBean.appToken)
                .post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                // Unlike the other callbacks, this guard does not call the superclass handler and
                // does not null-check context first.
                if (context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        PhoneHelper.getInstance().show(R.string.account_bind_success);
                        App.getInstance().setUserMkxqBean(userMkxqBean);
                        EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER"));
                        // Only bindType 1 (phone) reaches these steps; bindType 2 goes straight to
                        // finish.
                        if (bindType == 1) {
                            executePhoneTask();
                            //绑定手机成功后，需要更新用户信息
                            UserBean userBean = App.getInstance().getUserBean();
                            userBean.ismkxq = 1;
                            App.getInstance().setUserBean(userBean);
                            // Only a phone bind returns RESULT_OK, so a caller waiting for a
                            // result sees success only for that case.
                            setResult(RESULT_OK);
                        }
                        finish();
                        return;
                    } else if (!TextUtils.isEmpty(resultBean.msg)) {
                        PhoneHelper.getInstance().show(resultBean.msg);
                        return;
                    }
                }
                // Reached when the response cannot be parsed or when a non-zero status comes
                // without a message.
                PhoneHelper.getInstance().show(R.string.account_bind_fail);
            }

            @Override
            public void onFailure(int errorCode, int subCode, String msg) {
                if (context.isFinishing() || toolBar == null) {
                    return;
                }
                closeNoCancelDialog();
                if (errorCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.account_bind_fail);
                }
            }
        });
    }

    /**
     * Runs the BIND_USER_PHONE task against the second-from-top activity from the app callback,
     * and does nothing when that activity is missing or is not a BaseActivity.
     */
    private void executePhoneTask() {
        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (activity != null && activity instanceof BaseActivity) {
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.BIND_USER_PHONE);
        }
    }

    /**
     * Cancels the countdown before teardown so no more ticks try to update the buttons of a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * 描述：定时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * Total length and tick interval are both in milliseconds; initView passes 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts the "reget" label back and makes the active button clickable again. Any type other
         * than 1 targets the phone button, so account mode would update that button too.
         */
        @Override
        public void onFinish() {
            if (context != null && !context.isFinishing() && toolBar != null) {
                if (type != 1) {
                    sendPhoneVerificationCode.setText(R.string.msg_reget);
                    sendPhoneVerificationCode.setClickable(true);
                } else {
                    sendEmailVerificationCode.setText(R.string.msg_reget);
                    sendEmailVerificationCode.setClickable(true);
                }
            }
        }

        /**
         * Keeps the button disabled on every tick and shows whole seconds left by integer
         * division, so 42500 ms remaining shows 42.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (context != null && !context.isFinishing() && toolBar != null) {
                if (type != 1) {
                    sendPhoneVerificationCode.setClickable(false);
                    sendPhoneVerificationCode.setText(getString(R.string.msg_countdown, (millisUntilFinished / 1000)));
                } else {
                    sendEmailVerificationCode.setClickable(false);
                    sendEmailVerificationCode.setText(getString(R.string.msg_countdown, (millisUntilFinished / 1000)));
                }
            }
        }
    }

}
