/*
 * A bottom-anchored, full-width dialog that shows a message and a retry button for a card payment.
 * The caller supplies the close and retry actions through setCloseClick and setBuyNowClick, and
 * can disable the retry button with forbidenButton and re-enable it with releaseButton. Back
 * presses and outside taps do not close it, so those callbacks are the way out. When the hosting
 * context implements ReadPayComicInterface, dismissing the dialog restores its navigation bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.read.helper.ReadPayComicInterface;

public class ReadCardPayDialog extends BaseAppCompatDialog {
    ReadPayComicInterface readPayComicInterface;

    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.btn_try_again)
    TextView btnTryAgain;

    public ReadCardPayDialog(Context context, String msg) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_card_pay, null);
        setContentView(view);
        // Binding must come before the text calls below, because the text views are null until
        // bind runs.
        ButterKnife.bind(this, view);
        // If the context does not implement the interface, the field stays null and the dismiss
        // listener does nothing.
        if (context != null && context instanceof ReadPayComicInterface) {
            readPayComicInterface = (ReadPayComicInterface) context;
        }
        // A null or empty msg falls back to the default retry message string.
        tvLoading.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.read_card_buy_try_again_msg) : msg);
        btnTryAgain.setText(context.getString(R.string.read_card_buy_try_again_btn_msg));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Zero decor padding plus a transparent background lets the layout run edge to edge
            // across the full width.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            dialogWindow.setAttributes(lp);
        }
        // Neither back nor an outside tap closes the dialog, so the listener given to
        // setCloseClick has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (readPayComicInterface != null && !readPayComicInterface.isFinished()) {
                    readPayComicInterface.setNavigationBar();
                }
            }
        });

    }

    /**
     * Replaces any earlier listener on the close icon; it works only after the constructor has
     * bound the views.
     */
    public void setCloseClick(View.OnClickListener onClickListener) {
        ivCloseDialog.setOnClickListener(onClickListener);
    }

    public void setBuyNowClick(View.OnClickListener onClickListener) {
        btnTryAgain.setOnClickListener(onClickListener);
    }

    /**
     * The disabled retry button ignores taps until releaseButton is called.
     */
    public void forbidenButton() {
        btnTryAgain.setEnabled(false);
        btnTryAgain.setEnabled(false);
    }

    public void releaseButton() {
        btnTryAgain.setEnabled(true);
        btnTryAgain.setEnabled(true);
    }
}
