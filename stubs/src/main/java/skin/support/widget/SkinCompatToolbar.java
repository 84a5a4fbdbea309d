/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/** A toolbar whose background, title colour and navigation icon follow the current skin. */
public class SkinCompatToolbar extends Toolbar implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper backgroundHelper;
    private int titleTextColorResId = SkinCompatHelper.INVALID_ID;
    private int navigationIconResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatToolbar(Context context) {
        this(context, null);
    }

    public SkinCompatToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public SkinCompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
            try {
                titleTextColorResId = SkinCompatHelper.checkResourceId(
                        a.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextColor, SkinCompatHelper.INVALID_ID));
                navigationIconResId = SkinCompatHelper.checkResourceId(
                        a.getResourceId(androidx.appcompat.R.styleable.Toolbar_navigationIcon, SkinCompatHelper.INVALID_ID));
            } finally {
                a.recycle();
            }
        }
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            applyTitleAndIcon();
        }
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            manager.addObserver(this);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    @Override
    public void setNavigationIcon(int resId) {
        super.setNavigationIcon(resId);
        navigationIconResId = SkinCompatHelper.checkResourceId(resId);
    }

    private void applyTitleAndIcon() {
        if (titleTextColorResId != SkinCompatHelper.INVALID_ID) {
            setTitleTextColor(SkinCompatResources.getInstance().getColor(titleTextColorResId));
        }
        if (navigationIconResId != SkinCompatHelper.INVALID_ID) {
            setNavigationIcon(SkinCompatResources.getInstance().getDrawable(navigationIconResId));
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        // Only the title colour and the navigation icon are re-applied here; the library's toolbar
        // also records a subtitle text colour and re-applies it on each skin change, which this
        // stub never does.
        applyTitleAndIcon();
    }
}
