/*
 * Shows and hides the soft keyboard through InputMethodManager, and detects it by reading the
 * window's visible frame on every global layout. The largest visible bottom seen so far counts as
 * the keyboard-free bottom, and its gap to the current bottom is the keyboard height. A gap above
 * 80dp counts as a shown keyboard. Its height is stored in SharedPreferences for
 * getValidPanelHeight and passed to the IPanelHeightTarget. Each change between shown and hidden
 * is reported once, first to the target and then to the listener.
 */
package com.raldazo.icartoon.view.keyboard.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.raldazo.icartoon.view.keyboard.IPanelHeightTarget;

/**
 * Shows and hides the soft keyboard and watches an activity's window to tell when the keyboard
 * opens or closes and how tall it is (the last height is kept for the next panel).
 */
public class KeyboardUtil {
    /**
     * Both names are shared by attach, which writes the height, and getValidPanelHeight, which
     * reads it; renaming either loses the stored height.
     */
    private static final String PREF_NAME = "keyboard.common";
    private static final String KEY_HEIGHT = "sp.key.keyboard.height";
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;
    /**
     * Smaller shrinks of the visible frame are not taken as a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 80;

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        // Focus comes first so the input method attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared after hiding, so the view no longer holds the input.
        view.clearFocus();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives the same preferences file whatever context is passed.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The last keyboard height seen, or a default before any. */
    public static int getValidPanelHeight(Context context) {
        int saved = prefs(context).getInt(KEY_HEIGHT, 0);
        if (saved > 0) {
            return saved;
        }
        // With no stored height, 260dp is used; at density 2.0 that is 520 px.
        return (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Watches the activity's window; the returned listener can be removed from its tree observer. */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final IPanelHeightTarget target,
                                                                  final OnKeyboardShowingListener listener) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // At density 3.0 the threshold is 240 px.
        final int minKeyboard = (int) (MIN_KEYBOARD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each attach makes its own listener, so these two fields are per activity and start
            // at false and 0.
            private boolean lastShowing;
            private int maxVisibleBottom;

            @Override
            public void onGlobalLayout() {
                View root = activity.getWindow().getDecorView();
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // The baseline only grows. If the first layout already has the keyboard up, the
                // height reads 0 until a larger bottom is seen.
                maxVisibleBottom = Math.max(maxVisibleBottom, r.bottom);
                // For example, a baseline of 2400 and a bottom of 1500 give a keyboard height of
                // 900 px.
                int keyboardHeight = maxVisibleBottom - r.bottom;
                boolean showing = keyboardHeight > minKeyboard;
                if (showing) {
                    int saved = prefs(activity).getInt(KEY_HEIGHT, 0);
                    // Writes only on a change, because this runs on every layout pass.
                    if (saved != keyboardHeight) {
                        prefs(activity).edit().putInt(KEY_HEIGHT, keyboardHeight).apply();
                    }
                    // The panel is resized only when its height differs, since refreshHeight
                    // triggers another layout.
                    if (target != null && target.getHeight() != keyboardHeight) {
                        target.refreshHeight(keyboardHeight);
                    }
                }
                // lastShowing starts false, so nothing is reported until the keyboard first shows.
                if (showing != lastShowing) {
                    lastShowing = showing;
                    if (target != null) {
                        target.onKeyboardShowing(showing);
                    }
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        // The listener is added to the content view's observer, so it has to be removed from that
        // same observer, using the returned object.
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
