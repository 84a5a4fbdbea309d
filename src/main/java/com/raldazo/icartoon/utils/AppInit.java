/*
 * Holds the steps App runs at startup and some state used afterwards. Images load through Fresco
 * with an OkHttp-backed fetcher that adds per-request headers and turns HTTP errors into
 * CodeException. The other init methods set up logging, DNS warm-up, the User-Agent string,
 * fastjson, WeChat registration, DBFlow and the first-install record. The free-comic id set is
 * filled first from its ACache copy and then from the server, and is read through isFreeComic.
 * uncaughtException, reached through the default handler set in initLog, packs the root cause into
 * a CrashBean, opens RecoveryActivity and kills the process.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.log.util.LogUtil;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.kuaishou.AdSDKInitUtil;
import com.raldazo.icartoon.model.CrashBean;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.raldazo.icartoon.net.CanRequestListener;
import com.raldazo.icartoon.net.CodeException;
import com.raldazo.icartoon.net.MyCacheKeyFactory;
import com.raldazo.icartoon.net.OkHttpDns;
import com.raldazo.icartoon.ui.RecoveryActivity;
import com.raldazo.icartoon2.BuildConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用启动时的初始化，由 App.onCreate 按顺序调用：日志、网络与图片、UA、JSON、支付、数据库、
 * 安装记录；用户同意隐私协议后再 initSDK 启动第三方 SDK。另提供小说接口的公共参数、
 * 限免漫画列表和崩溃处理。
 */
public class AppInit {

    /**
     * ACache key for the last server response of the free-comic list, stored as raw JSON so the
     * list is available at the next launch before the request returns.
     */
    private static final String FREE_COMICS_KEY = "SAVE_FREE_COMICS";
    /**
     * 限免漫画列表的接口名，服务端配置（interfaceapi）里有这一项时才请求
     */
    private static final String FREE_COMICS_API = "getfreecomics";

    /**
     * Application context, so this object can outlive any activity that created it.
     */
    private final Context context;
    /**
     * Empty until initUA runs; getUa returns this value as it stands.
     */
    private String ua = "";
    /**
     * Free-comic ids. The request callback writes the set while callers read it, possibly from
     * other threads, so every access locks on the set itself.
     */
    private final Set<String> freeComics = new HashSet<>();

