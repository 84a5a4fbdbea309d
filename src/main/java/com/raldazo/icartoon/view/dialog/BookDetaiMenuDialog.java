/*
 * Shows a full-width menu sheet at the bottom of the screen whose four item rows report clicks to
 * a single listener that the caller supplies. The constructor inflates the layout, binds the rows,
 * styles the window and makes a tap on the root layout dismiss the dialog. show does nothing once
 * the host Activity is finishing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

/**
 * 名称：漫画详情更多dialog
 */
public class BookDetaiMenuDialog extends CanAppCompatDialog {
    /**
     * The constructor casts the context to Activity, so passing any other kind of context fails at
     * construction.
     */
    private final Activity mActivity;
    @BindView(R.id.ll_delete_book)
    LinearLayout mLlDeleteBook;
    @BindView(R.id.ll_add_comic)
    LinearLayout mLlAddComic;
    @BindView(R.id.ll_patch_manager)
    LinearLayout mLlPatchManager;
    @BindView(R.id.ll_share_book)
    LinearLayout mLlShareBook;

    public BookDetaiMenuDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_book_detai_menu, null);
        // The content must be set before binding, because the binding looks up the row ids in this
        // view.
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding and using a transparent background let the sheet span the
            // full width without the default dialog inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        // Taps on the root layout that no row consumes close the dialog.
        setCancelDialog(view);

    }

    /**
     * One listener serves all four rows, so it must branch on the clicked view's id; each call
     * replaces the listener set earlier.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        mLlAddComic.setOnClickListener(listener);
        mLlPatchManager.setOnClickListener(listener);
        mLlDeleteBook.setOnClickListener(listener);
        mLlShareBook.setOnClickListener(listener);
    }

    /**
     * Only the patch manager row can be hidden; GONE also removes its space from the layout.
     */
    public void setLlPatchManagerGone(boolean isGone) {
        if (isGone) {
            mLlPatchManager.setVisibility(View.GONE);
        } else {
            mLlPatchManager.setVisibility(View.VISIBLE);
        }
    }


    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // This is a no-op when the dialog is not showing, so repeated calls are harmless.
        if (mActivity != null) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
