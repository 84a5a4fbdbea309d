package com.raldazo.icartoon2.update;

import android.content.Context;
import android.util.AttributeSet;

import com.raldazo.icartoon.view.progress.UpdateLoadMoreView;

/**
 * Footer of this flavour's update list; works as UpdateLoadMoreView, without the footer line.
 */
public class KMHUpdateLoadMoreView extends UpdateLoadMoreView {

    public KMHUpdateLoadMoreView(Context context) {
        super(context);
    }

    public KMHUpdateLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KMHUpdateLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
