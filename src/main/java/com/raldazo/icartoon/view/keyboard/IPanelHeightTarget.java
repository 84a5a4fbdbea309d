package com.raldazo.icartoon.view.keyboard;

/** A panel that takes the place of the soft keyboard and so follows its height. */
public interface IPanelHeightTarget {
    /** The keyboard is panelHeight px tall: the panel takes that height. */
    void refreshHeight(int panelHeight);

    int getHeight();

    void onKeyboardShowing(boolean showing);
}
