/*
 * Drives a login screen with three routes to a signed-in user: account and password, a phone SMS
 * code, and third-party authorization through the base activity's shareView (weixin, sina or qq).
 * The password route runs authorizationUserAction, then authorizationUser, then login("mkxq", …).
 * The phone route runs phoneLoginSendCodeAction, then sendCode; sendCode either opens
 * LoginAccountUpSecondActivity or, when the server asks for it, shows LoginVerificationDialog,
 * whose callback calls sendCode again. The third-party route reaches login through the shareView
 * listener. The type field picks the active route and decides when the login button is enabled,
 * and every login action first checks that the agreement box is ticked. login posts to
 * getuserinfo, stores the user, clears saved collections, broadcasts events on EventBus and
 * finishes with RESULT_OK.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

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
import com.tencent.tauth.Tencent;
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
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.dialog.LoginVerificationDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the bound views plus the type, mTask and loginVerificationDialog fields.
 * The button-enabling listeners read it, and so do the login actions, so each mode switch has to
 * reset the views and type together.
 */
public class LoginAccountUpActivity extends SwipeBackActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_login_switch)
    TextView tvLoginSwitch;
    @BindView(R.id.tv_phone_region_hint)
    TextView tvPhoneRegionHint;
    @BindView(R.id.et_user_account)
    EditText etUserAccount;
    @BindView(R.id.iv_clear_user_account)
    ImageView ivClearUserAccount;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_login_log)
    ImageView ivLoginLog;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.set_password_eye)
    ImageView setPasswordEye;
    @BindView(R.id.ll_user_pwd)
    LinearLayout llUserPwd;
    @BindView(R.id.ll_user_pwd_line)
    View llUserPwdLine;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_phone_login_hint)
    TextView tvPhoneLoginHint;
    @BindView(R.id.ll_other_login)
    RelativeLayout llOtherLogin;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.cb_user_agreement)
    AppCompatCheckBox cbUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.iym_iv_bg)
    ImageView iymIvBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;

    /**
     * Read from the "task" extra. When it is non-empty, its value is posted on EventBus as an
     * Intent action after a successful login, both in login and in the 222 and 223 result cases.
     */
    private String mTask;
    /**
     * Filled from the "requestCode" extra, and -1 when the extra is absent.
     */
    private int requestCode;
    /**
     * Created once in initView and reused by sendCode each time the server asks for an image
     * verification.
     */
    private LoginVerificationDialog loginVerificationDialog;
    // 0: account and password login, 1: phone verification code login
    private int type;

    /**
     * Each entry point builds a UVerificationLoginHelper with a different final argument (0 to 3)
     * and calls loginAuth. This activity only reads the "task", "requestCode" and "intent_other"
     * extras from whatever intent opens it.
     */
    public static void startActivity(View view, Context context, int requestCode) {
        new UVerificationLoginHelper(view, context, null, requestCode, 0).loginAuth();
    }

    public static void startActivity(Context context) {
        new UVerificationLoginHelper(null, context, null, 0, 1).loginAuth();
    }

    public static void startActivity(Context context, String task) {
        new UVerificationLoginHelper(null, context, task, 0, 2).loginAuth();
    }

    public static void startActivityForResult(Context context, int requestCode) {
        new UVerificationLoginHelper(null, context, null, requestCode, 3).loginAuth();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The checks run in order, so a platform that matches isIym ends with the iym layout even
        // if an earlier check also matched.
        int layoutId = R.layout.activity_login_account_up;
        if (PlatformBean.isIsm() || PlatformBean.isSmh() || PlatformBean.isMht()) {
            layoutId = R.layout.activity_login_account_up_other;
        }
        if (PlatformBean.isIym()) {
            layoutId = R.layout.activity_login_account_up_iym;
        }
        setContentView(layoutId);
        ButterKnife.bind(this);
        // The screen starts in phone-code mode. initUserAccount, called at the end of initView,
        // may switch it to password mode.
        type = 1;
        // On the Mht platform the toolbar is made transparent, and the switch text, title and
        // close icon are recoloured to fit that layout.
        if (PlatformBean.isMht()) {
            flToolbar.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
            tvLoginSwitch.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            ivClose.setImageDrawable(Utils.tintDrawable(getResources().getDrawable(R.drawable.svg_web_close), App.getInstance().getResources().getColor(R.color.colorPrimary)));
        }
        // The spans use character offsets into this exact text. In this string index 6 is the
        // first 《 and index 12 is 及, so 6 to 12 covers the first bracketed title and 13 to the end
        // covers the second. Editing the text means recomputing these offsets.
        SpannableString spannableString = new SpannableString("已阅读并同意《用户协议》及《用户隐私政策》");
        ForegroundColorSpan uOne = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        ForegroundColorSpan uTwo = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        // Colour and click spans share the same ranges, so each bracketed title is both coloured
        // and tappable.
        spannableString.setSpan(uOne, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(uTwo, 13, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // When the agreement URL constant is empty, tapping the title does nothing.
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    WebActivity.startActivity(context, view, Constants.user_agreement, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                // Turns off the underline a ClickableSpan draws by default, so the titles show
                // only the colour span.
                drawState.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(Constants.user_ysxy)) {
                    WebActivity.startActivity(context, view, Constants.user_ysxy, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                drawState.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpanOne, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanTwo, 13, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpans,
        // and the titles could not be tapped.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets a translucent grey (alpha 0x36) as the tap highlight on the spans, in place of the
        // default highlight.
        tvUserAgreement.setHighlightColor(Color.parseColor("#36969696"));
        tvUserAgreement.setText(spannableString);

        mTask = getIntent().getStringExtra("task");
        requestCode = getIntent().getIntExtra("requestCode", -1);


        // The toolbar height is 44dp plus the status bar height. For example, at 3x density with a
        // 72px status bar, the height is 132 + 72 = 204px.
        if (Utils.isMaxLOLLIPOP()) {
            int statusHeight = getStatusBarHeight();
            int height = PhoneHelper.getInstance().dp2Px(44);
            RelativeLayout.LayoutParams layoutParamsToolbar = (RelativeLayout.LayoutParams) flToolbar.getLayoutParams();
            layoutParamsToolbar.height = height + statusHeight;
            flToolbar.setLayoutParams(layoutParamsToolbar);

            if (PlatformBean.isIym()) {
                RelativeLayout.LayoutParams layoutParamsImg = (RelativeLayout.LayoutParams) iymIvBg.getLayoutParams();
                // On the iym layout the background image is stretched by the same status bar
                // amount, to 170dp plus the status bar height.
                layoutParamsImg.height = statusHeight + PhoneHelper.getInstance().dp2Px(170);
                iymIvBg.setLayoutParams(layoutParamsImg);
            }
        }


        // The button stays disabled until the text watchers or the agreement checkbox listener
        // enable it.
        btnLogin.setEnabled(false);
        loginVerificationDialog = new LoginVerificationDialog(this);
        // doVerify passes its three strings in order to sendCode's number, country code and
        // country name parameters, together with the image code. The resend therefore carries the
        // user's verification answer.
        loginVerificationDialog.setVerifyCallback(new LoginVerificationDialog.VerificationCallBack() {
            @Override
            public void doVerify(ImageCode imageCode, String str, String strone, String strTwo) {
                sendCode(str, strone, strTwo, imageCode);
            }

            @Override
            public void verifyCancel() {

            }
        });

        //用户协议富文本
        tvLoginAgreement.setText(Html.fromHtml(getString(R.string.user_agreement)));

        // Runs last so that a prefilled account from "intent_other" overrides the phone-mode
        // default set above.
        initUserAccount(getIntent());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Handles the result of the sina, qq and weixin authorizations that the icon clicks start.
        // Each path closes the waiting dialog opened in onViewClicked.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int Platform, OauthInfo info) {
                PhoneHelper.getInstance().show(R.string.msg_authorize_success);
                // The toast is shown first; the dialog and the login call are skipped if the
                // activity is already finishing.
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                LogUtil.e("onComplete" + Platform);
                // The platform id maps to the server's type string: 2 gives "weixin", 4 gives
                // "sina", and any other id keeps "qq".
                String type = "qq";
                switch (Platform) {
                    case 2:
                        type = "weixin";
                        break;
                    case 4:
                        type = "sina";
                        break;
                }

                closeNoCancelDialog();
                String finalToken = "";
                // weixin sends the refresh token and the others send the access token. A null info
                // sends an empty token.
                if (info != null) {
                    if ("weixin".equals(type)) {
                        finalToken = info.refreshtoken;
                    } else {
                        finalToken = info.accesstoken;
                    }
                }
                // Passes a null mkxqBean, so the mkxq branch inside login never runs for
                // third-party logins.
                login(type, finalToken, null);


            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String message) {
                super.onNoInstall(platform, message);
                PhoneHelper.getInstance().show(message);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            // For weixin the authorization code is first exchanged for tokens through WeiXinUtils.
            // The dialog is closed and reopened with the please-wait message while the exchange
            // runs.
            @Override
            public void onWeiXinLogin(String code) {
                LogUtil.e("onWeiXinLogin");
                closeNoCancelDialog();
                WeiXinUtils weiXinUtils = new WeiXinUtils();
                showNoCancelDialog(false, getString(R.string.login_please_wait_for));
                weiXinUtils.getWeiXinToken(code, new CanShareListener() {
                    @Override
                    public void onComplete(int Platform, OauthInfo info) {
                        // This callback has no finishing check of its own; login performs that
                        // check before doing anything.
                        String finalToken = "";
                        if (info != null) {
                            finalToken = info.refreshtoken;
                        }
                        login("weixin", finalToken, null);
                    }

                    @Override
                    public void onError() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                        if (context == null || context.isFinishing() || shareView == null) {
                            return;
                        }
                        closeNoCancelDialog();
                    }

                    @Override
                    public void onCancel() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                        if (context == null || context.isFinishing() || shareView == null) {
                            return;
                        }
                        closeNoCancelDialog();
                    }

                    @Override
                    public void onWeiXinLogin(String code) {
                    }
                });

            }
        });

        // Decides whether the button is enabled each time the account text changes. In phone mode
        // the rule is a valid phone number plus a ticked agreement box. In password mode it is a
        // non-empty account, a password of at least 6 characters after trimming, and a ticked box.
        etUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s);
                boolean isRight = false;
                // Trimming counts only the inner characters. For example, "  abc12 " trims to 5
                // characters and keeps the button disabled.
                if (etUserPwd.getText().toString().trim().length() >= 6) {
                    isRight = true;
                }
                ivClearUserAccount.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                if (type == 1) {
                    btnLogin.setEnabled(!isEmpty && PhoneHelper.getInstance().isPhoneNumber(String.valueOf(s)) && cbUserAgreement.isChecked());
                } else {
                    btnLogin.setEnabled(!isEmpty && isRight && cbUserAgreement.isChecked());
                }
            }
        });

        // Swaps the cat image while the password field has focus and swaps it back when focus
        // leaves.
        etUserPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivLoginLog.setImageResource(R.mipmap.icon_login_cat2);
                } else {
                    ivLoginLog.setImageResource(R.mipmap.icon_login_cat);
                }
            }
        });
        // Applies the password-mode rule without checking type. In phone mode the password row is
        // hidden, so this watcher fires only when the field is changed in code, such as by the
        // setText("") calls.
        etUserPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isRight = false;
                if (s.toString().trim().length() >= 6) {
                    isRight = true;
                }
                btnLogin.setEnabled(isRight && !TextUtils.isEmpty(etUserAccount.getText()) && cbUserAgreement.isChecked());
            }
        });

        // Re-evaluates the same rule as the account watcher, so ticking or unticking the box
        // enables or disables the button at once.
        cbUserAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                boolean isEmpty = TextUtils.isEmpty(etUserAccount.getText());
                boolean isRight = false;
                if (etUserPwd.getText().toString().trim().length() >= 6) {
                    isRight = true;
                }
                if (type == 1) {
                    btnLogin.setEnabled(!isEmpty && PhoneHelper.getInstance().isPhoneNumber(String.valueOf(etUserAccount.getText())) && cbUserAgreement.isChecked());
                } else {
                    btnLogin.setEnabled(!isEmpty && isRight && cbUserAgreement.isChecked());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * One handler covers every clickable view and branches on the view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_login_agreement, R.id.tv_phone_region_hint, R.id.tv_cb_user_agreement_hint, R.id.tv_login_switch, R.id.iv_clear_user_account, R.id.set_password_eye, R.id.tv_forget_pwd, R.id.btn_login, R.id.iv_sina, R.id.iv_qq, R.id.iv_weixin})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Called before any branch, so it applies to every click handled here.
        Utils.noMultiClick(view);
        if (i == R.id.iv_close) {
            Utils.finish(this);
        } else if (i == R.id.tv_login_switch) {
            // Toggles between the two modes, resetting visibility, hints and button text, and
            // setting type to match.
            if (type == 0) {
                //手机号登录
                type = 1;
                tvPhoneRegionHint.setVisibility(View.VISIBLE);
                tvPhoneLoginHint.setVisibility(View.VISIBLE);
                tvForgetPwd.setVisibility(View.GONE);
                llUserPwd.setVisibility(View.GONE);
                llUserPwdLine.setVisibility(View.GONE);
                ivLoginLog.setImageResource(R.mipmap.icon_login_cat);
                // Clearing the account fires the account watcher, which disables the button until
                // new input passes the rule.
                etUserAccount.setText("");
                etUserAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                etUserAccount.setHint(R.string.account_input_tel);
                tvLoginSwitch.setText(R.string.account_login_up_by_account);
                btnLogin.setText(R.string.account_get_verification_code);
            } else {
                type = 0;
                tvPhoneRegionHint.setVisibility(View.GONE);
                tvPhoneLoginHint.setVisibility(View.GONE);
                tvForgetPwd.setVisibility(View.VISIBLE);
                llUserPwd.setVisibility(View.VISIBLE);
                llUserPwdLine.setVisibility(View.VISIBLE);
                ivLoginLog.setImageResource(R.mipmap.icon_login_cat);
                etUserAccount.setText("");
                etUserAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                etUserAccount.setHint(R.string.account_login_up_by_account_input_hint);
                etUserAccount.requestFocus();
                tvLoginSwitch.setText(R.string.account_login_up_by_phone);
                etUserPwd.setText("");
                // 144 is the value of InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, the state
                // the eye toggle sets. The password is hidden again whenever password mode is
                // entered.
                if (etUserPwd.getInputType() == 144) {
                    setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Utils.changeFont(context, etUserPwd);
                }
                btnLogin.setText(R.string.msg_login);
            }
        } else if (i == R.id.iv_clear_user_account) {
            etUserAccount.setText("");
        } else if (i == R.id.set_password_eye) {
            // Flips between a visible and a masked password and swaps the eye icon to match.
            // Utils.changeFont is applied after each input type change.
            if (etUserPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                setPasswordEye.setImageResource(R.mipmap.icon_login_open);
                etUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Utils.changeFont(context, etUserPwd);
            } else {
                setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Utils.changeFont(context, etUserPwd);
            }
            Editable editable = etUserPwd.getText();
            // Moves the cursor back to the end of the password after the input type change.
            Selection.setSelection(editable, editable.length());
        } else if (i == R.id.tv_forget_pwd) {
            Intent intentSet = new Intent(context, PwdResetFirstActivity.class);
            intentSet.putExtra("intent_goto", 0);
            // Opens the password reset screen with request code 101 and the "intent_goto" extra
            // set to 0.
            Utils.startActivityForResult(view, context, intentSet, 101);
        } else if (i == R.id.btn_login) {
            // The button's enabled state already depends on the box, but the box is checked again
            // here because these actions also run without that state.
            if (!cbUserAgreement.isChecked()) {
                PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                return;
            }
            // type 0 runs the password login and any other value runs the SMS code request.
            if (type == 0) {
                authorizationUserAction();
            } else {
                phoneLoginSendCodeAction();
            }
        } else if (i == R.id.iv_sina) {
            if (!cbUserAgreement.isChecked()) {
                PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                return;
            }
            // The dialog is shown before the platform login starts; the shareView listener closes
            // it on every outcome.
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.sinaLogin();
        } else if (i == R.id.iv_qq) {
            if (!cbUserAgreement.isChecked()) {
                PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                return;
            }
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.qqLogin();
        } else if (i == R.id.iv_weixin) {
            if (!cbUserAgreement.isChecked()) {
                PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                return;
            }
            showNoCancelDialog(true, context.getString(R.string.please_wait_for));
            shareView.weiChatLogin();
        } else if (i == R.id.tv_phone_region_hint) {
            Intent intent = new Intent(context, AreaCodeActivity.class);
            // Request code 1 returns an AreaCode that onActivityResult writes into the region
            // label and its tag.
            Utils.startActivityForResult(view, context, intent, 1);
        } else if (i == R.id.tv_login_agreement) {
            WebActivity.startActivity(context, view, Constants.user_agreement, false, false, true);
        } else if (i == R.id.tv_cb_user_agreement_hint) {
            // Tapping the hint text toggles the box, which also fires the checkbox listener and
            // re-evaluates the button.
            cbUserAgreement.setChecked(!cbUserAgreement.isChecked());
        }
    }

    /**
     * Exchanges a platform token for the app's user. The type string and token are posted to
     * getuserinfo, and the reply is turned into a stored session. Third-party logins and the mkxq
     * password login both end here.
     */
    public void login(String type, String code, UserMkxqBean mkxqBean) {
        if (context == null || context.isFinishing()) {
            return;
        }

        UserBean bean = App.getInstance().getUserBean();

        showNoCancelDialog(false, getString(R.string.login_please_wait_for));
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // The type is lowercased before sending, so a caller passing "MKXQ" still sends "mkxq". A
        // null type would throw here.
        canOkHttp.add("type", type.toLowerCase());
        canOkHttp.add("token", code);
        if (bean != null) {
            // device_uid is sent only when the app already holds a user bean.
            canOkHttp.add("device_uid", bean.Uid);
        }
        // The effectively-final copy of the token lets the callback store it as accessToken on the
        // returned user.
        String finalToken = code;

        canOkHttp.setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object string) {
                if (context.isFinishing() || flToolbar == null) {
                    return;
                }
                closeNoCancelDialog();
                UserBean userBean = null;
                try {
                    // A parse failure is only printed, so userBean stays null and the attempt
                    // counts as a failed login.
                    userBean = Utils.parseUserBean(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success requires a non-empty Uid. A bean without one goes to the failure dialog.
                if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                    userBean.logintime = System.currentTimeMillis();
                    userBean.accessToken = finalToken;

                    // For mkxq logins the mkxq bean and token are saved first. If the server says
                    // a password is still needed, the flow moves to LoginSetPwdActivity with
                    // request 222 and returns before any of the steps below. The 222 result case
                    // then finishes this screen.
                    if ("mkxq".equals(type) && mkxqBean != null) {
                        App.getInstance().setUserMkxqBean(mkxqBean);
                        SetConfigBean.putMkxqToken(context, mkxqBean.token);
                        if (mkxqBean.user != null && mkxqBean.user.needPwd) {
                            LoginSetPwdActivity.startActivityForResult(context, 222, mkxqBean, userBean);
                            return;
                        }
                    }

                    // Clears the skin entry for the id SetConfigBean currently reports, before the
                    // new user bean is stored on the next line.
                    SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");
                    App.getInstance().setUserBean(userBean);
                    // Deletes every locally saved CollectionBean, so nothing stored under the
                    // previous session carries over.
                    DBHelper.deleteAll(CollectionBean.class);
                    PushUtil.setAlias(userBean.Uid);

                    if (!TextUtils.isEmpty(mTask)) {
                        EventBus.getDefault().post(new Intent(mTask));
                    }
                    MobclickAgent.onProfileSignIn(userBean.type, userBean.Uid);
                    UserTaskNewHelper.getInstance().updateUserBean(userBean);
                    UserTaskNewHelper.getInstance().initUserLoadTask();
                    // ACTION_LOGIN is posted after the user bean and the task helper are updated,
                    // so any subscriber that reacts to it sees the new user.
                    EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Shows the raw response in the login failure dialog.
                    Utils.showLoginFailDialog(context, string);
                }

            }

            @Override
            public void onFailure(int type, int errorNo, String strMsg) {
                if (context.isFinishing() || flToolbar == null) {
                    return;
                }
                closeNoCancelDialog();
                // Failure type 2 is shown as a network error; every other type is shown as a
                // generic login failure.
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_login_failed);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for these two request codes are passed to Tencent.onActivityResultData with
        // CanShare's listener, but only when that listener exists.
        if ((requestCode == 11101 || requestCode == 10102) && CanShare.getInstance().getiUiListener() != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, CanShare.getInstance().getiUiListener());
        }

        // Results other than RESULT_OK are ignored after the Tencent forwarding.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (null != data && data.hasExtra("intent_bean")) {
                        AreaCode bean = (AreaCode) data.getSerializableExtra("intent_bean");
                        if (bean != null) {
                            // The label shows "+" followed by IsoCode, while CountryCode is kept
                            // in the view's tag. phoneLoginSendCodeAction reads both when it sends
                            // the code.
                            tvPhoneRegionHint.setText("+" + bean.IsoCode);
                            tvPhoneRegionHint.setTag(bean.CountryCode);
                        }
                    }
                    break;
                // Both 223 (the SMS code screen) and 222 (the set-password screen) mean the login
                // finished elsewhere. This screen posts mTask, returns RESULT_OK and closes, the
                // same as a direct login.
                case 223:
                case 222:
                    if (!TextUtils.isEmpty(mTask)) {
                        EventBus.getDefault().post(new Intent(mTask));
                    }
                    setResult(RESULT_OK);
                    Utils.finish(context);
                    break;
            }
        }
    }

    @Override
    protected boolean isThemeMain() {
        // Returns true.
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initUserAccount(intent);
    }

    @OnEditorAction({R.id.et_user_pwd, R.id.et_user_account})
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Responds to the Done action or an Enter key on either field, applying the same agreement
        // check and mode branch as the login button.
        if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!cbUserAgreement.isChecked()) {
                PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                // Returns true even when blocked, so the keyboard action is consumed and does not
                // run anything else.
                return true;
            }
            if (type == 0) {
                authorizationUserAction();
            } else {
                phoneLoginSendCodeAction();
            }
            return true;
        }
        // Any other editor action is left to the default handling.
        return false;
    }

    /**
     * Validates both fields after trimming. An empty account gets the focus back; an empty
     * password shows a hint only.
     */
    private void authorizationUserAction() {
        String account = etUserAccount.getText().toString().trim();
        String pwd = etUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            PhoneHelper.getInstance().show(R.string.account_input_tel);
            etUserAccount.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            PhoneHelper.getInstance().show(R.string.account_input_password);
        } else {
            // Hides the keyboard before the request starts.
            hideKeyBoard(etUserPwd);
            authorizationUser(account, pwd);
        }
    }

    /**
     * Posts the identity and password to the mkxq login endpoint. Status 0 yields a UserMkxqBean
     * whose appToken is passed on to login.
     */
    private void authorizationUser(String account, String pwd) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));

        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "login/").setCacheType(0).setTag(context).add("identity", account).add("pwd", pwd).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (context == null || context.isFinishing() || flToolbar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Status 0 with parseable data hands off to login and returns. A non-zero
                        // status with a message shows that message and returns.
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null) {
                                    login("mkxq", userMkxqBean.appToken, userMkxqBean);
                                    return;
                                }
                            } else {
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                    return;
                                }
                            }

                        }
                        // Reached when the result is null, when the data fails to parse, or when a
                        // non-zero status comes without a message.
                        PhoneHelper.getInstance().show(R.string.msg_login_failed);

                    }

                    @Override
                    public void onFailure(int type, int errorNo, String strMsg) {
                        super.onFailure(type, errorNo, strMsg);
                        if (context == null || context.isFinishing() || flToolbar == null) {
                            return;
                        }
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
     * The region tag is set only after an area code is picked, so without one the code is sent
     * with empty country code and country name.
     */
    private void phoneLoginSendCodeAction() {
        String number = etUserAccount.getText().toString().trim();
        if (PhoneHelper.getInstance().isPhoneNumber(number)) {
            Object countryCode = tvPhoneRegionHint.getTag();
            if (countryCode != null) {
                sendCode(number, (String) countryCode, tvPhoneRegionHint.getText().toString(), null);
            } else {
                sendCode(number, "", "", null);
            }
        } else {
            PhoneHelper.getInstance().show(R.string.msg_input_right_tel);
        }
    }

    /**
     * Requests an SMS code. A null imageCode is the first attempt; the dialog callback passes the
     * user's ImageCode to retry.
     */
    private void sendCode(String number, String countryCode, String countryName, ImageCode imageCode) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));

        // The image answer travels as JSON in the imgCode field and stays empty on the first
        // attempt.
        String imgCodeStr = "";
        if (imageCode != null) {
            imgCodeStr = JSON.toJSONString(imageCode);
        }
        UserBean userBean = App.getInstance().getUserBean();
        // The token header uses community_data.authcode when a user with community data exists,
        // and is empty otherwise.
        String authcode = "";
        if (userBean != null) {
            if (userBean.community_data != null) {
                authcode = userBean.community_data.authcode;
            }
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("sendsms")).setCacheType(0).setTag(context)
                .addHeader("token", authcode).addHeader("x-bundle-id", PlatformBean.getPackageName())
                .add("mobile", number)
                .add("service", Constants.PRODUCT_NAME)
                .add("countryCode", countryCode)
                .add("imgCode", imgCodeStr)
                .add("refresh", "0").post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                super.onResponse(object);
                if (context == null || context.isFinishing() || flToolbar == null) {
                    return;
                }
                closeNoCancelDialog();
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null) {
                    if (resultBean.status == 0) {
                        // Stores the region as countryCode, then "&", then countryName, or an
                        // empty string when no region was picked, before opening the code entry
                        // screen.
                        if (!TextUtils.isEmpty(countryCode)) {
                            SetConfigBean.putCurrentCountryCode(context, countryCode + "&" + countryName);
                        } else {
                            SetConfigBean.putCurrentCountryCode(context, "");
                        }
                        PhoneHelper.getInstance().show(R.string.msg_send_success);
                        // Request 223 ties the code entry screen back to the 223 case in
                        // onActivityResult.
                        LoginAccountUpSecondActivity.startActivityForResult(context, 223, number, countryCode, countryName);
                    } else if (resultBean.status == 1031 || resultBean.status == 1028) {
                        // these statuses require an image verification before the code is sent
                        if (!TextUtils.isEmpty(resultBean.msg) && resultBean.status == 1028) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                        VerificationBean bean = null;
                        try {
                            bean = JSON.parseObject(resultBean.data, VerificationBean.class);
                        } catch (Exception e) {
                            // Unparseable challenge data shows a send failure and leaves the
                            // dialog hidden.
                            e.printStackTrace();
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                            return;
                        }
                        if (bean == null) {
                            PhoneHelper.getInstance().show(R.string.msg_send_failed);
                        } else {
                            loginVerificationDialog.setData(bean, number, countryCode, countryName);
                            loginVerificationDialog.show();
                        }
                    } else if (!TextUtils.isEmpty(resultBean.msg)) {
                        PhoneHelper.getInstance().show(resultBean.msg);
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }

            @Override
            public void onFailure(int type, int errorNo, String strMsg) {
                super.onFailure(type, errorNo, strMsg);
                if (context == null || context.isFinishing() || flToolbar == null) {
                    return;
                }
                closeNoCancelDialog();
                // As in login, failure type 2 is shown as a network error and all other types as a
                // send failure.
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_send_failed);
                }
            }
        });
    }

    /**
     * Acts only when "intent_other" is non-empty. It switches to password mode with that account
     * filled in and the password cleared and hidden, then puts the focus on the password field.
     * Setting the account text fires the account watcher; with an empty password the button stays
     * disabled.
     */
    public void initUserAccount(Intent intent) {
        if (intent == null) {
            return;
        }
        String other = null;
        if (intent.hasExtra("intent_other")) {
            other = intent.getStringExtra("intent_other");
        }
        if (!TextUtils.isEmpty(other)) {
            type = 0;
            tvPhoneRegionHint.setVisibility(View.GONE);
            tvPhoneLoginHint.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            llUserPwd.setVisibility(View.VISIBLE);
            llUserPwdLine.setVisibility(View.VISIBLE);
            ivLoginLog.setImageResource(R.mipmap.icon_login_cat);
            etUserAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            etUserAccount.setHint(R.string.account_login_up_by_account_input_hint);
            etUserAccount.setText(other);
            tvLoginSwitch.setText(R.string.account_login_up_by_phone);
            etUserPwd.setText("");
            // The same 144 check as the mode switch hides a password left visible before the
            // prefill.
            if (etUserPwd.getInputType() == 144) {
                setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Utils.changeFont(context, etUserPwd);
            }
            etUserPwd.requestFocus();
            btnLogin.setText(R.string.msg_login);
        }
    }
}
