/*
 * Shows a sign-in gift hint in two text lines whose wording depends on whether the gift comes the
 * next day. onCrate inflates the layout and binds its four views. setGiftType then fills the texts
 * and colors. The Builder creates one dialog, forwards setGiftType to it at once, and shows it
 * through showManager. setGiftType dereferences the bound views without checks, so it depends on
 * onCrate having run.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;

/**
 * 签到弹框
 */
public class MySignGiftDialog extends CanBaseDialog {


    @BindView(R.id.tv_sign_gift_tips1)
    TextView mTvSignGiftTips1;
    @BindView(R.id.tv_sign_gift_tips2)
    TextView mTvSignGiftTips2;
    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.card)
    CardView mCard;

    public MySignGiftDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // The layout must contain all four bound ids, or binding throws.
        int layoutId = R.layout.dialog_my_sign_gift;
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Both branches give line one colorBlack6 and line two colorPrimary, so only the texts differ.
     * continueSign is used only when nextDay is true.
     */
    public void setGiftType(boolean nextDay, int continueSign) {
        if (nextDay) {
            // Formatted through the application instance, not the dialog's own context.
            mTvSignGiftTips1.setText(App.getInstance().getString(R.string.sign_tips_gift_next, continueSign));
            mTvSignGiftTips1.setTextColor(getResources().getColor(R.color.colorBlack6));
            mTvSignGiftTips2.setText(R.string.sign_tips_gift2);
            mTvSignGiftTips2.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mTvSignGiftTips1.setText(R.string.sign_tips_big_gift1);
            mTvSignGiftTips1.setTextColor(getResources().getColor(R.color.colorBlack6));
            mTvSignGiftTips2.setText(R.string.sign_tips_big_gift2);
            mTvSignGiftTips2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Creates its dialog when constructed, and setGiftType applies to it immediately.
     */
    public static class Builder {

        private MySignGiftDialog mDialog;

        public Builder(Activity context) {
            mDialog = new MySignGiftDialog(context);
        }

        public Builder setGiftType(boolean nextDay, int continueSign) {
            mDialog.setGiftType(nextDay, continueSign);
            return this;
        }

        public MySignGiftDialog create() {

            return mDialog;
        }

        /**
         * create returns the dialog unshown, while show also calls showManager.
         */
        public MySignGiftDialog show() {
            mDialog.showManager();
            return mDialog;
        }

    }
}
