/*
 * Drives one screen that resets, changes or sets an account password, chosen by the integer extra
 * intent_goto. Types 0 and 2 post the new password with a stored token to the resetpwd endpoint.
 * Type 1 also asks for the old password and posts it with the user id to changepwd. Text watchers
 * enable the complete button only while the watched fields hold 6 to 32 trimmed characters, and
 * both the button and the keyboard Done action run the same type switch. Validation stops at the
 * first failed check with a toast, and a stored counter and timestamp cap change attempts within a
 * day.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置、修改或设置密码界面
 */
public class PwdResetSecondActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.fl_user_pwd)
    FrameLayout flUserPwd;
    @BindView(R.id.et_user_pwd_confirm)
    EditText etUserPwdConfirm;
    @BindView(R.id.fl_user_pwd_confirm)
    FrameLayout flUserPwdConfirm;
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    @BindView(R.id.set_password_eye)
    ImageView setPasswordEye;
    @BindView(R.id.set_confirm_password_eye)
    ImageView setConfirmPasswordEye;
    @BindView(R.id.et_user_old_pwd)
    EditText etUserOldPwd;
    @BindView(R.id.set_old_password_eye)
    ImageView setOldPasswordEye;
    @BindView(R.id.fl_user_old_pwd)
    FrameLayout flUserOldPwd;

    // 跳转类型：0 重置密码，1 修改密码，2 设置密码
    int type;
    // 跳转过来的用户账号
    String userAccount;
    // 登录账号信息
    UserMkxqBean userMkxqBean;
    /**
     * Reads the three extras only when present. If intent_goto is missing, type keeps its default
     * 0, so the screen behaves as a reset. Each branch below replaces the initial title. A type
     * outside 0 to 2 keeps the reset title and opens no keyboard.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset_second);
        // Binding has to come before every view access in this method, or toolBar and the other
        // fields would still be null here.
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.msg_reset_password));

        Intent intent = getIntent();
        if(intent.hasExtra("intent_goto")){
            type = intent.getIntExtra("intent_goto",0);
        }
        if(intent.hasExtra("intent_bean")){
            userMkxqBean = (UserMkxqBean) intent.getSerializableExtra("intent_bean");
        }
        if(intent.hasExtra("intent_other")){
            userAccount = intent.getStringExtra("intent_other");
        }
        if(type == 0){// 默认重置密码
            toolBar.setTextCenter(R.string.msg_reset_password);
            showInputManager(etUserPwd);
        }else if(type == 1){// 修改密码
            toolBar.setTextCenter(R.string.account_modify_password);
            // In change mode the old-password row is revealed and starts readable, with the open
            // eye icon to match. Its value equals the bare constant that the eye toggle in onClick
            // tests for, so the first tap on that eye hides the text.
            flUserOldPwd.setVisibility(View.VISIBLE);
            setOldPasswordEye.setImageResource(R.mipmap.icon_login_open);
            etUserOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showInputManager(etUserOldPwd);
        }else if(type == 2){// 设置密码
            toolBar.setTextCenter(R.string.msg_set_password);
            showInputManager(etUserPwd);
        }

        // 新密码
        try {
            // Whatever the type, the new-password field starts hidden with the closed eye icon.
            // The confirm field's input type is not set here and stays as the layout defines it.
            setPasswordEye.setImageResource(R.mipmap.icon_login_close);
            etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Every edit of the old password re-evaluates the button using all three trimmed lengths,
        // each of which must lie in 6..32. For example, lengths 5, 8, 8 disable it and 6, 8, 8
        // enable it. If reading a field throws, the button is enabled and the submit path's own
        // checks still run.
        etUserOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int oldpwdNum = s.toString().trim().length();
                    int numPwd = etUserPwd.getText().toString().trim().length();
                    int numPwdConfirm = etUserPwdConfirm.getText().toString().trim().length();

                    boolean falgOld = false;
                    boolean falgPwd = false;
                    boolean falgPwdConfirm = false;

                    if (oldpwdNum >= 6 && oldpwdNum <= 32) {
                        falgOld = true;
                    }
                    if (numPwd >= 6 && numPwd <= 32) {
                        falgPwd = true;
                    }
                    if (numPwdConfirm >= 6 && numPwdConfirm <= 32) {
                        falgPwdConfirm = true;
                    }

                    completeBtn.setEnabled(falgOld&&falgPwd&&falgPwdConfirm);
                } catch (Exception e) {
                    e.printStackTrace();
                    completeBtn.setEnabled(true);
                }
            }
        });

        // This watcher checks only the new and confirm lengths, so in change mode an edit here can
        // enable the button whatever the old-password field holds. checkPwdAndChange still refuses
        // an empty old password.
        etUserPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int numPwd = s.toString().trim().length();
                    int numPwdConfirm = etUserPwdConfirm.getText().toString().trim().length();
                    boolean falgPwd = false;
                    boolean falgPwdConfirm = false;

                    if (numPwd >= 6 && numPwd <= 32) {
                        falgPwd = true;
                    }
                    if (numPwdConfirm >= 6 && numPwdConfirm <= 32) {
                        falgPwdConfirm = true;
                    }
                    completeBtn.setEnabled(falgPwd && falgPwdConfirm);
                } catch (Exception e) {
                    e.printStackTrace();
                    completeBtn.setEnabled(true);
                }
            }
        });

        // Same rule as the new-password watcher with the roles swapped: s is the confirm text, and
        // the new password is read from its field. Whether the two strings match is left to the
        // validators on submit.
        etUserPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int numPwd = etUserPwd.getText().toString().trim().length();
                    int numPwdConfirm = s.toString().trim().length();
                    boolean falgPwd = false;
                    boolean falgPwdConfirm = false;

                    if (numPwd >= 6 && numPwd <= 32) {
                        falgPwd = true;
                    }
                    if (numPwdConfirm >= 6 && numPwdConfirm <= 32) {
                        falgPwdConfirm = true;
                    }
                    completeBtn.setEnabled(falgPwd && falgPwdConfirm);
                } catch (Exception e) {
                    e.printStackTrace();
                    completeBtn.setEnabled(true);
                }
            }
        });
    }
    /**
     * One handler serves the four bound views and dispatches on view id. The complete button runs
     * the same type switch as the keyboard action, and each eye toggles its own field between
     * readable and hidden input types.
     */
    @OnClick({R.id.set_password_eye, R.id.set_old_password_eye,R.id.set_confirm_password_eye, R.id.complete_btn})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.complete_btn) {// 保存新密码
            // Types 0 and 2 both validate through restPwdAction and differ only in how restPwd
            // treats the response. Any other value does nothing.
            switch (type){
                case 0:// 默认重置密码
                    restPwdAction();
                    break;
                case 1:// 修改密码
                    checkPwdAndChange();
                    break;
                case 2:// 设置密码
                    restPwdAction();
                    break;
            }

        } else if (i == R.id.set_password_eye) {// 密码是否可见
            // The comparison uses the full class-plus-variation value, which is exactly what this
            // branch and initView set. The initial hidden state therefore never matches, and the
            // first tap reveals the text.
            if (etUserPwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                //设置EditText的密码为可见的
                setPasswordEye.setImageResource(R.mipmap.icon_login_open);
                etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //设置EditText的密码隐藏
                setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //切换后将EditText光标置于末尾
            CharSequence charSequence = etUserPwd.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        } else if (i == R.id.set_confirm_password_eye) {// 第二次输入密码密码是否可见
            // Here the test is against the bare variation constant, which is also the value
            // written for the readable state. A hidden value of class plus password variation
            // never equals it, so a tap from the hidden state always leads to readable.
            if (etUserPwdConfirm.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                //设置EditText的密码为可见的
                setConfirmPasswordEye.setImageResource(R.mipmap.icon_login_open);
                etUserPwdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //设置EditText的密码隐藏
                setConfirmPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etUserPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //切换后将EditText光标置于末尾
            CharSequence charSequence = etUserPwdConfirm.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        } else if (i == R.id.set_old_password_eye) {// 原密码密码是否可见
            // Uses the same bare-constant test as the confirm field. Because initView leaves this
            // field in exactly that state in change mode, the first tap goes to the hiding branch.
            if (etUserOldPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                //设置EditText的密码为可见的
                setOldPasswordEye.setImageResource(R.mipmap.icon_login_open);
                etUserOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //设置EditText的密码隐藏
                setOldPasswordEye.setImageResource(R.mipmap.icon_login_close);
                etUserOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //切换后将EditText光标置于末尾
            CharSequence charSequence = etUserOldPwd.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        }
    }

    /**
     * Handles keyboard actions on the confirm field. A hardware Enter arrives as separate down and
     * up events. Every Enter event that is not a down press is consumed here without acting, so
     * one key press submits only once.
     */
    @OnEditorAction(R.id.et_user_pwd_confirm)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // && binds tighter than ||, so this reads: the Done action, or a non-null event whose key
        // is Enter. A Done action usually comes with a null event, which the left side covers.
        if((actionId == EditorInfo.IME_ACTION_DONE)||(event!=null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            switch (type){
                case 0:// 默认重置密码
                    restPwdAction();
                    break;
                case 1:// 修改密码
                    checkPwdAndChange();
                    break;
                case 2:// 设置密码
                    restPwdAction();
                    break;
            }
            return true;
        }
        // Returning false for other actions lets the default editor handling proceed.
        return false;
    }
    /**
     * 检查密码并修改
     * 1.验证是否为空
     * 2.验证是否两次输入一致
     * 3.验证是否至少6位
     * 4.验证是否符合要求
     */
    private void checkPwdAndChange() {
        // Only emptiness of the trimmed old password is checked. Its length is not validated on
        // submit.
        String oldPassword = etUserOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            PhoneHelper.getInstance().show(R.string.account_input_old_password);
            return;
        }
        String newPassword = etUserPwd.getText().toString().trim();

        String pwdAgain = etUserPwdConfirm.getText().toString().trim();
        // isLegalPwd already shows the reason for any failure, so a silent return is enough here.
        boolean result = isLegalPwd(newPassword, pwdAgain);
        if (!result) {
            return;
        }
        // A new password identical to the old one is refused with the same toast used for a
        // mismatch.
        if(oldPassword.equals(newPassword)){
            PhoneHelper.getInstance().show(R.string.msg_password_diffrent);
            return;
        }
        // 调用修改接口
        if(userMkxqBean == null||userMkxqBean.user == null){
            userMkxqBean = App.getInstance().getUserMkxqBean();
            changePwd(oldPassword, newPassword, String.valueOf(userMkxqBean.user.uid));
        }else{
            changePwd(oldPassword, newPassword, String.valueOf(userMkxqBean.user.uid));
        }
    }

    /**
     * 修改已有用户的密码（需要带上旧密码）
     * @param oPwd 原密码
     * @param pwd 新密码
     * @param uid 用户id
     */
    private void changePwd(String oPwd,String pwd,String uid){
        // The local daily limit is checked first. When it blocks, neither the dialog nor the
        // request is started.
        if(!isCanChangePwd()){
            PhoneHelper.getInstance().show(R.string.msg_password_locked);
            return;
        }

        // The non-cancelable waiting dialog stays up until one of the callbacks closes it.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL+"changepwd/")
                .setCacheType(0)
                .setTag(context)
                .add("opwd", oPwd)
                .add("pwd", pwd)
                .add("uid", uid)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        // The callback can arrive after the activity finished or its views were
                        // unbound, and a null toolBar stands for the unbound case. In those cases
                        // nothing is touched, not even the dialog.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();

                        // Status 0 toasts success and finishes the screen. Status 1015 is counted
                        // toward the daily limit and then falls through to the message handling. A
                        // server message is shown as-is, and a null parse or an empty message ends
                        // in the generic failure toast.
                        ResultBean result = Utils.getResultBean(data);
                        if (result != null) {
                            if (result.status == 0) {// 成功
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                finish();
                                return;
                            }
                            if(result.status == 1015){// 累计修改密码次数
                                addChangePwdNum();
                            }
                            if (!TextUtils.isEmpty(result.msg)) {// 服务端返回信息
                                PhoneHelper.getInstance().show(result.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String e) {
                        super.onFailure(httpCode, code, e);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        if (httpCode == 2) {// 自定义网络错误
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {// 默认修改失败
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }
                });
    }
    // 调用重置接口,注意非修改
    private void restPwdAction() {
        // Runs the same checks in the same order as isLegalPwd, written inline, and also focuses
        // the new-password field when it is empty. The token is read only after every check has
        // passed.
        String newPwd = etUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            PhoneHelper.getInstance().show(R.string.account_input_password);
            etUserPwd.requestFocus();
            return;
        }
        String pwdAgain = etUserPwdConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(pwdAgain)) {
            PhoneHelper.getInstance().show(R.string.account_reinput_password);
            return;
        }
        if (!newPwd.equals(pwdAgain)) {
            PhoneHelper.getInstance().show(R.string.msg_password_diffrent);
            return;
        }
        // Once the two strings are known equal, the two tests are the same test. For example,
        // "abc12" trims to length 5 and stops here.
        if (newPwd.length() < 6 || pwdAgain.length() < 6) {
            PhoneHelper.getInstance().show(R.string.msg_password_length_wrong);
            return;
        }
        boolean falg = PhoneHelper.getInstance().isLegalPwd(newPwd);
        if (falg) {
            // The token is read from SetConfigBean storage at submit time, not from the intent.
            restPwd(SetConfigBean.getMkxqToken(context), newPwd);
        } else {
            PhoneHelper.getInstance().show(R.string.msg_password_simple_remind);
        }
    }
    // 重置密码
    private void restPwd(String token, String pwd) {
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL+"resetpwd/")
                .setCacheType(0)
                .setTag(context)
                .add("token", token)
                .add("pwd", pwd)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();

                        ResultBean result = Utils.getResultBean(data);
                        if (result != null) {
                            if (result.status == 0) {// 成功
                                Intent intent;
                                // In set mode the response data is parsed into a user bean, which
                                // replaces the app-wide one only if parsing succeeded. On a parse
                                // error the stack trace is printed and the stored user is left as
                                // it was.
                                if(type == 2){// 如果是设置密码
                                    UserMkxqBean resultBean = null;
                                    try {
                                        resultBean = JSON.parseObject(result.data,UserMkxqBean.class);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if(resultBean != null) {
                                        App.getInstance().setUserMkxqBean(resultBean);
                                    }
                                    PhoneHelper.getInstance().show(R.string.msg_set_success);
                                    // 通知密码已设置
                                    EventBus.getDefault().post(new Intent("ACTION_MKXQ_PWD_SETED"));
                                    // Both outcomes open the login screen and forward the account
                                    // extra only when it is non-empty.
                                    intent = new Intent(context, LoginAccountUpActivity.class);
                                    if(!TextUtils.isEmpty(userAccount)){
                                        intent.putExtra("intent_other",userAccount);
                                    }
                                }else{// 默认重置密码和修改密码
                                    PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                    intent = new Intent(context, LoginAccountUpActivity.class);
                                    if(!TextUtils.isEmpty(userAccount)){
                                        intent.putExtra("intent_other",userAccount);
                                    }
                                }
                                // With SINGLE_TOP plus CLEAR_TOP, a login screen already in the
                                // task is brought forward and everything above it is cleared, this
                                // screen included, instead of a new copy being stacked.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Utils.startActivity(null, context, intent);

                                return;
                            }
                            // A server message is shown verbatim. In set mode the user is also
                            // offered re-verification through goRefreshToken.
                            if (!TextUtils.isEmpty(result.msg)) {// 服务端返回信息
                                PhoneHelper.getInstance().show(result.msg);
                                if(type == 2) {// 设置密码
                                    goRefreshToken();
                                }
                                return;
                            }
                        }
                        // Reached when the result did not parse, or when the status was non-zero
                        // and came without a message.
                        if(type == 2) {// 设置密码
                            PhoneHelper.getInstance().show(R.string.msg_set_failed);
                            goRefreshToken();
                        }else{// 默认重置密码和修改密码
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String e) {
                        super.onFailure(httpCode, code, e);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Unlike the response path, a failed request in set mode shows the failure
                        // toast without offering re-verification.
                        if (httpCode == 2) {// 自定义网络错误
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else if(type == 2){
                            PhoneHelper.getInstance().show(R.string.msg_set_failed);
                        }else {
                            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        }
                    }
                });
    }
    // 引导去验证界面来刷新token
    private void goRefreshToken() {
        // The positive button starts PwdResetFirstActivity with intent_goto 2 and request code
        // 110. The negative button only dismisses the dialog.
        new CustomDialog.Builder(context)
                .setMessage(R.string.msg_verify_first)
                .setPositiveButton(R.string.msg_verifycation, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence item, boolean[] checked) {
                        Utils.startActivityForResult(null,context, new Intent(context,PwdResetFirstActivity.class).putExtra("intent_goto",2) , 110);
                    }
                })
                .setNegativeButton(R.string.opr_cancel, true, null)
                .show();
    }
    /*
     * 判断新密码是否合法
     */
    private boolean isLegalPwd(String password, String pwdAgain) {
        // Returns true only when both strings are non-empty, equal, at least 6 characters long and
        // accepted by PhoneHelper's rule. The first failing check shows its own toast and returns
        // false. No upper bound is applied here, unlike the 6..32 button gating.
        if (TextUtils.isEmpty(password)) {
            PhoneHelper.getInstance().show(R.string.account_input_new_password);
            return false;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            PhoneHelper.getInstance().show(R.string.account_reinput_password);
            return false;
        }
        if (!password.equals(pwdAgain)) {
            PhoneHelper.getInstance().show(R.string.msg_password_diffrent);
            return false;
        }
        if (password.length() < 6 || pwdAgain.length() < 6) {
            PhoneHelper.getInstance().show(R.string.msg_password_length_wrong);
            return false;
        }
        boolean falg = PhoneHelper.getInstance().isLegalPwd(password);
        if (falg) {
            return true;
        } else {
            PhoneHelper.getInstance().show(R.string.msg_password_simple_remind);
            return false;
        }
    }

    /**
     * 是否可修改密码，1天内不允许超过3次
     */
    private boolean isCanChangePwd() {
        // Times are in seconds. If more than 86400 seconds have passed since the stored start, the
        // count resets to 0 and a change is allowed. Inside the window a change is blocked only
        // when the count is exactly 3. Example: start 1000, now 50000 and count 3 gives false,
        // while now 90000 resets and gives true. The reset leaves the start time alone.
        long now = System.currentTimeMillis() / 1000;
        if (now - SetConfigBean.getChangePwdTime(context) > 1*3600*24) {
            SetConfigBean.putChangePwdNum(context, 0);
            return true;
        } else {
            int num = SetConfigBean.getChangePwdNum(context);
            if (num == 3) {
                return false;
            }
            return true;
        }
    }

    /**
     * 申请修改密码次数+1
     */
    private void addChangePwdNum() {
        // A count of 0 means a new window, so the first counted failure stamps the start time.
        // Later failures increment the count and stop at 3, which keeps the exact-3 test in
        // isCanChangePwd reachable.
        long now = System.currentTimeMillis() / 1000;
        int num = SetConfigBean.getChangePwdNum(context);
        if (num == 0) {
            SetConfigBean.putChangePwdTime(context, now);
            SetConfigBean.putChangePwdNum(context, 1);
        } else {
            ++num;
            if (num <= 3) {
                SetConfigBean.putChangePwdNum(context, num);
            }
        }
    }

    // 显示键盘
    private void showInputManager(final EditText et) {
        // The request is posted to the view's message queue to run 600 ms later on the main
        // thread. Only exceptions thrown while posting are caught here. Anything thrown inside the
        // runnable is not.
        try {
            et.postDelayed(new Runnable() {
                public void run() {
                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et, 0);
                }
            }, 600);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
