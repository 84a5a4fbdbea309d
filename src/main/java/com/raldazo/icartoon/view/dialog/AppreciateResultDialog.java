/*
 * Shows a full-screen popup with the amount it is given and closes itself after three seconds. The
 * constructor sizes the window, picks a layout for the platform, binds the cost view and starts a
 * countdown whose finish dismisses the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;

public class AppreciateResultDialog extends CanAppCompatDialog {
    @BindView(R.id.tv_cost)
    TextView mCost;
    Activity activity;

    public AppreciateResultDialog(Context context, int cost) {
        super(context, R.style.readDialog);

        // Window setup is wrapped in a catch of Throwable, so a failure there leaves the default
        // window instead of aborting construction.
        try {
            Window win = getWindow();
            if (win != null) {

                win.getDecorView().setPadding(0, 0, 0, 0);
                win.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = win.getAttributes();
                // 设置窗口宽度为充满全屏
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // 设置窗口高度为充满全屏
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                win.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        activity = (Activity) context;

        int layoutid = R.layout.dialog_appreciate_result;
        // The checks run in order, so a platform that matches isKmh gets the kmh layout before
        // isIym is tested. If neither matches, the default layout stays.
        if (PlatformBean.isKmh()) {
            layoutid = R.layout.dialog_appreciate_result_kmh;
        } else if (PlatformBean.isIym()) {
            layoutid = R.layout.dialog_appreciate_result_iym;
        }
        View contentView = LayoutInflater.from(context).inflate(layoutid, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Utils.getStringByLongNumber formats the amount, and "X " is put in front of it. The
        // binding above must run first, or mCost is null.
        mCost.setText("X " + Utils.getStringByLongNumber(cost));

        // 3秒后自动关闭
        CountDownTimer timer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
               dismiss();
            }

        };
        // The timer starts in the constructor, not in show, so the three seconds count from when
        // the dialog object is created. onTick does nothing.
        timer.start();
    }
}
