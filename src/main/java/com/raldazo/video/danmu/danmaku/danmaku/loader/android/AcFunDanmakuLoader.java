/*
 * Loads JSON danmaku data from a stream into a JSONSource, which getDataSource returns; it is null
 * before any load.
 */
package com.raldazo.video.danmu.danmaku.danmaku.loader.android;

import com.raldazo.video.danmu.danmaku.danmaku.loader.ILoader;
import com.raldazo.video.danmu.danmaku.danmaku.loader.IllegalDataException;
import com.raldazo.video.danmu.danmaku.danmaku.parser.android.JSONSource;

import java.io.InputStream;

/**
 * 读取 JSON 格式的弹幕
 */
public class AcFunDanmakuLoader implements ILoader {

    private JSONSource dataSource;

    @Override
    public JSONSource getDataSource() {
        return dataSource;
    }

    @Override
    public void load(InputStream in) throws IllegalDataException {
        try {
            dataSource = new JSONSource(in);
        } catch (Exception e) {
            throw new IllegalDataException(e);
        }
    }
}
