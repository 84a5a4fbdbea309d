package com.raldazo.icartoon.view.draweetextview;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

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

    static void attach(TextView view) {
        for (DraweeTextSpan span : spans(view.getText())) {
            span.onAttach(view);
        }
    }

    static void detach(CharSequence text) {
        for (DraweeTextSpan span : spans(text)) {
            span.onDetach();
        }
    }

    static boolean owns(View view, CharSequence text, Drawable who) {
        for (DraweeTextSpan span : spans(text)) {
            if (span.getDrawable() == who) {
                return true;
            }
        }
        return false;
    }
}
