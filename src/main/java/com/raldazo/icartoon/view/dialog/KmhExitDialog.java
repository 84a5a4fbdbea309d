/*
 * Shows a bottom-sheet exit prompt. Tapping tv_qr closes the sheet and calls the caller's
 * onClickExit, and tv_cancel only closes it. show() makes the sheet container and its parent
 * transparent and sets a full-screen peek height before the base class displays it.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class KmhExitDialog extends BaseBottomSheetDialog {

    @BindView(R.id.view_tr)
    View viewTr;
    @BindView(R.id.tv_save_pic)
    TextView tvSavePic;
    @BindView(R.id.tv_qr)
    LinearLayout tvQr;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Context mContext;
    private View contentView;
    /**
     * Caller's exit callback. It may be null, in which case tv_qr only closes the sheet.
     */
    private OnClickListener onClickListener;

    public KmhExitDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_kmh, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.tv_save_pic, R.id.tv_qr, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_pic:
                break;
            case R.id.tv_qr:
                // The sheet is dismissed before the callback runs, so the callback starts with the
                // prompt already closing.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickExit();
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        if (contentView == null) {
            return;
        }
        // Clears the backgrounds of the sheet container and its parent, and sets the peek height
        // to the screen height so the whole prompt shows when collapsed. Errors are printed and
        // the prompt is still shown.
        try {
            View parentView = (View) contentView.getParent();
            if (parentView != null) {
                parentView.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
                View grandParentView = (View) parentView.getParent();
                if (grandParentView != null) {
                    grandParentView.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Implemented by the caller to carry out the exit when tv_qr is tapped.
     */
    public interface OnClickListener {

        void onClickExit();
    }
}
