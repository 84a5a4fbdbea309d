/*
 * Reads danmaku data from a stream and exposes it as a data source for a parser.
 */
package com.raldazo.video.danmu.danmaku.danmaku.loader;

import com.raldazo.video.danmu.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

/**
 * 读取弹幕数据
 */
public interface ILoader {

    IDataSource<?> getDataSource();

    void load(InputStream in) throws IllegalDataException;
}
