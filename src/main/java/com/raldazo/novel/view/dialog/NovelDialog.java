/*
 * Builds a confirm-style dialog on CanBaseDialog with a message, an optional sub-message, a
 * confirm button and a cancel button, all taken from the novel_dialog layout. onCrate inflates
 * that layout and binds the views, so every setter that touches a bound view needs onCrate to have
 * run. The button setters pass through to the base class and then install a local click handler
 * that calls the caller's listener and, if asked, dismisses. The nested Builder creates the dialog
 * immediately and forwards each call in order, so later calls overwrite earlier ones, and it
 * finishes with create or show.
 */
package com.raldazo.novel.view.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.R;

public class NovelDialog extends CanBaseDialog {


    /**
     * Serves as the positive button; setTvActionTextColor and setPositiveButtonTextColor both
     * write its colour, so the later call wins.
     */
    @BindView(R.id.btn_confirm)
    TextView mTvAction;
    @BindView(R.id.btn_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_sub_message)
    TextView mTvSubMessage;
    /**
     * Bound to the layout's root; setCanCancel makes a tap on it close the dialog.
     */
    @BindView(R.id.ll_root)
    LinearLayout flContent;

    public NovelDialog(Activity context) {
        super(context);

    }

    @Override
    public void setMessage(CharSequence message) {
        // Unlike the int overload, this leaves the message view's visibility unchanged, so it
        // stays as the layout defines it.
        mTvMessage.setText(message);
    }

