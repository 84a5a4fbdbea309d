/*
 * Creates danmaku and gives each the context's current scroll duration; only right-to-left
 * scrolling items are supported.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model.android;

import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;

/**
 * 创建弹幕
 */
public class DanmakuFactory {

    /** 滚动弹幕在速度系数为 1 时穿过屏幕的时长 */
    public static final long COMMON_DANMAKU_DURATION = 3800;

    private final DanmakuContext mContext;

    DanmakuFactory(DanmakuContext context) {
        mContext = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        // Uses the context this factory was built with.
        return createDanmaku(type, mContext);
    }

    /**
     * 只支持从右向左滚动的弹幕，其他类型返回 null
     */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            // Callers get null for every other type.
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.duration = context.getScrollDuration();
        return danmaku;
    }
}
