/*
 * A FrameLayout that reads two string attributes from its XML and reports itself through
 * UMengHelper.onEventButtonView when the owner calls umeng with a page name. Nothing is reported
 * automatically, because the attach and detach overrides only call super.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;

public class UmengFrameLayout extends FrameLayout {
    private String element_text;
    private String function_new;

    public UmengFrameLayout(Context context) {
        this(context, null);
    }

    public UmengFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmengFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any failure while reading the attributes is printed and swallowed, which leaves
        // element_text and function_new null, so umeng then does nothing.
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UmengFrameLayout, defStyle, defStyle);
            element_text = a.getString(R.styleable.UmengFrameLayout_element_text);
            function_new = a.getString(R.styleable.UmengFrameLayout_function_new);
            a.recycle();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void umeng(String pageName) {
        // Reports only when element_text is set and this view's own flag is VISIBLE, so a view
        // inside a hidden parent still reports.
        if (!TextUtils.isEmpty(element_text) && getVisibility() == VISIBLE) {
            UMengHelper.getInstance().onEventButtonView(pageName, element_text, function_new, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
