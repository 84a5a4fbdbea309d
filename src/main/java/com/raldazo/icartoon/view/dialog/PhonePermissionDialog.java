/*
 * Shows a full-screen, non-cancelable permission explanation with OK and Cancel buttons and two
 * text blocks chosen by device manufacturer. onCreate sets up the window and wires both buttons,
 * so each runs its optional listener and then dismisses. It then calls setContent to fill the
 * texts. The back key is ignored, so the two buttons are the only user way to close it.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

public class PhonePermissionDialog extends CanAppCompatDialog {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvContent;
    private TextView tvContent2;
    private View.OnClickListener onOkClickListener;
    private View.OnClickListener onCancelClickListener;
    /**
     * Used only for string lookups, so any Context works.
     */
    private Context activity;

    public PhonePermissionDialog(Context context) {
        super(context, R.style.privacyDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_phone_permission);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//控制dialog宽度
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Runs last because it writes into tvContent and tvContent2, which are found above.
        setContent();
    }

    /**
     * Picks a pair of string resources by an exact, case-sensitive match on Build.MANUFACTURER,
     * starting from the huawei pair as the default. A manufacturer with no case, or with a case
     * that only breaks, keeps that default. Two of the case labels share one pair.
     */
    private void setContent() {
        String appName = activity.getString(R.string.app_name);
        int huawei = R.string.phone_permission_content_huawei;
        int huawei2 = R.string.phone_permission_content_huawei2;

        // Switching on a null String throws NullPointerException; the catch keeps the default pair
        // in that case.
        try {
            String deviceModel = Build.MANUFACTURER;
            switch (deviceModel) {
                case "HUAWEI":
                    huawei = R.string.phone_permission_content_huawei;
                    huawei2 = R.string.phone_permission_content_huawei2;
                    break;
                case "OPPO":
                    huawei = R.string.phone_permission_content_oppo;
                    huawei2 = R.string.phone_permission_content_oppo2;
                    break;
                case "Lenovo":
                    break;
                case "samsung":
                    huawei = R.string.phone_permission_content_sanxing;
                    huawei2 = R.string.phone_permission_content_sanxing2;
                    break;
                case "Xiaomi":
                case "Redmi":
                    huawei = R.string.phone_permission_content_xiaomi;
                    huawei2 = R.string.phone_permission_content_xiaomi2;
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The first text is formatted with the app name; the second takes no arguments.
        String content = activity.getString(huawei, appName);
        String content2 = activity.getString(huawei2);
        tvContent.setText(content);
        tvContent2.setText(content2);
    }

    /**
     * Each listener is read when its button is clicked, so either may be set before or after show.
     */
    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onBackPressed() {

    }
}
