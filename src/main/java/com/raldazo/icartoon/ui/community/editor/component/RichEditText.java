/*
 * An editable paragraph that keeps bold and links as spans on its Editable text. Each Effect
 * subclass knows how to test, read and set its own span kind on the current selection, and callers
 * reach them through applyEffect or toggleEffect. On every selection change the view asks each
 * registered effect whether it is present and passes the active ones to the listener, so a toolbar
 * can mirror the state. Removing an effect splits existing spans, so the text outside the
 * selection keeps it.
 */
package com.raldazo.icartoon.ui.community.editor.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.raldazo.icartoon.ui.community.editor.utils.Selection;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of the editor. Bold and links are spans on the selected text; every selection
 * change reports the effects active there.
 */
public class RichEditText extends DraweeEditView {

    public static final Effect<Boolean> BOLD = new BoldEffect();
    public static final Effect<String> URL = new UrlEffect();

    /**
     * Registry walked by onSelectionChanged; an effect not added here is never reported as active.
     */
    private static final List<Effect<?>> ALL_EFFECTS = new ArrayList<>();

    static {
        ALL_EFFECTS.add(BOLD);
        ALL_EFFECTS.add(URL);
    }

    /**
     * Null until set; without a listener, selection changes skip the per-effect checks.
     */
    private OnSelectionChangedListener selectionChangedListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionChangedListener != null) {
            // Each call builds a fresh list, so the listener may keep it.
            List<Effect<?>> actived = new ArrayList<>();
            for (Effect<?> effect : ALL_EFFECTS) {
                if (effect.existsInSelection(this)) {
                    actived.add(effect);
                }
            }
            selectionChangedListener.onSelectionChanged(selStart, selEnd, actived);
        }
    }

    public <T> void applyEffect(Effect<T> effect, T value) {
        effect.applyToSelection(this, value);
    }

    /**
     * Sets the effect on the selection when it is missing there, removes it otherwise.
     */
    public void toggleEffect(Effect<Boolean> effect) {
        // Reads the current value and writes its negation: a fully bold selection turns plain,
        // anything else turns bold.
        effect.applyToSelection(this, !effect.valueInSelection(this));
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd, List<Effect<?>> actived);
    }

    /**
     * Removes the spans of a kind from the selection, keeping the parts that lie outside it.
     */
    private static <S> void removeSpans(Editable text, Selection selection, Class<S> kind, SpanMatcher<S> matcher, SpanFactory<S> factory) {
        // Example: a bold span over 2..10 and a selection 4..6 leave two new spans, 2..4 and
        // 6..10. Fresh copies come from the factory because setting the original span object again
        // would only move it.
        for (S span : text.getSpans(selection.getStart(), selection.getEnd(), kind)) {
            // Spans of the kind that the matcher rejects, such as non-bold StyleSpans, stay
            // untouched.
            if (!matcher.matches(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < selection.getStart()) {
                text.setSpan(factory.copy(span), spanStart, selection.getStart(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > selection.getEnd()) {
                text.setSpan(factory.copy(span), selection.getEnd(), spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private interface SpanMatcher<S> {
        boolean matches(S span);
    }

    private interface SpanFactory<S> {
        S copy(S span);
    }

    private static class BoldEffect extends Effect<Boolean> {

        private static boolean isBold(StyleSpan span) {
            return span.getStyle() == Typeface.BOLD;
        }

        @Override
        public boolean existsInSelection(RichEditText editor) {
            return valueInSelection(editor);
        }

        @Override
        public Boolean valueInSelection(RichEditText editor) {
            Selection selection = new Selection(editor);
            Editable text = editor.getText();
            if (text == null) {
                return false;
            }
            for (StyleSpan span : text.getSpans(selection.getStart(), selection.getEnd(), StyleSpan.class)) {
                // Bold counts only when one span covers the whole selection: a span over 0..5 with
                // a selection 3..8 gives false.
                if (isBold(span) && text.getSpanStart(span) <= selection.getStart() && text.getSpanEnd(span) >= selection.getEnd()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void applyToSelection(RichEditText editor, Boolean value) {
            Selection selection = new Selection(editor);
            Editable text = editor.getText();
            // An empty selection, just a caret, changes nothing.
            if (text == null || selection.isEmpty()) {
                return;
            }
            // Bold is cleared first so spans never overlap; with value false or null that is all
            // the call does.
            removeSpans(text, selection, StyleSpan.class, BoldEffect::isBold, span -> new StyleSpan(Typeface.BOLD));
            if (value != null && value) {
                // SPAN_EXCLUSIVE_INCLUSIVE lets text typed right at the end of the range become
                // bold too.
                text.setSpan(new StyleSpan(Typeface.BOLD), selection.getStart(), selection.getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private static class UrlEffect extends Effect<String> {

        @Override
        public boolean existsInSelection(RichEditText editor) {
            return valueInSelection(editor) != null;
        }

        @Override
        public String valueInSelection(RichEditText editor) {
            Selection selection = new Selection(editor);
            Editable text = editor.getText();
            if (text == null) {
                return null;
            }
            URLSpan[] spans = text.getSpans(selection.getStart(), selection.getEnd(), URLSpan.class);
            // With several links in the range only the first span returned is reported.
            return spans.length > 0 ? spans[0].getURL() : null;
        }

        @Override
        public void applyToSelection(RichEditText editor, String value) {
            Selection selection = new Selection(editor);
            Editable text = editor.getText();
            if (text == null || selection.isEmpty()) {
                return;
            }
            // Every URLSpan in the range is cleared, since this matcher accepts all of them.
            removeSpans(text, selection, URLSpan.class, span -> true, span -> new URLSpan(span.getURL()));
            if (value != null) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed next to the link out of it, unlike
                // bold.
                text.setSpan(new URLSpan(value), selection.getStart(), selection.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
