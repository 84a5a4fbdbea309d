/*
 * Screen where a user sets a password, which is submitted with a token; on success the returned
 * account becomes the logged-in user. The caller passes two beans as intent extras, and initView
 * reads them back. A text watcher enables the complete button only while the trimmed length is 6
 * to 32. Both the button and the keyboard done action run restPwdAction, which validates the input
 * and then calls restPwd. On a successful response the callback updates app-wide user state,
 * clears stored collections, posts a login event and finishes with RESULT_OK.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :重置密码
 */

public class LoginSetPwdActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    @BindView(R.id.set_password_eye)
    ImageView setPasswordEye;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    /**
     * Supplies the token sent with the request; it stays null when the caller gave no
     * "intent_bean" extra, and then restPwdAction refuses to submit.
     */
    UserMkxqBean userMkxqBean;
    /**
     * Becomes the current user after success, and its Uid is used as the push alias, so
     * restPwdAction checks it for null before any request is sent.
     */
    UserBean userBean;

    /**
     * The extra keys must match the ones initView reads back, and the caller sees RESULT_OK under
     * requestCode only after a successful reset.
     */
    public static void startActivityForResult(Context context, int requestCode, UserMkxqBean userMkxqBean, UserBean userBean) {
        Intent intent = new Intent(context, LoginSetPwdActivity.class);
        intent.putExtra("intent_bean", userMkxqBean);
        intent.putExtra("intent_other", userBean);
        Utils.startActivityForResult(null, context, intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before binding, or the bound views would not be found.
        setContentView(R.layout.activity_loginset_pwd);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.msg_set_password));
        Intent intent = getIntent();
        // Each extra is optional; a missing one leaves its field null instead of failing here.
        if (intent.hasExtra("intent_bean")) {
            userMkxqBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("intent_other")) {
            userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_other"));
        }
        // The agreement string is parsed as HTML, so any markup in the resource is rendered rather
        // than shown as text.
        this.tvLoginAgreement.setText(Html.fromHtml(getString(R.string.user_agreement)));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        etUserPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trim, matching what restPwdAction sends. For example, "
                // abc12 " trims to 5 characters and keeps the button disabled, while 6 to 32
                // inclusive enables it.
                int length = s.toString().trim().length();
                completeBtn.setEnabled(length >= 6 && length <= 32);
            }
        });
    }

    @OnClick({R.id.tv_login_agreement, R.id.set_password_eye, R.id.complete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_btn:
                restPwdAction();
                break;
            case R.id.set_password_eye:
                // Only an input type equal to 144 counts as the visible state; any other value
                // counts as hidden, so the next tap reveals the password.
                if (etUserPwd.getInputType() != 144) {
                    //密码可见
                    setPasswordEye.setImageResource(R.mipmap.icon_login_open);
                    etUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    // 密码不可见
                    setPasswordEye.setImageResource(R.mipmap.icon_login_close);
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is moved back to the end so typing
                // continues after the existing text.
                Editable etable = etUserPwd.getText();
                Selection.setSelection(etable, etable.length());
                break;
            case R.id.tv_login_agreement:
                WebActivity.startActivity(context, view, Constants.user_agreement, false, false, true);
                break;
        }
    }

    @OnEditorAction({R.id.et_user_pwd})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles either the keyboard's done action or an Enter key event. Returning true consumes
        // it, and false leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            restPwdAction();
            return true;
        }
        return false;
    }

    /**
     * The checks run in order: empty, length, strength via isLegalPwd, then presence of both
     * beans. The first failing check shows its toast and stops. The length rule repeats the
     * watcher's because the keyboard path reaches here without consulting the button's enabled
     * state.
     */
    private void restPwdAction() {
        String pwd = etUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            PhoneHelper.getInstance().show(R.string.account_input_password);
            // Only the empty case moves focus back to the field.
            etUserPwd.requestFocus();
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 32) {
            PhoneHelper.getInstance().show(R.string.msg_password_length_wrong);
            return;
        }
        if (!PhoneHelper.getInstance().isLegalPwd(pwd)) {
            PhoneHelper.getInstance().show(R.string.msg_password_simple_remind);
            return;
        }
        if (userMkxqBean == null || userBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_login_failed);
            return;
        }
        restPwd(userMkxqBean.token, pwd);
    }

    private void restPwd(String token, String pwd) {

        // A wait dialog that cannot be cancelled stays up until one of the callbacks below closes
        // it.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "resetpwd/")
                .setCacheType(0)
                .setTag(context)
                .add("token", token)
                .add("pwd", pwd)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onFailure(int code, int error, String errorMsg) {
                        super.onFailure(code, error, errorMsg);
                        // Stops when the activity is gone or its views are cleared (toolBar null),
                        // because the dialog and toasts below need a live screen.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Failure code 2 shows the network-error toast; every other code shows the
                        // generic login failure toast.
                        if (code == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_login_failed);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // Status 0 is success. A non-zero status with a message shows the
                            // failure text followed by that message, and every other case falls
                            // through to the plain failure toast at the end.
                            if (resultBean.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                // If the data payload fails to parse, the stored account bean is
                                // left as it was, but the login steps below still run.
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (userMkxqBean != null) {
                                    App.getInstance().setUserMkxqBean(userMkxqBean);
                                }
                                //清除皮肤信息
                                SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");
                                App.getInstance().setUserBean(userBean);
                                // All stored collection rows are deleted before the new user's
                                // state is set up.
                                DBHelper.deleteAll(CollectionBean.class);
                                PushUtil.setAlias(userBean.Uid);
                                UserTaskNewHelper userTaskHelper = UserTaskNewHelper.getInstance();
                                userTaskHelper.updateUserBean(userBean);
                                userTaskHelper.initUserLoadTask();
                                // Listeners on the default EventBus receive an Intent with action
                                // ACTION_LOGIN.
                                EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
                                // The result is set before finish so the caller's request code
                                // sees success, and the return skips the failure toast below.
                                setResult(RESULT_OK);
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                String prefix = getString(R.string.msg_login_failed);
                                PhoneHelper.getInstance().show(prefix + resultBean.msg);
                                return;
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_login_failed);

                    }

                });
    }

}
