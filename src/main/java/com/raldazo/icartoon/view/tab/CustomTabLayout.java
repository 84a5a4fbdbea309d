/*
 * Adds setters to the Material TabLayout that write its private int fields by reflection and then
 * request a new layout, so the tab width limits and the side paddings can be changed after the
 * view is built.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * TabLayout that lets the tab width limits and the tab side paddings be changed from code
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 修改TabLayout的宽度限制字段，如requestedTabMinWidth、requestedTabMaxWidth
     */
    public void disablePadding(String fieldName, int value) {
        setIntField(fieldName, value);
        // The field write alone changes nothing on screen; the new layout pass lets the changed
        // limit take effect.
        requestLayout();
    }

    /**
     * tab左右内边距，对之后创建的tab生效
     */
    public void setTabPaddingLeftAndRight(int left, int right) {
        setIntField("tabPaddingStart", left);
        setIntField("tabPaddingEnd", right);
        requestLayout();
    }

    private void setIntField(String fieldName, int value) {
        try {
            // The field is looked up on TabLayout itself, not on this subclass, because
            // getDeclaredField only sees fields declared by that exact class. If the name doesn't
            // exist or the write fails, the exception is caught and printed, and the tab layout
            // stays as it was.
            Field field = TabLayout.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setInt(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
