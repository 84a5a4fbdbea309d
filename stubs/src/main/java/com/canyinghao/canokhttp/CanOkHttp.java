// Stand-in for canokhttp's CanOkHttp (library not served): a request builder over OkHttp 3.
// get()/post() choose the method, setCallBack(...) sends the request and hands the body to the
// callback on the main thread, execute() sends it on the calling thread.
// For runs and tests, the system property "canokhttp.hosts" (off when unset) sends requests for
// the named hosts to another address over plain HTTP: "host=127.0.0.1:8080,other.host=127.0.0.1:8081"
// ("*" names every host).
package com.canyinghao.canokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanCacheCallBack;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.util.CanOkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CanOkHttp {

    private static final String TAG = "CanOkHttp";
    public static final String HOSTS_PROPERTY = "canokhttp.hosts";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static OkHttpClient sharedClient;
    private static long userId;
    private static Map<String, ? extends List<String>> linesMap;

    private OkHttpClient client;
    private String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private final Map<String, Object> jsonMap = new LinkedHashMap<>();
    private boolean applicationJson;
    private int cacheType;
    private Object tag;
    private boolean isPost;
    private String otherMethod;
    private int maxRetry;
    private boolean openLog = true;
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private int writeTimeout = -1;
    private Dns dns;
    private Boolean retryOnConnectionFailure;

    public static CanOkHttp getInstance() {
        return new CanOkHttp();
    }

    public static void setUserId(long id) {
        userId = id;
    }

    /** Alternative hosts per host, tried in turn when a request cannot reach its host. */
    public static void setLinesMap(Map<String, ? extends List<String>> map) {
        linesMap = map;
    }

    // ---- building ----

    public CanOkHttp url(String url) {
        this.url = url;
        return this;
    }

    public CanOkHttp add(String key, String value) {
        removeParam(key);
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    /** Adds the key once more, keeping earlier values (repeated parameters). */
    public CanOkHttp addRepeat(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public CanOkHttp addMap(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                add(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public CanOkHttp addHeader(String key, String value) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i)[0].equals(key)) {
                headers.remove(i);
            }
        }
        headers.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public CanOkHttp addJSON(String key, Object value) {
        jsonMap.put(key, value);
        return this;
    }

    public CanOkHttp putJsonMap(Map<String, Object> map) {
        if (map != null) {
            jsonMap.putAll(map);
        }
        return this;
    }

    public CanOkHttp setApplicationJson(boolean applicationJson) {
        this.applicationJson = applicationJson;
        return this;
    }

    /** 0: network only; otherwise a stored answer goes to onCache first and each answer is stored. */
    public CanOkHttp setCacheType(int cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public CanOkHttp setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the post body with another method, e.g. "PUT" or "DELETE". */
    public CanOkHttp setOtherMethod(String method) {
        this.otherMethod = method;
        return this;
    }

    public CanOkHttp setConnectTimeout(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    public CanOkHttp setReadTimeout(int seconds) {
        readTimeout = seconds;
        return this;
    }

    public CanOkHttp setWriteTimeout(int seconds) {
        writeTimeout = seconds;
        return this;
    }

    public CanOkHttp setOpenLog(boolean openLog) {
        this.openLog = openLog;
        return this;
    }

    public CanOkHttp setDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public CanOkHttp setMaxRetry(int maxRetry) {
        this.maxRetry = Math.max(0, maxRetry);
        return this;
    }

    public CanOkHttp setRetryOnConnectionFailure(boolean retry) {
        this.retryOnConnectionFailure = retry;
        return this;
    }

    public CanOkHttp setOkHttp(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public CanOkHttp get() {
        isPost = false;
        return this;
    }

    /** GET, tried up to retry more times when the network fails. */
    public CanOkHttp get(int retry) {
        setMaxRetry(retry);
        return get();
    }

    public CanOkHttp post() {
        isPost = true;
        return this;
    }

    /** POST, tried up to retry more times when the network fails. */
    public CanOkHttp post(int retry) {
        setMaxRetry(retry);
        return post();
    }

    /** The url with the parameters as query (for GET), or the bare url for POST. */
    public String getFullUrl(boolean post, int retry) {
        setMaxRetry(retry);
        return post ? url : queryUrl(url);
    }

    public OkHttpClient getHttpClient() {
        OkHttpClient base = client != null ? client : sharedClient();
        if (connectTimeout < 0 && readTimeout < 0 && writeTimeout < 0 && dns == null
                && retryOnConnectionFailure == null) {
            return base;
        }
        OkHttpClient.Builder b = base.newBuilder();
        if (connectTimeout >= 0) {
            b.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        }
        if (readTimeout >= 0) {
            b.readTimeout(readTimeout, TimeUnit.SECONDS);
        }
        if (writeTimeout >= 0) {
            b.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        }
        if (dns != null) {
            b.dns(dns);
        }
        if (retryOnConnectionFailure != null) {
            b.retryOnConnectionFailure(retryOnConnectionFailure);
        }
        return b.build();
    }

    // ---- sending ----

    /** Sends the request now on this thread; null when it could not be sent. */
    public Response execute() {
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetry; attempt++) {
            Request request;
            try {
                request = buildRequest(attempt);
            } catch (RuntimeException e) {
                Log.w(TAG, "execute " + url + ": " + e);
                return null;
            }
            Call call = getHttpClient().newCall(request);
            CanCallManager.add(tag, call);
            try {
                Response response = call.execute();
                log(response);
                return response;
            } catch (IOException e) {
                last = e;
                if (call.isCanceled()) {
                    break;
                }
            } finally {
                CanCallManager.remove(tag, call);
            }
        }
        if (last != null && openLog) {
            Log.w(TAG, "execute " + url + ": " + last);
        }
        return null;
    }

    /** Sends the request in the background; the callback hears of it on the main thread. */
    public void setCallBack(final CanCacheCallBack callBack) {
        final String cacheKey = cacheType != 0 ? cacheKey() : null;
        if (cacheKey != null && callBack != null) {
            final ACache cache = cache();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String cached = cache == null ? null : cache.getAsString(cacheKey);
                    if (cached != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onCache(cached);
                            }
                        });
                    }
                }
            }, TAG).start();
        }
        enqueue(0, callBack, cacheKey);
    }

    private void enqueue(final int attempt, final CanCacheCallBack callBack, final String cacheKey) {
        final Request request;
        try {
            request = buildRequest(attempt);
        } catch (RuntimeException e) {
            fail(callBack, 3, 0, String.valueOf(e.getMessage()));
            return;
        }
        final Call call = getHttpClient().newCall(request);
        CanCallManager.add(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                CanCallManager.remove(tag, c);
                if (c.isCanceled()) {
                    return;
                }
                if (attempt < maxRetry) {
                    enqueue(attempt + 1, callBack, cacheKey);
                    return;
                }
                if (openLog) {
                    Log.w(TAG, request.url() + ": " + e);
                }
                fail(callBack, 2, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                CanCallManager.remove(tag, c);
                log(response);
                final String body;
                try {
                    ResponseBody rb = response.body();
                    body = rb == null ? "" : rb.string();
                } catch (IOException e) {
                    fail(callBack, 2, response.code(), String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (c.isCanceled()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(callBack, 1, response.code(), body);
                    return;
                }
                if (cacheKey != null) {
                    ACache cache = cache();
                    if (cache != null) {
                        cache.put(cacheKey, body);
                    }
                }
                if (callBack != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(body);
                        }
                    });
                }
            }
        });
    }

    /** Sends the parameters and one file as a multipart POST; the file goes under key. */
    public void uploadFile(String uploadUrl, String key, String filePath, final CanCacheCallBack callBack) {
        url = uploadUrl;
        isPost = true;
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params) {
            mb.addFormDataPart(p[0], p[1]);
        }
        File file = new File(filePath);
        HttpUrl httpUrl = HttpUrl.parse(uploadUrl == null ? "" : uploadUrl);
        if (httpUrl == null) {
            fail(callBack, 3, 0, "bad url: " + uploadUrl);
            return;
        }
        if (!file.isFile()) {
            fail(callBack, 3, 0, "file not found: " + filePath);
            return;
        }
        mb.addFormDataPart(key, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request.Builder rb = new Request.Builder().url(redirect(httpUrl)).post(mb.build());
        addHeaders(rb);
        Call call = getHttpClient().newCall(rb.build());
        CanCallManager.add(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                CanCallManager.remove(tag, c);
                if (!c.isCanceled()) {
                    fail(callBack, 2, 0, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                CanCallManager.remove(tag, c);
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    fail(callBack, 1, response.code(), body);
                } else if (callBack != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(body);
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads url into path (a bare file name goes into the app's download folder), with
     * progress, then onFileSuccess(200, url, file path).
     */
    public void startDownload(final String downloadUrl, final CanSimpleCallBack callBack, String path) {
        url = downloadUrl;
        isPost = false;
        final File target = downloadFile(path);
        Request request;
        try {
            request = buildRequest(0);
        } catch (RuntimeException e) {
            fail(callBack, 3, 0, String.valueOf(e.getMessage()));
            return;
        }
        Call call = getHttpClient().newCall(request);
        CanCallManager.add(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                CanCallManager.remove(tag, c);
                if (!c.isCanceled()) {
                    fail(callBack, 2, 0, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                CanCallManager.remove(tag, c);
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(callBack, 1, response.code(), response.message());
                        return;
                    }
                    saveBody(response.body(), target, callBack);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFileSuccess(200, downloadUrl, target.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    target.delete();
                    if (!c.isCanceled()) {
                        fail(callBack, 2, 0, String.valueOf(e.getMessage()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    // ---- helpers ----

    private static File downloadFile(String path) {
        File f = new File(path);
        if (!f.isAbsolute()) {
            Context context = CanOkHttpUtil.getContext();
            File dir = context.getExternalFilesDir("download");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
            f = new File(dir, path);
        }
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return f;
    }

    private static void saveBody(ResponseBody body, File target, final CanSimpleCallBack callBack) throws IOException {
        final long total = body.contentLength();
        File tmp = new File(target.getAbsolutePath() + ".tmp");
        long read = 0;
        long lastPost = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                long now = System.currentTimeMillis();
                if (callBack != null && now - lastPost >= 100) {
                    lastPost = now;
                    final long r = read;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(r, total, false);
                        }
                    });
                }
            }
        }
        if (target.exists()) {
            target.delete();
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot rename " + tmp);
        }
        if (callBack != null) {
            final long r = read;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onProgress(r, total < 0 ? r : total, true);
                }
            });
        }
    }

    private void removeParam(String key) {
        for (int i = params.size() - 1; i >= 0; i--) {
            if (params.get(i)[0].equals(key)) {
                params.remove(i);
            }
        }
    }

    private String queryUrl(String base) {
        if (params.isEmpty() || base == null) {
            return base;
        }
        HttpUrl parsed = HttpUrl.parse(base);
        if (parsed == null) {
            return base;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (String[] p : params) {
            b.addQueryParameter(p[0], p[1]);
        }
        return b.build().toString();
    }

    private Request buildRequest(int attempt) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("no url");
        }
        String full = isPost ? url : queryUrl(url);
        HttpUrl httpUrl = HttpUrl.get(full);
        httpUrl = redirect(otherLine(httpUrl, attempt));
        Request.Builder rb = new Request.Builder().url(httpUrl);
        addHeaders(rb);
        if (tag != null) {
            rb.tag(tag);
        }
        if (isPost) {
            RequestBody body;
            if (applicationJson || !jsonMap.isEmpty()) {
                Map<String, Object> all = new LinkedHashMap<>();
                for (String[] p : params) {
                    all.put(p[0], p[1]);
                }
                all.putAll(jsonMap);
                body = RequestBody.create(JSON_TYPE, JSON.toJSONString(all));
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (String[] p : params) {
                    fb.add(p[0], p[1]);
                }
                body = fb.build();
            }
            rb.method(otherMethod != null ? otherMethod : "POST", body);
        } else if (otherMethod != null) {
            rb.method(otherMethod, null);
        }
        return rb.build();
    }

    private void addHeaders(Request.Builder rb) {
        for (String[] h : headers) {
            rb.header(h[0], h[1]);
        }
    }

    /** On a later attempt, a host with alternative lines is replaced by the next line. */
    private static HttpUrl otherLine(HttpUrl httpUrl, int attempt) {
        if (attempt == 0 || linesMap == null) {
            return httpUrl;
        }
        List<String> lines = linesMap.get(httpUrl.host());
        if (lines == null || lines.isEmpty()) {
            return httpUrl;
        }
        String line = lines.get((attempt - 1) % lines.size());
        try {
            return httpUrl.newBuilder().host(line).build();
        } catch (IllegalArgumentException e) {
            return httpUrl;
        }
    }

    /** Applies the "canokhttp.hosts" setting; without it the url is unchanged. */
    static HttpUrl redirect(HttpUrl httpUrl) {
        String setting = System.getProperty(HOSTS_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return httpUrl;
        }
        for (String pair : setting.split("[,;\\s]+")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String host = pair.substring(0, eq).trim();
            if (!host.equals("*") && !host.equalsIgnoreCase(httpUrl.host())) {
                continue;
            }
            String to = pair.substring(eq + 1).trim();
            int colon = to.lastIndexOf(':');
            HttpUrl.Builder b = httpUrl.newBuilder().scheme("http");
            if (colon > 0) {
                b.host(to.substring(0, colon)).port(Integer.parseInt(to.substring(colon + 1)));
            } else {
                b.host(to).port(80);
            }
            return b.build();
        }
        return httpUrl;
    }

    private static synchronized OkHttpClient sharedClient() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request r = chain.request();
                            HttpUrl to = redirect(r.url());
                            if (to != r.url()) {
                                r = r.newBuilder().url(to).build();
                            }
                            return chain.proceed(r);
                        }
                    })
                    .build();
        }
        return sharedClient;
    }

    private String cacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(userId).append(' ').append(isPost ? "POST " : "GET ").append(url);
        for (String[] p : params) {
            sb.append('&').append(p[0]).append('=').append(p[1]);
        }
        if (!jsonMap.isEmpty()) {
            sb.append(' ').append(JSON.toJSONString(jsonMap));
        }
        try {
            return CanOkHttpUtil.MD5StringTo32Bit(sb.toString(), false);
        } catch (Exception e) {
            return null;
        }
    }

    private static ACache cache() {
        Context context = CanOkHttpUtil.getContext();
        return context == null ? null : ACache.get(new File(context.getCacheDir(), "CanOkHttp"));
    }

    private void log(Response response) {
        if (openLog) {
            Log.d(TAG, response.request().method() + " " + response.request().url() + " -> " + response.code());
        }
    }

    private static void fail(final CanCacheCallBack callBack, final int type, final int code, final String msg) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(type, code, msg);
            }
        });
    }
}
