/*
 * Shows a blocking message dialog for identity verification in progress. It cannot be closed by
 * back press or an outside touch, and its text is set through setMessage, which returns the dialog
 * for chaining. With hide true the window is made non-focusable. show prints and swallows any
 * throwable instead of passing it on.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

/**
 * 描述：身份认证正在验证
 */
public class VerifiedIdCardDialog extends CanAppCompatDialog {
    private Activity activity;
    private TextView tvMsg;

    public VerifiedIdCardDialog(Context context) {
        // The one-argument form uses the loadingDialog style and keeps the window focusable.
        this(context, R.style.loadingDialog, false);
    }

    public VerifiedIdCardDialog(Context context, int style, boolean hide) {
        super(context, style);
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        activity = (Activity) context;
        initView(hide);
    }

    public void initView(boolean hideNavgationBar) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_verified_idcard, null);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        setContentView(view);
        // Together with the next line, this leaves dismiss as the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //窗口不获取焦点
        if (hideNavgationBar) {
            Window window = getWindow();
            if (null != window) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    public VerifiedIdCardDialog setMessage(String msg) {
        // tvMsg is found during construction, so this can be called before show.
        tvMsg.setText(msg);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            startCircle();
            super.show();
        } catch (Throwable throwable) {
            // The caller continues normally even when the dialog did not appear.
            throwable.printStackTrace();
        }
    }

    private void startCircle() {

    }
}