    public void setCanCancel() {
        // Replaces any click listener already on the root layout.
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSubMessage(int messageSubId) {
        // Always made visible, even if the resource text is empty.
        mTvSubMessage.setVisibility(View.VISIBLE);
        mTvSubMessage.setText(messageSubId);

    }

    public void setSubMessage(CharSequence message) {
        // An empty or null message changes nothing: the view keeps its previous visibility and
        // text, so an earlier sub-message stays.
        if (!TextUtils.isEmpty(message)) {
            mTvSubMessage.setVisibility(View.VISIBLE);
            mTvSubMessage.setText(message);

        }

    }

    /**
     * Chosen over the CharSequence overload for SpannableString arguments; it behaves the same and
     * keeps spans such as colours.
     */
    public void setSubMessage(SpannableString spannableString) {
        if (!TextUtils.isEmpty(spannableString)) {
            mTvSubMessage.setVisibility(View.VISIBLE);
            mTvSubMessage.setText(spannableString);

        }

    }

    public void setSubMessageTextColor(int color) {
        mTvSubMessage.setTextColor(color);
    }

    public void setTvActionTextColor(int color) {
        mTvAction.setTextColor(color);
    }

    public void setTvActionTextBg(int drawableRes) {
        mTvAction.setBackgroundResource(drawableRes);
    }


    public void setSubMessagePaddingTop(int left, int top, int right, int bottom) {
        // Sets all four paddings of the sub-message view in pixels, as View.setPadding takes them.
        mTvSubMessage.setPadding(left, top, right, bottom);
    }

    public void setMessageTextColor(int color) {
        mTvMessage.setTextColor(color);
    }

    public void setPositiveButtonTextColor(int color) {
        mTvAction.setTextColor(color);
    }


    @Override
    public void setMessage(int messageId) {
        mTvMessage.setText(messageId);
        mTvMessage.setVisibility(View.VISIBLE);
    }


    @Override
    public void setNegativeButton(int text, boolean canDismiss, CanDialogInterface.OnClickListener onNegativeClickListener) {
        // The base class receives the resource id, then the resolved text goes to the CharSequence
        // overload, which also reaches the base class and binds the cancel button.
        super.setNegativeButton(text, canDismiss, onNegativeClickListener);
        setNegativeButton(mContext.getText(text), canDismiss, onNegativeClickListener);
    }


    @Override
    public void setNegativeButton(final CharSequence text, final boolean canDismiss, final CanDialogInterface.OnClickListener onNegativeClickListener) {
        super.setNegativeButton(text, canDismiss, onNegativeClickListener);
        setButton(mTvCancel, text, canDismiss, onNegativeClickListener);

    }


    @Override
    public void setPositiveButton(int text, boolean canDismiss, CanDialogInterface.OnClickListener onPositiveClickListener) {
        // Follows the same path as the negative case: the id goes to the base class, and the
        // resolved text goes to the overload that binds the confirm button.
        super.setPositiveButton(text, canDismiss, onPositiveClickListener);
        setPositiveButton(mContext.getText(text), canDismiss, onPositiveClickListener);
    }


    @Override
    public void setPositiveButton(final CharSequence text, final boolean canDismiss, final CanDialogInterface.OnClickListener onPositiveClickListener) {
        super.setPositiveButton(text, canDismiss, onPositiveClickListener);
        setButton(mTvAction, text, canDismiss, onPositiveClickListener);

    }

    /**
     * Sets the label and installs a fresh click handler, replacing any earlier one on that view.
     */
    private void setButton(TextView textView, final CharSequence text, final boolean canDismiss, final CanDialogInterface.OnClickListener listener) {

        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets this dialog, a which value of 0 for either button and the
                    // button text, and it runs before any dismiss.
                    listener.onClick(NovelDialog.this, 0, text, null);
                }
                // With canDismiss false the dialog stays open, and the listener must close it
                // itself.
                if (canDismiss) {
                    dismiss();
                }
            }
        });


    }

    @Override
    protected void onCrate() {
        // The side margins are zeroed before the content view is set.
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.novel_dialog, null);
        setContentView(view);
        // From here on the bound fields are non-null, and the setters above can be used.
        ButterKnife.bind(this, view);
    }


    public static class Builder {

        private NovelDialog mDialog;

        /**
         * The dialog is built at once, so each builder call applies to it immediately.
         */
        public Builder(Activity activity) {
            mDialog = new NovelDialog(activity);

        }


        public Builder setIcon(int resId) {
            mDialog.setIcon(resId);
            return this;

        }

        public Builder setIcon(Drawable icon) {
            mDialog.setIcon(icon);
            return this;

        }

        public Builder setIsInput() {
            mDialog.setIsInput();
            return this;
        }

        public Builder setTitle(int id) {
            mDialog.setTitle(id);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mDialog.setTitle(title);
            return this;
        }


        public Builder setMessage(int messageId) {
            mDialog.setMessage(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mDialog.setMessage(message);
            return this;
        }

        public Builder setMessageTextColor(int messageTextColor) {
            mDialog.setMessageTextColor(messageTextColor);
            return this;
        }

        public Builder setPositiveButtonTextColor(int positiveButtonTextColor) {
            mDialog.setPositiveButtonTextColor(positiveButtonTextColor);
            return this;
        }

        public Builder setSubMessage(int messageSubId) {
            mDialog.setSubMessage(messageSubId);
            return this;
        }

        public Builder setSubMessage(CharSequence message) {
            mDialog.setSubMessage(message);
            return this;
        }

        public Builder setSubMessage(SpannableString message) {
            mDialog.setSubMessage(message);
            return this;
        }

        public Builder setMessageSubTextColor(int messageSubTextColor) {
            mDialog.setSubMessageTextColor(messageSubTextColor);
            return this;
        }

        /**
         * Passing false also lets a tap on the root layout dismiss the dialog; passing true adds
         * no such handler.
         */
        public Builder setSystemDialog(boolean isSystemDialog) {
            mDialog.setSystemDialog(isSystemDialog);
            if (!isSystemDialog) {
                mDialog.setCanCancel();
            }
            return this;
        }

        public Builder setSubMessagePaddingTop(int left, int top, int right, int bottom) {
            mDialog.setSubMessagePaddingTop(left, top, right, bottom);
            return this;
        }

        public Builder setPositiveButton(int text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setPositiveButton(text, canDismiss, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setPositiveButton(text, canDismiss, listener);
            return this;
        }

        public Builder setTvActionTextColor(int tvActionColor) {
            mDialog.setTvActionTextColor(tvActionColor);
            return this;

        }

        public Builder setTvActionTextBg(int tvActionBg) {
            mDialog.setTvActionTextBg(tvActionBg);
            return this;

        }

        public Builder setNegativeButton(int text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setNegativeButton(text, canDismiss, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setNegativeButton(text, canDismiss, listener);
            return this;
        }

        /**
         * No neutral view is bound in NovelDialog, so this reaches only the base class's handling.
         */
        public Builder setNeutralButton(int text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setNeutralButton(text, canDismiss, listener);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, boolean canDismiss, CanDialogInterface.OnClickListener listener) {
            mDialog.setNeutralButton(text, canDismiss, listener);
            return this;
        }



        public Builder setFullBackgroundColor(int backgroundColor) {
            mDialog.setFullBackgroundColor(backgroundColor);
            return this;
        }

        public Builder setFullBackgroundResource(int backgroundRes) {
            mDialog.setFullBackgroundResource(backgroundRes);
            return this;
        }

        public Builder setCancelable(boolean b) {
            mDialog.setCancelable(b);
            return this;
        }

        public Builder setLeftRightMargin(int leftRightMargin) {
            mDialog.setLeftRightMargin(leftRightMargin);
            return this;
        }

        public Builder setDialogHeight(int height) {
            mDialog.setDialogHeight(height);
            return this;
        }

        public Builder setDialogWidth(int width) {
            mDialog.setDialogWidth(width);
            return this;
        }

        public Builder setAnimatorStart(Animator mAnimatorStart) {
            mDialog.setAnimatorStart(mAnimatorStart);
            return this;
        }

        public Builder setAnimatorStart(Runnable runnable) {
            mDialog.setAnimatorStart(runnable);
            return this;
        }

        public Builder setAnimatorEnd(Animator mAnimatorEnd) {
            mDialog.setAnimatorEnd(mAnimatorEnd);
            return this;
        }

        public Builder setAnimatorEnd(Runnable runnable) {
            mDialog.setAnimatorEnd(runnable);
            return this;
        }

        /**
         * Returns the configured dialog without showing it.
         */
        public NovelDialog create() {
            return mDialog;
        }

        public NovelDialog show() {
            // Uses the base class's showManager rather than show.
            mDialog.showManager();
            return mDialog;
        }

    }
}
