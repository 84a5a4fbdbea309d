/*
 * Static helpers shared by DraweeTextView and DraweeEditView to find the DraweeTextSpans in a text
 * and to attach, detach or match them. Plain text that is not Spanned has no spans, so each method
 * then does nothing, or returns an empty array or false.
 */
package com.raldazo.icartoon.view.draweetextview;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/** Attaches and detaches the image spans of a text view's text. */
final class DraweeSpanHelper {
    private DraweeSpanHelper() {
    }

    static DraweeTextSpan[] spans(CharSequence text) {
        if (text instanceof Spanned) {
            return ((Spanned) text).getSpans(0, text.length(), DraweeTextSpan.class);
        }
        return new DraweeTextSpan[0];
    }

    static DraweeTextSpan[] attach(TextView view) {
        DraweeTextSpan[] spans = spans(view.getText());
        for (DraweeTextSpan span : spans) {
            span.onAttach(view);
        }
        return spans;
    }

    /** Detaches the spans of old that text no longer holds. */
    static void detachRemoved(DraweeTextSpan[] old, CharSequence text) {
        // contains compares with equals, which DraweeTextSpan does not override, so a span counts
        // as kept only if the same object is still in the text. For example, an old set of {a, b}
        // with a text that now holds only b detaches a.
        List<DraweeTextSpan> now = Arrays.asList(spans(text));
        for (DraweeTextSpan span : old) {
            if (!now.contains(span)) {
                span.onDetach();
            }
        }
    }

    static void detach(CharSequence text) {
        for (DraweeTextSpan span : spans(text)) {
            span.onDetach();
        }
    }

    static boolean owns(View view, CharSequence text, Drawable who) {
        for (DraweeTextSpan span : spans(text)) {
            // Identity check against each span's current drawable, which is the holder's top
            // drawable once it exists and the placeholder before that.
            if (span.getDrawable() == who) {
                return true;
            }
        }
        return false;
    }
}
