/*
 * Maps a format tag to a loader: only "acfun", in any case, is known, and every other tag, null
 * included, gives null.
 */
package com.raldazo.video.danmu.danmaku.danmaku.loader.android;

import com.raldazo.video.danmu.danmaku.danmaku.loader.ILoader;

/**
 * 按数据格式创建弹幕读取器
 */
public class DanmakuLoaderFactory {

    /** JSON 格式 */
    public static final String TAG_ACFUN = "acfun";

    public static ILoader create(String tag) {
        if (TAG_ACFUN.equalsIgnoreCase(tag)) {
            return new AcFunDanmakuLoader();
        }
        return null;
    }
}
