/*
 * A FrameLayout that passes each setVisibility call on to one optional listener after the
 * visibility has been applied, so other code can react when this container is shown or hidden.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UIVisibilityListenerView extends FrameLayout {
    public UIVisibilityListenerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public UIVisibilityListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public UIVisibilityListenerView(Context context) {
        super(context);

    }

    private OnVisibilityChangeListener onVisibilityChangeListener;

    /**
     * Holds a single listener; a later call replaces it, and null turns notification off.
     */
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener l)
    {
        this.onVisibilityChangeListener = l;
    }

    @Override
    public void setVisibility(int visibility)
    {
        // The listener runs after super, so getVisibility already returns the new value, and it
        // fires on every call, even when the value does not change.
        super.setVisibility(visibility);
        if(onVisibilityChangeListener != null)
            onVisibilityChangeListener.visibilityChangeListener(visibility);
    }

    public interface OnVisibilityChangeListener
    {
        void visibilityChangeListener(int visibility);
    }
}
