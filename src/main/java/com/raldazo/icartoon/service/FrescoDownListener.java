package com.raldazo.icartoon.service;

import com.raldazo.icartoon.model.db.DownLoadItemBean;

/**
 * Download events of one chapter. isFinish is set by the downloader once success, failure or pause
 * has been reported, so each chapter ends only once.
 */
public abstract class FrescoDownListener {

    public boolean isFinish;

    public abstract void onSuccess(DownLoadItemBean bean);

    public abstract void onProgress(DownLoadItemBean bean);

    public abstract void onFail(DownLoadItemBean bean);

    public abstract void onPause(DownLoadItemBean bean);
}
