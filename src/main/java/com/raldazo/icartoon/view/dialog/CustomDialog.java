/*
 * Builds an in-app alert dialog on top of the base dialog class by inflating one of four
 * platform-specific layouts and binding its views by id. Callers normally use the nested Builder.
 * It wraps one dialog instance and forwards each chained call to a setter that edits the bound
 * text views, picture or outer frame directly. The button setters attach a click handler that
 * reports to the caller's callback and then may dismiss the dialog. Every setter works on views
 * that onCrate binds, so each one depends on that binding having filled the fields.
 */
package com.raldazo.icartoon.view.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;

/**
 * 定制化弹窗
 */
public class CustomDialog extends CanBaseDialog {
    /**
     * Every view field here stays null until ButterKnife.bind in onCrate fills it from the
     * inflated layout. Each id has to be present in all four platform layouts, because the binding
     * looks up every one as required.
     */
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_sub_message)
    TextView mTvSubMessage;//副标题
    @BindView(R.id.iv_comic_people)
    ImageView mIvComicPeople;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.center_line)
    View centerLine;
    //子文案0
    @BindView(R.id.tv_sub_child_message_0)
    TextView tvSubChildMessage0;
    //子文案1
    @BindView(R.id.tv_sub_child_message_1)
    TextView tvSubChildMessage1;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Only forwards to the base dialog. The layout and the view fields are set up in onCrate, not
     * here.
     */
    public CustomDialog(Activity context) {
        super(context);
    }

    /**
     * Overrides the base-class message handling by writing straight into the bound message view
     * without calling super. With the field still null this throws.
     */
    @Override
    public void setMessage(CharSequence message) {
        mTvMessage.setText(message);
    }

    /**
     * Makes taps on the outer content frame dismiss the dialog while taps on the picture do not.
     * It does nothing while either view is unbound, so it only takes effect after onCrate.
     * Builder.setSystemDialog(false) is what turns it on.
     */
    public void setCanCancel() {
        if (flContent != null && mIvComicPeople != null) {
            flContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // 拦截图片上的点击，避免触发外层的关闭
            mIvComicPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Shows the sub-message only for non-empty text. A null or empty value leaves the view's
     * visibility and text untouched, so this call cannot hide a sub-message set earlier.
     */
    public void setSubMessage(CharSequence subMessage) {
        if (!TextUtils.isEmpty(subMessage)) {
            mTvSubMessage.setVisibility(View.VISIBLE);
            mTvSubMessage.setText(subMessage);
            // On the Kmh platform the main message gets a 16dp top gap. setPadding replaces all
            // four sides, so left, right and bottom become 0 and any earlier setMessagePaddingTop
            // values are overwritten. The call order therefore decides which padding wins.
            if (PlatformBean.isKmh()) {
                mTvMessage.setPadding(0, PhoneHelper.getInstance().dp2Px(16), 0, 0);
            }
        }
    }

    /**
     * TextView.setTextSize(float) reads the value as sp, so 14 gives 14sp. While the view is
     * unbound the call is skipped without error.
     */
    public void setSubMessageSize(int size) {
        if (mTvSubMessage != null) {
            mTvSubMessage.setTextSize(size);
        }
    }

    public void setSubMessageGravity(int gravity) {
        if (mTvSubMessage != null) {
            mTvSubMessage.setGravity(gravity);
        }
    }

    /**
     * Behaves the same as the CharSequence overload. A SpannableString argument selects this
     * overload at compile time.
     */
    public void setSubMessage(SpannableString subMessage) {
        if (!TextUtils.isEmpty(subMessage)) {
            mTvSubMessage.setVisibility(View.VISIBLE);
            mTvSubMessage.setText(subMessage);
            if (PlatformBean.isKmh()) {
                mTvMessage.setPadding(0, PhoneHelper.getInstance().dp2Px(16), 0, 0);
            }
        }
    }

    /**
     * Exposes the bound sub-message view so callers can style it beyond these setters. It returns
     * null before binding.
     */
    public TextView getmTvSubMessage() {
        return this.mTvSubMessage;
    }

    public void setSubMessageTextColor(int color) {
        mTvSubMessage.setTextColor(color);
    }

    /**
     * Has the same effect as setPositiveButtonTextColor, since both write the action button's text
     * color.
     */
    public void setTvActionTextColor(int color) {
        mTvAction.setTextColor(color);
    }

    /**
     * Takes a drawable resource id and replaces the whole background of the action button.
     */
    public void setTvActionTextBg(int drawableId) {
        mTvAction.setBackgroundResource(drawableId);
    }

    public void setSubChildMessage1(CharSequence subChildMessage1) {
        if (!TextUtils.isEmpty(subChildMessage1)) {
            tvSubChildMessage1.setVisibility(View.VISIBLE);
            tvSubChildMessage1.setText(subChildMessage1);
        }
    }

    /**
     * Spannable overload chosen at compile time. It follows the same visibility rule as the
     * CharSequence version.
     */
    public void setSubChildMessage1(SpannableString subChildMessage1) {
        if (!TextUtils.isEmpty(subChildMessage1)) {
            tvSubChildMessage1.setVisibility(View.VISIBLE);
            tvSubChildMessage1.setText(subChildMessage1);
        }
    }

    public void setSubChildMessage1TextColor(int color) {
        tvSubChildMessage1.setTextColor(color);
    }

    /**
     * Both arguments are drawable resource ids placed left and right of the text, with 0 meaning
     * no drawable. Top and bottom drawables are always cleared, and a fixed 2dp gap separates icon
     * and text.
     */
    public void setSubChildMessage1Drawable(int left, int right) {
        tvSubChildMessage1.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        tvSubChildMessage1.setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(2));
    }

    public void setSubChildMessage0(CharSequence subChildMessage0) {
        if (!TextUtils.isEmpty(subChildMessage0)) {
            tvSubChildMessage0.setVisibility(View.VISIBLE);
            tvSubChildMessage0.setText(subChildMessage0);
        }
    }

    public void setSubChildMessage0(SpannableString subChildMessage0) {
        if (!TextUtils.isEmpty(subChildMessage0)) {
            tvSubChildMessage0.setVisibility(View.VISIBLE);
            tvSubChildMessage0.setText(subChildMessage0);
        }
    }

    public void setSubChildMessage0TextColor(int color) {
        tvSubChildMessage0.setTextColor(color);
    }

    public void setSubChildMessage0Drawable(int left, int right) {
        tvSubChildMessage0.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        tvSubChildMessage0.setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(2));
    }

    /**
     * Despite the name, this sets all four padding values in pixels and replaces the view's
     * current padding. A later Kmh sub-message call can override it.
     */
    public void setMessagePaddingTop(int left, int top, int right, int bottom) {
        mTvMessage.setPadding(left, top, right, bottom);
    }

    public void setSubMessagePaddingTop(int left, int top, int right, int bottom) {
        mTvSubMessage.setPadding(left, top, right, bottom);
    }

    public void setSubChildMessage0PaddingTop(int left, int top, int right, int bottom) {
        tvSubChildMessage0.setPadding(left, top, right, bottom);
    }

    /**
     * 设置内容颜色
     *
     * @param color
     */
    public void setMessageTextColor(int color) {
        mTvMessage.setTextColor(color);
    }

    /**
     * 设置内容加粗
     *
     * @param bold
     */
    public void setMessageTextBold(boolean bold) {
        // Both branches install the default font family in the chosen style. A typeface set by the
        // layout is therefore replaced either way.
        if (bold) {
            mTvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置内容文字大小
     *
     * @param size
     */
    public void setMessageTextSize(int size) {
        // The size is explicitly in sp, so 16 gives 16sp whatever unit the view used before.
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 正按钮文字颜色
     *
     * @param color
     */
    public void setPositiveButtonTextColor(int color) {
        // Has the same effect as setTvActionTextColor, since the two names write the same view.
        mTvAction.setTextColor(color);
    }


    /**
     * 正按钮是否加粗
     *
     * @param bold
     */
    public void setPositiveButtonTextBold(boolean bold) {
        if (bold) {
            mTvAction.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvAction.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 负按钮文字颜色
     *
     * @param color
     */
    public void setNegativeButtonTextColor(int color) {
        mTvCancel.setTextColor(color);
    }

    /**
     * 负按钮是否加粗
     *
     * @param bold
     */
    public void setNegativeButtonTextBold(boolean bold) {
        // Bold and normal both reset the cancel view to the default family, as the other bold
        // setters do.
        if (bold) {
            mTvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 设置唯一按钮文字颜色
     *
     * @param color
     */
    public void setSingleButtonTextColor(int color) {
        // Applies to tvSingle even before setSingleButton has made it visible.
        tvSingle.setTextColor(color);
    }


    /**
     * 唯一按钮是否加粗
     *
     * @param bold
     */
    public void setSingleButtonTextBold(boolean bold) {
        if (bold) {
            tvSingle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvSingle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void setMessage(int messageId) {
        // Resource-id form. setText(int) looks the string up in resources and throws if the id
        // does not exist.
        mTvMessage.setText(messageId);
    }

    @Override
    public void setNegativeButton(int textId, boolean isDis, CanDialogInterface.OnClickListener listener) {
        // The base class receives the resource id first. The text is then resolved through
        // mContext and passed to the CharSequence overload, which reaches the base class again
        // with the text and wires the bound cancel view.
        super.setNegativeButton(textId, isDis, listener);
        setNegativeButton(mContext.getText(textId), isDis, listener);
    }

    @Override
    public void setNegativeButton(final CharSequence text, final boolean isDis,
                                  final CanDialogInterface.OnClickListener listener) {
        // Base-class handling runs first, then setButton attaches the text and click handling to
        // the cancel view. A later call replaces the earlier listener on that view.
        super.setNegativeButton(text, isDis, listener);
        setButton(mTvCancel, text, isDis, listener);
    }

    @Override
    public void setPositiveButton(int textId, boolean isDis, CanDialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, isDis, listener);
        setPositiveButton(mContext.getText(textId), isDis, listener);
    }

    /**
     * Follows the same sequence as the negative button, but targets the action view.
     */
    @Override
    public void setPositiveButton(final CharSequence text, final boolean isDis, final
    CanDialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, isDis, listener);
        setButton(mTvAction, text, isDis, listener);
    }

    /**
     * Resolves the string through mContext and delegates, so both overloads end in the same layout
     * switch.
     */
    public void setSingleButton(int textId, boolean isDis, CanDialogInterface.OnClickListener listener) {
        setSingleButton(mContext.getText(textId), isDis, listener);
    }

    public void setSingleButton(final CharSequence text, final boolean isDis, final
    CanDialogInterface.OnClickListener listener) {
        // Switches to single-button mode. The action and cancel views become INVISIBLE rather than
        // GONE, so they keep their space in the layout while tvSingle takes the clicks. Unlike the
        // two-button setters, this does not call the base class.
        tvSingle.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.INVISIBLE);
        mTvCancel.setVisibility(View.INVISIBLE);
        // The divider is shown only on the Smh and Kmh platforms. On other platforms its
        // visibility is left as the layout set it.
        if (PlatformBean.isSmh() || PlatformBean.isKmh()) {
            centerLine.setVisibility(View.VISIBLE);
        }
        setButton(tvSingle, text, isDis, listener);
    }

    /**
     * Shared click wiring for all three buttons. It sets the text and installs a listener that
     * captures text, isDis and listener as they are at call time.
     */
    private void setButton(TextView textView, final CharSequence text, final boolean isDis, final
    CanDialogInterface.OnClickListener listener) {
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed. The callback runs before any dismiss and receives
                // this dialog, a which value of 0 for every button, the button text and null. A
                // handler therefore cannot tell the buttons apart by which.
                if (listener != null) {
                    listener.onClick(CustomDialog.this, 0, text, null);
                }
                // With isDis false the dialog stays open after the callback, leaving dismissal to
                // the listener.
                if (isDis) {
                    dismiss();
                }
            }
        });

    }


    /**
     * Takes a drawable resource id for the picture. It throws if called before binding.
     */
    public void setImage(int imageId) {
        mIvComicPeople.setImageResource(imageId);
    }

    /**
     * Builds the content. The side margin is set to zero first, then one layout is chosen by
     * checking the platforms in order Kmh, Iym, Smh, then default, so the first true check wins if
     * several hold.
     */
    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int layout;

        if (PlatformBean.isKmh()) {
            layout = R.layout.dialog_custom_kmh;
        } else if (PlatformBean.isIym()) {
            layout = R.layout.dialog_custom_iym;
        } else if (PlatformBean.isSmh()) {
            layout = R.layout.dialog_custom_smh;
        } else {
            layout = R.layout.dialog_custom;
        }
        // Inflating with a null parent means the attached parent does not apply the root element's
        // layout_ attributes.
        View view = LayoutInflater.from(mContext).inflate(layout, null);
        setContentView(view);
        // Fills every @BindView field from the view just inflated. Any setter called before this
        // point finds null fields.
        ButterKnife.bind(this, view);
    }

    /**
     * Narrows the single button to 80dp and centres it horizontally by changing its current layout
     * params object. The cast requires tvSingle's parent to be a RelativeLayout, otherwise a
     * ClassCastException is thrown.
     */
    private void setSingleBtnSmall() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSingle.getLayoutParams();
        params.width = PhoneHelper.getInstance().dp2Px(80);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Fluent wrapper around one dialog that is created up front. Every setter forwards to that
     * same instance and returns this, so calls take effect at once in the order they are made.
     * create and show hand back that instance rather than a new one.
     */
    public static class Builder {

        private CustomDialog mDialog;

        /**
         * The dialog exists from here on, so every later builder call edits its views directly.
         */
        public Builder(Activity context) {
            this.mDialog = new CustomDialog(context);
        }


        /**
         * 设置标题的图标资源id
         *
         * @param resId
         * @return
         */
        public Builder setIcon(int resId) {

            mDialog.setIcon(resId);
            return this;
        }

        /**
         * 设置标题的图标
         *
         * @param icon
         * @return
         */
        public Builder setIcon(Drawable icon) {
            mDialog.setIcon(icon);
            return this;
        }

        /**
         * 判断点击物理按钮是否可以消失dialog
         *
         * @return
         */
        public Builder setIsInput() {
            mDialog.setIsInput();
            return this;
        }

        /**
         * 设置标题
         *
         * @param messageId
         * @return
         */
        public Builder setTitle(int messageId) {
            mDialog.setTitle(messageId);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(CharSequence title) {
            mDialog.setTitle(title);
            return this;
        }

        /**
         * 设置内容
         *
         * @param messageId
         * @return
         */
        public Builder setMessage(int messageId) {
            mDialog.setMessage(messageId);
            return this;
        }

        /**
         * 设置内容
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            mDialog.setMessage(message);
            return this;
        }

        /**
         * 设置内容颜色
         *
         * @param color
         * @return
         */
        public Builder setMessageTextColor(int color) {
            mDialog.setMessageTextColor(color);
            return this;
        }

        /**
         * 设置内容是否加粗
         *
         * @param bold
         * @return
         */
        public Builder setMessageTextBold(boolean bold) {
            mDialog.setMessageTextBold(bold);
            return this;
        }

        /**
         * 设置内容字体大小
         *
         * @param size
         * @return
         */
        public Builder setMessageTextSize(int size) {
            mDialog.setMessageTextSize(size);
            return this;
        }

        /**
         * 设置正按钮文字颜色
         *
         * @param color
         * @return
         */
        public Builder setPositiveButtonTextColor(int color) {
            mDialog.setPositiveButtonTextColor(color);
            return this;
        }

        /**
         * 设置正按钮文字是否加粗
         *
         * @param bold
         * @return
         */
        public Builder setPositiveButtonTextBold(boolean bold) {
            mDialog.setPositiveButtonTextBold(bold);
            return this;
        }

        /**
         * 设置负按钮文字颜色
         *
         * @param color
         * @return
         */
        public Builder setNegativeButtonTextColor(int color) {
            mDialog.setNegativeButtonTextColor(color);
            return this;
        }

        /**
         * 设置负按钮文字是否加粗
         *
         * @param bold
         * @return
         */
        public Builder setNegativeButtonTextBold(boolean bold) {
            mDialog.setNegativeButtonTextBold(bold);
            return this;
        }

        /**
         * 设置唯一按钮文字颜色
         *
         * @param color
         * @return
         */
        public Builder setSingleButtonTextColor(int color) {
            mDialog.setSingleButtonTextColor(color);
            return this;
        }

        /**
         * 设置唯一按钮文字是否加粗
         *
         * @param bold
         * @return
         */
        public Builder setSingleButtonTextBold(boolean bold) {
            mDialog.setSingleButtonTextBold(bold);
            return this;
        }

        /**
         * 设置次文案
         *
         * @param subMessage
         * @return
         */
        public Builder setSubMessage(CharSequence subMessage) {
            mDialog.setSubMessage(subMessage);
            return this;
        }

        /**
         * Forwards to a null-checked setter, so a call made before binding is ignored without
         * error.
         */
        public Builder setSubMessageSize(int subMessageSize) {
            mDialog.setSubMessageSize(subMessageSize);
            return this;
        }

        public Builder setSubMessageGravity(int gravity) {
            mDialog.setSubMessageGravity(gravity);
            return this;
        }

        /**
         * 设置次文案
         *
         * @param subMessage
         * @return
         */
        public Builder setSubMessage(SpannableString subMessage) {
            mDialog.setSubMessage(subMessage);
            return this;
        }

        /**
         * 设置次文案字体颜色
         *
         * @param subTextColor
         * @return
         */
        public Builder setMessageSubTextColor(int subTextColor) {
            // The builder name differs from the dialog method it forwards to,
            // setSubMessageTextColor.
            mDialog.setSubMessageTextColor(subTextColor);
            return this;
        }

        /**
         * 设置子文案1
         *
         * @param subChildMessage1
         * @return
         */
        public Builder setSubChildMessage1(CharSequence subChildMessage1) {
            mDialog.setSubChildMessage1(subChildMessage1);
            return this;
        }

        /**
         * 设置子文案1
         *
         * @param subChildMessage1
         * @return
         */
        public Builder setSubChildMessage1(SpannableString subChildMessage1) {
            mDialog.setSubChildMessage1(subChildMessage1);
            return this;
        }


        /**
         * 设置子文案1字体颜色
         *
         * @param subChildMessage1TextColor
         * @return
         */
        public Builder setMessageSubChild1TextColor(int subChildMessage1TextColor) {
            mDialog.setSubChildMessage1TextColor(subChildMessage1TextColor);
            return this;
        }

        /**
         * 设置子文案1的drawableLeft,drawableRight
         *
         * @param drawableLeft
         * @param drawableRight
         * @return
         */
        public Builder setMessageSubChild1Drawable(int drawableLeft, int drawableRight) {
            mDialog.setSubChildMessage1Drawable(drawableLeft, drawableRight);
            return this;
        }

        /**
         * 设置子文案0
         *
         * @param subChildMessage0
         * @return
         */
        public Builder setSubChildMessage0(CharSequence subChildMessage0) {
            mDialog.setSubChildMessage0(subChildMessage0);
            return this;
        }

        /**
         * 设置子文案0
         *
         * @param subChildMessage0
         * @return
         */
        public Builder setSubChildMessage0(SpannableString subChildMessage0) {
            mDialog.setSubChildMessage0(subChildMessage0);
            return this;
        }


        /**
         * 设置子文案0字体颜色
         *
         * @param subChildMessage0TextColor
         * @return
         */
        public Builder setMessageSubChild0TextColor(int subChildMessage0TextColor) {
            mDialog.setSubChildMessage0TextColor(subChildMessage0TextColor);
            return this;
        }

        /**
         * 设置子文案0的drawableLeft,drawableRight
         *
         * @param drawableLeft
         * @param drawableRight
         * @return
         */
        public Builder setMessageSubChild0Drawable(int drawableLeft, int drawableRight) {
            mDialog.setSubChildMessage0Drawable(drawableLeft, drawableRight);
            return this;
        }

        /**
         * Passing false also turns on tap-outside-to-dismiss through setCanCancel. Passing true
         * only forwards the flag and adds no click handlers.
         */
        public Builder setSystemDialog(boolean isSystem) {
            mDialog.setSystemDialog(isSystem);
            if (!isSystem) {
                mDialog.setCanCancel();
            }
            return this;
        }

        public Builder setMessagePaddingTop(int left, int top, int right, int bottom) {
            mDialog.setMessagePaddingTop(left, top, right, bottom);
            return this;
        }

        public Builder setSubMessagePaddingTop(int left, int top, int right, int bottom) {
            mDialog.setSubMessagePaddingTop(left, top, right, bottom);
            return this;
        }

        public Builder setSubChildMessage0PaddingTop(int left, int top, int right, int bottom) {
            mDialog.setSubChildMessage0PaddingTop(left, top, right, bottom);
            return this;
        }

        /**
         * 设置正按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setPositiveButton(int textId, boolean isDis, final CanDialogInterface
                .OnClickListener onClick) {
            // Routes through the dialog's int overload. That overload passes the id to the base
            // class and then the resolved text to the CharSequence overload.
            mDialog.setPositiveButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置正按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setPositiveButton(CharSequence textId, boolean isDis, final CanDialogInterface
                .OnClickListener onClick) {
            mDialog.setPositiveButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置正按钮文字颜色
         *
         * @param color
         * @return
         */
        public Builder setTvActionTextColor(int color) {
            mDialog.setTvActionTextColor(color);
            return this;
        }

        /**
         * 设置正按钮文字背景
         *
         * @param drawableId
         * @return
         */
        public Builder setTvActionTextBg(int drawableId) {
            mDialog.setTvActionTextBg(drawableId);
            return this;
        }

        /**
         * 设置负按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setNegativeButton(int textId, boolean isDis, final CanDialogInterface.OnClickListener
                onClick) {
            mDialog.setNegativeButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置负按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setNegativeButton(CharSequence textId, boolean isDis, final CanDialogInterface.OnClickListener
                onClick) {
            mDialog.setNegativeButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置唯一按钮
         *
         * @param textId
         * @param isDis
         * @param onClick
         * @return
         */
        public Builder setSingleButton(int textId, boolean isDis, final CanDialogInterface.OnClickListener onClick) {
            mDialog.setSingleButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置唯一按钮
         *
         * @param text
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setSingleButton(CharSequence text, boolean isDis, final CanDialogInterface.OnClickListener
                onClick) {
            mDialog.setSingleButton(text, isDis, onClick);
            return this;
        }

        /**
         * 设置中间按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setNeutralButton(int textId, boolean isDis, final CanDialogInterface.OnClickListener
                onClick) {
            mDialog.setNeutralButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 设置中间按钮
         *
         * @param textId
         * @param isDis   是否点击后消失
         * @param onClick
         * @return
         */
        public Builder setNeutralButton(CharSequence textId, boolean isDis, final CanDialogInterface.OnClickListener
                onClick) {
            mDialog.setNeutralButton(textId, isDis, onClick);
            return this;
        }

        /**
         * 自定义标题
         *
         * @param title
         * @return
         */
        public Builder setCustomTitle(View title) {
            mDialog.setCustomTitle(title);
            return this;
        }

        /**
         * 设置自定义内容
         *
         * @param layoutResId
         * @return
         */
        public Builder setView(int layoutResId) {
            mDialog.setView(layoutResId);
            return this;
        }

        /**
         * 设置自定义内容
         *
         * @param view
         * @return
         */
        public Builder setView(View view) {
            mDialog.setView(view);
            return this;
        }

        public Builder setItems(int itemsId, final CanDialogInterface.OnClickListener onClick) {
            mDialog.setItems(itemsId, onClick);
            return this;
        }

        /**
         * 设置item内容
         *
         * @param items
         * @param onClick
         * @return
         */
        public Builder setItems(CharSequence[] items, final CanDialogInterface.OnClickListener onClick) {
            mDialog.setItems(items, onClick);
            return this;
        }

        /**
         * 设置选择item
         *
         * @param itemsId
         * @param checkedItem
         * @param onClick
         * @return
         */
        public Builder setSingleChoiceItems(int itemsId, int checkedItem, final CanDialogInterface
                .OnClickListener onClick) {
            mDialog.setSingleChoiceItems(itemsId, checkedItem, onClick);
            return this;
        }

        /**
         * 设置选择内容
         *
         * @param items
         * @param checkedItem
         * @param onClick
         * @return
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, final CanDialogInterface
                .OnClickListener onClick) {
            mDialog.setSingleChoiceItems(items, checkedItem, onClick);
            return this;
        }

        /**
         * 设置多选内容
         *
         * @param itemsId
         * @param checkedItems
         * @param onChoiceClickListener
         * @return
         */
        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, CanDialogInterface
                .OnMultiChoiceClickListener onChoiceClickListener) {
            mDialog.setMultiChoiceItems(itemsId, checkedItems, onChoiceClickListener);
            return this;
        }

        /**
         * 设置多选内容
         *
         * @param items
         * @param checkedItems
         * @param onChoiceClickListener
         * @return
         */
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, CanDialogInterface
                .OnMultiChoiceClickListener onChoiceClickListener) {
            mDialog.setMultiChoiceItems(items, checkedItems, onChoiceClickListener);
            return this;
        }

        /**
         * 设置编辑框
         *
         * @param hint
         * @param isEnter
         * @param minLength
         * @param maxLength
         * @return
         */
        public Builder setEditDialog(String hint, boolean isEnter, int minLength, int maxLength) {
            mDialog.setEditDialog(hint, isEnter, minLength, maxLength);
            return this;
        }

        /**
         * 设置进度条
         *
         * @param message
         * @return
         */
        public Builder setProgress(String message) {
            mDialog.setProgress(message);
            return this;
        }

        /**
         * 设置进度条自定义视图
         *
         * @param customView
         * @return
         */
        public Builder setProgressCustomView(View customView) {
            mDialog.setProgressCustomView(customView);
            return this;
        }

        /**
         * 设置弹窗背景颜色
         *
         * @param color
         * @return
         */
        public Builder setFullBackgroundColor(int color) {
            mDialog.setFullBackgroundColor(color);
            return this;
        }

        /**
         * 设置弹窗背景资源
         *
         * @param resId
         * @return
         */
        public Builder setFullBackgroundResource(int resId) {
            mDialog.setFullBackgroundResource(resId);
            return this;
        }

        /**
         * 设置图标类型
         *
         * @param iconType
         * @return
         */
        public Builder setIconType(int iconType) {
            mDialog.setIconType(iconType);
            return this;
        }

        public Builder setIconType(int iconType, int iconResId) {
            mDialog.setIconType(iconType, iconResId);
            return this;
        }


        /**
         * 设置是否可以取消
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }


        /**
         * 设置左右的间距
         *
         * @param margin
         * @return
         */
        public Builder setLeftRightMargin(int margin) {
            mDialog.setLeftRightMargin(margin);
            return this;
        }


        /**
         * 设置dialog的高度
         *
         * @param height
         * @return
         */
        public Builder setDialogHeight(int height) {
            mDialog.setDialogHeight(height);
            return this;
        }


        /**
         * 设置dialog的宽度
         *
         * @param width
         * @return
         */
        public Builder setDialogWidth(int width) {
            mDialog.setDialogWidth(width);
            return this;
        }

        /**
         * 显示动画
         *
         * @param animator
         * @return
         */
        public Builder setAnimatorStart(Animator animator) {
            mDialog.setAnimatorStart(animator);
            return this;
        }

        /**
         * 显示动画
         *
         * @param runnable
         * @return
         */
        public Builder setAnimatorStart(Runnable runnable) {
            mDialog.setAnimatorStart(runnable);
            return this;
        }

        /**
         * 消失动画
         *
         * @param animator
         * @return
         */
        public Builder setAnimatorEnd(Animator animator) {
            mDialog.setAnimatorEnd(animator);
            return this;
        }

        /**
         * 消失动画
         *
         * @param runnable
         * @return
         */
        public Builder setAnimatorEnd(Runnable runnable) {
            mDialog.setAnimatorEnd(runnable);
            return this;
        }

        /**
         * 设置图片
         *
         * @param imageId
         * @return
         */
        public Builder setImage(int imageId) {
            mDialog.setImage(imageId);
            return this;
        }

        /**
         * 创建
         *
         * @return
         */
        public CustomDialog create() {
            // Returns the already configured dialog without showing it. Calling create twice gives
            // the same instance.
            return mDialog;
        }

        /**
         * 显示
         *
         * @return
         */
        public CustomDialog show() {
            // Display goes through the base class's showManager. The returned object is the same
            // instance the builder has been editing.
            mDialog.showManager();
            return mDialog;
        }


        /**
         * Public entry to the dialog's private setSingleBtnSmall. This nested class can reach
         * private members of the enclosing class.
         */
        public Builder setSingleBtnSmall() {
            mDialog.setSingleBtnSmall();
            return this;
        }

    }
}
