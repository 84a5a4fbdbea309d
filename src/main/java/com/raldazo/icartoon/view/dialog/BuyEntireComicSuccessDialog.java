/*
 * Dialog that shows the name of a comic bought in full, from an inflated layout. Tapping its
 * content closes it at once, and timerDismiss schedules a close after DISMISS_DELAY (2000 ms) on
 * the main thread.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;

/**
 * 全本购买成功提示，显示漫画名，timerDismiss后自动关闭
 */
public class BuyEntireComicSuccessDialog extends BaseAppCompatDialog {

    //自动关闭的延时
    private static final long DISMISS_DELAY = 2000;

    /**
     * Filled in by ButterKnife.bind in the constructor; it is null before that call.
     */
    @BindView(R.id.tv_comic_name)
    TextView tvComicName;

    public BuyEntireComicSuccessDialog(Context context, String comicName) {
        // Built with the readDialog style and given a transparent window background, so only the
        // inflated layout is visible.
        super(context, R.style.readDialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.colorTransparent);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_entire_comic_success, null);
        // Binding must come before setText below, because it is what assigns tvComicName.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        tvComicName.setText(comicName);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示一段时间后自动关闭
     */
    public void timerDismiss() {
        // Each call posts a new close task that is never cancelled; a dialog dismissed by a tap
        // still receives it later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check makes a late run harmless after the user has already
                    // closed the dialog or after repeated timerDismiss calls.
                    if (isShowing()) {
                        dismiss();
                    }
                } catch (Throwable e) {
                    // 页面已关闭
                    e.printStackTrace();
                }
            }
        }, DISMISS_DELAY);
    }
}
