// Stand-in for candialog's CanBaseDialog (library not served): a dialog drawn as a view over the
// activity (or, as a "system" dialog, in its own window on the activity): a dimmed full-screen
// layer with the content in the middle. Subclasses build their content in onCrate() with
// setContentView(); the default onCrate() builds a plain alert (title, message, progress, buttons).
package com.canyinghao.candialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.canyinghao.candialog.manager.DialogManager;

/**
 * Shows itself either by adding this full-screen layer to the activity's decor view or, when it is
 * a system or input dialog, by adding it to the activity's WindowManager as an application panel,
 * then plays the start animator on the content. dismiss() clears the showing flag, plays the end
 * animator if one is set, removes the view, calls the dismiss listener and calls
 * DialogManager.showNext. A show() that is refused because the activity is missing or finishing,
 * or a detach while showing, also calls DialogManager.showNext. Back or a tap outside the content
 * dismisses only while cancelable, and setProgress turns off the tap outside.
 */
public class CanBaseDialog extends FrameLayout implements CanManagerDialog {

    public static final int BUTTON_POSITIVE = -1;
    public static final int BUTTON_NEGATIVE = -2;
    public static final int BUTTON_NEUTRAL = -3;

    protected Activity mContext;
    protected LinearLayout mContentLayout;
    private LinearLayout itemsLayout;

    private View contentView;
    private boolean cancelable = true;
    private int type;
    private boolean outsideCancelable = true;
    private boolean systemDialog;
    private boolean isInput;
    private boolean showing;
    private boolean addedToWindow;
    private int leftRightMargin;
    private int gravity = Gravity.CENTER;
    private int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private CanDialogInterface.OnDismissListener onDismissListener;
    private CanDialogInterface.OnKeyListener onKeyListener;

    // the default alert
    private LinearLayout titleBar;
    private android.widget.ImageView iconView;
    private TextView titleView;
    private FrameLayout customLayout;
    private android.widget.EditText editText;
    private int editMinLength;
    private int editMaxLength;
    private Animator startAnimator;
    private Animator endAnimator;
    private Runnable startRunnable;
    private Runnable endRunnable;
    private TextView messageView;
    private LinearLayout progressLayout;
    private TextView progressText;
    private LinearLayout buttonBar;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView neutralButton;

    public CanBaseDialog(Activity activity) {
        super(activity);
        init(activity);
    }

