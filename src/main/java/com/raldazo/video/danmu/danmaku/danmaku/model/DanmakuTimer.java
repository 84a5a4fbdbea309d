/*
 * Holds the current danmaku time and the change made by the last update: going from 5000 to 5200
 * returns 200, and a seek backwards returns a negative value.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model;

/**
 * 弹幕时钟
 */
public class DanmakuTimer {

    /** 当前弹幕时间（毫秒） */
    public long currMillisecond;

    /** 距上次更新的间隔 */
    public long lastInterval;

    public long update(long curr) {
        lastInterval = curr - currMillisecond;
        currMillisecond = curr;
        return lastInterval;
    }
}
