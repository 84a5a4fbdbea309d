package com.raldazo.icartoon.view.keyboard.util;

import android.view.MotionEvent;
import android.view.View;

import com.raldazo.icartoon.view.keyboard.widget.KPSwitchPanelFrameLayout;

/**
 * Switches between a panel (e.g. emojis) and the soft keyboard in the same place: the switch
 * button opens the one that is not open, and touching the text field brings the keyboard back.
 */
public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /** After a switch: switchToPanel tells whether the panel (true) or the keyboard is now open. */
        void onClickSwitch(View v, boolean switchToPanel);

        /** The switch button was pressed, before the switch. */
        void onTriggerClick(View v);
    }

    public static void attach(final KPSwitchPanelFrameLayout panelLayout, final View switchPanelKeyboardBtn,
                              final View focusView, final SwitchClickListener listener) {
        if (switchPanelKeyboardBtn != null) {
            switchPanelKeyboardBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTriggerClick(v);
                }
                boolean toPanel = switchPanelAndKeyboard(panelLayout, focusView);
                if (listener != null) {
                    listener.onClickSwitch(v, toPanel);
                }
            });
        }
        if (focusView != null) {
            focusView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && panelLayout.isVisible()) {
                    panelLayout.handleHide();
                }
                return false;
            });
        }
    }

    /** Opens the panel if the keyboard (or nothing) is open, else the keyboard; true when the panel opened. */
    public static boolean switchPanelAndKeyboard(KPSwitchPanelFrameLayout panelLayout, View focusView) {
        boolean panelShown = panelLayout.isVisible();
        if (panelShown) {
            panelLayout.handleHide();
            if (focusView != null) {
                KeyboardUtil.showKeyboard(focusView);
            }
            return false;
        }
        panelLayout.handleShow();
        if (focusView != null) {
            KeyboardUtil.hideKeyboard(focusView);
        }
        return true;
    }

    /** Closes both the panel and the keyboard. */
    public static void hidePanelAndKeyboard(KPSwitchPanelFrameLayout panelLayout) {
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
        panelLayout.handleHide();
    }
}
