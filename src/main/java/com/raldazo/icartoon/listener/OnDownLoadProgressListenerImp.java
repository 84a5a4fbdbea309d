/*
 * Implements OnDownLoadProgressListener with empty bodies for every callback, so each download
 * event (progress, success, next, pause, fail, comic start and comic complete) is received and
 * ignored. A subclass can override only the callbacks it needs.
 */
package com.raldazo.icartoon.listener;

import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;

public class OnDownLoadProgressListenerImp implements OnDownLoadProgressListener {

    /**
     * Gets the service, the item, the chapter position and a total progress value; none of them is
     * used here.
     */
    @Override
    public void onDownLoadProgress(DownLoadService downLoadService, DownLoadItemBean downLoadItemBean, int comicChapterPosition, int totalProgress) {

    }

    @Override
    public void onDownLoadSuccess(DownLoadService downLoadService, String comicId, DownLoadItemBean downLoadChapterBean) {

    }

    @Override
    public void onDownLoadNext(DownLoadService downLoadService, String comicId, DownLoadItemBean downLoadChapterBean) {

    }

    @Override
    public void onDownLoadPause(DownLoadService downLoadService, String comicId, DownLoadItemBean downLoadChapterBean) {

    }

    @Override
    public void onDownLoadFail(DownLoadService downLoadService, String comicId, DownLoadItemBean downLoadChapterBean) {

    }

    @Override
    public void onDownLoadComicStart(DownLoadService downLoadService, String comicId) {

    }

    @Override
    public void onDownLoadComicComplete(DownLoadService downLoadService, String comicId, int totalProgress) {

    }
}
