/*
 * Dialog for choosing the boy or girl option, highlighting whichever one the stored preference
 * marks as current. onCrate inflates and binds the layout and reads SAVE_CURRENT_SEX_GRIL into
 * isGirl. A click on either option calls the OnChooseListener only when it differs from that
 * stored choice, then highlights the option and dismisses. The dialog writes no preference itself;
 * the listener receives the change. Builder sets the listener and either returns the dialog or
 * shows it through showManager.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.PreferenceUtil;

public class BoyOrGirlDialog extends CanBaseDialog {


    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_boy)
    ImageView mIvBoy;
    @BindView(R.id.iv_girl)
    ImageView mIvGirl;
    @BindView(R.id.card)
    CardView mCard;
    @BindView(R.id.tv_boy)
    TextView mTvBoy;
    @BindView(R.id.tv_girl)
    TextView mTvGirl;
    /**
     * Read from preferences in onCrate with default false, which highlights the boy option; clicks
     * compare against it and never update it.
     */
    private boolean isGirl;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    /**
     * May stay null; clicks then only highlight and dismiss.
     */
    private OnChooseListener mOnChooseListener;

    public BoyOrGirlDialog(Activity mContext) {
        super(mContext);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_boy_or_girl, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        isGirl = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance());
        if (isGirl) {
            mTvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvGirl.setBackgroundResource(R.drawable.shape_girl_bg);
        } else {
            mTvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvBoy.setBackgroundResource(R.drawable.shape_girl_bg);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_boy, R.id.iv_girl, R.id.tv_boy, R.id.tv_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Image and label act alike. When isGirl is false, tapping boy skips the listener
            // because nothing changes; when it is true, onChooseBoy is called.
            case R.id.iv_boy:
            case R.id.tv_boy:
                if (mOnChooseListener != null && isGirl) {
                    mOnChooseListener.onChooseBoy();
                }
                mTvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvBoy.setBackgroundResource(R.drawable.shape_girl_bg);
                dismiss();
                break;
            case R.id.iv_girl:
            case R.id.tv_girl:
                if (mOnChooseListener != null && !isGirl) {
                    mOnChooseListener.onChooseGirl();
                }
                mTvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvGirl.setBackgroundResource(R.drawable.shape_girl_bg);
                dismiss();
                break;
        }
    }

    public static class Builder {

        private BoyOrGirlDialog mDialog;

        public Builder(Activity context) {
            mDialog = new BoyOrGirlDialog(context);
        }

        public Builder setOnChooseListener(OnChooseListener onChooseListener) {
            mDialog.setOnChooseListener(onChooseListener);
            return this;
        }

        public BoyOrGirlDialog create() {
            return mDialog;
        }

        /**
         * Shows through showManager rather than show(); create() returns the dialog without
         * showing it.
         */
        public BoyOrGirlDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }

    /**
     * Called at most once per click, and only when the pick differs from the stored choice.
     */
    public interface OnChooseListener {
        void onChooseBoy();

        void onChooseGirl();
    }
}
