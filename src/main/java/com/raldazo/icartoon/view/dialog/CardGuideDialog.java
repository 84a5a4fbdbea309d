/*
 * Guide dialog built through its nested Builder, which creates the dialog at once and passes
 * positive-button and cancelable settings to it before showing. onCrate inflates the layout, binds
 * the views and sets up dismissal: tapping the cancel button or the outer root closes the dialog,
 * while taps on the content panel are absorbed. The positive button calls the caller's listener
 * with this dialog and index 0 and does not dismiss by itself.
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

public class CardGuideDialog extends CanBaseDialog {
    @BindView(R.id.ll_root)
    View llRoot;
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.btn_cancel)
    TextView mTvCancel;
    @BindView(R.id.btn_confirm)
    TextView mTvAction;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    public CardGuideDialog(Activity context) {
        super(context);
    }

    /**
     * The same listener serves the cancel button and the outer root, so both close the dialog.
     */
    private void setNegativeButton(){
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        mTvCancel.setOnClickListener(listener);
        llRoot.setOnClickListener(listener);
        // Setting any listener, even null, marks the content view clickable, so taps inside it are
        // consumed and never reach llRoot's dismiss.
        llContent.setOnClickListener(null);
    }

    /**
     * A null listener leaves the positive button with a handler that does nothing.
     */
    private void setPositiveButton(CharSequence text, final CanDialogInterface.OnClickListener listener){
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Passes index 0 and the button text; the last argument is null.
                    listener.onClick(CardGuideDialog.this,0,text,null);
                }
            }
        });
    }


    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_card_guide,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        setNegativeButton();
    }


    /**
     * Each setter returns the Builder for chaining; create returns the dialog without showing it,
     * while show displays it through showManager.
     */
    public static class Builder{
        private CardGuideDialog mDialog;

        public Builder(Activity context) {
            mDialog = new CardGuideDialog(context);
        }

        public CardGuideDialog.Builder setPositiveButton(CharSequence text,final CanDialogInterface.OnClickListener listener){
            mDialog.setPositiveButton(text,listener);
            return this;
        }

        public CardGuideDialog.Builder setCancelable(boolean cancelable){
            mDialog.setCancelable(cancelable);
            return this;
        }

        public CardGuideDialog create(){
            return mDialog;
        }

        public CardGuideDialog show(){
            mDialog.showManager();
            return mDialog;
        }
    }

}
