/*
 * A non-cancelable dialog that shows a title and two description lines from novel_dialog_success
 * and closes when the close icon is tapped, which calls dismiss. The Builder creates the dialog in
 * its constructor and passes each setter straight through. The text views that onCrate binds must
 * therefore exist before any setter runs. create returns the dialog without showing it, and show
 * displays it through showManager.
 */
package com.raldazo.novel.ui.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class NovelSuccessDialog extends CanBaseDialog {

    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.card)
    FrameLayout mCard;
    @BindView(R.id.iv_sign_success)
    ImageView mIvSignSuccess;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_desc1)
    TextView mTvDesc1;
    @BindView(R.id.tv_desc2)
    TextView mTvDesc2;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public NovelSuccessDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);

        // The layout is inflated with no parent and then bound with ButterKnife against this view,
        // so the @BindView fields and the close click all point into it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.novel_dialog_success, null);
        setContentView(view);
        //绑定butterknife
        ButterKnife.bind(this, view);

        // The dialog is not cancelable, so the close icon handler is how this class itself
        // dismisses it.
        setCancelable(false);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDesc1(String message) {
        mTvDesc1.setText(message);
    }

    /**
     * The CharSequence overloads let callers pass styled text, while the String versions take
     * plain text.
     */
    public void setDesc1(CharSequence message) {
        mTvDesc1.setText(message);
    }

    public void setDesc2(String message) {
        mTvDesc2.setText(message);
    }

    public void setDesc2(CharSequence message) {
        mTvDesc2.setText(message);
    }

    public static class Builder {
        private NovelSuccessDialog mDialog;

        public Builder(Activity context) {
            mDialog = new NovelSuccessDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.setTitle(title);
            return this;
        }

        public Builder setDesc1(String message) {
            mDialog.setDesc1(message);
            return this;
        }

        public Builder setDesc1(CharSequence message) {
            mDialog.setDesc1(message);
            return this;
        }

        public Builder setDesc2(String message) {
            mDialog.setDesc2(message);
            return this;
        }

        public Builder setDesc2(CharSequence message) {
            mDialog.setDesc2(message);
            return this;
        }

        public NovelSuccessDialog create() {
            return mDialog;
        }

        /**
         * show and create return the same instance, so a Builder yields one dialog however often
         * they are called.
         */
        public NovelSuccessDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
