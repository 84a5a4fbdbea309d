/*
 * Collects a four-character password twice in one EditText and reports it only when both entries
 * match. A TextWatcher drives the flow: the first full entry is stored and switches the dialog to
 * its confirm state, then the second full entry is compared with it. A match calls
 * OnInputPwdListener and then dismisses. updateStatus switches between the two states and clears
 * the field, while setTvPwd mirrors the current length onto the four display slots. The keyboard
 * is shown on show and hidden on dismiss.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;

public class YoungModePwdDialog extends CanBaseDialog {

    public YoungModePwdDialog(Activity mContext) {
        super(mContext);
    }

    @BindView(R.id.tv_pwd1)
    TextView tvPwd1;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.tv_pwd3)
    TextView tvPwd3;
    @BindView(R.id.tv_pwd4)
    TextView tvPwd4;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Built after binding so it holds the bound views rather than nulls; its order matches the
     * slot indexes used by setTvPwd.
     */
    private TextView[] tvPwds;
    /**
     * False while the first entry is collected, true during confirmation.
     */
    private boolean isConfirm;
    /**
     * The first full entry; it is overwritten each time the first phase completes.
     */
    private String inputPwd1;

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_young_mode_pwd, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        tvPwds = new TextView[]{tvPwd1, tvPwd2, tvPwd3, tvPwd4};
        // Starts in the entry state. The watcher is added afterwards, so this clear triggers no
        // callback, and setTvPwd(0) is called directly.
        updateStatus(false);
        setTvPwd(0);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setTvPwd(editable.length());
                // Only a length of exactly 4 acts; any other length just refreshes the slots.
                if (editable.length() == 4 && !isConfirm) {
                    inputPwd1 = editable.toString();
                    // updateStatus clears the field, which fires this watcher again with length 0
                    // and resets the slots.
                    updateStatus(true);
                } else if (editable.length() == 4 && isConfirm) {
                    if (!editable.toString().equals(inputPwd1)) {
                        PhoneHelper.getInstance().show("两次输入的密码不一致");
                        // Clearing keeps the confirm state, so the next entry is checked against
                        // the same first entry.
                        etPwd.setText("");
                    } else {
                        if (onInputPwdListener != null) {
                            onInputPwdListener.onInput(inputPwd1);
                        }
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Masks the slots before pos and enables only the slot at pos. For example, pos 2 masks slots
     * 0 and 1, enables slot 2, and leaves slots 2 and 3 empty; pos 4 masks all four and enables
     * none.
     */
    private void setTvPwd(int pos) {
        for (int i = 0; i < tvPwds.length; i++) {
            if (i == pos) {
                tvPwds[i].setEnabled(true);
            } else {
                tvPwds[i].setEnabled(false);
            }
            if (i < pos) {
                tvPwds[i].setText(R.string.young_mode_pwd_display);
            } else {
                tvPwds[i].setText("");
            }
        }
    }

    public void setOnInputPwdListener(OnInputPwdListener onInputPwdListener) {
        this.onInputPwdListener = onInputPwdListener;
    }

    @OnClick({R.id.iv_close, R.id.iv_back})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {//关闭
            dismiss();
        } else if (id == R.id.iv_back) {//回退
            // Returns to the first entry with an empty field; the back icon is visible only in the
            // confirm state.
            updateStatus(false);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show so the keyboard targets the field.
        etPwd.requestFocus();
        Utils.showSoftInput(etPwd);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog goes away, on every dismissal path, including
        // close and a matching entry.
        Utils.hideSoftInput(etPwd);
        super.dismiss();
    }

    private void updateStatus(boolean isConfirm) {
        this.isConfirm = isConfirm;
        etPwd.setText("");
        if (isConfirm) {
            ivBack.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            tvTitle.setText(R.string.young_mode_pwd_confirm_title);
            tvDesc.setText(R.string.young_mode_pwd_confirm_desc);
        } else {
            ivBack.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.young_mode_pwd_title);
            tvDesc.setText(R.string.young_mode_pwd_desc);
        }
    }

    /**
     * Package-private; checked for null before each use.
     */
    OnInputPwdListener onInputPwdListener;

    public interface OnInputPwdListener {
        void onInput(String pwd);
    }
}
