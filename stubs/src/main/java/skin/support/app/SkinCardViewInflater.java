/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatCardView;

/** Makes card views skin-aware. */
public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if ("androidx.cardview.widget.CardView".equals(name)) {
            return new SkinCompatCardView(context, attrs);
        }
        return null;
    }
}
