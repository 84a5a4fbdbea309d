/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/** A RecyclerViewEmpty whose background follows the current skin. */
public class SkinCanRecyclerViewEmpty extends RecyclerViewEmpty implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper backgroundHelper;

    public SkinCanRecyclerViewEmpty(Context context) {
        this(context, null);
    }

    public SkinCanRecyclerViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);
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
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }
}
