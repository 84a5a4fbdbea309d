/*
 * Asks the user to confirm a make-up reminder with a cancel button and an ok button. Each button
 * reports to the optional listener, and the dialog then closes.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon2.R;

/**
 * 补签提醒
 *
 */
public class KMHSignRemindDialog extends CanBaseDialog {
    /**
     * Optional. When it is null, either button just closes the dialog.
     */
    private onConfirmListener onConfirmListener;

    public KMHSignRemindDialog(Activity activity) {
        super(activity);
    }


    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.kmh_dialog_sign_remind, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void setOnConfirmListener(KMHSignRemindDialog.onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onConfirmListener != null) {
                    onConfirmListener.onCancel();
                }
                break;
            case R.id.tv_ok:
                if (onConfirmListener != null) {
                    onConfirmListener.onOk();
                }
                break;
        }
        // Runs after either branch, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    /**
     * onCancel and onOk each match one button, and the dialog has already handled its own closing.
     */
    public interface onConfirmListener {
        void onCancel();

        void onOk();
    }
}
