/*
 * Text view that takes part in skin switching. On each applySkin it asks its background helper to
 * re-apply, then reloads the text colour from the current skin using the resource id captured from
 * the layout. The colour id is read once in the constructor, and applySkin runs immediately so the
 * first draw already uses the active skin. After noSkin, only the background follows the skin; the
 * text colour stays as last set.
 */
package com.raldazo.icartoon.view.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 换肤文本：换肤时按布局里的文字颜色、背景资源取当前皮肤的值。noSkin后文字颜色不再随皮肤变化
 */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {

    private static final int[] TEXT_COLOR_ATTRS = {android.R.attr.textColor};

    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    private int mTextColorResId;
    private boolean isNoSkin;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_COLOR_ATTRS, defStyleAttr, 0);
        // Zero when the layout gives no textColor or gives a literal colour rather than a
        // resource. applySkin then leaves the text colour alone.
        mTextColorResId = a.getResourceId(0, 0);
        a.recycle();
        // Runs in the constructor so a view created while a non-default skin is active starts with
        // that skin's colours.
        applySkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // If this runs before the constructor has assigned the helper, the skin bookkeeping is
        // skipped and only the plain background is set.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * 文字颜色不再随皮肤变化
     */
    public void noSkin() {
        isNoSkin = true;
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        // noSkin takes effect at the next applySkin. The colour already applied is not reset.
        if (isNoSkin || mTextColorResId == 0) {
            return;
        }
        try {
            setTextColor(SkinCompatResources.getInstance().getColor(mTextColorResId));
        } catch (Exception e) {
            // 颜色选择器等非纯色资源保持布局里的颜色
            e.printStackTrace();
        }
    }
}
