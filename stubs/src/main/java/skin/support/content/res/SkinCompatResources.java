/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/**
 * The resources of the current skin. A resource of the app is looked up in the skin package by
 * its type and entry name; where the skin has no such entry (or the default skin is in use), the
 * app's own resource is used.
 */
public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Resources skinResources;
    private String skinPkgName = "";
    private String skinName = "";
    private boolean defaultSkin = true;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Makes the given package the current skin. */
    public synchronized void setupSkin(Resources resources, String pkgName, String name) {
        if (resources == null || pkgName == null || pkgName.isEmpty()) {
            reset();
            return;
        }
        skinResources = resources;
        skinPkgName = pkgName;
        skinName = name == null ? "" : name;
        defaultSkin = false;
    }

    /** Back to the app's own resources. */
    public synchronized void reset() {
        skinResources = null;
        skinPkgName = "";
        skinName = "";
        defaultSkin = true;
    }

    public boolean isDefaultSkin() {
        return defaultSkin;
    }

    public String getSkinName() {
        return skinName;
    }

    private Context context() {
        return SkinCompatManager.appContext();
    }

    /**
     * The id in {@link #getSkinResources()} of the app's resId: resId itself for the default skin,
     * the skin's id of the same type and name otherwise (0 when the skin has no such entry).
     */
    public int getSkinTargetResId(int resId) {
        Resources skin = skinResources;
        if (defaultSkin || skin == null || resId == 0) {
            return resId;
        }
        try {
            Resources app = context().getResources();
            String name = app.getResourceEntryName(resId);
            String type = app.getResourceTypeName(resId);
            return skin.getIdentifier(name, type, skinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /** The skin's resources, or the app's when the default skin is in use. */
    public Resources getSkinResources() {
        Resources skin = skinResources;
        return defaultSkin || skin == null ? context().getResources() : skin;
    }

    public int getColor(int resId) {
        int target = defaultSkin ? 0 : getSkinTargetResId(resId);
        if (target != 0) {
            try {
                return skinResources.getColor(target, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's colour
            }
        }
        return ContextCompat.getColor(context(), resId);
    }

    public ColorStateList getColorStateList(int resId) {
        int target = defaultSkin ? 0 : getSkinTargetResId(resId);
        if (target != 0) {
            try {
                return skinResources.getColorStateList(target, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's colours
            }
        }
        return ContextCompat.getColorStateList(context(), resId);
    }

    public Drawable getDrawable(int resId) {
        int target = defaultSkin ? 0 : getSkinTargetResId(resId);
        if (target != 0) {
            try {
                return skinResources.getDrawable(target, null);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the app's drawable
            }
        }
        return ContextCompat.getDrawable(context(), resId);
    }
}
