package com.raldazo.icartoon.service;

import com.raldazo.icartoon.model.db.DownLoadItemBean;

/**
 * The TYPE_ constants are the values of the type argument in onDownLoadComicComplete, 0 to 3 as
 * its doc lists. Keep the two in step.
 */
public interface OnDownLoadProgressListener {
    //下载成功
    int TYPE_SUCCESS = 0;
    //下载错误
    int TYPE_FAIL_OTHER = 1;
    //网络异常,接口被屏蔽等
    int TYPE_FAIL_NET = 2;
    //区域异常
    int TYPE_FAIL_ZONE = 3;

    /**
     * 漫画下载暂停
     * @param service service
     * @param loadId 表模板名
     * @param downLoadItemBean 当前下载的话
     */
    void onDownLoadPause(DownLoadService service, String loadId, DownLoadItemBean downLoadItemBean);
    /**
     * 漫画下载失败
     * @param service service
     * @param loadId 表模板名
     * @param downLoadItemBean 当前下载的话
     */
    void onDownLoadFail(DownLoadService service, String loadId, DownLoadItemBean downLoadItemBean);

    /**
     * 漫画开始下载
     * @param service service
     * @param loadId 表模板名
     */
    void onDownLoadComicStart(DownLoadService service,String loadId);

    /**
     * 漫画下载完成
     * @param service service
     * @param loadId 表模板名
     * @param type 下载结果  0成功 1有错误 2网络异常或接口被屏蔽 3区域屏蔽
     */
    void onDownLoadComicComplete(DownLoadService service, String loadId, int type);

    /**
     * 漫画章节下载进度
     * @param service service
     * @param current 当前
     * @param total   总数
     */
    void onDownLoadProgress(DownLoadService service, DownLoadItemBean item, int current, int total);

    /**
     * 章节下载成功
     * @param service service
     * @param loadId 表模板名
     * @param downLoadItemBean 当前下载的话
     */
    void onDownLoadSuccess(DownLoadService service,String loadId, DownLoadItemBean downLoadItemBean);

    /**
     * 下载下一个章节
     * @param service service
     * @param loadId 表模板名
     * @param downLoadItemBean 当前下载的话
     */
    void onDownLoadNext(DownLoadService service,String loadId,DownLoadItemBean downLoadItemBean);
}
