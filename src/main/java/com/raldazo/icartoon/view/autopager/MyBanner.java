package com.raldazo.icartoon.view.autopager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a banner: its pager and dots sit inside. Its height follows its width at the
 * 2:1 banner ratio when the layout leaves the height open.
 */
public class MyBanner extends FrameLayout {
    private static final float RATIO = 2f;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / RATIO);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
