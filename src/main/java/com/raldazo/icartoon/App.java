/*
 * Application entry point that runs process-wide setup and holds state shared across screens.
 * onCreate first checks which process it is in: a process whose name contains "push" skips all
 * setup, so appInit stays null there and the getters that read it fall back to defaults. The main
 * process sets up fonts, native library loading, networking, the database and skinning, and starts
 * the remaining SDKs only after the privacy agreement. The user profile lives in a per-user
 * ACache; each read or write also passes the user id to several helper singletons. The class also
 * owns the game download queue, whose progress is kept in downLoadBeanMap, and the IM client with
 * its randomized reconnect delay.
 */
package com.raldazo.icartoon;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.bun.miitmdid.core.JLibrary;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.queue.CanFileGlobalCallBack;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.getkeepsafe.relinker.ReLinker;
import com.kanman.JNISecurity;
import com.tencent.bugly.beta.Beta;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.UserSubBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.GameDownLoadAdapter;
import com.raldazo.icartoon.ui.im.ImClient;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.im.model.TokenBean;
import com.raldazo.icartoon.ui.main.RecentReadingHelper;
import com.raldazo.icartoon.ui.mine.logic.FavoriteComicsLogicCenter;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.AppInit;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.SkinCustomSDcardLoader;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.skin.SkinCustomViewInflater;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.video.model.VCChapterBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application implements Thread.UncaughtExceptionHandler {
    private static App app;
    /**
     * Kept in memory only and never cached, unlike the emoji and user data, which go through
     * ACache.
     */
    private ComicBean bigComicBean;
    private List<VCChapterBean> bigVideo;
    private AppInit appInit;
    private AppCallBack appCallBack;
    public CanFileGlobalCallBack globalCallBack;
    private DownloadManager downloadManager;
    /**
     * Keyed by resolved download URL. The type field tracks state as the callbacks set it: 2 while
     * downloading, 1 when finished, 0 after a failure.
     */
    public Map<String, GameDownLoadBean> downLoadBeanMap = new ArrayMap<>();
    public GameDownLoadAdapter gameDownLoadAdapter;
    /**
     * Filled lazily by isPushProcess and reused afterwards, because attachBaseContext looks it up
     * before onCreate runs.
     */
    private String processName;
    /**
     * Counter changed by changeFonts; it never drops below zero.
     */
    private int changeFonts;
    private ImClient imClient;
    private RxTimerUtil rxTimerUtil;
    /**
     * Counts reconnect attempts; taken modulo 3 it picks one of three delay ranges, so the delays
     * cycle short, medium, long.
     */
    private long reStartIndex;
    public boolean isPermissionDenied;
    private Observer observer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the process check, so every process gets it, including the push process.
        disableAPIDialog();

        checkAppReplacingState();
        // Set before anything calls getInstance, so later calls return this instance instead of
        // creating a new one.
        app = this;
        // Push processes return here with no SDK setup at all, so every later step runs only in
        // the other processes.
        if (isPushProcess(app)) return;
        try {
            // From API 28, WebView refuses to share one data directory between processes, so each
            // process other than the main one gets its own suffix, named after the process.
            if (Build.VERSION.SDK_INT >= 28) {//设置 webview 的 data 目录
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Each native or vendor init has its own try block, so a failure in one does not stop
            // the steps after it.
            PlatformBean.init(this.getApplicationContext());
            JLibrary.InitEntry(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            JNISecurity.initInApplication(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {

            ARouter.init(this);

            try {
                // With system fonts chosen, Calligraphy gets a null config. Otherwise it uses the
                // bundled custom font. Any error also falls back to the null config, so
                // Calligraphy is set up in every case.
                if (SetConfigBean.isSYSFonts(this)) {
                    CalligraphyConfig.initDefault(null);
                } else {
                    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/custom.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    );
                }
            } catch (Throwable e) {
                e.printStackTrace();
                CalligraphyConfig.initDefault(null);
            }
            // Sends the native library loads that SoLoaderShim asks for through ReLinker instead
            // of the default loader.
            SoLoaderShim.setHandler(new SoLoaderShim.Handler() {
                @Override
                public void loadLibrary(String libraryName) {
                    LogUtil.e("loadLibrary" + libraryName);
                    ReLinker.loadLibrary(App.this, libraryName);
                }
            });

            // The order matters: logging and OkHttp come before everything that makes requests,
            // and the lifecycle callbacks are registered before the share and login setup.
            appInit = new AppInit(getApplicationContext());
            appInit.initLog();
            appInit.initOkHttp(getInstance());
            appInit.initSensorsDataAPI();
            appInit.initUA();
            appInit.initJson();
            appInit.initWxPay();
            appCallBack = new AppCallBack();
            registerActivityLifecycleCallbacks(appCallBack);
            appInit.initShareLogin();
            appInit.initDB(getApplicationContext());
            appInit.initIntsallApp();
            SkinCompatManager.withoutActivity(this)
                    .addStrategy(new SkinCustomSDcardLoader())
                    .addInflater(new SkinMaterialViewInflater())
                    .addInflater(new SkinCardViewInflater())
                    .addInflater(new SkinCustomViewInflater())
                    .setSkinStatusBarColorEnable(false)
                    .setSkinWindowBackgroundEnable(false);
            // SDKs that need the user's consent start only once the privacy agreement is recorded;
            // otherwise they stay off for the whole process.
            if (SetConfigBean.isAgreePrivacy(getInstance())) {
                appInit.initSDK();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        if (appInit != null) {
            appInit.onDestroy();
        }
        unregisterActivityLifecycleCallbacks(appCallBack);
        super.onTerminate();
    }

    /**
     * Returns the instance that onCreate stored; the fallback construction only happens if this is
     * called before onCreate has run.
     */
    public static App getInstance() {
        if (app == null) {
            app = new App();
        }
        return app;
    }

    public AppCallBack getAppCallBack() {
        return appCallBack;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Crash handling is passed to AppInit; in a push process appInit is null, so nothing
        // happens.
        if (appInit != null) {
            appInit.uncaughtException(getApplicationContext(), thread, ex);
        }
    }


    public ComicBean getBigComicBean() {
        return bigComicBean;
    }

    public void setBigComicBean(ComicBean bigComicBean) {
        this.bigComicBean = bigComicBean;
    }

    public List<VCChapterBean> getBigVideo() {
        return bigVideo;
    }

    public void setBigVideo(List<VCChapterBean> bigVideo) {
        this.bigVideo = bigVideo;
    }

    /**
     * Reads the emoji data from the shared, not per-user, cache under "EMOJI"; returns null if the
     * cache can't be obtained or nothing was saved.
     */
    public EmojiDataBean getEmojiData() {
        ACache aCache = Utils.getACache(getApplicationContext());
        if (aCache != null) {
            return (EmojiDataBean) aCache.getAsObject("EMOJI");
        }
        return null;
    }

    public void setEmojiData(EmojiDataBean emojiData) {
        Utils.saveObject("EMOJI", emojiData);
    }

    /**
     * Read-only here; "user_grade" is cleared in removeUserBean but not written anywhere in this
     * class.
     */
    public UserSubBean getUserGradeBean() {
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            return (UserSubBean) userACache.getAsObject("user_grade");
        }
        return null;
    }

    public UserMkxqBean getUserMkxqBean() {
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            return (UserMkxqBean) userACache.getAsObject("user_mkxq");
        }
        return null;
    }

    public void setUserMkxqBean(UserMkxqBean bean) {
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            userACache.put("user_mkxq", bean);
        }
    }

    /**
     * 获取用户信息
     */
    public UserBean getUserBean() {
        // Each read has side effects: the cached user's Uid is written to SetConfigBean, CanOkHttp
        // and UMeng. A Uid that isn't numeric makes parseLong throw; the error is caught after
        // SetConfigBean is updated and the user is still returned.
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            UserBean user = (UserBean) userACache.getAsObject("user");
            if (user != null) {
                SetConfigBean.putCurrentUserId(getApplicationContext(), user.Uid);
                try {
                    CanOkHttp.setUserId(Long.parseLong(user.Uid));
                    UMengHelper.getInstance().setUserInfo(user);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return user;
            }
        }
        return null;
    }


    /**
     * 判断是否是会员
     */
    public boolean isVip() {
        // Logged out counts as not VIP; otherwise the decision rests with Utils.isVip on the card
        // VIP field.
        UserBean user = getUserBean();
        if (user != null) {
            return Utils.isVip(user.is_card_vip);
        }
        return false;
    }

    /**
     * 设置用户信息
     */
    public void setUserBean(UserBean bean) {
        // A bean with no Uid is ignored, so the cached user always has one.
        if (bean == null || TextUtils.isEmpty(bean.Uid)) {
            return;
        }
        bean.deviceid = Utils.getDeviceId();
        LogUtil.e(bean.deviceid);
        // The free-card count is set to 1 only when the incoming Uid differs from the stored
        // current user and the bean has a free reading card. Saving the same user again does not
        // reset it.
        if (!SetConfigBean.getCurrentUserId(getApplicationContext()).equals(bean.Uid) && bean.isHasFreeReadCard())
            Constants.setFreeCardCount(1);

        // newactimg is blanked before caching, so the new-user dialog is shown only for this call
        // and never again from a later getUserBean read.
        final String newactimg = bean.newactimg;
        bean.newactimg = "";
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            userACache.put("user", bean);
        }
        final String uId = bean.Uid;

        // All helpers are updated inside one try block. If one throws, for example CanOkHttp on a
        // non-numeric Uid, the helpers after it keep the old user, but the current user id below
        // is still saved.
        try {
            AdvUpHelper.getInstance().updateUserBean(bean);
            UserTaskNewHelper.getInstance().updateUserBean(bean);
            IntelligentPaySystemHelper.getInstance().updateUserBean(bean);
            UMengHelper.getInstance().setUserInfo(bean);
            ImNativeMsgHelper.getInstance().updateUserBean(bean);
            CanOkHttp.setUserId(Long.parseLong(uId));
            FavoriteComicsLogicCenter.getInstance().updateUserInfo(bean);
            RecentReadingHelper.getInstance().updateUserId(uId);
            AutoBuyHelper.getInstance().updateUserBean(bean);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        SetConfigBean.putCurrentUserId(getApplicationContext(), uId);
        try {
            if (!TextUtils.isEmpty(newactimg)) {
                // The dialog is posted to the UI thread of the current top activity. If there is
                // no top activity, the exception is caught and no dialog appears.
                final Activity activity = appCallBack.getTopActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showNewUserDialog(activity, newactimg);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除用户信息
     */
    public void removeUserBean() {
        // Logout removes the three per-user keys, then the barrage token from the shared cache. It
        // then clears the current user id and the novel module's user.
        ACache userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            userACache.remove("user");
        }
        userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            userACache.remove("user_mkxq");
        }
        userACache = Utils.getUserACache(getApplicationContext());
        if (userACache != null) {
            userACache.remove("user_grade");
        }
        ACache aCache = Utils.getACache(getApplicationContext());
        if (aCache != null) {
            aCache.remove("BARRAGE_TOKEN");
        }
        SetConfigBean.putCurrentUserId(getApplicationContext(), "");
        NovelUserBean.clearUserBean();
    }

    /**
     * These getters return an empty string or a new empty map when appInit is null, which is the
     * case in push processes and before onCreate.
     */
    public String getUa() {
        if (appInit != null) {
            return appInit.getUa();
        }
        return "";
    }


    public Map<String, String> getNovelGetMap() {
        if (appInit != null) {
            return appInit.getNovelGetMap();
        }
        return new HashMap<>();
    }

    public Map<String, String> getNovelPostMap() {
        if (appInit != null) {
            return appInit.getNovelPostMap();
        }
        return new HashMap<>();
    }

    public boolean isShowFreeTag(String comicId) {
        return appInit != null && appInit.isFreeComic(comicId);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex has to be installed before any class outside the primary dex is loaded, so it
        // comes first. This also caches processName before onCreate.
        MultiDex.install(this);
        if (isPushProcess(context)) return;
        // Tinker patching is set up only outside the push process.
        Beta.installTinker();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            LogUtil.e("Memory  onTrimMemory");
            // Fresco memory caches are cleared only at TRIM_MEMORY_MODERATE or higher. For
            // example, level 40 (BACKGROUND) keeps them, while 60 (MODERATE) and 80 (COMPLETE)
            // clear them.
            if (level >= TRIM_MEMORY_MODERATE) {
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            LogUtil.e("Memory  onLowMemory");
            // Under low memory the caches are cleared with no level check.
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Built lazily once; every download shares this one manager and its global callback. The
     * callback updates the matching GameDownLoadBean and the database first, then passes each
     * event on to globalCallBack if one is set.
     */
    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(getApplicationContext());
            downloadManager.setGlobalCallBack(new CanFileGlobalCallBack() {
                // Time of the last progress update to the UI and database; it limits those updates
                // to one per 500 ms.
                private long showTime;

                @Override
                public void onStart(String s) {

                }

                @Override
                public void onFailure(String url, int id, int statusCode, String error_msg) {
                    if (downLoadBeanMap.containsKey(url)) {
                        GameDownLoadBean bean = downLoadBeanMap.get(url);
                        // Type 0 marks the failure in the database so the adapter can show it.
                        // URLs not in the map still reach globalCallBack.
                        bean.type = 0;
                        DBHelper.updateItem(bean, false);
                        if (gameDownLoadAdapter != null) {
                            gameDownLoadAdapter.notifyFail(bean);
                        }
                    }
                    if (globalCallBack != null) {
                        globalCallBack.onFailure(url, id, statusCode, error_msg);
                    }
                }

                @Override
                public void onFileSuccess(String url, int id, String filePath, String fileName) {
                    if (downLoadBeanMap.containsKey(url)) {
                        GameDownLoadBean bean = downLoadBeanMap.get(url);
                        bean.type = 1;
                        // bytesRead is set to contentLength so a finished record reads as 100%.
                        // The file is then opened through Utils.openFile.
                        bean.bytesRead = bean.contentLength;
                        bean.path = fileName;
                        DBHelper.updateItem(bean, false);
                        if (gameDownLoadAdapter != null) {
                            gameDownLoadAdapter.notifyList();
                        }
                    }
                    if (globalCallBack != null) {

                        globalCallBack.onFileSuccess(url, id, filePath, fileName);
                    }
                    Utils.openFile(getApplicationContext(), fileName);
                    LogUtil.logWithTag("zc", url);
                }


                @Override
                public void onProgress(String url, long bytesRead, long contentLength, boolean done) {
                    if (downLoadBeanMap.containsKey(url)) {
                        GameDownLoadBean bean = downLoadBeanMap.get(url);
                        bean.bytesRead = bytesRead;
                        bean.type = 2;
                        // The total length is written to the database once, at the first progress
                        // event that reports it, rather than every time.
                        if (bean.contentLength == 0) {
                            bean.contentLength = contentLength;
                            DBHelper.updateItem(bean, false);
                        }

                        // Throttle example: events at 0 ms, 300 ms and 600 ms update the UI and
                        // database at 0 and 600 only. bytesRead in the map is still updated at
                        // every event.
                        if (System.currentTimeMillis() - showTime > 500) {
                            if (gameDownLoadAdapter != null) {
                                gameDownLoadAdapter.notifyProgress(bean);
                            }
                            showTime = System.currentTimeMillis();
                            DBHelper.updateItem(bean, true);
                        }
                    }
                    if (globalCallBack != null) {
                        globalCallBack.onProgress(url, bytesRead, contentLength, done);
                    }
                }

                @Override
                public void onDowning(String s) {
                    PhoneHelper.getInstance().show(R.string.msg_downloading);
                }

                @Override
                public void onDownedLocal(String url, String fileName) {
                    // Runs when the file is already on disk; it opens the file directly, without
                    // touching the map or the database.
                    Utils.openFile(getApplicationContext(), fileName);
                    LogUtil.logWithTag("zc", url);
                }

            });
        }
        return downloadManager;

    }

    /**
     * Counts every entry not yet finished, so both running (type 2) and failed (type 0) downloads
     * count. Null entries are skipped.
     */
    public int getDowningNum() {
        int i = 0;
        for (GameDownLoadBean gameDownLoadBean : downLoadBeanMap.values()) {
            if (gameDownLoadBean != null && gameDownLoadBean.type != 1) {
                i = i + 1;
            }
        }
        return i;
    }

    public void startGameDownload(Context context, String url, final String title, final String headimage, final String gameId, final String packageName) {
        // The download starts only after Utils.getRealUrl resolves the final URL. That resolved
        // URL, not the one passed in, becomes the map key and the request URL.
        Utils.getRealUrl(url, new FutureListener<String>() {
            @Override
            public void onFutureDone(String obj) {
                String loadDir = Utils.getDownLoadDir();
                DownloadManager.Request request = new DownloadManager.Request(obj, loadDir);
                request.setNotificationVisibility(false);

                GameDownLoadBean downLoadBean = new GameDownLoadBean();
                downLoadBean.icon = headimage;
                downLoadBean.url = obj;
                downLoadBean.name = title;
                downLoadBean.type = 2;
                downLoadBean.packageName = packageName;
                // The record points at a temporary path until onFileSuccess replaces it with the
                // final file name.
                downLoadBean.path = loadDir + Utils.getDownTempPath(obj);
                DBHelper.saveItem(downLoadBean);
                // For a duplicate URL the first bean stays in the map, but a new database record
                // is still saved and the request is still queued.
                if (!downLoadBeanMap.containsKey(obj)) {
                    downLoadBeanMap.put(obj, downLoadBean);
                }
                if (globalCallBack != null) {
                    globalCallBack.onStart(obj);
                }
                getDownloadManager().enqueue(request, null);

                // Tells the server about the download by game id, with caching off. Both the
                // response and any failure are ignored.
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("adddownload_game")).add("game_id", gameId).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {

                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMessage) {
                        super.onFailure(code, errorCode, errorMessage);
                    }

                });
            }
        });
    }

    //检查app是否在更新apk
    private void checkAppReplacingState() {
        // With no Resources, the process is treated as one whose APK is being replaced, and it
        // kills itself before any setup.
        if (getResources() == null) {
            LogUtil.d("app is replacing...kill");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Looks through the running processes for the current pid. An empty string is
                // returned if no match is found or the lookup throws.
                for (android.app.ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 判断是不是推送的进程
     */
    public boolean isPushProcess(Context context) {
        // Only an empty cached name triggers a lookup. If the lookup fails, the name stays empty
        // and the process is treated as not a push process.
        if (TextUtils.isEmpty(processName)) {
            processName = getCurrentProcessName(context);
        }
        return !TextUtils.isEmpty(processName) && processName.contains("push");
    }


    public int getChangeFonts() {
        return changeFonts;
    }

    /**
     * 切换字体了
     */
    public void changeFonts(boolean isAdd) {
        if (isAdd) {
            changeFonts++;
        } else {
            // Calling with false at zero does nothing, so the counter stays at zero or above.
            if (changeFonts == 0) {
                return;
            }
            changeFonts--;
        }
    }


    public void IMStart() {
        UserBean userBean = App.getInstance().getUserBean();
        // IM needs a logged-in user with community data; otherwise this returns without doing
        // anything. A client that is already running is also left alone.
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        if (imClient != null && imClient.isRunning()) {
            return;
        }
        try {
            if (imClient == null) {
                // The observer is created once, with the client, and reused. When the client
                // notifies, it rebuilds the connection settings and schedules imClientStart after
                // a delay, but only if the network is up and a user is logged in.
                observer = new Observer() {
                    @Override
                    public void update(Observable observable, Object data) {
                        LogUtil.e("addObserver  update");
                        try {
                            if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                                return;
                            }
                            UserBean userBean = App.getInstance().getUserBean();
                            if (userBean == null || userBean.community_data == null) {
                                return;
                            }
                            // Removing every observer before adding this one again keeps the count
                            // at exactly one, so a notification never schedules two restarts.
                            imClient.deleteObservers();
                            imClient.setServer(Constants.horn_endpoint);
                            imClient.setPort(Constants.horn_port);
                            boolean isWifi = PhoneHelper.getInstance().isActiveNetworkWifi();
                            String tokenstr = JSON.toJSONString(new TokenBean(userBean.community_data.authcode, (isWifi ? 1 : 0)));
                            imClient.setToken(tokenstr);
                            imClient.addObserver(this);

                            long time = 0;
                            // Delay example: reStartIndex 0, 3, 6... picks 0–3 s, 1 and 4 pick 3–9
                            // s, 2 and 5 pick 9–27 s. So after every three attempts the delay
                            // drops back to short.
                            if (reStartIndex % 3 == 0) {
                                time = Utils.randomWithRange(0, 3000);//随机0-3秒
                            } else if (reStartIndex % 3 == 1) {
                                time = Utils.randomWithRange(3000, 9000);//随机3秒-9秒
                            } else {
                                time = Utils.randomWithRange(9000, 27000);//随机9秒-27秒
                            }
                            reStartIndex++;

                            // Any restart still pending is cancelled first, so only the latest
                            // scheduled restart runs.
                            if (rxTimerUtil != null) {
                                rxTimerUtil.cancel();
                            }
                            rxTimerUtil = RxTimerUtil.getInstance();
                            rxTimerUtil.timer(time, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    imClientStart();
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                };
                boolean isWifi = PhoneHelper.getInstance().isActiveNetworkWifi();
                // The token is JSON holding the community authcode and a network flag, 1 on Wi‑Fi
                // and 0 otherwise. The flag is read again on every reconnect, so a change of
                // network is picked up.
                imClient = new ImClient(Constants.horn_endpoint, Constants.horn_port, JSON.toJSONString(new TokenBean(userBean.community_data.authcode, (isWifi ? 1 : 0))));
                imClient.addObserver(observer);
            } else {
                // A client that exists but is not running gets fresh server, port and token values
                // before it is started again, so a different logged-in user's authcode takes
                // effect.
                imClient.deleteObservers();
                imClient.setServer(Constants.horn_endpoint);
                imClient.setPort(Constants.horn_port);
                boolean isWifi = PhoneHelper.getInstance().isActiveNetworkWifi();
                String tokenstr = JSON.toJSONString(new TokenBean(userBean.community_data.authcode, (isWifi ? 1 : 0)));
                imClient.setToken(tokenstr);
                imClient.addObserver(observer);
            }
            imClientStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void IMStop() {
    }

    private void imClientStart() {
        // Each call starts a new thread running the client, so callers must make sure it isn't
        // already running; IMStart checks isRunning for this.
        new Thread(imClient).start();
    }

    public void switchLoginImRelink() {
        // A running client is stopped on a background thread rather than the caller's thread. Only
        // a client that isn't running is started from here, through IMStart.
        if (imClient != null && imClient.isRunning()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    imClient.stop();
                }
            }).start();
        } else {
            IMStart();
        }
    }

    public ImClient getImClient() {
        return imClient;
    }

    public AppInit getAppInit() {
        return appInit;
    }

    private void disableAPIDialog() {
        // Only applies from API 28. Using reflection, it sets ActivityThread's
        // mHiddenApiWarningShown flag to true, so the system treats the hidden-API warning dialog
        // as already shown. Any reflection failure is caught and only logged.
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
