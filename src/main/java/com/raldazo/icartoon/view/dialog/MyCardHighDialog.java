/*
 * Shows a simple confirmation dialog whose OK button first calls an optional caller-supplied click
 * listener, with a null view, and then dismisses the dialog. The layout is inflated and bound in
 * the base class's onCrate hook, not in the constructor. The Builder only wraps construction and
 * showManager().
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class MyCardHighDialog extends CanBaseDialog {
    @BindView(R.id.tv_desc)TextView tvDesc;

    private View.OnClickListener onClickListener;

    public MyCardHighDialog(Activity mContext, View.OnClickListener onClickListener) {
        super(mContext);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_card_high,null);
        setContentView(view);
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.tv_ok)
    public void onClick(){
        if(onClickListener!=null){
            // The listener gets null instead of the clicked view, so it must not depend on its
            // argument.
            onClickListener.onClick(null);
        }
        dismiss();
    }

    public static class Builder {
        private MyCardHighDialog dialog;

        public Builder(Activity context, View.OnClickListener listener) {
            this.dialog = new MyCardHighDialog(context,listener);
        }

        /**
         * Returns the Builder rather than the dialog, so callers keep no handle to dismiss it.
         */
        public Builder show(){
            dialog.showManager();
            return this;
        }
    }
}
