/*
 * Asks again after the user declines the privacy policy, using an XML layout that holds OK and
 * cancel views. Back presses, outside touches and cancel are all blocked, so the dialog can end
 * only through one of those two views. Each view runs its listener first and then dismisses. The
 * views are looked up in onCreate, which runs on the first show, so the listener setters may be
 * called before show.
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

/**
 * 不同意隐私政策时的再次确认。返回键、点外部都不能关闭，只能选同意或仍不同意
 */
public class PrivacyPolicyConfirmDialog extends CanAppCompatDialog {
    private TextView tvOk;
    private TextView tvCancel;

    private View.OnClickListener onOkClickListener;
    private View.OnClickListener onCancelClickListener;

    public PrivacyPolicyConfirmDialog(Context context) {
        // The style resource supplies the window theme used by this dialog.
        super(context, R.style.privacyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_privacy_policy_confirm);
        Window window = getWindow();
        if (null != window) {
            // The window fills the screen in both directions and sits on a transparent background
            // resource behind the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }

        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss. With no listener set, the view only closes the
                // dialog.
                if (onOkClickListener != null)
                    onOkClickListener.onClick(v);

                dismiss();
            }
        });

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null)
                    onCancelClickListener.onClick(v);

                dismiss();
            }
        });
    }

    /**
     * Read at click time, so a listener set after the dialog is shown still takes effect.
     */
    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }
}
