/*
 * Holds the danmaku settings read by DrawHandler, the parser and the factory, and owns the
 * displayer they share. Setters return this so they can be chained after create.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * 弹幕的全局设置：速度、字号缩放、行数、重叠、样式、间距
 */
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    private final AndroidDisplayer mDisplayer = new AndroidDisplayer();

    private float scrollSpeedFactor = 1.0f;

    private float scaleTextSize = 1.0f;

    /**
     * Keyed by danmaku type, as are the overlap rules.
     */
    private Map<Integer, Integer> maximumLines;

    private Map<Integer, Boolean> overlappingEnable;

    private boolean duplicateMergingEnabled;

    private int maximumVisibleSizeInScreen = -1;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public AndroidDisplayer getDisplayer() {
        return mDisplayer;
    }

    /**
     * 描边/阴影样式
     *
     * @param style AndroidDisplayer.DANMAKU_STYLE_*
     * @param value 描边宽度或阴影半径
     */
    public DanmakuContext setDanmakuStyle(int style, float value) {
        mDisplayer.setDanmakuStyle(style, value);
        return this;
    }

    /**
     * 滚动速度系数，越大越慢
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public long getScrollDuration() {
        // A factor of 1.5 gives 3800 * 1.5 = 5700 ms to cross the screen.
        return (long) (DanmakuFactory.COMMON_DANMAKU_DURATION * scrollSpeedFactor);
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    /**
     * 各类型弹幕的最大行数，null 为不限
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs;
        return this;
    }

    /**
     * 某类型的最大行数，不限时为 0
     */
    public int getMaximumLines(int type) {
        if (maximumLines == null) {
            return 0;
        }
        Integer lines = maximumLines.get(type);
        // A type missing from the map is also unlimited.
        return lines == null ? 0 : lines;
    }

    /**
     * 各类型弹幕是否禁止重叠
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnable = pairs;
        return this;
    }

    public boolean isPreventOverlapping(int type) {
        if (overlappingEnable == null) {
            return false;
        }
        Boolean prevent = overlappingEnable.get(type);
        // A missing map or a missing type both allow overlapping.
        return prevent != null && prevent;
    }

    /**
     * 行间距
     */
    public DanmakuContext setDanmakuMargin(int margin) {
        mDisplayer.setMargin(margin);
        return this;
    }

    /**
     * 同屏内相同内容是否只显示一条
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    /**
     * 同屏最多显示的弹幕数，0 或负数为不限
     */
    public DanmakuContext setMaximumVisibleSizeInScreen(int maxSize) {
        maximumVisibleSizeInScreen = maxSize;
        return this;
    }

    public int getMaximumVisibleSizeInScreen() {
        return maximumVisibleSizeInScreen;
    }
}
