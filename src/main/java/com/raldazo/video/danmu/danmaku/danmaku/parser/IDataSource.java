/*
 * Wraps raw danmaku data for a parser and frees it on release.
 */
package com.raldazo.video.danmu.danmaku.danmaku.parser;

/**
 * 弹幕数据源
 */
public interface IDataSource<T> {

    T data();

    void release();
}
