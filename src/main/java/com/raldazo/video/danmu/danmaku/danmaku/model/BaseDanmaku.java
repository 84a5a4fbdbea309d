/*
 * One danmaku: content and style set at creation, plus the layout fields DrawHandler fills while
 * drawing, namely measured size, position, duration, layout state, shown flag and an optional
 * cached bitmap. isTimeIn sets the on-screen window, and resetLayout returns the item to the
 * unlaid state.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model;

import android.graphics.Bitmap;

/**
 * 一条弹幕：内容、样式，以及绘制时的排版结果
 */
public class BaseDanmaku {

    /** 从右向左滚动 */
    public static final int TYPE_SCROLL_RL = 1;

    /** 排版状态：未排版、已放入某一行、因无空行被丢弃 */
    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_PLACED = 1;
    public static final int LAYOUT_DROPPED = 2;

    private final int type;

    /** 出现时间（毫秒） */
    public long time;

    public String text;

    public int textColor;

    /** 字号（像素） */
    public float textSize;

    /** 描边/阴影颜色 */
    public int textShadowColor;

    /** 边框颜色，0 为无边框 */
    public int borderColor;

    public int borderRadius;

    /** 左右内边距 */
    public int padding;

    /** 上下内边距 */
    public int paddingHeight;

    // 以下为绘制时的排版结果
    public float paintWidth;
    public float paintHeight;
    public float x;
    public float y;
    public long duration;
    /**
     * Moves from NONE to PLACED or DROPPED once; only resetLayout sets it back.
     */
    public int layoutState = LAYOUT_NONE;
    public boolean isShown;
    public Bitmap cache;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    /**
     * 在 currTime 时是否在屏幕上
     */
    public boolean isTimeIn(long currTime) {
        // The window includes its start and excludes its end: time 1000 with duration 3800 is on
        // screen from 1000 up to 4799 ms, and a duration of 0 is never on screen.
        return currTime >= time && currTime < time + duration;
    }

    /**
     * 清除排版结果，如跳转进度后重新排版
     */
    public void resetLayout() {
        layoutState = LAYOUT_NONE;
        isShown = false;
        releaseCache();
    }

    public void releaseCache() {
        if (cache != null) {
            // The recycled bitmap is dropped, so the next cached draw builds a new one.
            cache.recycle();
            cache = null;
        }
    }
}
