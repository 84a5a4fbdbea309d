/*
 * Shows a modal waiting box: a dark translucent rounded panel with a spinner and a line of text
 * set through setMessage. The dialog starts non-cancelable, so back presses and outside taps do
 * nothing until the caller changes that or dismisses it. showManager shows it only when the owning
 * activity is not finishing and the dialog is not already up.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 等待框：转圈加提示文案，是否可取消由调用方决定
 */
public class NoCancelDialog extends AppCompatDialog {

    /**
     * Kept only for the finishing check in showManager.
     */
    private Activity activity;
    private TextView tvMessage;

    public NoCancelDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Requests no title bar before setContentView, because a window feature must be requested
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // The minimum width keeps the panel from shrinking to the spinner's size when the message
        // is short or empty.
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        tvMessage = new TextView(activity);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        content.addView(tvMessage, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The text view exists from construction on, so this can be called before show or while the
     * dialog is visible.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * 页面仍在时才显示
     */
    public void showManager() {
        // Skips showing over a finishing activity, and skips a second show while the dialog is
        // already visible.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }
}
