/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

/** Keeps the image resource (android:src) of an image view and sets it from the current skin. */
public class SkinCompatImageHelper extends SkinCompatHelper {
    private static final int[] ATTRS = {android.R.attr.src};

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            try {
                srcResId = checkResourceId(a.getResourceId(0, INVALID_ID));
            } finally {
                a.recycle();
            }
        }
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    public void setImageResource(int resId) {
        srcResId = checkResourceId(resId);
    }

    @Override
    public void applySkin() {
        if (srcResId == INVALID_ID) {
            return;
        }
        if ("color".equals(typeOf(view.getResources(), srcResId))) {
            view.setImageDrawable(new android.graphics.drawable.ColorDrawable(SkinCompatResources.getInstance().getColor(srcResId)));
        } else {
            view.setImageDrawable(SkinCompatResources.getInstance().getDrawable(srcResId));
        }
    }
}
