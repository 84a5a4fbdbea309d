/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.design.widget.SkinMaterialAppBarLayout;
import skin.support.design.widget.SkinMaterialCoordinatorLayout;

/** Makes the material containers (app bar, coordinator) skin-aware. */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "com.google.android.material.appbar.AppBarLayout":
                return new SkinMaterialAppBarLayout(context, attrs);
            case "androidx.coordinatorlayout.widget.CoordinatorLayout":
                return new SkinMaterialCoordinatorLayout(context, attrs);
            default:
                return null;
        }
    }
}
