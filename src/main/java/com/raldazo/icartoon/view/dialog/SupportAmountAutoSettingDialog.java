/*
 * Dialog for entering an amount. The constructor inflates and binds the layout, starts with save
 * disabled, and watches the input to switch the save button's color and enabled state, cap the
 * text at five characters and clear any value that starts with 0. Cancel dismisses by default,
 * while save has no listener until setSaveListener is called. Callers read the trimmed input
 * through getEditText. show opens the dialog and, after a short delay, focuses the field and
 * raises the soft keyboard.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

import skin.support.content.res.SkinCompatResources;

/**
 * 自动打赏金额设置弹窗
 */
public class SupportAmountAutoSettingDialog extends BaseAppCompatDialog {

    @BindView(4544)
    public EditText mEdtAmount;
    @BindView(7778)
    TextView mTvCancel;
    @BindView(8818)
    TextView mTvSave;

    private Context mContext;

    /**
     * Replaces the default dismiss listener set in the constructor. Like the other setters, it
     * works only after construction, because the views come from ButterKnife.bind.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    public void setSaveListener(View.OnClickListener listener) {
        mTvSave.setOnClickListener(listener);
    }

    /**
     * 获取输入框文本
     */
    public String getEditText(){
        // The text is trimmed, so input containing only whitespace returns an empty string.
        return mEdtAmount.getText().toString().trim();
    }

    public void setMinAmount(String amount){
        // A null or empty amount keeps the existing hint.
        if(!TextUtils.isEmpty(amount)){
            //设置最小打赏金额
            mEdtAmount.setHint(mContext.getString(R.string.support_min_amount,amount));
        }
    }

    public SupportAmountAutoSettingDialog(Context context) {
        super(context, R.style.book_dialog);
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_support_amount,
            null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        mTvSave.setEnabled(false);  //默认不可保存
        mEdtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field and trims it, so whitespace-only input counts as empty and keeps
                // save disabled.
                String content=mEdtAmount.getText().toString().trim();
                if(content.length()==0){
                    mTvSave.setTextColor(SkinCompatResources.getInstance().getColor(R.color.themeBlack9));
                    mTvSave.setEnabled(false);
                }else{
                    mTvSave.setTextColor(SkinCompatResources.getInstance().getColor(R.color.themeBlack3));
                    mTvSave.setEnabled(true);
                }
                // A sixth character replaces the whole text with 99999 and moves the cursor to the
                // end; for example, typing 123456 gives 99999. The setText call re-enters this
                // watcher with five characters, which does not trigger the replacement again.
                if(content.length()>5){
                    mEdtAmount.setText("99999");
                    mEdtAmount.requestFocus();
                    //设置光标
                    mEdtAmount.setSelection(mEdtAmount.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects a leading zero: typing 0, or pasting 012, clears the field. The cleared
                // text fires the watcher again, and onTextChanged then disables save.
                if(s.toString().startsWith("0")){
                    mEdtAmount.setText("");
                    mEdtAmount.setSelection(0);
                }
            }
        });
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms delay lets the dialog's window appear before focus is requested and the
        // keyboard is shown through the project's Utils helper.
        mEdtAmount.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEdtAmount.setFocusable(true);
                mEdtAmount.setFocusableInTouchMode(true);
                mEdtAmount.requestFocus();
                Utils.showSoftInput(mContext);
            }
        }, 100);
    }

}
