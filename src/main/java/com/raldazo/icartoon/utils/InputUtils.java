/*
 * Adds a global-layout listener to a root view. While the keyboard covers more than a quarter of
 * the window, the listener shrinks the view's height to the visible area. Otherwise it restores
 * MATCH_PARENT. The listener is never removed here, so it stays for the life of the view tree
 * observer.
 */
package com.raldazo.icartoon.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 沉浸式状态栏下 adjustResize 不起作用：键盘弹出时按可见区域调整根布局的高度。
 */
public class InputUtils {

    public static void assist(final View rootView) {
        if (rootView == null) {
            return;
        }
        // A one-element array lets the anonymous listener keep the last visible bottom between
        // callbacks. Skipping unchanged values also stops the listener's own requestLayout from
        // triggering it again and again.
        final int[] lastHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int usableHeight = rect.bottom;
                if (usableHeight == lastHeight[0]) {
                    return;
                }
                lastHeight[0] = usableHeight;
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                if (params == null) {
                    return;
                }
                int screenHeight = rootView.getRootView().getHeight();
                // For example, a root height of 2000 and a visible bottom of 1200 give 800, which
                // is more than 500, so the keyboard counts as shown. A root view placed at y=100
                // then gets a height of 1100.
                int keyboardHeight = screenHeight - usableHeight;
                if (keyboardHeight > screenHeight / 4) {
                    // 键盘弹出
                    params.height = usableHeight - location[1];
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                rootView.requestLayout();
            }
        });
    }
}
