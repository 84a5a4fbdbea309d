/*
 * The panel that takes the soft keyboard's place and matches its height. On attach it uses the
 * stored or default height from KeyboardUtil. As an IPanelHeightTarget it then gets live heights
 * and shown/hidden changes. It hides itself when the keyboard opens, so the two never take up the
 * space together.
 */
package com.raldazo.icartoon.view.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldazo.icartoon.view.keyboard.IPanelHeightTarget;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;

/**
 * The panel shown instead of the soft keyboard: as tall as the keyboard last was, and hidden
 * whenever the keyboard opens.
 */
public class KPSwitchPanelFrameLayout extends FrameLayout implements IPanelHeightTarget {
    private boolean keyboardShowing;

    public KPSwitchPanelFrameLayout(Context context) {
        this(context, null);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the saved height at attach, so a panel opened before the keyboard already has the
        // keyboard's size.
        refreshHeight(KeyboardUtil.getValidPanelHeight(getContext()));
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void handleShow() {
        setVisibility(VISIBLE);
    }

    public void handleHide() {
        setVisibility(GONE);
    }

    @Override
    public void refreshHeight(int panelHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Nothing happens before layout params exist or for a height of zero or less, and the same
        // height causes no relayout.
        if (lp != null && lp.height != panelHeight && panelHeight > 0) {
            lp.height = panelHeight;
            requestLayout();
        }
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
        // Only hides when the keyboard shows; a closing keyboard leaves the panel as it is.
        if (showing && isVisible()) {
            handleHide();
        }
    }
}
