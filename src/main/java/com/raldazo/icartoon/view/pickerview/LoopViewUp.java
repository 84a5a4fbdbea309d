package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel picker with larger items (used for single long lists such as education). */
public class LoopViewUp extends LoopView {

    public LoopViewUp(Context context) {
        super(context);
    }

    public LoopViewUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float textSizeSp() {
        return 19;
    }
}
