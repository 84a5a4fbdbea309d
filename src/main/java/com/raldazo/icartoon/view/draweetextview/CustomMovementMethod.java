package com.raldazo.icartoon.view.draweetextview;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks on links of a text without leaving a highlight; a touch elsewhere goes on to the text
 * view, whose own click listener then runs.
 */
public class CustomMovementMethod extends LinkMovementMethod {
    private static CustomMovementMethod sInstance;

    public static CustomMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = CustomLinkMovementMethod.spanAt(widget, buffer, event);
            Selection.removeSelection(buffer);
            if (link != null) {
                if (action == MotionEvent.ACTION_UP) {
                    link.onClick(widget);
                }
                return true;
            }
        }
        return false;
    }
}
