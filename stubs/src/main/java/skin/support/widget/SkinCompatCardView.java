/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/** A card view whose card colour (app:cardBackgroundColor) follows the current skin. */
public class SkinCompatCardView extends CardView implements SkinCompatSupportable {
    private int cardBackgroundColorResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatCardView(Context context) {
        this(context, null);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, androidx.cardview.R.styleable.CardView, defStyleAttr, 0);
            try {
                cardBackgroundColorResId = SkinCompatHelper.checkResourceId(
                        a.getResourceId(androidx.cardview.R.styleable.CardView_cardBackgroundColor, SkinCompatHelper.INVALID_ID));
            } finally {
                a.recycle();
            }
        }
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            applySkin();
        }
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            manager.addObserver(this);
        }
    }

    @Override
    public void applySkin() {
        // With no cardBackgroundColor resource, this stub leaves the card colour as it is, unlike
        // the library's card view, which then picks its light or dark default from the theme's
        // background colour.
        if (cardBackgroundColorResId != SkinCompatHelper.INVALID_ID) {
            setCardBackgroundColor(SkinCompatResources.getInstance().getColorStateList(cardBackgroundColorResId));
        }
    }
}
