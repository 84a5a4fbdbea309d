/*
 * Declares the chainable settings of a page indicator. Each setter returns the builder so calls
 * can be strung together, and build() is called last to show the indicator with whatever was set.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.graphics.Bitmap;

/** Settings of a page indicator; build() shows it with them. */
public interface IUltraIndicatorBuilder {
    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setRadius(int radius);

    IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding);

    IUltraIndicatorBuilder setFocusColor(int focusColor);

    IUltraIndicatorBuilder setNormalColor(int normalColor);

    IUltraIndicatorBuilder setStrokeColor(int strokeColor);

    IUltraIndicatorBuilder setStrokeWidth(int strokeWidth);

    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setFocusResId(int focusResId);

    IUltraIndicatorBuilder setNormalResId(int normalResId);

    IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap);

    IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap);

    IUltraIndicatorBuilder setMargin(int marginLeft, int marginTop, int marginRight, int marginBottom);

    /**
     * Call this after the setters; in the shown implementation the setters only store values and
     * do not redraw.
     */
    void build();
}
