// Stand-in for canokhttp's queue DownloadManager (library not served): downloads files one request
// at a time per url through CanOkHttp's client, reporting to the request's callback and, for global
// requests, to the global callback (both on the main thread). No system notification is shown.
package com.canyinghao.canokhttp.queue;

import android.content.Context;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.downpic.SecureHashUtil;
import com.canyinghao.canokhttp.util.CanOkHttpUtil;
import com.canyinghao.canokhttp.util.CanPreferenceUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DownloadManager {

    public static class Request {
        final String url;
        final String dir;
        String fileName;
        boolean notificationVisible = true;
        boolean global = true;
        boolean saveXml = true;

        public Request(String url, String dir) {
            this.url = url;
            this.dir = dir;
        }

        public Request setNotificationVisibility(boolean visible) {
            notificationVisible = visible;
            return this;
        }

        public Request setGlobal(boolean global) {
            this.global = global;
            return this;
        }

        /** Whether the finished download is remembered, so a later request finds it locally. */
        public Request setSaveXml(boolean saveXml) {
            this.saveXml = saveXml;
            return this;
        }

        public Request setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }

    private final Context context;
    private final Set<String> running = new HashSet<>();
    private CanFileGlobalCallBack globalCallBack;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setGlobalCallBack(CanFileGlobalCallBack callBack) {
        globalCallBack = callBack;
    }

    public void enqueue(final Request request, final CanFileGlobalCallBack callBack) {
        final String url = request.url;
        final String key = SecureHashUtil.makeSHA1HashBase64(url.getBytes(StandardCharsets.UTF_8));
        final String fileName = request.fileName != null ? request.fileName : defaultName(url);
        final File file = new File(request.dir, fileName);

        String saved = CanPreferenceUtil.getString(key, context);
        if (request.saveXml && saved != null && new File(saved).isFile()) {
            for (CanFileGlobalCallBack cb : targets(request, callBack)) {
                cb.onDownedLocal(url, saved);
            }
            return;
        }
        synchronized (running) {
            if (!running.add(url)) {
                for (CanFileGlobalCallBack cb : targets(request, callBack)) {
                    cb.onDowning(url);
                }
                return;
            }
        }
        for (CanFileGlobalCallBack cb : targets(request, callBack)) {
            cb.onStart(url);
        }
        CanOkHttp.getInstance().setTag(url).startDownload(url, new CanSimpleCallBack() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                for (CanFileGlobalCallBack cb : targets(request, callBack)) {
                    cb.onProgress(url, bytesRead, contentLength, done);
                }
            }

            @Override
            public void onFileSuccess(int code, String fileUrl, String filePath) {
                finish(url);
                if (request.saveXml) {
                    CanPreferenceUtil.putString(key, filePath, context);
                }
                for (CanFileGlobalCallBack cb : targets(request, callBack)) {
                    cb.onFileSuccess(url, code, filePath, filePath);
                }
            }

            @Override
            public void onFailure(int type, int code, String msg) {
                finish(url);
                for (CanFileGlobalCallBack cb : targets(request, callBack)) {
                    cb.onFailure(url, type, code, msg);
                }
            }
        }, file.getAbsolutePath());
    }

    private void finish(String url) {
        synchronized (running) {
            running.remove(url);
        }
    }

    private CanFileGlobalCallBack[] targets(Request request, CanFileGlobalCallBack callBack) {
        CanFileGlobalCallBack global = request.global ? globalCallBack : null;
        if (callBack != null && global != null && global != callBack) {
            return new CanFileGlobalCallBack[]{callBack, global};
        }
        if (callBack != null) {
            return new CanFileGlobalCallBack[]{callBack};
        }
        return global != null ? new CanFileGlobalCallBack[]{global} : new CanFileGlobalCallBack[0];
    }

    /** MD5 of the url (upper case) plus the url's extension. */
    static String defaultName(String url) {
        String ext = url.contains(".") ? url.substring(url.lastIndexOf('.')) : "";
        try {
            return CanOkHttpUtil.MD5StringTo32Bit(url, true) + ext;
        } catch (Exception e) {
            return String.valueOf(url.hashCode()) + ext;
        }
    }
}
