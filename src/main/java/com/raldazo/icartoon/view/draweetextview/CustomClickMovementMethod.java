package com.raldazo.icartoon.view.draweetextview;

import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Only clicks on links: the text does not scroll or select, and a touch that is not on a link is
 * left to the parent (for a text view that is not clickable itself).
 */
public class CustomClickMovementMethod extends BaseMovementMethod {
    private static CustomClickMovementMethod sInstance;
    private ClickableSpan pressed;

    public static CustomClickMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomClickMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = CustomLinkMovementMethod.spanAt(widget, buffer, event);
            return pressed != null;
        }
        if (action == MotionEvent.ACTION_UP) {
            ClickableSpan link = CustomLinkMovementMethod.spanAt(widget, buffer, event);
            boolean handled = link != null && link == pressed;
            pressed = null;
            if (handled) {
                link.onClick(widget);
            }
            return handled;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            pressed = null;
        }
        return false;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }
}
