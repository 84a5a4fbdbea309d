/*
 * Runs the second step of phone login: it shows the number with its country prefix, starts a
 * 60-second resend countdown, and mirrors the digits typed into one EditText across six boxes.
 * Once all six are filled, the code is posted with the phone to the mobilebind endpoint, and the
 * returned app token is exchanged through getuserinfo for a UserBean; the screen then finishes
 * with RESULT_OK, or first goes through a set-password screen. Pressing btn_login re-sends the SMS
 * through sendsms; statuses 1031 and 1028 open an image-verification dialog whose callback calls
 * sendCode again with the solved ImageCode. phone, countryCode, countryName and the codeTime timer
 * are the state shared by these paths, and each network callback returns early, touching no views,
 * when the context is null, the activity is finishing or toolBar is null.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ImageCode;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

public class LoginAccountUpSecondActivity extends SwipeBackActivity {

    @BindView(R.id.tv_send_code_hint)
    TextView tvSendCodeHint;
    @BindView(R.id.tv_verification_code_1)
    TextView tvVerificationCode1;
    @BindView(R.id.tv_verification_code_2)
    TextView tvVerificationCode2;
    @BindView(R.id.tv_verification_code_3)
    TextView tvVerificationCode3;
    @BindView(R.id.tv_verification_code_4)
    TextView tvVerificationCode4;
    @BindView(R.id.tv_verification_code_5)
    TextView tvVerificationCode5;
    @BindView(R.id.tv_verification_code_6)
    TextView tvVerificationCode6;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_phone_login_hint)
    TextView tvPhoneLoginHint;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    /**
     * Image-verification dialog, created once in initView and reused; it is shown only when
     * sendsms answers 1031 or 1028, and its doVerify callback re-runs sendCode with the image code
     * attached.
     */
    private LoginVerificationDialog loginVerificationDialog;

    /**
     * Filled once from the launch intent in initView; the empty-string defaults keep them non-null
     * when an extra is missing, and phone is later reused by both sendCode and phoneLogin.
     */
    String phone = "";
    String countryCode = "";
    String countryName = "";

    /**
     * Packs phone, countryCode and countryName under the same keys initView reads back; the
     * caller's request code later receives RESULT_OK when login completes here or in the
     * set-password screen.
     */
    public static void startActivityForResult(Context context, int request, String phone, String countryCode, String countryName) {
        Intent intent = new Intent(context, LoginAccountUpSecondActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("countryName", countryName);
        Utils.startActivityForResult(null, context, intent, request);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // in the window's decor view and throws if one is missing.
        setContentView(R.layout.activity_login_account_up_second);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.account_login_up_title);
        loginVerificationDialog = new LoginVerificationDialog(this);
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode imageCode, String phone, String countryCode, String countryName) {
                sendCode(phone, countryCode, countryName, imageCode);
            }

            @Override
            public void verifyCancel() {
            }
        });

        Intent intent = getIntent();
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone");
        }
        if (intent.hasExtra("countryCode")) {
            countryCode = intent.getStringExtra("countryCode");
        }
        if (intent.hasExtra("countryName")) {
            countryName = intent.getStringExtra("countryName");
        }

        // With no country name the hint falls back to "+86"; e.g. countryName "" and phone "123"
        // display as "+86 123".
        String countryPrefix = TextUtils.isEmpty(countryName) ? "+86" : countryName;
        tvSendCodeHint.setText(countryPrefix + " " + phone);
        // Starts the 60000 ms countdown with 1000 ms ticks as soon as the screen opens, so
        // btn_login stays disabled until onFinish re-enables it.
        codeTime = new TimeCount(60000, 1000);
        codeTime.start();
        showInputManager(etVerificationCode);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Only afterTextChanged does work: it splits the current text into single characters and
        // hands the first six to setVerificationCode.
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears all six boxes and leaves every box disabled.
                if (TextUtils.isEmpty(s)) {
                    setVerificationCode("", "", "", "", "", "");
                } else {
                    try {
                        // Characters past the sixth are ignored; e.g. "1234" fills the boxes
                        // "1","2","3","4","","" and does not trigger login, since
                        // setVerificationCode submits only when the sixth box is non-empty.
                        char[] code = String.valueOf(s).toCharArray();
                        String code1 = "";
                        String code2 = "";
                        String code3 = "";
                        String code4 = "";
                        String code5 = "";
                        String code6 = "";
                        if (code.length >= 1) {
                            code1 = String.valueOf(code[0]);
                        }
                        if (code.length >= 2) {
                            code2 = String.valueOf(code[1]);
                        }
                        if (code.length >= 3) {
                            code3 = String.valueOf(code[2]);
                        }
                        if (code.length >= 4) {
                            code4 = String.valueOf(code[3]);
                        }
                        if (code.length >= 5) {
                            code5 = String.valueOf(code[4]);
                        }
                        if (code.length >= 6) {
                            code6 = String.valueOf(code[5]);
                        }
                        setVerificationCode(code1, code2, code3, code4, code5, code6);
                    } catch (Throwable throwable) {
                        // Clearing the field re-enters afterTextChanged with empty text, which
                        // resets all six boxes.
                        etVerificationCode.setText("");
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        Utils.noMultiClick(view);
        if (id == R.id.iv_back) {
            Utils.finish(this);
        } else if (id == R.id.tv_login_switch) {
            Utils.finish(this);
        } else if (id == R.id.btn_login) {
            // Resending needs a phone accepted by PhoneHelper; the first send goes without an
            // image code, and the server may then ask for one.
            if (PhoneHelper.getInstance().isPhoneNumber(phone)) {
                sendCode(phone, countryCode, countryName, null);
            } else {
                //---请输入正确的手机号码
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
            }
        }

    }

    /**
     * Enables only the box holding the last entered digit and disables the rest, e.g. "12" leaves
     * box 2 enabled; each partial case returns early, so login starts only when all six strings
     * are non-empty.
     */
    private void setVerificationCode(String verificationCode1, String verificationCode2, String verificationCode3, String verificationCode4, String verificationCode5, String verificationCode6) {
        tvVerificationCode1.setText(verificationCode1);
        tvVerificationCode2.setText(verificationCode2);
        tvVerificationCode3.setText(verificationCode3);
        tvVerificationCode4.setText(verificationCode4);
        tvVerificationCode5.setText(verificationCode5);
        tvVerificationCode6.setText(verificationCode6);
        if (TextUtils.isEmpty(verificationCode1)) {
            tvVerificationCode1.setEnabled(false);
            tvVerificationCode2.setEnabled(false);
            tvVerificationCode3.setEnabled(false);
            tvVerificationCode4.setEnabled(false);
            tvVerificationCode5.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(verificationCode2)) {
            tvVerificationCode1.setEnabled(true);
            tvVerificationCode2.setEnabled(false);
            tvVerificationCode3.setEnabled(false);
            tvVerificationCode4.setEnabled(false);
            tvVerificationCode5.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(verificationCode3)) {
            tvVerificationCode2.setEnabled(true);
            tvVerificationCode1.setEnabled(false);
            tvVerificationCode3.setEnabled(false);
            tvVerificationCode4.setEnabled(false);
            tvVerificationCode5.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(verificationCode4)) {
            tvVerificationCode3.setEnabled(true);
            tvVerificationCode1.setEnabled(false);
            tvVerificationCode2.setEnabled(false);
            tvVerificationCode4.setEnabled(false);
            tvVerificationCode5.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(verificationCode5)) {
            tvVerificationCode4.setEnabled(true);
            tvVerificationCode1.setEnabled(false);
            tvVerificationCode2.setEnabled(false);
            tvVerificationCode3.setEnabled(false);
            tvVerificationCode5.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(verificationCode6)) {
            tvVerificationCode5.setEnabled(true);
            tvVerificationCode1.setEnabled(false);
            tvVerificationCode2.setEnabled(false);
            tvVerificationCode3.setEnabled(false);
            tvVerificationCode4.setEnabled(false);
            tvVerificationCode6.setEnabled(false);
            return;
        }
        tvVerificationCode6.setEnabled(true);
        tvVerificationCode1.setEnabled(false);
        tvVerificationCode2.setEnabled(false);
        tvVerificationCode3.setEnabled(false);
        tvVerificationCode4.setEnabled(false);
        tvVerificationCode5.setEnabled(false);

        // The keyboard is hidden before submitting; on a failed login phoneLogin clears the field
        // and shows the keyboard again.
        hideKeyBoard(etVerificationCode);
        // Joins the six characters in box order, e.g. "1","2","3","4","5","6" gives "123456".
        String code = verificationCode1 + verificationCode2 + verificationCode3 + verificationCode4 + verificationCode5 + verificationCode6;

        phoneLoginAction(code);
    }

    /**
     * Shows a non-cancellable wait dialog and posts the SMS request; imgCode is sent as its JSON
     * form, or as an empty string when null.
     */
    private void sendCode(final String mobile, String countryCode, final String countryName, ImageCode imgCode) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        String imageCode = "";
        if (imgCode != null) {
            imageCode = JSON.toJSONString(imgCode);
        }
        // The token header stays empty when no user is stored or it has no community_data.
        String token = "";
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            token = userBean.community_data.authcode;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sendsms"))
                .setCacheType(0)
                .setTag(context)
                .addHeader("token", token)
                .addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", mobile)
                .add("service", Constants.PRODUCT_NAME)
                .add("countryCode", countryCode)
                .add("imgCode", imageCode)
                .add("refresh", "0")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }

                        // The wait dialog is closed only after the guard passes; every later
                        // branch ends in a toast or the verification dialog.
                        closeNoCancelDialog();
                        ResultBean bean = Utils.getResultBean(response);
                        // A response that Utils.getResultBean cannot turn into a ResultBean counts
                        // as a failed send.
                        if (bean == null) {
                            //---发送失败
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }

                        // Success restarts the countdown at the full 60 seconds: cancel then start
                        // on the existing timer, or a new timer if none exists.
                        if (bean.status == 0) {
                            if (codeTime != null) {
                                codeTime.cancel();
                                codeTime.start();
                            } else {
                                codeTime = new TimeCount(60000, 1000);
                                codeTime.start();
                            }
                            // The country is saved as countryCode and countryName joined by "&";
                            // an empty code saves an empty string.
                            if (!TextUtils.isEmpty(countryCode)) {
                                SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryName);
                            } else {
                                SetConfigBean.putCurrentCountryCode(context, "");
                            }
                            //---发送成功
                            PhoneHelper.getInstance().show(R.string.msg_send_success);
                        } else if (bean.status == 1031 || bean.status == 1028) {
                            // Statuses 1031 and 1028 both lead to image verification, but only
                            // 1028 also shows the server message.
                            if (!TextUtils.isEmpty(bean.msg) && bean.status == 1028) {
                                PhoneHelper.getInstance().show(bean.msg);
                            }
                            // This local shadows the method's imgCode parameter; it holds the
                            // server's verification data, and the dialog receives it along with
                            // the phone and country so that doVerify can resend.
                            VerificationBean imgCode = null;
                            try {
                                imgCode = JSON.parseObject(bean.data, VerificationBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (imgCode != null) {
                                loginVerificationDialog.setData(imgCode, mobile, countryCode, countryName);
                                loginVerificationDialog.show();
                            } else {
                                //---发送失败
                                PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            }
                        } else {
                            // Any other status shows the server message, or nothing at all when
                            // the message is empty.
                            if (!TextUtils.isEmpty(bean.msg)) {
                                PhoneHelper.getInstance().show(bean.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int httpCode, String errorMsg) {
                        super.onFailure(type, httpCode, errorMsg);

                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Failure type 2 is shown as network unavailable; every other type,
                        // including HTTP errors, as send failed.
                        if (type == 2) {
                            //---网络连接不可用
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            //---发送失败
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        }
                    }
                });

    }

    /**
     * Shared by initView, the sendsms success path and onDestroy, so each use checks for null
     * first.
     */
    TimeCount codeTime;

    /**
     * Drives btn_login during the resend wait: each tick shows the remaining seconds and keeps the
     * button disabled with the hint visible, and onFinish turns it back into an enabled resend
     * button and hides the hint.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            btnLogin.setText(R.string.account_login_up_again_send_code);
            btnLogin.setClickable(true);
            btnLogin.setEnabled(true);
            tvPhoneLoginHint.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing() || toolBar == null) {
                return;
            }
            // Whole seconds come from integer division, e.g. 59400 ms left shows 59.
            btnLogin.setText(getString(R.string.account_login_up_again_send_code_time, millisUntilFinished / 1000));
            btnLogin.setClickable(false);
            btnLogin.setEnabled(false);
            tvPhoneLoginHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Always logs in with the phone number from the launch intent, never one edited on this
     * screen.
     */
    private void phoneLoginAction(String code) {
        phoneLogin(phone, code);
    }

    /**
     * Posts mobile and vcode to the mobilebind endpoint; on status 0 with parsable data the wait
     * dialog stays open and login takes over with the returned appToken.
     */
    private void phoneLogin(final String mobile, String vcode) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilebind/")
                .setCacheType(0)
                .setTag(context)
                .add("mobile", mobile)
                .add("vcode", vcode)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }

                        String token = "";
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean != null) {
                            if (bean.status == 0) {
                                UserMkxqBean uc = null;
                                try {
                                    uc = JSON.parseObject(bean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The dialog is not closed here; login replaces it with its own
                                // wait dialog.
                                if (uc != null) {
                                    token = uc.appToken;
                                    login("mkxq", token, uc);
                                    return;
                                }
                            } else {
                                // A non-zero status with a message shows that message and resets
                                // input; one without a message falls through to the generic
                                // failure below.
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    closeNoCancelDialog();
                                    etVerificationCode.setText("");
                                    showInputManager(etVerificationCode);
                                    PhoneHelper.getInstance().show(bean.msg);
                                    return;
                                }
                            }
                        }
                        // Reached on a null bean, on status 0 with unparsable or null data, and on
                        // a non-zero status with no message; clearing the text also resets the six
                        // boxes via the watcher.
                        etVerificationCode.setText("");
                        showInputManager(etVerificationCode);
                        closeNoCancelDialog();
                        //---登录失败
                        PhoneHelper.getInstance().show(R.string.msg_login_failed);
                    }

                    @Override
                    public void onFailure(int type, int httpCode, String errorMsg) {
                        super.onFailure(type, httpCode, errorMsg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        etVerificationCode.setText("");
                        showInputManager(etVerificationCode);
                        closeNoCancelDialog();
                        if (type == 2) {
                            //---网络连接不可用
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            //---登录失败
                            PhoneHelper.getInstance().show(R.string.msg_login_failed);
                        }
                    }
                });
    }


    /**
     * Exchanges the token for a UserBean via getuserinfo, sending type lowercased and, when a user
     * is already stored, its Uid as device_uid.
     */
    public void login(final String type, final String token, final UserMkxqBean uc) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final UserBean user = App.getInstance().getUserBean();
        final String finalToken = token;
        //---请稍后...
        showNoCancelDialog(false, getString(R.string.login_please_wait_for));
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.add("type", type.toLowerCase());
        canOkHttp.add("token", finalToken);
        if (user != null) {
            canOkHttp.add("device_uid", user.Uid);
        }
        canOkHttp.setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing() && toolBar != null) {
                            closeNoCancelDialog();
                            UserBean userBean = null;
                            try {
                                userBean = Utils.parseUserBean(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A missing or empty Uid counts as failure, and the raw response goes
                            // to Utils.showLoginFailDialog.
                            if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                                // The login time and token are stamped onto the fetched user
                                // before any branch stores or passes it on.
                                userBean.logintime = System.currentTimeMillis();
                                userBean.accessToken = finalToken;

                                // The comparison uses type as passed, not the lowercased form sent
                                // in the request, so only the exact string "mkxq" stores the
                                // UserMkxqBean and its token.
                                if ("mkxq".equals(type) && uc != null) {
                                    App.getInstance().setUserMkxqBean(uc);
                                    SetConfigBean.putMkxqToken(context, uc.token);
                                    // When a password must be set, the new UserBean is handed to
                                    // LoginSetPwdActivity instead of being stored, and this screen
                                    // stays open until onActivityResult sees request 222 succeed.
                                    if (uc.user != null && uc.user.needPwd) {
                                        LoginSetPwdActivity.startActivityForResult(context, 222, uc, userBean);
                                        return;
                                    }
                                }
                                App.getInstance().setUserBean(userBean);
                                // Every stored CollectionBean row is deleted on a successful
                                // login, before the push alias and task helper are switched to the
                                // new Uid.
                                DBHelper.deleteAll(CollectionBean.class);
                                PushUtil.setAlias(userBean.Uid);
                                UserTaskNewHelper.getInstance().updateUserBean(userBean);
                                UserTaskNewHelper.getInstance().initUserLoadTask();
                                // Broadcasts an Intent with action ACTION_LOGIN to EventBus
                                // subscribers before returning RESULT_OK to the caller.
                                EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
                                setResult(RESULT_OK);
                                LoginAccountUpSecondActivity.this.finish();
                            } else {
                                Utils.showLoginFailDialog(context, response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int httpCode, String errorMsg) {
                        if (context != null && !context.isFinishing() && toolBar != null) {
                            closeNoCancelDialog();
                            if (type == 2) {
                                //---网络连接不可用
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                //---登录失败
                                PhoneHelper.getInstance().show(R.string.msg_login_failed);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks after destruction; onTick and onFinish also return early
        // once the activity is finishing.
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 222 is the set-password screen started from login; its RESULT_OK finishes
        // this screen with RESULT_OK too, and any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 222) {
            setResult(RESULT_OK);
            Utils.finish(context);
        }
    }

    /**
     * 延时让输入框获取焦点并弹出输入法
     */
    private void showInputManager(EditText editText) {
        try {
            // The 600 ms delay lets the layout settle before focus is requested, so the keyboard
            // can attach to the field.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // requestFocus has no effect on a view that is not focusable, so both
                    // focusable flags are set before it.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 600);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
