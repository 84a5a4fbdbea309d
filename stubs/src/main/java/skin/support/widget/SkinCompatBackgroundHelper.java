/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/** Keeps the background resource of a view and sets it from the current skin. */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private static final int[] ATTRS = {android.R.attr.background};

    private final View view;
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            try {
                backgroundResId = checkResourceId(a.getResourceId(0, INVALID_ID));
            } finally {
                a.recycle();
            }
        }
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
    }

    /** The view's background was set to resId: remember it and set it from the skin. */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = checkResourceId(resId);
        if (backgroundResId == INVALID_ID) {
            view.setBackground(resId == 0 ? null : view.getContext().getDrawable(resId));
            return;
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        backgroundResId = checkResourceId(backgroundResId);
        if (backgroundResId == INVALID_ID) {
            return;
        }
        String type = typeOf(view.getResources(), backgroundResId);
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if ("color".equals(type)) {
            view.setBackgroundColor(SkinCompatResources.getInstance().getColor(backgroundResId));
        } else {
            Drawable drawable = SkinCompatResources.getInstance().getDrawable(backgroundResId);
            view.setBackground(drawable);
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
