/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.content.res.Resources;

import androidx.annotation.AnyRes;

/** Shared checks of the skin helpers. */
public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** Only app resources (not framework ones, not theme attributes) can be skinned. */
    public static int checkResourceId(@AnyRes int resId) {
        if (resId == INVALID_ID) {
            return INVALID_ID;
        }
        return (resId >>> 24) == 0x7f ? resId : INVALID_ID;
    }

    static String typeOf(Resources res, int resId) {
        try {
            return res.getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public abstract void applySkin();
}