    public CanBaseDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(findActivity(context));
    }

    public CanBaseDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(findActivity(context));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void init(Activity activity) {
        mContext = activity;
        leftRightMargin = dp(40);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setClickable(true);
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(0xffffffff);
        itemsLayout.setVisibility(GONE);
        mContentLayout.addView(itemsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mContentLayout, contentParams());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable && outsideCancelable) {
                    dismiss();
                }
            }
        });
        onCrate();
    }

    /** Builds the content; the default is a plain alert. */
    protected void onCrate() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));
        titleBar = new LinearLayout(getContext());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new android.widget.ImageView(getContext());
        iconView.setVisibility(GONE);
        iconView.setPadding(0, 0, dp(8), 0);
        titleBar.addView(iconView);
        titleView = text(18, 0xff333333);
        titleView.setVisibility(GONE);
        titleBar.addView(titleView);
        root.addView(titleBar);
        messageView = text(15, 0xff666666);
        messageView.setVisibility(GONE);
        messageView.setPadding(0, dp(8), 0, dp(8));
        root.addView(messageView);
        customLayout = new FrameLayout(getContext());
        root.addView(customLayout);
        progressLayout = new LinearLayout(getContext());
        progressLayout.setGravity(Gravity.CENTER_VERTICAL);
        progressLayout.setVisibility(GONE);
        progressLayout.addView(new ProgressBar(getContext()), 0);
        progressText = text(15, 0xff666666);
        progressText.setPadding(dp(16), 0, 0, 0);
        progressLayout.addView(progressText);
        root.addView(progressLayout);
        buttonBar = new LinearLayout(getContext());
        buttonBar.setGravity(Gravity.END);
        buttonBar.setVisibility(GONE);
        neutralButton = button();
        negativeButton = button();
        positiveButton = button();
        buttonBar.addView(neutralButton);
        buttonBar.addView(negativeButton);
        buttonBar.addView(positiveButton);
        root.addView(buttonBar);
        setContentView(root);
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        return t;
    }

    private TextView button() {
        TextView b = text(15, 0xff2196f3);
        b.setPadding(dp(12), dp(12), dp(12), dp(12));
        b.setVisibility(GONE);
        return b;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LayoutParams contentParams() {
        LayoutParams lp = new LayoutParams(dialogWidth, dialogHeight, gravity);
        lp.leftMargin = leftRightMargin;
        lp.rightMargin = leftRightMargin;
        return lp;
    }

    // ---- content and size ----

    public void setContentView(View view) {
        setContentView(view, true);
    }

    /** center: in the middle of the screen; otherwise at its bottom. */
    public void setContentView(View view, boolean center) {
        if (contentView != null) {
            mContentLayout.removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            // a view without params takes a full-height dialog's height (setDialogHeight before setContentView)
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    vlp != null && vlp.height != 0 ? vlp.height
                            : dialogHeight == ViewGroup.LayoutParams.MATCH_PARENT ? dialogHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentLayout.addView(view, 0, lp);
        }
        gravity = center ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mContentLayout.setLayoutParams(contentParams());
    }

    public void setContentView(int layoutResId) {
        setContentView(android.view.LayoutInflater.from(getContext()).inflate(layoutResId, mContentLayout, false));
    }

    public View getContentView() {
        return contentView;
    }

    /** Space left and right of the content, in px. */
    public void setLeftRightMargin(int margin) {
        leftRightMargin = margin;
        mContentLayout.setLayoutParams(contentParams());
    }

    public void setDialogWidth(int width) {
        dialogWidth = width;
        mContentLayout.setLayoutParams(contentParams());
    }

    public void setDialogHeight(int height) {
        dialogHeight = height;
        mContentLayout.setLayoutParams(contentParams());
        if (contentView != null && contentView.getLayoutParams() != null && height == ViewGroup.LayoutParams.MATCH_PARENT) {
            contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /** Colour of the layer behind the content. */
    public void setFullBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setFullBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    /** true: shown in its own window over the activity, instead of inside the activity's views. */
    public void setSystemDialog(boolean systemDialog) {
        this.systemDialog = systemDialog;
    }

    /** The content has a text field: shown in its own window that resizes for the keyboard. */
    public void setIsInput() {
        isInput = true;
    }

    /** A kind number for subclasses that show different variants. */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(CanDialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setOnKeyListener(CanDialogInterface.OnKeyListener listener) {
        onKeyListener = listener;
    }

    // ---- the default alert ----

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
    }

    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setIcon(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
            iconView.setVisibility(resId != 0 ? VISIBLE : GONE);
        }
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? VISIBLE : GONE);
        }
    }

    /** iconType 0 hides the icon. */
    public void setIconType(int iconType) {
        if (iconType == 0) {
            setIcon(0);
        }
    }

    /** iconType 0 hides the icon, any other shows iconResId. */
    public void setIconType(int iconType, int iconResId) {
        setIcon(iconType == 0 ? 0 : iconResId);
    }

    /** A view in place of the title line. */
    public void setCustomTitle(View title) {
        if (titleBar != null) {
            titleBar.removeAllViews();
            if (title != null) {
                titleBar.addView(title);
            }
        }
    }

    /** A view below the message. */
    public void setView(View view) {
        if (customLayout != null) {
            customLayout.removeAllViews();
            if (view != null) {
                customLayout.addView(view);
            }
        }
    }

    public void setView(int layoutResId) {
        setView(android.view.LayoutInflater.from(getContext()).inflate(layoutResId, customLayout, false));
    }

    /**
     * A text field below the message: the buttons hand its text to their listener, and the
     * positive button works only while the length is within minLength..maxLength (0 = no limit).
     */
    public void setEditDialog(String hint, boolean isEnter, int minLength, int maxLength) {
        if (customLayout == null) {
            return;
        }
        editText = new android.widget.EditText(getContext());
        editText.setHint(hint);
        editText.setSingleLine(!isEnter);
        editMinLength = minLength;
        editMaxLength = maxLength;
        if (maxLength > 0) {
            editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        }
        setView(editText);
        isInput = true;
    }

    /** A view in place of the spinner of setProgress. */
    public void setProgressCustomView(View view) {
        if (progressLayout != null) {
            progressLayout.removeViewAt(0);
            progressLayout.addView(view, 0);
        }
    }

    /** Played on the content when the dialog shows. */
    public void setAnimatorStart(Animator animator) {
        startAnimator = animator;
    }

    /** Run when the dialog shows. */
    public void setAnimatorStart(Runnable runnable) {
        startRunnable = runnable;
    }

    /** Played on the content before the dialog goes. */
    public void setAnimatorEnd(Animator animator) {
        endAnimator = animator;
    }

    /** Run when the dialog goes. */
    public void setAnimatorEnd(Runnable runnable) {
        endRunnable = runnable;
    }

    public void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null || message.length() == 0 ? GONE : VISIBLE);
        }
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public void setProgress(CharSequence text) {
        if (progressLayout != null) {
            progressText.setText(text);
            progressLayout.setVisibility(VISIBLE);
            outsideCancelable = false;
            setLeftRightMargin(dp(60));
        }
    }

    public void setPositiveButton(CharSequence text, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        bindButton(positiveButton, BUTTON_POSITIVE, text, dismiss, listener);
    }

    public void setPositiveButton(int textId, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        if (positiveButton != null) {
            setPositiveButton(getContext().getText(textId), dismiss, listener);
        }
    }

    public void setNegativeButton(CharSequence text, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        bindButton(negativeButton, BUTTON_NEGATIVE, text, dismiss, listener);
    }

    public void setNegativeButton(int textId, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        if (negativeButton != null) {
            setNegativeButton(getContext().getText(textId), dismiss, listener);
        }
    }

    public void setNeutralButton(CharSequence text, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        bindButton(neutralButton, BUTTON_NEUTRAL, text, dismiss, listener);
    }

    public void setNeutralButton(int textId, boolean dismiss, CanDialogInterface.OnClickListener listener) {
        if (neutralButton != null) {
            setNeutralButton(getContext().getText(textId), dismiss, listener);
        }
    }

    public void setItems(int itemsId, CanDialogInterface.OnClickListener listener) {
        setItems(getResources().getTextArray(itemsId), listener);
    }

    /** A list of rows; a tap reports the row (which = its index) and closes the dialog. */
    public void setItems(CharSequence[] items, final CanDialogInterface.OnClickListener listener) {
        showItems(items, 0, -1, null, listener, null);
    }

    public void setSingleChoiceItems(int itemsId, int checkedItem, CanDialogInterface.OnClickListener listener) {
        setSingleChoiceItems(getResources().getTextArray(itemsId), checkedItem, listener);
    }

    /** A list with one marked row; a tap marks the row and reports it. */
    public void setSingleChoiceItems(CharSequence[] items, int checkedItem, CanDialogInterface.OnClickListener listener) {
        showItems(items, 1, checkedItem, null, listener, null);
    }

    public void setMultiChoiceItems(int itemsId, boolean[] checkedItems, CanDialogInterface.OnMultiChoiceClickListener listener) {
        setMultiChoiceItems(getResources().getTextArray(itemsId), checkedItems, listener);
    }

    /** A list with check marks; a tap toggles the row's entry in checkedItems and reports it. */
    public void setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, CanDialogInterface.OnMultiChoiceClickListener listener) {
        showItems(items, 2, -1, checkedItems == null ? new boolean[items.length] : checkedItems, null, listener);
    }

    /** mode: 0 plain rows, 1 single choice, 2 multiple choice. */
    private void showItems(final CharSequence[] items, final int mode, final int checkedItem, final boolean[] checkedItems,
                           final CanDialogInterface.OnClickListener clickListener,
                           final CanDialogInterface.OnMultiChoiceClickListener multiListener) {
        itemsLayout.removeAllViews();
        itemsLayout.setVisibility(items == null || items.length == 0 ? GONE : VISIBLE);
        if (items == null) {
            return;
        }
        final boolean single = mode == 1;
        final TextView[] rows = new TextView[items.length];
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            final TextView row = text(16, 0xff333333);
            row.setPadding(dp(20), dp(14), dp(20), dp(14));
            rows[i] = row;
            itemsLayout.addView(row);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 2) {
                        checkedItems[which] = !checkedItems[which];
                        markRows(rows, items, mode, -1, checkedItems);
                        if (multiListener != null) {
                            multiListener.onClick(CanBaseDialog.this, which, checkedItems[which]);
                        }
                        return;
                    }
                    if (single) {
                        markRows(rows, items, mode, which, null);
                    }
                    if (clickListener != null) {
                        clickListener.onClick(CanBaseDialog.this, which, items[which], null);
                    }
                    if (!single) {
                        dismiss();
                    }
                }
            });
        }
        markRows(rows, items, mode, checkedItem, checkedItems);
    }

    private static void markRows(TextView[] rows, CharSequence[] items, int mode, int checkedItem, boolean[] checkedItems) {
        for (int i = 0; i < rows.length; i++) {
            boolean on = mode == 2 ? checkedItems[i] : i == checkedItem;
            rows[i].setText(mode == 0 ? items[i] : (on ? "\u2714 " : "     ") + items[i]);
        }
    }

    private void bindButton(TextView button, final int which, final CharSequence text, final boolean dismiss,
                            final CanDialogInterface.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(VISIBLE);
        buttonBar.setVisibility(VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence value = text;
                if (editText != null) {
                    value = editText.getText();
                    int length = value.length();
                    if (which == BUTTON_POSITIVE && (length < editMinLength || (editMaxLength > 0 && length > editMaxLength))) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onClick(CanBaseDialog.this, which, value, null);
                }
                if (dismiss) {
                    dismiss();
                }
            }
        });
    }

    // ---- showing ----

    @Override
    public void showManager() {
        DialogManager.show(this);
    }

    @Override
    public void show() {
        if (showing || mContext == null || mContext.isFinishing()) {
            if (!showing) {
                DialogManager.showNext(this);
            }
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (systemDialog || isInput) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT);
            lp.token = mContext.getWindow().getDecorView().getWindowToken();
            if (isInput) {
                lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            }
            mContext.getWindowManager().addView(this, lp);
            addedToWindow = true;
        } else {
            ViewGroup decor = (ViewGroup) mContext.getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addedToWindow = false;
        }
        showing = true;
        requestFocus();
        if (startAnimator != null) {
            startAnimator.setTarget(mContentLayout);
            startAnimator.start();
        }
        if (startRunnable != null) {
            startRunnable.run();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (endRunnable != null) {
            endRunnable.run();
        }
        if (endAnimator != null) {
            endAnimator.setTarget(mContentLayout);
            endAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAnimator.removeListener(this);
                    removeFromWindow();
                }
            });
            endAnimator.start();
        } else {
            removeFromWindow();
        }
    }

    private void removeFromWindow() {
        try {
            if (addedToWindow) {
                mContext.getWindowManager().removeViewImmediate(this);
            } else if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
        DialogManager.showNext(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showing) {
            // removed with its activity, without dismiss()
            showing = false;
            DialogManager.showNext(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onKeyListener != null && onKeyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
