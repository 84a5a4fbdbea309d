/*
 * Asks the user for contact text in a dialog whose layout and rules depend on
 * PlatformBean.isKmh(). In that mode the dialog can't be cancelled, and the confirm button stays
 * disabled and grey until the field has text. Otherwise the dialog is cancellable and confirm is
 * always enabled. Callers construct it, then chain setTitleStr and setOnSureListener before
 * calling show. Confirm does nothing until a listener is set, and the dialog never dismisses
 * itself on confirm.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;

public class InputContactDialog extends CanBaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private EditText et;
    private TextView tvSure;
    private ImageView ivCancel;
    private TextView tvCancel;

    /**
     * Views are inflated here, so the setters below can be called right after construction.
     */
    public InputContactDialog(Activity context) {
        super(context);
        initView();
    }


    @Override
    protected void onCrate() {

    }

    public void initView() {
        int layoutRes=PlatformBean.isKmh()?R.layout.view_input_contact_kmh:R.layout.view_input_contact;
        setContentView(LayoutInflater.from(getContext()).inflate(layoutRes, null));
        tvTitle = findViewById(R.id.tv_title);
        et = findViewById(R.id.et_contact);
        tvSure = findViewById(R.id.tv_sure);
        ivCancel = findViewById(R.id.iv_cancel);
        tvCancel = findViewById(R.id.tv_cancel);
        // Back press and outside touches close the dialog only outside kmh mode; the two cancel
        // controls close it in both modes.
        setCancelable(!PlatformBean.isKmh());
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // In kmh mode confirm starts disabled because the field starts empty.
        tvSure.setEnabled(!PlatformBean.isKmh());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only kmh mode reacts to typing; in the other mode confirm stays enabled.
                if(PlatformBean.isKmh()){
                    if(s==null||TextUtils.isEmpty(s.toString())){
                        tvSure.setTextColor(getContext().getResources().getColor(R.color.colorBlack9));
                        tvSure.setEnabled(false);
                    }else{
                        tvSure.setTextColor(getContext().getResources().getColor(R.color.colorBlack3));
                        tvSure.setEnabled(true);
                    }
                }
            }
        });
    }



    @Override
    public void show() {
        try {
            // Any Throwable from showing is printed instead of propagating to the caller.
            super.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public InputContactDialog setTitleStr(CharSequence titleStr) {
        tvTitle.setText(titleStr);
        return this;
    }

    /**
     * Replaces any earlier confirm handler. Empty text shows the feedback-content message instead
     * of calling back, which matters in the other mode, where confirm is enabled even while the
     * field is empty. The listener receives this dialog and must dismiss it itself.
     */
    public InputContactDialog setOnSureListener(final OnSureListener onSureListener) {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureListener != null) {
                    String content =  et.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        PhoneHelper.getInstance().show(R.string.str_feedback_content);
                    }else {
                        onSureListener.onSure(InputContactDialog.this,content);
                    }
                }
            }
        });
        return this;
    }

    public interface OnSureListener {
        void onSure(CanBaseDialog dialog,String content);
    }



    @Override
    public void onClick(View v) {

    }
}
