package com.raldazo.video.download;

/**
 * 选集监听器
 */

public interface DownloadInfoListener {
    /**
     * 准备
     */
    void onPrepared(DownloadMediaInfo mediaInfo);

    /**
     * 开始下载
     *
     * @param mediaInfo
     */
    void onStart(DownloadMediaInfo mediaInfo);

    /**
     * 下载中
     *
     * @param info     DownloadMediaInfo对象
     * @param progress 下载进度
     */
    void onProgress(DownloadMediaInfo info, int progress);

    /**
     * 下载出错的回调
     *
     * @param info  DownloadMediaInfo对象
     * @param error 错误信息
     */
    void onError(DownloadMediaInfo info, String error);

    /**
     * 下载完成
     *
     * @param info DownloadMediaInfo对象
     */
    void onCompletion(DownloadMediaInfo info);


    /**
     * 下载停止
     *
     * @param info DownloadMediaInfo对象
     */
    void onStop(DownloadMediaInfo info);


    /**
     * 删除
     */
    void onDelete(DownloadMediaInfo info);

    /**
     * 等待下载
     *
     * @param info
     */
    void onWait(DownloadMediaInfo info);

}
