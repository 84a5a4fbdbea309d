/*
 * Collects a feedback message of up to 1000 characters and a contact email, and shows a live
 * character count. Pressing submit checks that both are present and that the email is valid, then
 * posts them with device details and a stored line address to a feedback service. Success or
 * failure is read from markers in the text of the response. Clicks on the submit button and on the
 * email field both go through onViewClicked.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UpdateVersionManager;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelFeedBackActivity extends SwipeBackActivity {

    private final String TAG = NovelFeedBackActivity.class.getSimpleName();

    @BindView(R2.id.et_feedback)
    EditText etFeedback;
    @BindView(R2.id.et_feedback_emil)
    EditText etFeedbackEmil;
    @BindView(R2.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R2.id.tv_input_count)
    TextView tvInputCount;

    @Override
    public void initView(Bundle savedInstanceState ) {
        // The base initView runs first, and then the layout is set. Binding has to follow
        // setContentView so the ids can be found.
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_feedback );
        ButterKnife.bind(this );
        mToolbar.setTextCenter(R.string.navel_mine_feedback);
        tvInputCount.setText(getString(R.string.navel_feedback_input_count, 0));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting from start+min(before,count) to start+count removes only the newly
                // inserted part. Pasting 5 chars into 998 deletes all 5, leaving 998; replacing 2
                // chars with 5 deletes the 3 extra. The deletion fires this watcher again, now
                // under the limit.
                if (etFeedback.getText().toString().length() > 1000) {
                    PhoneHelper.getInstance().show(R.string.navel_feedback_8);
                    etFeedback.getText().delete(start + Math.min(before, count),start + count);
                }
                // The length is read again after any deletion, so the counter shows the final
                // length.
                int length = etFeedback.getText().toString().length();
                tvInputCount.setText(getString(R.string.navel_feedback_input_count, length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    /**
     * Tapping the email field puts its text back to the normal color after a failed validation
     * turned it red.
     */
    @OnClick({R2.id.btn_submit, R2.id.et_feedback_emil})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.et_feedback_emil) {
            etFeedbackEmil.setTextColor(getResources().getColor(R.color.themeBlack3));
        } else if (id == R.id.btn_submit) {
            feedbackSubmit();
        }
    }

    /**
     * 反馈
     */
    private void feedbackSubmit() {
        // The text is trimmed first, so a message made only of whitespace counts as empty.
        String content = etFeedback.getText().toString().trim();

        //内容
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.navel_feedback_5);
            return;
        }

        //邮箱
        String email = etFeedbackEmil.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            PhoneHelper.getInstance().show(R.string.navel_feedback_6);
            return;
        }
        if (!Utils.isValidEmail(email)) {
            PhoneHelper.getInstance().show(R.string.navel_feedback_7);
            // The red color stays until the email field is tapped again.
            etFeedbackEmil.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorRed));
            return;
        }
        String lineip = PreferenceUtil.getString("LINE_IP", "", context);
        String refer = Constants.WEB_APP_NOVEL;

        // Sends the message, the contact, isvip "0" and the screen size as WIDTHxHEIGHT, e.g.
        // "1080x1920", along with a User-Agent made from the app's identifier and the phone
        // details.
        CanOkHttp.getInstance()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", Constants.IDENTIFY_ANDROID + " " + Utils.getPhoneInfo())
                .add("lineip", lineip)
                .add("refer", refer)
                .add("usermessage", content)
                .add("contact", email)
                .add("isvip", "0")
                .add("screen", getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels)
                .setCacheType(0)
                .setTag(context)
                .url("http://feedback.example:6117/send.asp")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMsg) {
                        if (context != null && !context.isFinishing()) {
                            context.cancelProgressDialog();
                            if (requestCode == 2) {//检查无网络引发错误
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object object) {
                        if (context != null && !context.isFinishing()) {
                            context.cancelProgressDialog();
                            String result = object.toString();
                            // Success requires "feedbackAdd" without "feedbackAdd(0)": a body
                            // containing "feedbackAdd(1)" succeeds, while "feedbackAdd(0)" falls
                            // through. Clearing etFeedback also fires the watcher, which resets
                            // the counter to 0.
                            if (!TextUtils.isEmpty(result) && result.contains("feedbackAdd") && !result.contains("feedbackAdd(0)")) {
                                PhoneHelper.getInstance().show(R.string.navel_feedback_9);
                                etFeedback.setText("");
                                etFeedbackEmil.setText("");
                                UpdateVersionManager.getInstance().dismissDialog();
                            } else if (!TextUtils.isEmpty(result) && result.contains("alert")) {
                                // Splitting on single quotes takes the first quoted text, e.g.
                                // alert('msg') gives "msg". With no quote, the generic failure
                                // message is shown.
                                String[] str = result.split("'");
                                PhoneHelper.getInstance().show(str.length > 1 ? str[1] : getString(R.string.str_feedback_submit_fail));
                            } else {
                                PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                            }
                        }
                    }
                });
    }


}
