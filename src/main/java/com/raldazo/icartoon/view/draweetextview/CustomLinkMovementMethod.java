/*
 * Turns touches on a text view into clicks on ClickableSpans. A press on a link selects its range
 * so it shows highlighted, and a release on a link clears that and runs onClick. Touches that miss
 * every link return false, so the view's own click, or its parent's, still works. The spanAt hit
 * test is shared with the other movement methods in this package.
 */
package com.raldazo.icartoon.view.draweetextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks on links (clickable spans) of a text; a touch elsewhere is not used, so the text view's
 * own click (or its parent's) still works.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    /**
     * Lazy shared instance with no locking; touch handling reaches it on the main thread.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        // For example, touch x 50 with 10 px left padding and scroll 0 gives x 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this check, a touch past the end of a short line would map to its last offset
        // and hit a link that ends there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        // When links overlap at this offset, the first span returned wins.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // MOVE and CANCEL are never consumed, so a drag off a link does not click it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = spanAt(widget, buffer, event);
            if (link != null) {
                if (action == MotionEvent.ACTION_UP) {
                    Selection.removeSelection(buffer);
                    link.onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
                }
                return true;
            }
            // Also clears a highlight left by a press whose release landed off every link.
            Selection.removeSelection(buffer);
            return false;
        }
        return false;
    }
}
