/*
 * Rescales display density so that the screen's shorter side spans 360 dp. setCustomDensity reads
 * the system metrics and saves the original density and font scale once, in static fields. It then
 * derives new density values and writes them into the application's metrics and, for an Activity
 * context, into that activity's metrics. getOldDensity returns the density from before adaptation.
 * Both methods fill the saved values lazily, so either may be called first.
 */
package com.raldazo.icartoon.utils.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: the screen's shorter side is made {@link #DESIGN_WIDTH_DP} dp
 * wide, for the application and, when given one, the activity.
 */
public class ScreenAdaptUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Zero means not yet captured; once set, these fields are never reset.
     */
    private static float sOldDensity;
    private static float sOldScaledDensity;

    /** The density the device had before any adaptation. */
    public static float getOldDensity() {
        if (sOldDensity == 0) {
            sOldDensity = Resources.getSystem().getDisplayMetrics().density;
            sOldScaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        }
        return sOldDensity;
    }

    public static void setCustomDensity(Context context, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        if (sOldDensity == 0) {
            sOldDensity = system.density;
            sOldScaledDensity = system.scaledDensity;
        }
        int shortSide = Math.min(system.widthPixels, system.heightPixels);
        // Example: a 1080x2340 screen gives shortSide 1080 and density 1080 / 360 = 3.0.
        float density = shortSide / DESIGN_WIDTH_DP;
        // Keeps the user's font scale. With an original density of 2.75 and scaledDensity of 3.025
        // (ratio 1.1), the new scaledDensity is 3.0 * 1.1 = 3.3.
        float scaledDensity = density * (sOldScaledDensity / sOldDensity);
        // Uses the 160-dpi baseline: density 3.0 gives 480, and the cast drops any fraction.
        int densityDpi = (int) (160 * density);
        apply(appMetrics, density, scaledDensity, densityDpi);
        // An activity's resources carry their own metrics, so the same values are written there as
        // well.
        if (context instanceof Activity) {
            apply(context.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
