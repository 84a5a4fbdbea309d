package com.raldazo.icartoon.ui.community.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The block that holds one image of the editor; the editors tell image blocks from text by this
 * type.
 */
public class RichImageLayout extends RelativeLayout {

    public RichImageLayout(Context context) {
        super(context);
    }

    public RichImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