    public AppInit(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 日志只在调试包输出；未捕获的异常交给 App，再转到 uncaughtException
     */
    public void initLog() {
        LogUtil.setDebug(BuildConfig.DEBUG);
        // Set early so that crashes in the later init steps also reach the handler.
        Thread.setDefaultUncaughtExceptionHandler(App.getInstance());
    }

    /**
     * 图片加载：Fresco 使用 MyCacheKeyFactory 作为缓存 key
     */
    public void initOkHttp(App app) {
        try {
            // A dedicated OkHttpClient for images: it resolves through the shared OkHttpDns, waits
            // up to 15 s to connect and 30 s between reads. Downsampling lets Fresco decode large
            // images at a smaller size.
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
                    .setCacheKeyFactory(MyCacheKeyFactory.getInstance())
                    .setNetworkFetcher(new ImageNetworkFetcher(new OkHttpClient.Builder()
                            .dns(OkHttpDns.getInstance(app))
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build()))
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(app, config);
        } catch (Throwable e) {
            // Any failure is only printed, so the remaining init steps still run.
            e.printStackTrace();
        }
    }

    /**
     * 图片下载：请求带上 CanRequestListener 给出的请求头（如 Referer），HTTP 错误以 CodeException 返回
     */
    private static class ImageNetworkFetcher extends BaseNetworkFetcher<FetchState> {

        private final OkHttpClient client;

        ImageNetworkFetcher(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
            // A plain FetchState; no extra per-request data is kept.
            return new FetchState(consumer, producerContext);
        }

        @Override
        public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
            Request.Builder builder = new Request.Builder().url(fetchState.getUri().toString()).get();
            // Only requests whose listener is a CanRequestListener carry extra headers; others go
            // out with OkHttp's defaults.
            RequestListener listener = fetchState.getContext().getImageRequest().getRequestListener();
            if (listener instanceof CanRequestListener) {
                Map<String, String> headers = ((CanRequestListener) listener).getHeader();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        // Entries with a null key or value are skipped, since OkHttp's header()
                        // rejects nulls.
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
            final Call call = client.newCall(builder.build());
            // Ties Fresco cancellation to the OkHttp call, so an image that is no longer needed
            // stops downloading.
            fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                @Override
                public void onCancellationRequested() {
                    call.cancel();
                }
            });
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call also ends in onFailure; checking isCanceled reports it to
                    // Fresco as a cancellation rather than an error.
                    if (call.isCanceled()) {
                        callback.onCancellation();
                    } else {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is closed when this block exits, so the stream passed to
                    // callback.onResponse is only usable while that call runs.
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            // A non-2xx status or missing body fails the fetch; for example a 404
                            // gives CodeException(404, "Unexpected HTTP code 404").
                            callback.onFailure(new CodeException(response.code(), "Unexpected HTTP code " + response.code()));
                            return;
                        }
                        long length = body.contentLength();
                        // contentLength() is -1 when the length is unknown; that -1 is passed on,
                        // otherwise the length is narrowed to the int the callback takes.
                        callback.onResponse(body.byteStream(), length < 0 ? -1 : (int) length);
                    } catch (Throwable e) {
                        // Errors while handing over the stream are reported as a failure instead
                        // of escaping onto the OkHttp thread.
                        callback.onFailure(e);
                    }
                }
            });
        }
    }

    /**
     * 域名解析：预先解析站点域名，之后解析失败时可用上次的结果
     */
    public void initOkHttpDns() {
        final OkHttpDns dns = OkHttpDns.getInstance(context);
        final String domain = Constants.site_domain;
        // With no site domain configured there is nothing to warm up.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // The lookup does network I/O, so it runs on its own thread instead of the caller's.
        new Thread(() -> {
            try {
                // A value with a scheme is parsed as a URL and only its host is resolved; a bare
                // host name is resolved as given.
                String host = domain.contains("://") ? new URL(domain).getHost() : domain;
                dns.lookup(host);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 统计 SDK（神策）不在本工程中，没有需要启动的内容
     */
    public void initSensorsDataAPI() {
    }

    /**
     * 请求用的 User-Agent：系统 UA 后加上平台标识、版本号和渠道
     */
    public void initUA() {
        String systemUa = System.getProperty("http.agent");
        if (TextUtils.isEmpty(systemUa)) {
            // When the system property is empty, a Dalvik-style agent is built from the OS release
            // and the device model.
            systemUa = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        // Result: the system agent, a space, then the platform identifier, app version and channel
        // joined by commas.
        ua = systemUa + " " + Constants.IDENTIFY_ANDROID + "," + PhoneHelper.getInstance().getVersion() + "," + Utils.getUmengChannel(context);
    }

    public String getUa() {
        return ua;
    }

    /**
     * JSON 解析：关闭按类型名反序列化
     */
    public void initJson() {
        // Changes the global parser config, so it applies to every fastjson parse in the process.
        ParserConfig.getGlobalInstance().setAutoTypeSupport(false);
    }

    /**
     * 微信支付的 appid 不写死（Constants.WX_PAY_APPID 为空），为空时不注册
     */
    public void initWxPay() {
        if (TextUtils.isEmpty(Constants.WX_PAY_APPID)) {
            return;
        }
        try {
            // checkSignature is true; any SDK failure is printed and ignored.
            com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, Constants.WX_PAY_APPID, true).registerApp(Constants.WX_PAY_APPID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享与第三方登录的 appid 不写死（QQ_APPID、WX_APPID 为空），为空时不注册
     */
    public void initShareLogin() {
        if (TextUtils.isEmpty(Constants.WX_APPID)) {
            return;
        }
        try {
            // Only the WeChat id is checked and registered by this method.
            com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, Constants.WX_APPID, true).registerApp(Constants.WX_APPID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void initDB(Context context) {
        // Uses the context passed in, not the stored application context.
        FlowManager.init(new FlowConfig.Builder(context).build());
    }

    /**
     * 记录首次安装的时间和版本
     */
    public void initIntsallApp() {
        // A stored 0 means no install has been recorded, so time and version are written once on
        // the first run, and later upgrades leave them unchanged.
        if (PreferenceUtil.getLong("SAVE_INSTALL_TIME", 0, context) == 0) {
            PreferenceUtil.putLong("SAVE_INSTALL_TIME", System.currentTimeMillis(), context);
            PreferenceUtil.putString("SAVE_INSTALL_VERSION", PhoneHelper.getInstance().getVersion(), context);
        }
    }

    /**
     * 同意隐私协议后启动的第三方 SDK
     */
    public void initSDK() {
        AdSDKInitUtil.initSDK(context);
    }

    /* ---------- 小说接口公共参数 ---------- */

    private Map<String, String> getNovelCommonMap() {
        // A new map on each call, so a caller can add its own parameters without affecting later
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("client-version", PhoneHelper.getInstance().getVersion());
        map.put("client-type", "android");
        map.put("client-channel", Utils.getUmengChannel(context));
        map.put("productname", Constants.PRODUCT_NAME);
        return map;
    }

    /**
     * GET and POST currently get the same parameters, both built by getNovelCommonMap.
     */
    public Map<String, String> getNovelGetMap() {
        return getNovelCommonMap();
    }

    public Map<String, String> getNovelPostMap() {
        return getNovelCommonMap();
    }

    /* ---------- 限免漫画 ---------- */

    /**
     * 读取缓存的限免漫画列表；服务端配置了列表接口时再请求更新
     */
    public void initFreeComics() {
        // The cached list is loaded first so isFreeComic has data before, or without, a successful
        // request.
        ACache aCache = Utils.getACache(context);
        if (aCache != null) {
            setFreeComics(aCache.getAsString(FREE_COMICS_KEY));
        }
        if (Constants.interfaceapi == null || !Constants.interfaceapi.containsKey(FREE_COMICS_API)) {
            // Without the entry, the set keeps whatever the cache supplied.
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi(FREE_COMICS_API))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            // The response's data field is the JSON array of ids; it replaces the
                            // set and is cached for the next launch.
                            String data = Utils.getResultBean(response).data;
                            setFreeComics(data);
                            ACache cache = Utils.getACache(context);
                            if (cache != null && data != null) {
                                cache.put(FREE_COMICS_KEY, data);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored; the set keeps the ids loaded from the cache.
                    @Override
                    public void onFailure(int code, int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * @param json 漫画 id 的 JSON 数组
     */
    private void setFreeComics(String json) {
        // Empty input leaves the current set unchanged, so an empty cache or response does not
        // wipe the list.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Parsing happens before the lock, so if it throws the set is left untouched. For
            // example, ["12","34"] replaces the set with {12, 34}.
            List<String> ids = JSONArray.parseArray(json, String.class);
            synchronized (freeComics) {
                freeComics.clear();
                // A null parse result still clears the set and adds nothing.
                if (ids != null) {
                    freeComics.addAll(ids);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isFreeComic(String comicId) {
        // Null or empty ids are never free.
        if (TextUtils.isEmpty(comicId)) {
            return false;
        }
        synchronized (freeComics) {
            return freeComics.contains(comicId);
        }
    }

    /* ---------- 崩溃 ---------- */

    /**
     * 记录崩溃信息并打开恢复页
     */
    public void uncaughtException(Context context, Thread thread, Throwable ex) {
        try {
            CrashBean bean = new CrashBean();
            Throwable root = ex;
            // Walks to the innermost cause. Type, top frame and message come from it, while the
            // stored stack trace is printed from the outer exception, which includes the cause
            // chain.
            while (root.getCause() != null) {
                root = root.getCause();
            }
            bean.throwType = root.getClass().getName();
            StackTraceElement[] elements = root.getStackTrace();
            // Some throwables carry no stack frames; the location fields then stay unset.
            if (elements != null && elements.length > 0) {
                bean.throwClassName = elements[0].getClassName();
                bean.throwMethodName = elements[0].getMethodName();
                bean.throwLineNumber = elements[0].getLineNumber();
            }
            // String.valueOf stores the text "null" when there is no message.
            bean.cause = String.valueOf(root.getMessage());
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            bean.stackTrace = writer.toString();
            LogUtil.e(bean.stackTrace);

            Intent intent = new Intent(context, RecoveryActivity.class);
            intent.putExtra("intent_bean", bean);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // removes the task's existing activities first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs whether or not the recovery page was started, so the process always ends here.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onDestroy() {
        // Drops the ids; isFreeComic returns false until the set is filled again.
        synchronized (freeComics) {
            freeComics.clear();
        }
    }
}
