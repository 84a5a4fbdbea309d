/*
 * Plain AppCompatImageView subclass whose three constructors only forward to the superclass;
 * unlike SkinCanRefreshView it does not implement SkinCompatSupportable, so it has no applySkin
 * hook.
 */
package com.raldazo.icartoon.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 换肤不需要显示带监听控件
 */
public class NoSkinImageView extends AppCompatImageView {
    public NoSkinImageView(Context context) {
        super(context);
    }
    public NoSkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
