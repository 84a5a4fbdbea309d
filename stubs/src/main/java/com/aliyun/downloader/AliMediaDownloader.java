/* Stand-in for the Aliyun media downloader (com.aliyun.downloader): no network; every download reports an error. */
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

public class AliMediaDownloader {
    private static final String ERROR_MSG = "下载不可用";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;
    private String saveDir;

    AliMediaDownloader() {
    }

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private void reportError() {
        handler.post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, ERROR_MSG));
            }
        });
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    /** The source cannot be reached: an error, never "prepared". */
    public void prepare(VidSts source) {
        reportError();
    }

    public void updateSource(VidSts source) {
    }

    public void selectItem(int index) {
    }

    public void start() {
        reportError();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
    }

    public void deleteFile() {
    }

    /** Nothing was saved. */
    public String getFilePath() {
        return null;
    }

    public void enableLog(boolean enable) {
    }

    /**
     * The listener is dropped, so onPrepared never runs; the real downloader calls it once prepare
     * has read the source.
     */
    public void setOnPreparedListener(OnPreparedListener l) {
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    /**
     * Also dropped: no progress is ever reported, unlike the real downloader during a download.
     */
    public void setOnProgressListener(OnProgressListener l) {
    }

    public void setOnCompletionListener(OnCompletionListener l) {
    }
}
