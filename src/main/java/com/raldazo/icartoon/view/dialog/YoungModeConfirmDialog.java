/*
 * Asks for a four-digit young-mode password. An EditText collects the input and four TextViews
 * mirror its length. When four characters are typed, the text is compared with the stored
 * password: a match calls OnInputPwdListener and dismisses, and a mismatch shows an error and
 * clears the input. show and dismiss also open and close the soft keyboard, and Builder forwards
 * its setters to the dialog it creates.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 青少年模式确认页
 */
public class YoungModeConfirmDialog extends CanBaseDialog {

    public interface OnInputPwdListener {
        void onInput(String pwd);
    }

    /**
     * Creates exactly one dialog in its constructor; each setter forwards to that dialog and
     * returns the builder for chaining.
     */
    public static class Builder {
        private YoungModeConfirmDialog dialog;

        public Builder(Activity activity) {
            dialog = new YoungModeConfirmDialog(activity);
        }

        public Builder setOnInputPwdListener(OnInputPwdListener listener) {
            dialog.setOnInputPwdListener(listener);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public void show() {
            dialog.show();
        }
    }

    OnInputPwdListener onInputPwdListener;

    @BindView(com.raldazo.icartoon.R.id.tv_pwd1)
    TextView tvPwd1;
    @BindView(com.raldazo.icartoon.R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(com.raldazo.icartoon.R.id.tv_pwd3)
    TextView tvPwd3;
    @BindView(com.raldazo.icartoon.R.id.tv_pwd4)
    TextView tvPwd4;
    private TextView[] tvPwds;
    @BindView(com.raldazo.icartoon.R.id.et_pwd)
    EditText etPwd;
    @BindView(com.raldazo.icartoon.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.raldazo.icartoon.R.id.iv_close)
    ImageView ivClose;

    public YoungModeConfirmDialog(Activity activity) {
        super(activity);
    }


    private void setTitle(String msg) {
        tvTitle.setText(msg);
    }

    /**
     * Read once in onCrate, so a password changed while the dialog exists is not seen.
     */
    private String youngPwd;

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(com.raldazo.icartoon.R.layout.dialog_young_mode_confirm, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Built after binding so setTvPwd can address the boxes by position 0 to 3.
        tvPwds = new TextView[]{tvPwd1, tvPwd2, tvPwd3, tvPwd4};
        setTvPwd(0);
        youngPwd = SetConfigBean.getYoungModePwd(mContext);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the clear after a mismatch, which resets all
                // four boxes.
                setTvPwd(s.length());
                // Lengths below four only update the boxes; the comparison happens once the fourth
                // character arrives.
                if (s.length() == 4) {
                    if (!s.toString().equals(youngPwd)) {
                        PhoneHelper.getInstance().show("密码输入错误");
                        // This setText fires afterTextChanged again with length 0, which empties
                        // the boxes without starting another check.
                        etPwd.setText("");
                    } else {
                        if (onInputPwdListener != null) {
                            // The listener receives the stored password, which equals the input at
                            // this point.
                            onInputPwdListener.onInput(youngPwd);
                        }
                        dismiss();
                    }
                }
            }
        });
    }

    private void setTvPwd(int pwdSize) {
        // Example with two characters typed: boxes 0 and 1 show the mask text and are disabled,
        // box 2 is enabled as the next slot, and box 3 is empty and disabled. With four typed, no
        // box is enabled.
        for (int i = 0, l = tvPwds.length; i < l; ++i) {
            if (i == pwdSize) {
                tvPwds[i].setEnabled(true);
            } else {
                tvPwds[i].setEnabled(false);
            }
            if (i < pwdSize) {
                tvPwds[i].setText(com.raldazo.icartoon.R.string.young_mode_pwd_display);
            } else {
                tvPwds[i].setText("");
            }
        }
    }

    public void setOnInputPwdListener(OnInputPwdListener listener) {
        this.onInputPwdListener = listener;
    }


    @OnClick(com.raldazo.icartoon.R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.raldazo.icartoon.R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus and keyboard are requested after super.show, once the dialog is on screen.
        etPwd.requestFocus();
        Utils.showSoftInput(etPwd);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog goes away, while etPwd is still attached.
        Utils.hideSoftInput(etPwd);
        super.dismiss();
    }


    @OnClick(com.raldazo.icartoon.R.id.ll_forget)
    public void onClick() {
        // Closes this dialog first, then opens the contact page in WebActivity.
        dismiss();
        WebActivity.startActivity(mContext,null,Constants.contactus);
    }
}
