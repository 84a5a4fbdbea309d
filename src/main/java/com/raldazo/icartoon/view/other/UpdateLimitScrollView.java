/*
 * A ScrollView whose height is capped at dp2Px(75) pixels, so its content scrolls once it grows
 * past that.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.raldazo.icartoon.helper.PhoneHelper;

public class UpdateLimitScrollView extends ScrollView {
    private Context mContext;

    public UpdateLimitScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public UpdateLimitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UpdateLimitScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is discarded and replaced with AT_MOST this cap, so a
            // larger allowance or an EXACTLY height from the parent is ignored, while the width
            // passes through unchanged; if PhoneHelper throws, the original spec is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(PhoneHelper.getInstance().dp2Px(75), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
