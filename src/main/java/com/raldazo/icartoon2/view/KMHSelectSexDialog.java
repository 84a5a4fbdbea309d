/*
 * Shows a short hint after a sex is chosen, using one layout for true and another for false. show
 * opens the dialog, then uses RxTimerUtil to flip the ViewAnimator once after 500 ms and to
 * dismiss the dialog after 2000 ms. Each step checks the host activity first, so nothing runs once
 * the activity is finishing or destroyed.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.cananimation.CanFlipAnimation;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon2.R;

/**
 * 选择性别后提示弹窗
 */
public class KMHSelectSexDialog extends BaseAppCompatDialog {
    @BindView(R.id.view_animator)
    ViewAnimator viewAnimator;

    /**
     * True selects kmh_layout_select_sex with a left-to-right flip; false selects the female
     * layout with a right-to-left flip.
     */
    private boolean sex;
    private Activity mActivity;

    public KMHSelectSexDialog(Context context, boolean sex) {
        super(context);
        // The context must be an Activity, or this cast throws.
        this.mActivity = (Activity) context;
        this.sex = sex;

        int resId;
        if (sex) {
            resId = R.layout.kmh_layout_select_sex;
        } else {
            resId = R.layout.kmh_layout_select_sex_female;
        }
        View view = LayoutInflater.from(context).inflate(resId, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // window size
        Window window = getWindow();
        // Centres the window, removes the decor padding, makes the background transparent and sets
        // it to full width with wrapping height.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // A touch outside does not close it, so the 2000 ms timer is the normal way it ends.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Returning here also means neither timer is started.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.show();

        // 延迟翻转
        RxTimerUtil.getInstance().timer(500, time -> {
            // Checked again because the activity may start finishing during the 500 ms delay.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (viewAnimator != null) {
                // Flips once, over 500 ms, in the direction that matches the sex.
                CanFlipAnimation.flipRepeat(1, viewAnimator, sex ? CanFlipAnimation.FlipDirection.LEFT_RIGHT : CanFlipAnimation.FlipDirection.RIGHT_LEFT, 500, null, 0f);
            }
        });

        // 延迟关闭弹窗
        RxTimerUtil.getInstance().timer(2000, time -> {
            // Any error from a late dismiss is printed rather than thrown out of the timer
            // callback.
            try {
                dismiss();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void dismiss() {
        // Skipped once the activity is destroyed, and only a showing dialog is dismissed, so the
        // timer and a manual close may both call this.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }
}
