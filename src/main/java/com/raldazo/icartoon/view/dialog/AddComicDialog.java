/*
 * Shows a full-width sheet at the bottom of the screen with two options for adding a comic and a
 * cancel row. The constructor inflates the layout, binds the three text views through ButterKnife,
 * styles the window and makes cancel and background taps dismiss. Callers attach one listener to
 * both add options through setAddOnclick. show only runs for an activity that is not finishing,
 * and dismiss only runs while the window is showing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

/**
 * 添加漫画（去订阅，去搜索）
 */
public class AddComicDialog extends CanAppCompatDialog {
    private final Activity mActivity;

    @BindView(R.id.tv_add_from_subscriber)
    TextView mTvAddFromSubscriber;
    @BindView(R.id.tv_add_from_search)
    TextView mTvAddFromSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    public AddComicDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity. The activity
        // is kept only for the finishing check in show.
        mActivity = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_comic, null);
        setContentView(contentView);
        // Binding fills the @BindView fields from contentView, so they stay null until this call
        // and setCancelDialog(mTvCancel) must come after it.
        ButterKnife.bind(this, contentView);

        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = win.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }

        setCancelDialog(mTvCancel);
        // A tap on the root view that no child consumes also dismisses the dialog.
        setCancelDialog(contentView);


    }


    /**
     * Both options share one listener, so it must tell them apart by view id. It does not dismiss
     * the dialog itself.
     */
    public void setAddOnclick(View.OnClickListener onClickListener) {
        mTvAddFromSearch.setOnClickListener(onClickListener);
        mTvAddFromSubscriber.setOnClickListener(onClickListener);

    }


    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The check keeps the window from being shown on an activity that is already closing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    /**
     * Dismiss only goes through while the window is actually showing.
     * Repeated calls are harmless.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
