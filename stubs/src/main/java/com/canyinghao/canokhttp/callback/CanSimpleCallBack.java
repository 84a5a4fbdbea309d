// Stand-in for canokhttp's CanSimpleCallBack (library not served): a CanCacheCallBack whose methods
// do nothing, plus the download callbacks (progress, saved file).
package com.canyinghao.canokhttp.callback;

public class CanSimpleCallBack implements CanCacheCallBack {

    @Override
    public void onCache(Object result) {
    }

    @Override
    public void onResponse(Object result) {
    }

    @Override
    public void onFailure(int type, int code, String msg) {
    }

    public void onProgress(long bytesRead, long contentLength, boolean done) {
    }

    public void onFileSuccess(int code, String url, String filePath) {
    }
}
