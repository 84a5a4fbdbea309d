/*
 * Shows a full-screen, non-cancelable notice with a single OK button, built in onCreate, so its
 * views exist only after the dialog is first shown. OK runs the optional caller listener and then
 * dismisses. Back presses, outside touches and cancel are all blocked, so OK is the only user
 * action that closes it.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

public class PhonePermissionConfirmDialog extends CanAppCompatDialog {
    private TextView tvOk;

    private View.OnClickListener onOkClickListener;
    private Context activity;

    public PhonePermissionConfirmDialog(Context context) {
        super(context, R.style.privacyDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_phone_permission_confirm);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//控制dialog宽度
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }


        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set before or after show; with
                // no listener the click just dismisses.
                if (onOkClickListener != null)
                    onOkClickListener.onClick(v);

                dismiss();
            }
        });
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }



    @Override
    public void onBackPressed() {

    }
}
