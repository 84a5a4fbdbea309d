/*
 * Shows a guide dialog with a cancel button and one action button. onCrate inflates the default or
 * kmh layout, binds the views and makes the cancel button and the outer area dismiss the dialog.
 * The action button is wired by setPositiveButton, which the Builder calls directly, so mTvAction
 * must already be bound when it runs.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;

public class CachePicGuideDialog extends CanBaseDialog {
    @BindView(R.id.ll_root)
    View llRoot;
    @BindView(R.id.rl_content)
    View rlContent;
    @BindView(R.id.btn_cancel)
    TextView mTvCancel;
    @BindView(R.id.btn_confirm)
    TextView mTvAction;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    public CachePicGuideDialog(Activity activity) {
        super(activity);
    }

    // Cancel button and outside area dismiss; the content area ignores clicks.
    private void setNegativeButton() {
        // One listener is shared by the cancel button and the root, so both paths close the dialog
        // the same way.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mTvCancel.setOnClickListener(listener);
        llRoot.setOnClickListener(listener);
        rlContent.setOnClickListener(null);
    }

    /**
     * Passes this dialog, 0 as the which value and the button text to the listener, with null as
     * the last argument. The dialog does not dismiss itself here, so the listener must close it if
     * needed.
     */
    private void setPositiveButton(final CharSequence text, final CanDialogInterface.OnClickListener listener) {
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CachePicGuideDialog.this, 0, text, null);
                }
            }
        });
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int layout = R.layout.dialog_cache_pic_guide;
        // Only kmh has its own layout; every other platform uses the default one.
        if (PlatformBean.isKmh()) {
            layout = R.layout.dialog_cache_pic_guide_kmh;
        }
        View view = LayoutInflater.from(mContext).inflate(layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Must come after bind, because it sets listeners on mTvCancel, llRoot and rlContent.
        setNegativeButton();
    }

    public static class Builder {
        private CachePicGuideDialog mDialog;

        public Builder(Activity context) {
            mDialog = new CachePicGuideDialog(context);
        }

        /**
         * Calls straight into the dialog, which writes mTvAction's listener at once, so onCrate
         * must already have bound that view.
         */
        public Builder setPositiveButton(final CharSequence text, final
        CanDialogInterface.OnClickListener listener) {
            mDialog.setPositiveButton(text, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public CachePicGuideDialog create() {
            return mDialog;
        }

        public CachePicGuideDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }
}
