package com.raldazo.icartoon.utils.screen;

import android.content.res.Resources;

/**
 * Screen size in pixels, as the layout code uses it to size views by proportion.
 * Read from the display metrics of the device, not the ones the app may have rescaled.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
