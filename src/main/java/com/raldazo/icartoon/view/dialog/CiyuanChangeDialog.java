/*
 * Confirmation dialog with a tip text and an OK button. onCrate inflates and binds the layout,
 * setType writes the tip, and setClickListener wraps the caller's listener so the dialog dismisses
 * after it runs. The Builder forwards each call to the dialog and returns itself so calls can be
 * chained.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class CiyuanChangeDialog extends CanBaseDialog {

    public CiyuanChangeDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ciyuan_change, null);
        setContentView(view);
        ButterKnife.bind(this, view);

    }

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    public void setType(int type) {
        tvDesc.setText(R.string.ciyuan_card_change_tip3);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        // With a null listener no handler is set here, so OK does not dismiss the dialog through
        // this method.
        if (onClickListener != null){
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs first, and the dialog closes only after it
                    // returns.
                    onClickListener.onClick(v);
                    dismiss();
                }
            });
        }
    }

    public static class Builder {

        private CiyuanChangeDialog dialog;

        public Builder(Activity context) {
            dialog = new CiyuanChangeDialog(context);
        }

        public Builder setType(int type) {
            dialog.setType(type);
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            dialog.setClickListener(onClickListener);
            return this;
        }

        /**
         * Displays the dialog through showManager and returns the builder for chaining.
         */
        public Builder show() {
            dialog.showManager();
            return this;
        }
    }
}
