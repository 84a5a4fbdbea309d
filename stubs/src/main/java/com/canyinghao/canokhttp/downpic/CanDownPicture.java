// Stand-in for canokhttp's downpic CanDownPicture (library not served): saves a picture from a url
// into a folder, named by the url's hash, through CanOkHttp's client.
package com.canyinghao.canokhttp.downpic;

import android.os.Handler;
import android.os.Looper;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.util.CanOkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class CanDownPicture {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Where the picture of url is (or would be) saved in dir. */
    public static PictureBean getPicturePath(String dir, String url) {
        String ext = ".jpg";
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            ext = path.substring(dot);
        }
        String name;
        try {
            name = CanOkHttpUtil.MD5StringTo32Bit(url, false);
        } catch (Exception e) {
            name = String.valueOf(url.hashCode());
        }
        PictureBean bean = new PictureBean();
        bean.path = new File(dir, name + ext).getAbsolutePath();
        return bean;
    }

    /** Downloads url (with the given headers, may be null) into dir; the listener runs on the main thread. */
    public static void downPic(String dir, String url, Map<String, String> headers, final OnDownPicListener listener) {
        final File target = new File(getPicturePath(dir, url).path);
        Request.Builder rb = new Request.Builder();
        try {
            rb.url(url);
        } catch (IllegalArgumentException e) {
            fail(listener, "bad url: " + url);
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                rb.header(h.getKey(), h.getValue());
            }
        }
        CanOkHttp.getInstance().getHttpClient().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(listener, "HTTP " + response.code());
                        return;
                    }
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[16384];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    final long size = target.length();
                    if (listener != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(target.getAbsolutePath(), size);
                            }
                        });
                    }
                } catch (IOException e) {
                    target.delete();
                    fail(listener, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final OnDownPicListener listener, final String msg) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(msg);
                }
            });
        }
    }
}
