// Stand-in for canokhttp's CanFileGlobalCallBack (library not served): events of a DownloadManager
// download, each keyed by the download url, delivered on the main thread.
package com.canyinghao.canokhttp.queue;

public interface CanFileGlobalCallBack {

    void onStart(String url);

    void onDowning(String url);

    void onDownedLocal(String url, String filePath);

    void onProgress(String url, long bytesRead, long contentLength, boolean done);

    void onFileSuccess(String url, int code, String filePath, String fileName);

    void onFailure(String url, int type, int code, String msg);
}
