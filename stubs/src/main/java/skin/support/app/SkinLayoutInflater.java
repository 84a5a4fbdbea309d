/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Makes the skin-aware view for a layout tag, or returns null to leave the tag to others. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
