/*
 * Turns a data source into a sorted danmaku collection. Callers load a source and call setConfig
 * before the first getDanmakus, because subclasses read the context while parsing. The result is
 * parsed once and cached, and then the source is released, so later calls return the same
 * collection.
 */
package com.raldazo.video.danmu.danmaku.danmaku.parser;

import com.raldazo.video.danmu.danmaku.danmaku.model.android.AndroidDisplayer;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.DanmakuContext;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.Danmakus;

/**
 * 把数据源解析为弹幕，结果只解析一次
 */
public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;

    protected DanmakuContext mContext;

    /**
     * Taken from the config; subclasses read density from it.
     */
    protected AndroidDisplayer mDisp;

    private Danmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        mDisp = config.getDisplayer();
        return this;
    }

    public Danmakus getDanmakus() {
        if (mDanmakus != null) {
            return mDanmakus;
        }
        mDanmakus = parse();
        // A null result becomes an empty collection, so callers never get null.
        if (mDanmakus == null) {
            mDanmakus = new Danmakus();
        }
        // A source loaded after this point is never parsed, since the cached result is returned.
        releaseDataSource();
        return mDanmakus;
    }

    protected void releaseDataSource() {
        if (mDataSource != null) {
            mDataSource.release();
        }
        mDataSource = null;
    }

    public void release() {
        releaseDataSource();
    }

    protected abstract Danmakus parse();
}
