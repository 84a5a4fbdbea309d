/*
 * Runs the account login screen, which has two modes: phone number plus SMS code, and account
 * identity plus password. There is also QQ, Weibo and WeChat authorization through the shared
 * login helper. Each path ends in login(), which posts a platform type and token to the
 * getuserinfo interface, stores the returned UserBean, broadcasts ACTION_LOGIN and any requested
 * task over EventBus, and finishes with RESULT_OK. The SMS path may first loop through
 * LoginVerificationDialog when the server asks for an image code. The shared state is the mode
 * flag type, the country code kept as a tag on the region label, and the 60-second resend
 * countdown.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.weixin.WeiXinUtils;
import com.umeng.analytics.MobclickAgent;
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
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：登录页面
 */

public class LoginAccountActivity extends SwipeBackActivity {

    /**
     * The bound views below are wired by ButterKnife.bind in initView, so they are null until that
     * call; the network callbacks treat a null toolBar as a sign that the views are no longer
     * usable.
     */
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.send_verification_code)
    TextView sendVerificationCode;
    /**
     * Shows the chosen dialing prefix; its tag holds the matching CountryCode string set in
     * onActivityResult and read when a code is sent.
     */
    @BindView(R.id.tv_phone_region_hint)
    TextView tvPhoneRegionHint;
    @BindView(R.id.vie_phone_region_line)
    View viePhoneRegionLine;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    /**
     * Only its background changes, switching between focus and normal drawables as etUserName
     * gains or loses focus.
     */
    @BindView(R.id.et_user_name_hint)
    TextView etUserNameHint;
    @BindView(R.id.liner_verify)
    FrameLayout flVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.fl_password)
    FrameLayout flPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.set_password_eye)
    ImageView setPasswordEye;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.tv_register_induction)
    TextView tvRegisterInduction;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_other_login)
    RelativeLayout llOtherLogin;
    @BindView(R.id.tv_login_protocol)
    TextView tvLoginProtocol;

    /**
     * Resend countdown, built in initView and started only after the sendsms call reports status
     * 0; it is cancelled in onDestroy.
     */
    private TimeCount codeTime;

    /**
     * Event action read from the "task" intent extra; when non-empty it is posted as an Intent on
     * EventBus after a successful login, next to ACTION_LOGIN.
     */
    private String mTask;

    /**
     * Login mode: 1 means phone plus SMS code and 0 means identity plus password. It is toggled by
     * tv_register_induction and decides what btn_login and the keyboard action run.
     */
    private int type;
    /**
     * Image-code dialog shown when sendsms answers status 1028 or 1031; its doVerify callback
     * calls sendCode again with the image code the user entered.
     */
    private LoginVerificationDialog loginVerificationDialog;

    /**
     * None of these entry points starts the activity directly; each builds a
     * UVerificationLoginHelper with a mode value (1 plain, 2 with a task, 3 for a result) and
     * calls loginAuth.
     */
    public static void startActivity(Context context) {
        new UVerificationLoginHelper(null, context, null, 0, 1).loginAuth();
    }

    /**
     * The task string is handed to the helper, and this activity reads it back from the "task"
     * extra in initView.
     */
    public static void startActivity(Context context, String task) {
        new UVerificationLoginHelper(null, context, task, 0, 2).loginAuth();
    }

    /**
     * Only this variant passes a real requestCode; the other two pass 0.
     */
    public static void startActivityForResult(Context context,int requestCode) {
        new UVerificationLoginHelper(null, context, null, requestCode, 3).loginAuth();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        ButterKnife.bind(this);
        // Sets the share library's WeChat code flag before any login button can be pressed; WeChat
        // results are then handled in onWeiXinLogin in initListener.
        CanShare.getInstance().setWinXinCode(true);

        // 60000 ms total with a 1000 ms step gives a resend lockout of about one minute with one
        // label update per second.
        codeTime = new LoginAccountActivity.TimeCount(60000, 1000);
        toolBar.setTextCenter(R.string.msg_login);

        tvLoginProtocol.setText(R.string.msg_login_protocol_remind);

        // The screen always opens in SMS-code mode. The block below applies the same view state
        // that the mode toggle sets when it switches to type 1.
        type = 1;
        if (type == 1) {
            flVerificationCode.setVisibility(View.VISIBLE);
            flPassword.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.INVISIBLE);
            tvRegister.setText(R.string.account_login_by_password);
            etUserName.setHint(R.string.account_input_tel);
            // The phone input type brings up a numeric keyboard; password mode switches this back
            // to plain text so the identity can be any account name.
            etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
            tvPhoneRegionHint.setVisibility(View.VISIBLE);
            viePhoneRegionLine.setVisibility(View.VISIBLE);
        }

        mTask = getIntent().getStringExtra("task");

        loginVerificationDialog = new LoginVerificationDialog(this);
        // A verified image code re-enters sendCode with the same mobile and country values the
        // dialog was given in setData; cancelling does nothing, so the user can press send again.
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode imgCode, String mobile, String countryCode, String countryStr) {
                sendCode(mobile, countryCode, countryStr, imgCode);
            }
            @Override
            public void verifyCancel() {

            }
        });
    }

    /**
     * One handler serves every clickable view and branches on the view id, so a new id must be
     * added to both the annotation list and the if chain.
     */
    @OnClick({R.id.set_password_eye, R.id.tv_phone_region_hint,
            R.id.tv_forget_pwd, R.id.btn_login, R.id.tv_register_induction,
            R.id.tv_login_protocol, R.id.iv_sina, R.id.iv_qq, R.id.iv_weixin,
            R.id.send_verification_code})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_password_eye) {
            // The check compares against the bare visible-password variation, while hiding sets
            // CLASS_TEXT plus PASSWORD. The stored value therefore never matches after hiding, and
            // the next click shows the password again.
            if (etPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                setPasswordEye.setImageResource(R.mipmap.icon_login_open);
                etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // The font is applied again after each input type change, so both states keep the
                // same typeface.
                Utils.changeFont(context, etPassword);
            } else {
                setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Utils.changeFont(context, etPassword);
            }
            // Changing the input type can move the cursor, so it is placed back at the end of the
            // current text.
            Editable etable = etPassword.getText();
            Selection.setSelection(etable, etable.length());
        } else if (id == R.id.tv_forget_pwd) {
            // Opens password reset with intent_goto 0 under request code 101.
            Utils.startActivityForResult(v,
                    context,
                    new Intent(context, PwdResetFirstActivity.class).putExtra("intent_goto", 0), 101
            );
        } else if (id == R.id.btn_login) {
            // The same dispatch on type is repeated in onEditorAction; both must change together.
            if (type == 0) {
                authorizationUserAction();
            } else {
                phoneLoginAction();
            }
        } else if (id == R.id.tv_register_induction) {
            // Each switch clears the username and the field that is about to be hidden, so a code
            // or password typed in one mode never carries into the other.
            if (type == 0) {
                type = 1;
                flVerificationCode.setVisibility(View.VISIBLE);
                flPassword.setVisibility(View.GONE);
                tvForgetPwd.setVisibility(View.INVISIBLE);
                tvRegister.setText(R.string.account_login_by_password);
                etPassword.setText("");
                etUserName.setText("");
                etUserName.setHint(R.string.account_input_tel);
                etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
                tvPhoneRegionHint.setVisibility(View.VISIBLE);
                viePhoneRegionLine.setVisibility(View.VISIBLE);
            } else {
                type = 0;
                flVerificationCode.setVisibility(View.GONE);
                flPassword.setVisibility(View.VISIBLE);
                tvForgetPwd.setVisibility(View.VISIBLE);
                tvRegister.setText(R.string.msg_verification_login);
                etVerificationCode.setText("");
                etUserName.setText("");
                etUserName.setHint(R.string.account_input_tel);
                // Plain text input and the hidden region label mean the password identity is sent
                // without a country code.
                etUserName.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneRegionHint.setVisibility(View.GONE);
                viePhoneRegionLine.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_login_protocol) {
            WebActivity.startActivity(context, v, Constants.user_agreement, false, false, true);
        } else if (id == R.id.iv_sina) {
            // The three social buttons only show a blocking wait dialog and start authorization;
            // the outcome comes back through the CanShareListener set in initListener, which
            // closes the dialog.
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.sinaLogin();
        } else if (id == R.id.iv_qq) {
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.qqLogin();
        } else if (id == R.id.iv_weixin) {
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.weiChatLogin();
        } else if (id == R.id.send_verification_code) {
            // Throttles repeated taps; the countdown later disables the view while it runs.
            Utils.noMultiClick(v);
            String mobile = etUserName.getText().toString().trim();
            // The format check runs before any request. If no region was picked the tag is null,
            // and empty country code and label are sent, which also clears the saved country code
            // on success.
            if (PhoneHelper.getInstance().isPhoneNumber(mobile)) {
                Object tag = tvPhoneRegionHint.getTag();
                if (tag != null) {
                    sendCode(mobile, (String) tag, tvPhoneRegionHint.getText().toString(), null);
                } else {
                    sendCode(mobile, "", "", null);
                }

            } else {
                PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
            }
        } else if (id == R.id.tv_phone_region_hint) {
            // Request code 1 is handled in onActivityResult, which fills the region label text and
            // tag.
            Utils.startActivityForResult(v, context, new Intent(context, AreaCodeActivity.class), 1);
        }
    }

    /**
     * Sends an SMS code request. imgCode is null on the first attempt and non-null when called
     * back from the image-code dialog. A blocking dialog stays up until the response or failure
     * callback closes it.
     */
    private void sendCode(String mobile, String countryCode, String countryStr, ImageCode imgCode) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        String jsonStr = "";
        if (imgCode != null) {
            // The image code goes as a JSON string in the imgCode field; without one the field is
            // an empty string.
            jsonStr = JSON.toJSONString(imgCode);
        }
        // A logged-in user's community authcode goes in the token header, otherwise an empty
        // header.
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
                .add("imgCode", jsonStr)
                .add("refresh", "0")
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                // The callback can arrive after the screen has closed; it then returns without
                // closing the dialog or showing anything.
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                ResultBean bean = Utils.getResultBean(o);
                if (bean != null) {
                    if (bean.status == 0) { //发送成功
                        // The countdown starts only on confirmed sending, so a failed request
                        // leaves the send button usable.
                        codeTime.start();
                        // The country is saved as code and label joined by "&"; for example tag
                        // "852" with label "+852" is stored as "852&+852".
                        if (!TextUtils.isEmpty(countryCode))
                            SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryStr);
                        else
                            SetConfigBean.putCurrentCountryCode(context, "");
                        PhoneHelper.getInstance().show(R.string.msg_send_success);
                    } else if (bean.status == 1028 || bean.status == 1031) { // 需要识别图形验证码
                        if (!TextUtils.isEmpty(bean.msg) && bean.status == 1028) {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                        VerificationBean verificationBean;
                        try {
                            // bean.data must parse into a VerificationBean; a parse error or null
                            // result ends with a generic send-failed message and no dialog.
                            verificationBean = JSON.parseObject(bean.data, VerificationBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }
                        if (verificationBean == null) {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }
                        loginVerificationDialog.setData(verificationBean, mobile, countryCode, countryStr);
                        loginVerificationDialog.show();
                    } else {
                        // Any other status shows the server message only when one is present; with
                        // an empty message nothing is shown.
                        if (!TextUtils.isEmpty(bean.msg)) {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }

            @Override
            public void onFailure(int type, int e, String ex) {
                super.onFailure(type, e, ex);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                // Failure type 2 is reported as a network error; every other failure type gets the
                // generic send-failed text.
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }
        });
    }

    /**
     * 手机登录
     */
    private void phoneLoginAction() {
        String mobile = etUserName.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        //检测输入的值是否合法
        if (TextUtils.isEmpty(mobile) || !PhoneHelper.getInstance().isPhoneNumber(mobile)) {
            PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
            etUserName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            PhoneHelper.getInstance().show(R.string.account_input_verification_code);
            return;
        }
        phoneLogin(mobile, verificationCode);
    }

    /**
     * Trades mobile and SMS code at the mobilebind endpoint for a UserMkxqBean, then hands its
     * appToken to login with type "mkxq" and the bean itself.
     */
    private void phoneLogin(String mobile, String code) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilebind/")
                .setCacheType(0)
                .setTag(context)
                .add("mobile", mobile)
                .add("vcode", code)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                ResultBean bean = Utils.getResultBean(o);
                // Status 0 with unparsable data, a non-zero status with no message, and a null
                // result bean all reach the generic login-failed message below. A non-zero status
                // with a message shows only that message.
                if (bean != null) {
                    if (bean.status == 0) {
                        UserMkxqBean userBean;
                        try {
                            userBean = JSON.parseObject(bean.data, UserMkxqBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            userBean = null;
                        }
                        if (userBean != null) {
                            login("mkxq", userBean.appToken, userBean);
                            return;
                        }
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        PhoneHelper.getInstance().show(bean.msg);
                        return;
                    }
                }
                PhoneHelper.getInstance().show(R.string.msg_login_failed);
            }

            @Override
            public void onFailure(int type, int e, String ex) {
                super.onFailure(type, e, ex);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_login_failed);
                }
            }
        });
    }

    /**
     * Done or Enter on the password or verification field works like the login button; returning
     * true consumes the event.
     */
    @OnEditorAction({R.id.et_password, R.id.et_verification_code})
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (type == 0) {
                authorizationUserAction();
            } else {
                phoneLoginAction();
            }
            return true;
        }
        return false;
    }

    /**
     * In password mode the identity only has to be non-empty, with no phone-format check, because
     * the field accepts any account name there.
     */
    private void authorizationUserAction() {
        String mobile = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        //检测输入的值是否合法
        if (TextUtils.isEmpty(mobile)) {
            PhoneHelper.getInstance().show(R.string.account_input_tel);
            etUserName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            PhoneHelper.getInstance().show(R.string.account_input_password);
            return;
        }
        // The keyboard is hidden before the blocking dialog appears.
        hideKeyBoard(etPassword);
        authorizationUser(mobile, password);
    }

    /**
     * Posts identity and pwd to the login endpoint. The response is handled the same way as in
     * phoneLogin: a parsed UserMkxqBean leads to login("mkxq", appToken, bean), and other outcomes
     * show a message.
     */
    private void authorizationUser(String mobile, String password) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "login/")
                .setCacheType(0)
                .setTag(context)
                .add("identity", mobile)
                .add("pwd", password)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                ResultBean bean = Utils.getResultBean(o);
                if (bean != null) {
                    if (bean.status == 0) {
                        UserMkxqBean userBean;
                        try {
                            userBean = JSON.parseObject(bean.data, UserMkxqBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            userBean = null;
                        }
                        if (userBean != null) {
                            login("mkxq", userBean.appToken, userBean);
                            return;
                        }
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        PhoneHelper.getInstance().show(bean.msg);
                        return;
                    }
                }
                PhoneHelper.getInstance().show(R.string.msg_login_failed);
            }

            @Override
            public void onFailure(int type, int e, String ex) {
                super.onFailure(type, e, ex);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                closeNoCancelDialog();
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_login_failed);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int plat_position, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.msg_authorize_success);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                LogUtil.e(String.valueOf(oauthInfo));

                String type;
                // Platform positions map 0 to "qq", 2 to "weixin" and 4 to "sina"; any other
                // position falls back to "qq".
                switch (plat_position) {

                    case 0:
                        type = "qq";
                        break;
                    case 2:
                        type = "weixin";
                        break;
                    case 4:
                        type = "sina";
                        break;
                    default:
                        type = "qq";
                        break;
                }
                closeNoCancelDialog();
                String finalToken = "";
                if (oauthInfo != null) {
                    // WeChat sends its refresh token and the other platforms send their access
                    // token; with no OauthInfo an empty token still goes to login.
                    finalToken = "weixin".equals(type) ? oauthInfo.refreshtoken : oauthInfo.accesstoken;
                }

                login(type, finalToken, null);

            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();

            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int plat_position, String name) {
                super.onNoInstall(plat_position, name);
                PhoneHelper.getInstance().show(name);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();

            }

            @Override
            public void onWeiXinLogin(String code) {
                LogUtil.e("onWeiXinLogin" + code);
                closeNoCancelDialog();
                showNoCancelDialog(false, getString(R.string.login_please_wait_for));
                new WeiXinUtils().getWeiXinToken(code, new CanShareListener() {
                    @Override
                    public void onComplete(int plat_position, OauthInfo oauthInfo) {

                        // Like the direct WeChat branch above, the refresh token is what login
                        // receives. This inner success path has no finishing check of its own;
                        // login does that check first.
                        String finalToken = oauthInfo != null ? oauthInfo.refreshtoken : "";
                        login("weixin", finalToken, null);
                    }

                    @Override
                    public void onError() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                        if (context == null || context.isFinishing() || shareView == null)
                            return;
                        closeNoCancelDialog();

                    }

                    @Override
                    public void onCancel() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                        if (context == null || context.isFinishing() || shareView == null)
                            return;
                        closeNoCancelDialog();
                    }

                    @Override
                    public void onWeiXinLogin(String code) {

                    }
                });
            }

        });

        // Only the hint view's background follows focus; the null check covers focus events after
        // the views are gone.
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etUserNameHint == null)
                    return;
                if (hasFocus) {
                    etUserNameHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_focus);
                } else {
                    etUserNameHint.setBackgroundResource(R.drawable.drawable_login_edt_bg_normal);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Completes every login path. The type string is lowercased, and finalToken is either a
     * third-party token or the appToken from mkxq. An existing stored user's Uid goes as
     * device_uid, so the server receives the previous identity. userMkxqBean is non-null only for
     * phone or password logins.
     */
    public void login(String type, String finalToken, UserMkxqBean userMkxqBean) {
        if (context == null || context.isFinishing())
            return;
        UserBean userBean = App.getInstance().getUserBean();
        showNoCancelDialog(false, getString(R.string.login_please_wait_for));
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.add("type", type.toLowerCase());
        instance.add("token", finalToken);
        if (userBean != null) {
            instance.add("device_uid", userBean.Uid);
        }

        instance.setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // Unlike the other callbacks, context is dereferenced here without a null
                        // check, so this relies on context being set for as long as the activity
                        // exists.
                        if (context.isFinishing() || toolBar == null)
                            return;
                        closeNoCancelDialog();
                        UserBean userBean;
                        try {
                            userBean = Utils.parseUserBean(o);
                        } catch (Exception e) {
                            e.printStackTrace();
                            userBean = null;
                        }
                        // Success requires a parsed UserBean with a non-empty Uid; anything else
                        // goes to the failure dialog with the raw response.
                        if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                            userBean.logintime = System.currentTimeMillis();
                            // The stored accessToken is the token sent for this login, not a value
                            // taken from the response.
                            userBean.accessToken = finalToken;
                            App.getInstance().setUserBean(userBean);

                            MobclickAgent.onProfileSignIn(userBean.type, userBean.Uid);
                            // Locally saved collection rows are all deleted when a new user signs
                            // in.
                            DBHelper.deleteAll(CollectionBean.class);

                            PushUtil.setAlias(userBean.Uid);
                            // ACTION_LOGIN is always posted on success; the caller's task action
                            // follows only when one was passed.
                            EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
                            if (!TextUtils.isEmpty(mTask)) {
                                EventBus.getDefault().post(new Intent(mTask));
                            }
                            setResult(RESULT_OK);

                            // An mkxq login also saves its bean and token. If the user still has
                            // to set a password, LoginSetPwdActivity opens under request 222 and
                            // this screen stays open until that result comes back.
                            if ("mkxq".equals(type) && userMkxqBean != null) {
                                App.getInstance().setUserMkxqBean(userMkxqBean);
                                SetConfigBean.putMkxqToken(context, userMkxqBean.token);
                                if (userMkxqBean.user != null
                                        && userMkxqBean.user.needPwd) {
                                    Utils.startActivityForResult(null, context,
                                            new Intent(context, LoginSetPwdActivity.class)
                                                    .putExtra("intent_bean", userMkxqBean),
                                            222);
                                    return;
                                }
                            }

                            // The task helper gets the new user and reloads its tasks before the
                            // screen closes with RESULT_OK.
                            UserTaskNewHelper instance = UserTaskNewHelper.getInstance();
                                instance.updateUserBean(userBean);
                                instance.initUserLoadTask();
                                setResult(RESULT_OK);
                                finish();
                        } else {
                            Utils.showLoginFailDialog(context, o);
                            reportUserLoginFail(type);
                        }

                    }

                    @Override
                    public void onFailure(int errorType, int e, String ex) {
                        if (context.isFinishing() || toolBar == null)
                            return;
                        closeNoCancelDialog();
                        // errorType 2 means a network error, as in the other request callbacks.
                        if (errorType == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_login_failed);
                        }
                        reportUserLoginFail(type);
                    }
                });
    }

    private void reportUserLoginFail(String type) {
    }


    /**
     * Handles the two results this screen waits for: 222 from the set-password screen and 1 from
     * the area-code picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                // The user has already been stored by login; a successful password setup only
                // forwards RESULT_OK and closes this screen.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    Utils.finish(context);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("intent_bean")) {
                        // The picker returns an AreaCode. Its IsoCode is shown with a "+" prefix
                        // (IsoCode "44" shows "+44"), while CountryCode goes into the tag that
                        // sendCode sends.
                        AreaCode area = (AreaCode) data.getSerializableExtra("intent_bean");
                        if (area != null) {
                            tvPhoneRegionHint.setText("+" + area.IsoCode);
                            tvPhoneRegionHint.setTag(area.CountryCode);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Stopping the countdown keeps ticks from touching this screen's views after it is
        // destroyed.
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class so that its callbacks can reach the activity's views and getString; each
     * callback returns early when the screen is finishing or its views are gone.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,及时间隔(ms)
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (context == null || context.isFinishing() || toolBar == null)
                return;
            // When the countdown ends, the label asks the user to request a code again and the
            // view becomes clickable.
            sendVerificationCode.setText(R.string.msg_reget);
            sendVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            if (context == null || context.isFinishing() || toolBar == null)
                return;
            sendVerificationCode.setClickable(false);
            // Integer division rounds down, so 59400 ms left shows 59 seconds; the view stays
            // unclickable for the whole countdown.
            sendVerificationCode.setText(getString(R.string.msg_countdown, (millisUntilFinished / 1000)));

        }
    }


}
