/*
 * An edit text that keeps DraweeTextSpan images loading and drawing while it is on screen, and
 * gives a listener the first say on each delete. A delete can arrive in three ways: a hardware key
 * through onKeyDown, an IME key event through the wrapped input connection, or a one-character
 * deleteSurroundingText from soft keyboards. When the listener returns true, that delete is
 * swallowed. On each text change the spans that left the text are detached and the current ones
 * attached, and attachedSpans remembers the last set.
 */
package com.raldazo.icartoon.view.draweetextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that shows {@link DraweeTextSpan} images in its text and lets a listener handle the delete key first (e.g. to remove a whole
 * emoji code at once): when the listener returns true the key does nothing else.
 */
public class DraweeEditView extends AppCompatEditText {

    /**
     * Return true only when the listener has handled the deletion itself.
     */
    public interface OnDelKeyEventListener {
        boolean onDeleteClick(EditText editText);
    }

    private OnDelKeyEventListener delKeyEventListener;
    /**
     * True between window attach and detach. It is still false while the super constructor sets
     * the initial text, which is before attachedSpans gets its initial value.
     */
    private boolean attached;
    /** The spans attached last, so that those the text loses are detached. */
    private DraweeTextSpan[] attachedSpans = {};

    public DraweeEditView(Context context) {
        super(context);
    }

    public DraweeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    private boolean handleDelete() {
        // With no listener set, every delete goes through as normal.
        return delKeyEventListener != null && delKeyEventListener.onDeleteClick(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && handleDelete()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        // Calls not overridden here pass straight through to the real connection.
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the down event is checked, so one key press calls the listener once; the
                // matching up event passes through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && handleDelete()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards send a delete of one character before the cursor this way.
                if (beforeLength == 1 && afterLength == 0 && handleDelete()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (attached) {
            // Detach must run against the old set before it is replaced, since only that set knows
            // which spans were removed. Spans that stay are attached again, and DraweeTextSpan
            // reuses its holder for them.
            DraweeSpanHelper.detachRemoved(attachedSpans, text);
            attachedSpans = DraweeSpanHelper.attach(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        attachedSpans = DraweeSpanHelper.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Every span still in the text stops loading and drops its callback to this view.
        DraweeSpanHelper.detach(getText());
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Span drawables have this view as their callback, so they must be accepted here for their
        // invalidations and animation frames to redraw it.
        return super.verifyDrawable(who) || DraweeSpanHelper.owns(this, getText(), who);
    }
}
