/*
 * Edits either the signed-in user's nickname or their signature on one screen, chosen by the
 * "intent_goto" extra, starting from the UserBean passed in the "intent_bean" extra. initView
 * shows the matching input, fills it and opens the keyboard. Text-change handlers clean the input
 * as it is typed: the nickname is filtered to allowed characters and a weighted length of 20, and
 * the signature loses leading spaces and gets a counter. The toolbar's save button posts the
 * trimmed value to the "setuserinfo" endpoint. On success the shared user object is updated, a
 * task is triggered, an EventBus event is posted and the screen closes.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称,签名
 */
public class UserAccountEdtActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.rl_et_nickname)
    RelativeLayout rlEtNickname;
    @BindView(R.id.et_signed)
    EditText etSigned;
    @BindView(R.id.tv_signed_num)
    TextView tvSignedNum;
    @BindView(R.id.rl_et_signed)
    RelativeLayout rlEtSigned;

    /**
     * User being edited, read from the intent; the save methods change its Uname or Usign only
     * after the server confirms.
     */
    UserBean userBean;
    /**
     * Any value other than 0 selects signature mode, and a missing extra keeps the default 0
     * (nickname).
     */
    int type;//0昵称 1 签名

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_account_edt);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_goto")) {
            type = intent.getIntExtra("intent_goto", 0);
        }

        if (intent.hasExtra("intent_bean")) {
            userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (type == 0) {
            rlEtNickname.setVisibility(View.VISIBLE);
            toolBar.setTextCenter(R.string.account_name);
            if (userBean != null) {
                mEtNickname.setText(userBean.Uname);
                // The cursor is placed at the trimmed length, so with trailing spaces it sits
                // before them rather than at the very end.
                setEdtTextSelection(mEtNickname, userBean.Uname.trim().length());
            }
            showInputManager(mEtNickname);
        } else {
            rlEtSigned.setVisibility(View.VISIBLE);
            toolBar.setTextCenter(R.string.msg_personalized_signature);
            if (userBean != null) {
                // Stays 0 when the signature is empty, so the cursor starts at position 0 of the
                // cleared field.
                int everlen = 0;
                if (!TextUtils.isEmpty(userBean.Usign)) {
                    everlen = userBean.Usign.trim().length();
                    etSigned.setText(userBean.Usign);
                } else {
                    etSigned.setText("");
                }
                setEdtTextSelection(etSigned, everlen);
            }
            showInputManager(etSigned);

        }
        toolBar.setTextRight(getString(R.string.save));
    }

    @OnTextChanged(value = R.id.et_signed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSignedTextChanged(Editable s) {
        // Runs after every edit; the counter shows the current length capped at 30, e.g. 42
        // characters display as 30.
        String str = s.toString();
        // Setting stripped text from inside afterTextChanged re-enters this watcher. The second
        // pass sees no leading spaces and takes the else branch, so it does not loop.
        String lead = str.replaceFirst("^\\s+", "");
        if (str.length() != lead.length()) {//判断前面是否有空格
            // Example: "  hi" becomes "hi", the cursor goes to 2 and the counter shows 2.
            str = lead;
            etSigned.setText(str);
            int i = str.length();
            if (i > 30) i = 30;
            setEdtTextSelection(etSigned, i);
            tvSignedNum.setText(getString(R.string.msg_sign_num, i));
        } else {
            int i = s.length();
            if (i > 30) i = 30;
            tvSignedNum.setText(getString(R.string.msg_sign_num, i));
        }
    }

    /**
     * 监听输入框，文字改变后如果有特殊字符则把其去除
     */
    @OnTextChanged(value = R.id.et_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickNameTextChanged(Editable s) {
        //正则表达式校验
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$");
        // Allowed are CJK unified ideographs, underscore, ASCII letters and digits; an empty field
        // skips filtering but still goes through the length check.
        Matcher m = p.matcher(s.toString());
        //如果有不合条件的字符
        if (!m.matches() && s.length() != 0) {
            // setText below re-triggers this handler, and the cleaned text then matches, so the
            // nested pass only runs the length check.
            String str = s.toString().replaceAll("[^\\u4e00-\\u9fa5_a-zA-Z0-9]", "");
            // Shifts the cursor left by the number of removed characters: "ab!c" with the cursor
            // at 4 becomes "abc" with the cursor at 3, clamped to 0 and to the new length.
            int sel = Math.max(0, Selection.getSelectionEnd(s) - (s.length() - str.length()));
            mEtNickname.setText(str);
            setEdtTextSelection(mEtNickname, Math.min(sel, str.length()));
        }
        limitNameLength();
    }


    /**
     * 限制输入框的内容，同步到本地
     **/
    private void limitNameLength() {
        // Counts a weighted length and either accepts the text, saving it under the "nickName"
        // preference, or restores the last accepted value from that preference.
        Editable editable = mEtNickname.getText();
        String text = editable.toString().trim();//先trim一下
        int newLen = 0;
        // Read before setText below, because replacing the text moves the cursor.
        int selectEndIndex = Selection.getSelectionEnd(editable);//刚输入的点的索引
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters from space to 'z' count 1 and all others count 2, so "ab中文" weighs
            // 1+1+2+2 = 6.
            if (c >= ' ' && c <= 'z') {
                newLen += 1;
            } else {
                newLen += 2;
            }
        }
        // Over 20 the edit is rejected; the preference holds the previous accepted text because it
        // is written on every change that fits.
        if (newLen > 20) {
            //大于需求值则吧之前输入的值还给控件
            String saveNickName = PreferenceUtil.getString("nickName", "", this);
            // This setText re-enters onNickNameTextChanged; the restored text fits the limit and
            // is written back to the preference.
            mEtNickname.setText(saveNickName);
            Editable newable = mEtNickname.getText();
            int newSelEndIndex = selectEndIndex;//原始的光标位置
            //光标不能超出文字长度
            if (newSelEndIndex > newable.length()) {
                newSelEndIndex = newable.length();
            }
            mEtNickname.setSelection(newSelEndIndex);//还原光标位置
        } else {
            PreferenceUtil.putString("nickName", text, this);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called before dispatching the save request.
                Utils.noMultiRequestClick(view);
                if (type == 0) {
                    // Only the nickname is checked for emptiness; the signature is sent as
                    // trimmed, so an empty signature is submitted.
                    if (checkNickname()) {
                        updateNickname(mEtNickname.getText().toString().trim());
                    }
                } else {
                    updateSigned(etSigned.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 修改昵称
     */
    private void updateNickname(final String mickName) {
        // Without a user there are no openid or uid to send, so the screen reports failure and
        // closes.
        if (userBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        // Caching is off and the request is tagged with the activity context; the form carries the
        // user's ids and type, the action name and the new value.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("action", "nickname")
                .add("value", mickName)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object t) {
                        super.onResponse(t);
                        // The reply can arrive after the screen has closed or its views were
                        // unbound, so it is ignored then.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultCollectionBean resultCollectionBean = Utils.getResultCollectionBean(t);
                        if (resultCollectionBean != null) {
                            if (resultCollectionBean.status) {
                                //成功
                                userBean.Uname = mickName;
                                // The updated bean is stored app-wide before the EventBus event,
                                // so screens that react to "ACTION_EDT_USER_INFO" read the new
                                // name.
                                App.getInstance().setUserBean(userBean);
                                PhoneHelper.getInstance().show(R.string.success_save1);
                                executeTask(TaskTriggerType.CHANGE_USER_NAME, userBean);
                                EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
                                Utils.finish(UserAccountEdtActivity.this);
                                return;
                            } else {
                                // A server message is shown and the screen stays open so the user
                                // can edit and retry; without a message the generic failure toast
                                // below is used.
                                if (!TextUtils.isEmpty(resultCollectionBean.message)) {
                                    PhoneHelper.getInstance().show(resultCollectionBean.message);
                                    return;
                                }
                            }
                        }
                        //失败
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);


                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        // A transport failure leaves the nickname screen open, unlike the
                        // signature path.
                        cancelProgressDialog();
                        //失败
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                });

    }

    private boolean checkNickname() {
        if (TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
            PhoneHelper.getInstance().show(R.string.msg_input_name);
            return false;
        }
        return true;
    }

    /**
     * 修改签名
     */
    private void updateSigned(final String signed) {
        // Mirrors updateNickname with action "signature", except that every outcome after the
        // guard closes the screen, including server rejection and network failure.
        if (userBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_failed);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("action", "signature")
                .add("value", signed)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object t) {
                        super.onResponse(t);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultCollectionBean resultCollectionBean = Utils.getResultCollectionBean(t);
                        if (resultCollectionBean != null) {
                            if (resultCollectionBean.status) {
                                //成功
                                userBean.Usign = signed;
                                App.getInstance().setUserBean(userBean);
                                PhoneHelper.getInstance().show(R.string.success_save1);
                                executeTask(TaskTriggerType.ADD_USER_SIGN, userBean);
                                EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
                                Utils.finish(UserAccountEdtActivity.this);
                                return;
                            } else {
                                if (!TextUtils.isEmpty(resultCollectionBean.message)) {
                                    PhoneHelper.getInstance().show(resultCollectionBean.message);
                                    Utils.finish(UserAccountEdtActivity.this);
                                    return;
                                }
                            }
                        }
                        //失败
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        Utils.finish(UserAccountEdtActivity.this);

                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        //失败
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                        Utils.finish(UserAccountEdtActivity.this);
                    }

                });

    }

    private boolean checkSigned() {
        if (TextUtils.isEmpty(etSigned.getText().toString().trim())) {
            PhoneHelper.getInstance().show(R.string.msg_input_signture);
            return false;
        }
        return true;
    }

    // 设置光标位置，越界时递减位置重试
    private void setEdtTextSelection(EditText edt, int currentItemSelectPos) {
        try {
            // Retries one position lower on IndexOutOfBoundsException until the position reaches
            // 0, e.g. 5 on a 3-character field tries 4 and then succeeds at 3; a failure at 1
            // stops without setting position 0.
            edt.setSelection(currentItemSelectPos);
        } catch (IndexOutOfBoundsException e) {
            currentItemSelectPos = currentItemSelectPos - 1;
            if (currentItemSelectPos > 0) {
                setEdtTextSelection(edt, currentItemSelectPos);
            }
            e.printStackTrace();
        }
    }

    /**
     * 执行任务
     */
    private void executeTask(int task, UserBean userBean) {
        // The task is run with the activity that getTopSecondActivity returns, not this one, which
        // is about to finish, and it is skipped when that result is null or not a BaseActivity.
        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (activity != null && activity instanceof BaseActivity) {
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, task);
        }
    }

    private void showInputManager(final EditText editText) {
        try {
            // Delayed by 600 ms so focus and the soft keyboard request run after initView has
            // returned, not while the layout is still being set up.
            editText.postDelayed(new Runnable() {
                public void run() {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 600);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
