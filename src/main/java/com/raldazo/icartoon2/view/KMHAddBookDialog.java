/*
 * Bottom sheet with two action rows and a cancel row. The constructor inflates the layout, binds
 * the rows, and makes the window full-width, bottom-aligned and transparent, with DialogAnimation.
 * Tapping the cancel row or the root view dismisses it. The caller passes one listener to
 * setAddOnclick for both action rows, which do not dismiss on their own. show and dismiss act only
 * while the activity is not finishing.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon2.R;

/**
 * 添加作品集（新建作品集，去首页）
 */
public class KMHAddBookDialog extends CanAppCompatDialog {
    /**
     * Kept so that show and dismiss can check whether the activity is finishing.
     */
    private final Activity mActivity;

    @BindView(R.id.tv_add_book)
    TextView mTvAddBook;
    @BindView(R.id.tv_add_go)
    TextView mTvAddGo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public KMHAddBookDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated without a parent; its size comes from the window attributes set below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.kmh_dialog_add_book, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            // Zero padding lets the content reach both screen edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }

        setCancelDialog(tvCancel);
        // Taps on the root outside the clickable rows also dismiss.
        setCancelDialog(contentView);
    }

    /**
     * The same listener serves every row, so the caller tells them apart by view id.
     */
    public void setAddOnclick(View.OnClickListener onClickListener) {
        mTvAddBook.setOnClickListener(onClickListener);
        mTvAddGo.setOnClickListener(onClickListener);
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
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // isShowing is also required, so dismissing a dialog that is not shown, or one whose
        // activity is finishing, does nothing.
        if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }
}
