/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.load;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Loads a skin package (an APK holding resources) from a file. Subclasses say where the file of a
 * skin name is and which strategy type they are.
 */
public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.packageName == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo != null ? info.applicationInfo : new ApplicationInfo();
        appInfo.packageName = info.packageName;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        Resources resources;
        try {
            resources = pm.getResourcesForApplication(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        SkinCompatResources.getInstance().setupSkin(resources, info.packageName, skinName);
        return skinName;
    }

    /** The absolute path of the skin package file of this name. */
    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public abstract int getType();
}
