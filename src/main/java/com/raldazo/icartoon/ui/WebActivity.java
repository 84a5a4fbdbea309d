/*
 * Hosts one web page screen: it loads a URL, or raw HTML, into a NewWebView inside a
 * pull-to-refresh layout with a toolbar, and passes actions the page asks for back to native code.
 * The static starters first call pageFilter, which can rewrite links through Constants.url_rewrite
 * and sends in-app protocol links to gotoOtherPage, which acts on the host part (goto, share,
 * getuser, app, downLoad and others); ordinary http links go on to open this activity. Once the
 * activity opens, initView sets up the layout and share listener, then initWebView configures
 * settings, initWebViewListener installs the clients, and initWebViewData resolves placeholders
 * and loads the page, in that order. Callback names sent by the page are kept in jsMap and called
 * later through javascript: URLs when a share, login or ad step finishes. In comic mode an
 * H5ComicHelper drives chapter navigation, and the ReadPayComicInterface methods forward to it.
 */
package com.raldazo.icartoon.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.downpic.CanDownPicture;
import com.canyinghao.canokhttp.downpic.OnDownPicListener;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.H5ComicHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SDKBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.WelfareActBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.read.helper.ReadPayComicInterface;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.urlrewrite.RuleBean;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.DownLoadDialog;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.dialog.ReadQRNewYearShareDialog;
import com.raldazo.icartoon.view.dialog.ReadQRShareDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.NewWebView;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import skin.support.utils.SkinPreference;

@RuntimePermissions
public class WebActivity extends SwipeBackActivity implements View.OnClickListener, ReadPayComicInterface {

    public static final String TAG = "WebActivity";


    /**
     * Intent extra key for the page address; initWebViewData and getUmengCommonPvBean read it
     * back.
     */
    public static final String URL = "url";
    /**
     * Extra key for a starting toolbar title. None of the starters in this class set it, so for
     * their pages the title comes from onReceivedTitle.
     */
    public static final String TITLE = "title";
    /**
     * initWebView turns on comic mode when this extra is present, whatever its value.
     */
    public static final String COMIC = "comic";


    /**
     * Database name that clearWebViewCache deletes and that isWebViewCorrupted opens or recreates.
     */
    private static final String WEBVIEW_DATABASE_FILE = "webview.db";
    /**
     * Added to getFilesDir() to build the database and app-cache path in initWebView;
     * clearWebViewCache deletes the same directory.
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache";


    /**
     * Content of the latest share request. showShareDialog sets it, and onClick passes it to
     * shareView before it checks which button was pressed.
     */
    private ShareContent shareContent;
    /**
     * showShareDialog creates this once and reuses it, so its click listener and hidden
     * desktop-web button are set up only once.
     */
    private ShareDialog shareDialog;//分享

    @BindView(R.id.can_refresh_view)
    ViewGroup view;
    /**
     * Web view from the layout; initWebView copies it into webView, and the rest of the class uses
     * that field.
     */
    @BindView(R.id.can_content_view)
    NewWebView can_content_view;
    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.rl_toolbar)
    FrameLayout rlToolbar;
    @BindView(R.id.view_toolbar)
    View viewToolbar;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the full-screen video view from onShowCustomView; it is visible only while xCustomView
     * is set.
     */
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;// 视频全屏容器
    /**
     * Shows the host of the current page, filled by setFromText; hidden in comic mode.
     */
    @BindView(R.id.tv_from)
    TextView tvFrom;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.canRefreshHeader)
    RotateRefreshView canRefreshHeader;

    /**
     * Bottom chapter-navigation bar. showBottomNext, hideBottomNext and toggleBottomNext change
     * it, and noComicNext can keep it hidden.
     */
    @BindView(R.id.ll_comic_next)
    LinearLayout llComicNext;

    /**
     * After initWebView this is the same object as can_content_view; before that it is null, so
     * most methods check it first.
     */
    private NewWebView webView;
    private String title;
    private String goto_url;
    /**
     * Read from the game extra; when true, initWebViewData turns on full screen and hides the
     * toolbar.
     */
    private boolean isGame;
    /**
     * Read from the agreement extra; when true, the share button is hidden.
     */
    private boolean isAgreement;
    /**
     * At most one exists at a time: showNoCancelDialog closes and clears any existing one before
     * it builds the next.
     */
    private NoCancelDialog noCancelDialog;
    private H5ComicHelper h5ComicHelper;
    /**
     * Once nopull() sets this it stays true for the life of the screen, and every refresh toggle
     * keeps pull-to-refresh off from then on.
     */
    private boolean nopull; //禁用下拉
    private boolean isComic;//是否是漫画


    // 返回网页时的处理：1 重新加载，2 调用js刷新
    private static int BACK_TO_WEBVIEW = 0;
    /**
     * onPageStarted sets this false and onPageFinished sets it true; onResume applies the static
     * back-to-page action only after the page has finished loading.
     */
    private boolean isPageFinished;// 网页载入完毕
    /**
     * Maps an action key (share, getuser, advertise, isInstallApp) to the JavaScript function name
     * the page asked to have called back. gotoOtherPage and the getShareConf handler write it; the
     * share listener, onActivityResult and advCallback read it. A new request for a key replaces
     * the old callback.
     */
    private ArrayMap<String, String> jsMap = new ArrayMap<>();
    /**
     * Set by the page's nofloatbutton action; when true, showBottomNext and toggleBottomNext keep
     * the bottom bar hidden.
     */
    private boolean noComicNext;

    //小程序
    private String wxMiniProgramUserName;
    /**
     * These mini-program values come from a share protocol link (through
     * OnShareShowBottomCallback) or from the getShareConf() JSON. onClick uses them only when the
     * matching user name is non-empty, and then switches the share way to 5.
     */
    private String wxMiniProgramPath;
    private String qqMiniProgramUserName;
    private String qqMiniProgramPath;
    /**
     * The long-press handler stores the image address here, and savePicByPermission reads it after
     * the permission flow, so a later long press replaces it.
     */
    String picUrl = "";


    /**
     * Set in initWebViewData for the auto-login path without redirect parameters; onPageFinished
     * checks it for pages on one fixed host.
     */
    private boolean isShowGuide;//是否显示引导画面


    /**
     * Shortest starter. It passes newTask, isGame and isAgreement as false through to the full
     * overload, so the empty, pageFilter and non-http checks all apply.
     */
    public static boolean startActivity(Context context, View view, String url) {
        return startActivity(context, view, url, false, false);
    }


    /**
     * Picks between the two layouts in initView; initView also forces it true when
     * PlatformBean.isWhiteApp() holds, whatever the extra says.
     */
    private boolean isNovel = false;

    /**
     * Same path as startActivity, but the novel extra is true, so initView uses the novel layout
     * and status bar colors.
     */
    public static boolean startNovelActivity(Context context, View view, String url) {
        return startActivity(context, view, url, false, false, false, true);
    }

    public static boolean startActivity(Context context, View view, String url, boolean newTask) {
        return startActivity(context, view, url, newTask, false, false, false);
    }

    public static boolean startActivity(Context context, View view, String url, boolean newTask, boolean isGame) {
        return startActivity(context, view, url, newTask, isGame, false, false);
    }

    public static boolean startActivity(Context context, View view, String url, boolean newTask, boolean isGame, boolean isAgreement) {
        return startActivity(context, view, url, newTask, isGame, isAgreement, false);
    }

    /**
     * Returns false for an empty url, or when a url that pageFilter left unhandled does not start
     * with http and no installed app can open it. A url that pageFilter handles counts as done and
     * returns true without opening this screen. pageFilter may rewrite the address internally, but
     * the intent below still carries the caller's original url, with the novel, game, agreement
     * and go extras.
     */
    public static boolean startActivity(Context context, View view, String url, boolean newTask, boolean isGame, boolean isAgreement, boolean isNovel) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "The input uri is empty,return.");
            return false;
        }
        if (pageFilter(url, context, null, null, null)) {
            LogUtil.e(TAG, "The page redirect,return.");
            return true;
        }

        if (!url.startsWith("http")) {
            return openWithOtherApp(context, url);
        }
        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url).putExtra("novel", isNovel).putExtra("game", isGame).putExtra("agreement", isAgreement);
        intent.putExtra("go", true);
        if (newTask) {
            // Needed when the caller is not an activity, for example a service or application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Utils.startActivity(view, context, intent);
        return true;
    }

    /**
     * Variant for welfare pages: it runs the same checks but returns nothing, adds no go extra and
     * never adds the new-task flag. The ShareBean travels as a Serializable extra. initWebViewData
     * reads it, and onClick lets it override the share content when its title, content, url and
     * src are all non-empty.
     */
    public static void startActivity(Context context, View view, String url, WelfareActBean.RowsBean.ShareBean shareBean) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "The input uri is empty,return.");
            return;
        }
        if (pageFilter(url, context, null, null, null)) {
            LogUtil.e(TAG, "The page redirect,return.");
            return;
        }
        if (!url.startsWith("http")) {
            openWithOtherApp(context, url);
            return;
        }

        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url).putExtra("game", false).putExtra("agreement", false);
        intent.putExtra("sharebean", shareBean);
        Utils.startActivity(view, context, intent);
    }

    /**
     * Unlike the other starters, a non-http url that no app can open falls through and is still
     * loaded in this screen. In initWebViewData such a url is rendered as HTML text. So this
     * returns false only for an empty url.
     */
    public static boolean startActivityQR(Context context, View view, String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "The input uri is empty,return.");
            return false;
        }
        if (pageFilter(url, context, null, null, null)) {
            LogUtil.e(TAG, "The page redirect,return.");
            return true;
        }
        if (!url.startsWith("http")) {
            if (openWithOtherApp(context, url)) {
                return true;
            }
        }
        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url);
        intent.putExtra("go", true);
        Utils.startActivity(view, context, intent);
        return true;
    }


    /**
     * Defaults to no new task; the overload chain ends in the six-argument form below.
     */
    public static boolean startActivityForResult(Context context, View view, String url) {
        return startActivityForResult(context, view, url, false);
    }

    public static boolean startActivityForResult(Context context, View view, String url, boolean newTask) {
        return startActivityForResult(context, view, url, newTask, false, false);
    }

    /**
     * Here a url that pageFilter handles returns false, while startActivity returns true for the
     * same case. The go extra and the new-task flag are both added only when newTask is set. The
     * screen starts with request code 1 through Utils.startActivityForResult.
     */
    public static boolean startActivityForResult(Context context, View view, String url, boolean newTask, boolean isGame, boolean isAgreement) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "The input uri is empty,return.");
            return false;
        }
        if (pageFilter(url, context, null, null, null)) {
            LogUtil.e(TAG, "The page redirect,return.");
            return false;
        }
        if (!url.startsWith("http")) {
            return openWithOtherApp(context, url);
        }
        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url).putExtra("game", isGame).putExtra("agreement", isAgreement);
        if (newTask) {
            intent.putExtra("go", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Utils.startActivityForResult(view, context, intent, 1);
        return true;
    }


    /**
     * 打开H5漫画
     */
    public static void startH5Comic(Context context, View view, String url, ComicBean bean, ChapterListItemBean itemBean) {
        // Same as the six-argument form with isOther false, so the other_page extra is left out.
        startH5Comic(context, view, url, bean, itemBean, false);
    }

    /**
     * 打开H5漫画
     */
    public static void startH5Comic(Context context, View view, String url, ComicBean bean, ChapterListItemBean itemBean, boolean isOther) {
        // Skips pageFilter and goes straight from the empty and non-http checks to the intent. The
        // intent_goto chapter item and the COMIC flag are always added, and the screen starts with
        // request code 101 so the caller can get a result from the comic flow.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "The input uri is empty,return.");
            return;
        }

        if (!url.startsWith("http")) {
            openWithOtherApp(context, url);
            return;
        }
        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url).putExtra("intent_goto", itemBean).putExtra(COMIC, true);
        if (isOther) {
            intent.putExtra("other_page", true);
        }
        if (bean != null) {
            // isTooBig may already be set by the caller; Utils.checkDataTooBig is consulted only
            // when it is not, and it may set the flag.
            if (!bean.isTooBig) {
                Utils.checkDataTooBig(bean);
            }
            // A large bean is parked on App through setBigComicBean and not put in the intent;
            // onDestroy clears that reference whether or not this path was taken.
            if (bean.isTooBig) {//使用全局引用
                App.getInstance().setBigComicBean(bean);
            } else {
                intent.putExtra("intent_bean", bean);
            }
        }
        Utils.startActivityForResult(view, context, intent, 101);
    }

    /**
     * 根据uri判断是否跳转相应app
     */
    private static boolean openWithOtherApp(Context context, String uri) {
        // Starts an ACTION_VIEW intent only when queryIntentActivities finds at least one handler
        // for the parsed uri. The new-task flag lets this work from a context that is not an
        // activity. Any exception, such as a parse or start failure, is printed and reported as
        // false, the same as having no handler.
        try {
            PackageManager pm = context.getPackageManager();
            Uri uriLink = Uri.parse(uri);
            Intent innerIntent = new Intent(Intent.ACTION_VIEW, uriLink);
            List<ResolveInfo> ri = pm.queryIntentActivities(innerIntent, 0);
            if (!ri.isEmpty()) {
                innerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(innerIntent);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here: the layout is chosen from isNovel before setContentView,
        // ButterKnife.bind must follow setContentView, and initWebView runs last because it uses
        // the bound views and shareView.
        super.initView(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        if (intent.hasExtra("novel")) {
            isNovel = intent.getBooleanExtra("novel", false);
        }
        // Overrides the extra, so on this platform variant the novel layout is always used.
        if (PlatformBean.isWhiteApp()) {
            isNovel = true;
        }
        int layoutId = isNovel ? R.layout.novel_activity_webview : R.layout.activity_webview;
        setContentView(layoutId);
        ButterKnife.bind(this);
        // If R.id.line is not in the chosen layout, findViewById returns null and the resulting
        // exception is caught, so the divider step is skipped on either layout.
        if (PlatformBean.isSmh() || PlatformBean.isIym()) {
            try {
                findViewById(R.id.line).setVisibility(View.GONE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Extends the toolbar under the status bar: the height becomes the status-bar height plus
        // 44dp, and the same status-bar height is added as top padding. For example, a 24dp status
        // bar gives a 68dp toolbar whose content starts 24dp down.
        if (PlatformBean.isIym() && Utils.isMaxLOLLIPOP()) {
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlToolbar.getLayoutParams();
            params.height = statusHeight + PhoneHelper.getInstance().dp2Px(44);
            rlToolbar.setLayoutParams(params);
            rlToolbar.setPadding(0, statusHeight, 0, 0);
        }

        if (isNovel) {
            // Asks for the light status-bar mode unless the skin is in night mode. A positive mode
            // from StatusBarFontHelper then picks the white color, and any other value picks
            // themeStatusColor.
            StatusBarFontHelper.initStatusBarMode(context, !SkinPreference.getInstance().isNight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (StatusBarFontHelper.getStatusBarMode() > 0) { //  亮色状态栏
                    getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                } else {  // 暗紫色状态栏
                    getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeStatusColor));
                }
            }

        }
        //不让WebView获取辅助信息
        disableAccessibility();
        //WebView模块加载
        isWebViewCorrupted();
        // Each share outcome first shows a toast. Then, only while the activity is alive, it
        // closes the waiting dialog that onClick opened before sharing. On success, a share
        // callback registered by the page is called with the platform type; for example, callback
        // onShared and type 2 load javascript:onShared(2).
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
                if (jsMap != null && webView != null && jsMap.containsKey("share")) {
                    String js = jsMap.get("share");
                    if (!TextUtils.isEmpty(js)) {
                        String url = "javascript:" + js + "(" + type + ")";
                        webView.loadUrl(url);
                    }
                }

            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String name) {
                // The super call runs first; the name supplied with the event is then shown as the
                // toast text.
                super.onNoInstall(platform, name);
                PhoneHelper.getInstance().show(name);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }
        });


        // Runs after the share listener is set, so a share that page scripts start during the
        // first load already has its result handling in place.
        initWebView();
    }

    private void initWebView() {
        // Returns early, without installing listeners or loading anything, if the activity is
        // finishing or shareView is missing. Exceptions during configuration are caught, so
        // initWebViewListener and initWebViewData still run with whatever settings were applied.
        if (context == null || context.isFinishing() || shareView == null) {
            return;
        }
        try {
            // Comic mode turns on both gestures: pull-down and load-more go to
            // h5ComicHelper.refreshUrl and addMoreUrl through setRefreshListener. dealWithComic
            // receives the intent extras that startH5Comic set.
            if (getIntent().hasExtra(COMIC)) {
                isComic = true;
            }
            webView = can_content_view;
            if (isComic) {
                refresh.setLoadMoreEnabled(true);
                refresh.setRefreshEnabled(true);
                tvFrom.setVisibility(View.GONE);
                h5ComicHelper = new H5ComicHelper();
                h5ComicHelper.dealWithComic(this, getIntent());
                setRefreshListener();
            } else {
                // Ordinary pages keep pull-down only, with the header hidden, refresh ratio 10 and
                // friction 0.8. The onScroll listener below then re-enables pull-down on each
                // scroll only while nopull is unset and webView.isSupportScroll() is true.
                refresh.setLoadMoreEnabled(false);
                refresh.setRefreshEnabled(true);
                canRefreshHeader.setVisibility(View.INVISIBLE);
                refresh.setRefreshRatio(10);
                refresh.setFriction(0.8f);
                tvFrom.setVisibility(View.VISIBLE);
                webView.setOnNewScrollChangeListener(new NewWebView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    }

                    @Override
                    public void onScroll() {
                        if (nopull) {
                            refresh.setRefreshEnabled(false);
                        } else {
                            if (webView.isSupportScroll()) {
                                refresh.setRefreshEnabled(true);
                            } else {
                                refresh.setRefreshEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onClick() {

                    }
                });
            }

            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);
            webView.setSaveEnabled(true);
            // Each download the page starts is passed to DownLoadDialog with the reported content
            // length; dialog failures are only printed.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    try {
                        LogUtil.e("contentLength" + contentLength);
                        new DownLoadDialog(context, url, contentLength).show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                // Appends an app identifier so pages can recognise the client, in the form
                // original agent, a space, then IDENTIFY_ANDROID, version and channel joined by
                // commas.
                webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + Constants.IDENTIFY_ANDROID + "," + PhoneHelper.getInstance().getVersion() + "," + Utils.getUmengChannel(context));
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

                webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
                // Turns on both file-URL access switches through the version-checked helper below.
                setAllowAccessFromFileUrls(webSettings, true);

                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);// 支持缩放
                webSettings.setBuiltInZoomControls(true);// 设置支持view的缩放按钮
                webSettings.setDisplayZoomControls(false); //设置不显示缩放原件

                webSettings.setDomStorageEnabled(true);// 开启DOM存储
                // The render-priority setting is applied only below JELLY_BEAN_MR2.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
                }
                webSettings.setDatabaseEnabled(true);//是否允许缓存

                // Mixed content and third-party cookies are allowed through helpers that do
                // nothing below LOLLIPOP; the cookie helper needs webView, which was assigned
                // above.
                setMixedContentAllowed(webSettings, true);
                setThirdPartyCookiesEnabled(true);
                // Wide viewport with overview mode makes pages that declare a wide layout start
                // zoomed out to the screen width.
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSaveFormData(false);// 不保存表单数据
                // The database path and the app-cache path share one directory under internal
                // files, the same one clearWebViewCache deletes. The app-cache size limit is
                // passed in bytes.
                String appCacheDir = this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
                webSettings.setDatabasePath(appCacheDir);
                webSettings.setAppCachePath(appCacheDir);
                webSettings.setAppCacheEnabled(true);// 开启Application Caches功能
                webSettings.setAppCacheMaxSize(838860800L);// 设置Application Caches缓存文件的最大尺寸

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        initWebViewListener();
        initWebViewData();
    }

    /**
     * Unlike the onScroll listener, this also switches load-more, so both gestures follow one
     * rule: off when nopull is set or webView.isSupportScroll() is false, otherwise on. It needs
     * webView to be assigned.
     */
    public void setScrollStatus() {
        if (nopull) {
            refresh.setRefreshEnabled(false);
            refresh.setLoadMoreEnabled(false);
        } else {
            if (webView.isSupportScroll()) {
                refresh.setRefreshEnabled(true);
                refresh.setLoadMoreEnabled(true);
            } else {
                refresh.setRefreshEnabled(false);
                refresh.setLoadMoreEnabled(false);
            }
        }
    }


    protected static void setAllowAccessFromFileUrls(WebSettings webSettings, boolean flag) {
        // Both file-URL switches exist only from JELLY_BEAN on; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(flag);
            webSettings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }

    protected void setMixedContentAllowed(WebSettings webSettings, boolean allow) {
        // The mixed-content mode setting exists only from LOLLIPOP on, so older versions keep
        // their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 始终允许混合内容，1 不允许
            webSettings.setMixedContentMode(allow ? 0 : 1);
        }
    }

    public void setThirdPartyCookiesEnabled(boolean accept) {
        // Uses the webView field, so it has to be called after initWebView assigns it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
        }
    }


    /**
     * WebView监听
     */
    private void initWebViewListener() {
        // Needs webView to be assigned. Installs the chrome client, which is kept in
        // xwebchromeclient so hideCustomView can reach it, the navigation client that sends every
        // link through pageFilter, and the long-press image handler.
        if (webView == null) {
            return;
        }
        xwebchromeclient = new WebChromeClient() {

            private View xprogressvideo;

            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                // The orientation hint is ignored; both entry points share the two-argument logic.
                onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Forces landscape and hides the page before it checks state. If a custom view is
                // already showing, the new one is refused through callback.onCustomViewHidden and
                // the page stays hidden. Otherwise the view is placed in video_fullView and stored
                // in xCustomView and xCustomViewCallback for onHideCustomView.
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
                LogUtil.e("onShowCustomView");
                // 全屏播放时隐藏网页
                webView.setVisibility(View.INVISIBLE);
                if (xCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                video_fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {

                // Returns at once when no custom view is active, so repeated calls change nothing.
                // Otherwise it undoes onShowCustomView in order: portrait, hide and remove the
                // view, clear the field, tell the page through the stored callback, and show the
                // web view again.
                if (xCustomView == null)
                    return;
                WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
                // 隐藏全屏View并且释放
                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);
                xCustomViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public View getVideoLoadingProgressView() {

                // Inflated once, on first use, and reused for every later video load.
                if (xprogressvideo == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
                }
                return xprogressvideo;
            }

            @Override
            public void onReceivedTitle(WebView view, String xtitle) {
                super.onReceivedTitle(view, xtitle);
                // Pages without a title report about:blank, which is kept out of the toolbar so
                // the previous title stays.
                if (!"about:blank".equals(xtitle)) {
                    mTvTitle.setText(xtitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
            }


            // All openFileChooser variants go to openFileChooserImpl, which ignores acceptType and
            // capture and always asks for images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                LogUtil.e("openFileChooser");
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtil.e("openFileChooser");
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtil.e("openFileChooser");
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.e("onShowFileChooser");
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is sent to the debug log with its source and line, and the
                // default handling still runs.
                String message = "onConsoleMessage:" + consoleMessage.message() + "from line" + consoleMessage.lineNumber() + "of" + consoleMessage.sourceId();
                LogUtil.debug(message);
                return super.onConsoleMessage(consoleMessage);
            }

            public void onSelectionStart(WebView arg0) {
            }
        };
        webView.setWebChromeClient(xwebchromeclient);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation first calls webView.reset() and updates the from-text, then
                // pageFilter decides. Returning true stops the web view from loading the url;
                // plain http links normally get false and load as usual. Share protocol links
                // return later through the callback with mini-program values, which are stored
                // before showShareDialog, so onClick can apply them.
                LogUtil.e("shouldOverrideUrlLoading start.url is : " + url);
                webView.reset();
                setFromText(url);
                return pageFilter(url, context, webView, jsMap, new OnShareShowBottomCallback() {
                    @Override
                    public void onShareShowBottom(ShareContent shareContent, Map<String, String> map) {
                        try {
                            wxMiniProgramPath = map.get("wxMiniProgramPath");
                            wxMiniProgramUserName = map.get("wxMiniProgramUserName");
                            qqMiniProgramPath = map.get("qqMiniProgramPath");
                            qqMiniProgramUserName = map.get("qqMiniProgramUserName");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        showShareDialog(shareContent);
                    }
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared on each new load so that onResume waits for this page to finish before
                // it applies a pending back action.
                isPageFinished = false;
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isPageFinished = true;
                loading.setVisibility(View.GONE);
                // For pages whose url contains that fixed host, the share button is hidden and, if
                // initWebViewData set isShowGuide, showDuiBaGuide is called.
                if (!TextUtils.isEmpty(url) && url.contains("duiba.com.cn")) {
                    ivMore.setVisibility(View.INVISIBLE);
                    if (isShowGuide) {
                        showDuiBaGuide();
                    }
                }
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hit types are consumed with true, so long presses on other content
                // keep their default behaviour. The confirm dialog appears only for http image
                // addresses, and confirming starts the generated permission check, which ends in
                // phoneState or permissionDenied; both save picUrl.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    picUrl = result.getExtra();
                    if (!TextUtils.isEmpty(picUrl) && picUrl.startsWith("http")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("保存图片到相册").setTitle("提示").setSystemDialog(true).setPositiveButton("确定", true, (dialog, which, text, checked) -> {
                            // picUrl is a field, so it is checked again when the user confirms.
                            if (!TextUtils.isEmpty(picUrl) && picUrl.startsWith("http")) {
                                WebActivityPermissionsDispatcher.phoneStateWithPermissionCheck(WebActivity.this);
                            }
                        }).setNegativeButton("取消", true, (dialog, which, text, checked) -> {
                        }).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示网页来源
     */
    private void setFromText(String webUrl) {
        try {
            if (!TextUtils.isEmpty(webUrl) && webUrl.startsWith("http")) {
                Map<String, String> map = parseUrl(webUrl);
                if (map != null) {
                    String host = map.get("host");
                    if (!TextUtils.isEmpty(host)) {
                        host = host.replace("https://", "");
                        host = host.replace("http://", "");
                        String[] split = host.split("/");
                        tvFrom.setText(getString(R.string.web_from_hint, split[0]));
                    }
                }
            } else {
                tvFrom.setText("");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    private void initWebViewData() {
        // Reads the extras into fields, then expands placeholders in the url and loads it.
        // Placeholders are replaced only when the url contains both braces and a user is logged
        // in; otherwise they stay in the loaded url as literal text.
        Intent intent = getIntent();
        if (intent.hasExtra(TITLE)) {
            title = intent.getStringExtra(TITLE);
        }
        if (intent.hasExtra("game")) {
            isGame = intent.getBooleanExtra("game", false);
        }
        if (intent.hasExtra("agreement")) {
            isAgreement = intent.getBooleanExtra("agreement", false);
        }
        if (intent.hasExtra("sharebean")) {
            shareBean = ((WelfareActBean.RowsBean.ShareBean) intent.getSerializableExtra("sharebean"));
        }
        if (intent.hasExtra(URL)) {
            goto_url = intent.getStringExtra(URL);
            if (!TextUtils.isEmpty(goto_url)) {

                // For example, ...?t={type}&o={openid} with type 1 and openid abc becomes
                // ...?t=1&o=abc; {productname} becomes PRODUCT_NAME and {platformname} becomes
                // android.
                if (goto_url.contains("{") && goto_url.contains("}")) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean != null) {
                        goto_url = goto_url.replace("{type}", userBean.type);
                        goto_url = goto_url.replace("{openid}", userBean.openid);
                        goto_url = goto_url.replace("{productname}", Constants.PRODUCT_NAME);
                        goto_url = goto_url.replace("{platformname}", "android");
                        // For the auto-login path, the guide flag is set unless the query carries
                        // a redirect or dbredirect key. parseUrl keys are the raw parameter names,
                        // so redirect=x is enough to clear it.
                        if (goto_url.contains("comicsite.example/v1/autologin")) {
                            isShowGuide = true;
                            Map<String, String> map = parseUrl(goto_url);
                            if (map != null) {
                                if (map.containsKey("redirect")) {
                                    isShowGuide = false;
                                } else if (map.containsKey("dbredirect")) {
                                    isShowGuide = false;
                                }
                            }
                        }
                    }
                }

                if (webView != null) {
                    // A url that does not start with http is treated as an HTML body: it is
                    // rendered with no base url, the title and share button are hidden, text is
                    // enlarged (LARGEST and text zoom 300), and pull-to-refresh is switched off
                    // through nopull.
                    if (goto_url.startsWith("http")) {
                        setFromText(goto_url);
                        webView.loadUrl(goto_url);
                    } else {
                        webView.loadDataWithBaseURL(null, goto_url, "text/html", "UTF-8", null);
                        ivMore.setVisibility(View.GONE);
                        mTvTitle.setVisibility(View.GONE);
                        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        webView.getSettings().setTextZoom(300);
                        nopull();
                    }
                }
            }
        }
        // Without a TITLE extra the toolbar starts blank; onReceivedTitle fills it once the page
        // reports a title.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        mTvTitle.setText(title);

        // Game pages start full screen with no toolbar; the page can reverse this later through
        // the app protocol's normalscreen action.
        if (isGame) {
            full(true);
            hideToolBar();
        }
        if (isAgreement) {
            ivMore.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void onDestroy() {
        try {
            // Clears the comic bean parked by startH5Comic, whichever way this screen was opened.
            App.getInstance().setBigComicBean(null);
            if (webView != null) {
                String jumpUrl = webView.getUrl();
                // Leaving a page whose url contains that host posts an Intent with action
                // NOVEL_EVENT_USER_REFRESH on EventBus.
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("duiba")) {
                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                }

                // The web view is removed from its parent before it is stopped and destroyed. All
                // steps sit inside one try, so a failure skips the remaining teardown, but
                // super.onDestroy still runs.
                ViewParent mWebViewParent = webView.getParent();
                if (mWebViewParent != null) {
                    ((ViewGroup) mWebViewParent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
            video_fullView.removeAllViews();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Comic mode always leaves the screen and ignores web history.
        if (isComic) {
            super.onBackPressed();
            return;
        }
        // 返回键退回
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            webView.reset();
            mTvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing() || mTvTitle == null) {
                        return;
                    }
                    String title = webView.getTitle();
                    if (!"about:blank".equals(title)) {
                        mTvTitle.setText(title);
                    }
                }
            }, 400);
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pending file callback is answered once and then cleared, so a later result with the
        // same code does nothing. A cancelled or empty result answers null for the single-Uri form
        // and an empty array for the array form.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
        // Request code 102 with RESULT_OK calls the stored getuser callback again, the same way
        // gotoOtherPage does. With a user the SDKBean JSON is passed, for example cb({...});
        // without one it is cb().
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (jsMap.containsKey("getuser")) {
                String js = jsMap.get("getuser");
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null) {
                    String headUrl = Utils.replaceHeaderUrl(userBean.Uid);
                    final String User_Id = userBean.Uid;
                    String MD5_UserId = MD5Util.makeMD5(User_Id);

                    SDKBean sdkBean = new SDKBean(userBean.Uname, userBean.Usex, userBean.Usign, headUrl, userBean.Uid,
                            MD5_UserId, userBean.type, userBean.openid, userBean.task_data != null ? userBean.task_data.authcode : "", userBean.community_data != null ? userBean.community_data.authcode : "", userBean.ismkxq, Utils.getDeviceId(), userBean.access_token);

                    String json = JSON.toJSONString(sdkBean);
                    String url = "javascript:" + js + "(" + json + ")";
                    webView.loadUrl(url);
                    LogUtil.e("WebActivity", "javascript method :" + js);

                } else {
                    String url = "javascript:" + js + "()";
                    webView.loadUrl(url);
                }
            }
        }
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        try {
            // Stores the callback first so onActivityResult can answer it; a later chooser request
            // replaces an unanswered one.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.msg_select_img)),
                    FILECHOOSER_RESULTCODE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        try {
            // Same as the single-Uri form, but the content intent is wrapped in an explicit
            // ACTION_CHOOSER with a title, and the result uses request code 2.
            mUploadMessageForAndroid5 = uploadMsg;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.msg_select_img));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showNoCancelDialog(boolean isCancel, String msg) {
        // Always starts from a closed dialog, so each call builds a new one with the given message
        // (msg_wating when empty) and cancelable setting, and shows it only while the activity is
        // alive.
        closeNoCancelDialog();
        if (noCancelDialog == null && context != null && !context.isFinishing()) {
            noCancelDialog = new NoCancelDialog(context);
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.msg_wating);
            }
            noCancelDialog.setMessage(msg);
            noCancelDialog.setCancelable(isCancel);
            noCancelDialog.setCanceledOnTouchOutside(isCancel);
        }
        if (noCancelDialog != null && context != null && !context.isFinishing()) {
            noCancelDialog.showManager();
        }
    }

    @Override
    public void closeNoCancelDialog() {
        // The reference is cleared even when the dialog is not showing, so the next
        // showNoCancelDialog always builds a fresh one.
        if (noCancelDialog != null && noCancelDialog.isShowing()) {
            noCancelDialog.dismiss();
        }
        noCancelDialog = null;
    }

    /**
     * 显示分享
     */
    public void showShareDialog(ShareContent shareContent) {
        // Stores the content for onClick, which reads it when a share button is pressed. The
        // dialog is built once with the desktop-web button hidden and this activity as its
        // listener; later calls only show it again. Errors are printed and the dialog is not
        // shown.
        try {
            this.shareContent = shareContent;
            if (shareDialog == null) {
                shareDialog = new ShareDialog(context);
                shareDialog.hideBtnDesktopWeb();
                shareDialog.setOnClickListener(this);
                shareDialog.showBlurringView();
            } else {
                shareDialog.showBlurringView();
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_more, R.id.tv_up, R.id.tv_down})
    @Override
    public void onClick(View v) {
        //分享内容转回
        shareView.setShareContent(shareContent);
        if (shareContent != null) {
            shareContent.setShareWay(3);
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        int id = v.getId();
        // tv_up and tv_down work only in comic mode, where h5ComicHelper exists; the same calls
        // serve pull-down and load-more.
        if (id == R.id.tv_up) {
            if (h5ComicHelper != null) {
                h5ComicHelper.refreshUrl();
            }
        } else if (id == R.id.tv_down) {
            if (h5ComicHelper != null) {
                h5ComicHelper.addMoreUrl();
            }
        } else if (id == R.id.btn_sina) {
            if (shareContent != null) {
                shareContent.content += shareContent.URL;
            }
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.sinaShare();
        } else if (id == R.id.btn_qq_zone) {

            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqZoneShare();
        } else if (id == R.id.btn_qq) {
            // A non-empty mini-program user name changes this share to way 5 with the stored name
            // and path; otherwise the normal link share goes ahead.
            if (!TextUtils.isEmpty(qqMiniProgramUserName)) {
                // 5 分享小程序
                shareContent.setShareWay(5);
                shareContent.miniProgramUserName = qqMiniProgramUserName;
                shareContent.miniProgramPath = qqMiniProgramPath;
            }
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqShare();
        } else if (id == R.id.btn_wchat) {
            if (!TextUtils.isEmpty(wxMiniProgramUserName)) {
                shareContent.setShareWay(5);
                shareContent.miniProgramUserName = wxMiniProgramUserName;
                shareContent.miniProgramPath = wxMiniProgramPath;
            }
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatShare();
        } else if (id == R.id.btn_wchat_circle) {
            // For this target the body text replaces the title before sharing.
            if (shareContent != null) {
                shareContent.title = shareContent.content;
            }
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatTimeLineShare();
        } else if (id == R.id.btn_browser) {
            // 浏览器
            try {
                // Opens the shared link in an external app through ACTION_VIEW; any failure is
                // only printed.
                Uri uri = Uri.parse(shareContent.URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_copy) {
            // 复制链接

            if (!TextUtils.isEmpty(shareContent.URL)) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareContent.URL);
                PhoneHelper.getInstance().show(R.string.share_copy_success);
            }
        } else if (id == R.id.btn_refresh) {
            reload();
        } else if (id == R.id.iv_more) {
            // In comic mode the share card comes from the comic bean: the cover from
            // Utils.replaceFrontUrl_3_4 loaded at 105x140 dp, the comic name, and comic_share_url
            // or, when that is empty, a link built from comic_id.
            if (h5ComicHelper != null && h5ComicHelper.getComicBean() != null) {
                final int shareWidth = PhoneHelper.getInstance().dp2Px(105);
                final int shareHeight = PhoneHelper.getInstance().dp2Px(140);
                String coverUrl = Utils.replaceFrontUrl_3_4(h5ComicHelper.getComicBean().comic_id);
                // replace removes every ".webp", for example a/b.png.webp becomes a/b.png.
                if (!TextUtils.isEmpty(coverUrl) && coverUrl.endsWith(".webp")) {
                    coverUrl = coverUrl.replace(".webp", "");
                }
                final String imageUrl = coverUrl;
                Utils.getImageBitmap(imageUrl, shareWidth, shareHeight, new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap mShareImageBitmap) {
                        // The bitmap arrives asynchronously, so a finished activity skips the
                        // dialog.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ShareContent shareContent = new ShareContent();
                        shareContent.title = h5ComicHelper.getComicBean().comic_name;
                        shareContent.mShareImageBitmap = mShareImageBitmap;
                        shareContent.content = getResources().getString(R.string.msg_share_read_content, shareContent.title);

                        if (h5ComicHelper.getComicBean() != null && !TextUtils.isEmpty(h5ComicHelper.getComicBean().comic_share_url)) {
                            shareContent.URL = h5ComicHelper.getComicBean().comic_share_url;
                        } else {
                            shareContent.URL = String.format("http://m.mangareader.example/%s", h5ComicHelper.getComicBean().comic_id);
                        }
                        shareContent.imageUrl = imageUrl;

                        showShareDialog(shareContent);
                    }
                }, true);


            } else {

                // Otherwise asks the page for share settings by calling getShareConf(). The value
                // comes back as a JSON string, or "null" when nothing is returned; the defaults
                // are the page title, the bundled logo, the current url and APP_LOGO.
                String javascript = "javascript:getShareConf()";
                webView.evaluateJavascript(javascript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        ShareContent shareContent = new ShareContent();
                        // 默认分享内容
                        shareContent.title = webView.getTitle();
                        shareContent.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                        shareContent.content = webView.getTitle();
                        shareContent.URL = webView.getUrl();
                        shareContent.imageUrl = Constants.APP_LOGO;
                        // Each non-empty JSON field overrides its default, and the mini-program
                        // fields are stored directly. The share callback in jsMap is removed and
                        // set again only when the JSON names one, so a page without a callback
                        // gets no share notice.
                        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {


                            try {
                                JSONObject shareJO = JSON.parseObject(value);

                                String title = shareJO.getString("title");
                                String content = shareJO.getString("content");
                                String image = shareJO.getString("image");
                                String url = shareJO.getString("url");
                                String callback = shareJO.getString("callback");
                                wxMiniProgramUserName = shareJO.getString("wxMiniProgramUserName");
                                wxMiniProgramPath = shareJO.getString("wxMiniProgramPath");
                                qqMiniProgramUserName = shareJO.getString("qqMiniProgramUserName");
                                qqMiniProgramPath = shareJO.getString("qqMiniProgramPath");
                                if (!TextUtils.isEmpty(image) && image.endsWith(".webp")) {
                                    image = image.replace(".webp", "");
                                }
                                if (!TextUtils.isEmpty(title)) {
                                    shareContent.title = title;
                                }
                                if (!TextUtils.isEmpty(content)) {
                                    shareContent.content = content;
                                }
                                if (!TextUtils.isEmpty(image)) {
                                    shareContent.imageUrl = image;
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    shareContent.URL = url;
                                }
                                if (jsMap.containsKey("share")) {
                                    jsMap.remove("share");
                                }
                                if (!TextUtils.isEmpty(callback)) {
                                    jsMap.put("share", callback);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // A ShareBean passed by the welfare starter replaces title, content, url
                        // and image, but only when all four of its fields are non-empty.
                        if (shareBean != null && !TextUtils.isEmpty(shareBean.title) && !TextUtils.isEmpty(shareBean.content) && !TextUtils.isEmpty(shareBean.url) && !TextUtils.isEmpty(shareBean.src)) {
                            shareContent.title = shareBean.title;
                            shareContent.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                            shareContent.content = shareBean.content;
                            shareContent.URL = shareBean.url;
                            shareContent.imageUrl = (!TextUtils.isEmpty(shareBean.src) && shareBean.src.endsWith(".webp")) ? shareBean.src.replace(".webp", "") : shareBean.src;
                        }
                        // Any image other than the default logo is downloaded at 105x140 dp and
                        // replaces the bitmap before the dialog opens; the default logo is already
                        // decoded from resources.
                        if (!TextUtils.isEmpty(shareContent.imageUrl) && !Constants.APP_LOGO.equals(shareContent.imageUrl)) {
                            final int shareWidth = PhoneHelper.getInstance().dp2Px(105);
                            final int shareHeight = PhoneHelper.getInstance().dp2Px(140);
                            Utils.getImageBitmap(shareContent.imageUrl, shareWidth, shareHeight, new Utils.OnImageBitmapCallBack() {
                                @Override
                                public void bitmap(Bitmap mShareImageBitmap) {
                                    if (context == null || context.isFinishing()) {
                                        return;
                                    }
                                    shareContent.mShareImageBitmap = mShareImageBitmap;
                                    showShareDialog(shareContent);
                                }
                            }, true);

                        } else {
                            showShareDialog(shareContent);
                        }

                    }
                });
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_close) {
            Utils.finish(this);
        }
    }


    public static void clearWebViewCache(Context context) {
        // Each of the three cleanups, cookies, databases and cache directories, runs in its own
        // try so one failure does not stop the others.
        try {
            CookieManager.getInstance().removeAllCookie();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // WebView 缓存文件
            context.deleteDatabase(WEBVIEW_DATABASE_FILE);
            context.deleteDatabase("webviewCache.db");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            File webviewCacheDir = new File(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            File webviewCacheDir2 = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");

            if (webviewCacheDir2.exists()) {
                deleteFile(webviewCacheDir2);
            }
            if (webviewCacheDir.exists()) {
                deleteFile(webviewCacheDir);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    public static void deleteFile(File file) {
        // Depth-first: children are deleted before their directory, because a directory with
        // content cannot be deleted. The final delete covers both files and emptied directories.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    private void disableAccessibility() {
        // Acts only on JELLY_BEAN_MR1 and only while accessibility is on. It calls the hidden
        // setState(0) through reflection, and any reflection failure is ignored.
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return;
            }
            AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (!accessibilityManager.isEnabled()) {
                return;
            }
            Method setStateMethod = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
            setStateMethod.setAccessible(true);
            setStateMethod.invoke(accessibilityManager, 0);
        } catch (Throwable throwable) {
        }
    }

    private boolean isWebViewCorrupted() {
        // On the two ICE_CREAM_SANDWICH levels it opens the web view database; if that throws, the
        // file is deleted and recreated. It returns true only if the recreate also fails, and
        // initView does not use the result.
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                try {
                    context.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, Context.MODE_PRIVATE, null);
                } catch (Throwable throwable) {
                    context.deleteDatabase(WEBVIEW_DATABASE_FILE);
                    context.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, Context.MODE_PRIVATE, null);
                }
            }
        } catch (Throwable throwable) {
            return true;
        }
        return false;
    }


    /**
     * 分享网页链接
     */
    private void shareWebUrl() {
        // Opens the current page url with ACTION_VIEW through a system chooser titled
        // msg_share_to; failures are printed.
        try {
            if (webView != null) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl()));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.msg_share_to)));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * At most one pending callback for each form: the chooser helpers set these and
     * onActivityResult answers and clears them.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Kept so hideCustomView can call onHideCustomView from outside the anonymous client.
     */
    private WebChromeClient xwebchromeclient;
    /**
     * Non-null only while full-screen video is shown; inCustomView reports this.
     */
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Request codes for the two chooser forms; onActivityResult also handles 102, the getuser
     * refresh.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Set only from the sharebean extra; onClick reads it when building default share content.
     */
    private WelfareActBean.RowsBean.ShareBean shareBean;


    /**
     * 解析URL参数
     */
    public static Map<String, String> parseUrl(String url) {
        LogUtil.debug(TAG, "parseUrl start.");
        Map<String, String> map = new ArrayMap<>();
        try {
            //分枝，可能是从js里获取的参数
            String[] urlArgs = url.split("\\?");

            // Only a url made of '?' characters alone splits to nothing and returns null; an
            // exception returns the map as filled so far.
            if (urlArgs.length < 1) {
                return null;
            }
            map.put("host", urlArgs[0]);//第一个
            if (urlArgs.length > 1) {
                String[] params = urlArgs[1].split("&");
                LogUtil.e(TAG, "The arg obtained from url is:" + urlArgs[1]);
                for (int j = 0; j < params.length; j++) {
                    String[] tmp = params[j].split("=");
                    // A parameter without '=' maps to an empty string, for example flag gives
                    // flag="".
                    if (tmp.length == 1) {
                        map.put(tmp[0], "");
                    } else if (tmp.length >= 2) {
                        map.put(tmp[0], tmp[1]);
                        LogUtil.e("tmp[1] is :" + tmp[1]);
                    }
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 广告跳那个页面
     *
     * @param baseUrl 协议
     * @return 是否已处理，true已经处理（包括跳转），false未处理
     */
    public static boolean pageFilter(String baseUrl, Context mContext, WebView webView, ArrayMap<String, String> jsMap, OnShareShowBottomCallback onShareShowBottomCallback) {
        // Returns true when the url has been handled and must not be loaded as a page, and false
        // when the caller should treat it as a normal page. Empty input counts as handled. Rewrite
        // rules are tried only when the url is not already a protocol link.
        LogUtil.debug(TAG, "pageFilter start.");
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtil.e(TAG, "The url input is empty.");
            return true;
        }
        String url = baseUrl;
        boolean isProtocol = false;
        if (!isProtocol(baseUrl, webView) && Constants.url_rewrite != null) {

            //字符替换的，可能有编码问题
            for (ConfigBean.UrlRewrite itembean : Constants.url_rewrite) {

                // Each rule is compiled fresh and matched against the URL-decoded url. A non-empty
                // result that is not a protocol link is skipped and the next rule is tried. The
                // first rule that gives a protocol link or an empty result replaces url, and an
                // empty result is then reported as handled. If no rule fits, url stays as given.
                RuleBean ruleBean = new RuleBean(itembean.from, itembean.to, "regex".equals(itembean.type) ? "regex" : "wildcard");
                ruleBean.initialise();
                LogUtil.e(baseUrl);
                String decodedUrl;
                try {
                    decodedUrl = URLDecoder.decode(baseUrl, "UTF-8");
                } catch (Throwable e) {
                    e.printStackTrace();
                    decodedUrl = baseUrl;
                }
                String rewrittenUrl = ruleBean.matchesBase(decodedUrl);
                LogUtil.e(rewrittenUrl);
                if (!TextUtils.isEmpty(rewrittenUrl) && !isProtocol(rewrittenUrl)) {
                    // 重写结果不是协议地址，继续尝试后续规则
                    continue;
                }
                url = rewrittenUrl;
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Non-protocol urls that do not start with http are passed to another app and reported
        // handled. Every http path in this branch ends in false, so the caller loads the page.
        isProtocol = isProtocol(url, webView);
        if (!isProtocol) {
            if (!url.startsWith("http")) {
                //非http地址，尝试用其他app打开
                openWithOtherApp(mContext, url);
                return true;
            }
            Map<String, String> params = parseUrl(url);
            if (params == null) {
                return false;
            }
            String adType = params.get("host");
            if (TextUtils.isEmpty(adType)) {//如果没参数
                return false;
            }
        } else {
            // Protocol links go to gotoOtherPage with both the rewritten url and the original
            // baseUrl, which the downLoad and openBrowser actions use.
            return gotoOtherPage(url, mContext, webView, jsMap, onShareShowBottomCallback, baseUrl);
        }
        return false;
    }

    /**
     * 是否协议网址
     */
    public static boolean isProtocol(String url) {
        return isProtocol(url, null);
    }

    /**
     * 是否协议网址
     */
    public static boolean isProtocol(String url, WebView webView) {
        try {
            if (webView != null) {
                String webUrl = webView.getUrl();
                if (!TextUtils.isEmpty(webUrl) && (webUrl.startsWith("https://app.comicsite.example") || webUrl.startsWith("http://app.comicsite.example"))) {
                    return url.startsWith(Constants.LOCAL_PROTOCOL);
                }
            }
            if (url.startsWith("t") && url.contains("app://")) {
                return true;
            }
        } catch (Throwable e) {
        }
        return url.startsWith(Constants.LOCAL_PROTOCOL);
    }

    private static boolean gotoOtherPage(String url, Context mContext, WebView webView, ArrayMap<String, String> jsMap, OnShareShowBottomCallback onShareShowBottomCallback, String rawUrl) {
        try {
            Map<String, String> params = parseUrl(url);
            if (params == null) {
                return true;
            }
            String adType = params.get("host");
            if (TextUtils.isEmpty(adType)) {//如果没参数
                return true;
            }


            try {
                String[] array = adType.split("//");
                if (array.length >= 2) {
                    adType = array[array.length - 1];
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (adType.equals("goto")) {
                // Without a page parameter the link is dropped; otherwise WebJumpHelper decides
                // and its answer is returned.
                if (params.containsKey("page")) {
                    return WebJumpHelper.isJumpPage(mContext, params);

                } else {
                    return true;
                }
            } else if (adType.equals("share")) {
                // Each raw value is URL-decoded separately, and a decode failure keeps the raw
                // text. The image is fetched at 20x20 dp before the callback runs, so the share
                // dialog appears asynchronously and only when a callback object was passed.
                String shareTitle = params.containsKey("title") ? params.get("title") : "";
                String shareUrl = params.containsKey("link") ? params.get("link") : "";
                String shareContent = params.containsKey("content") ? params.get("content") : "";
                String shareImg = params.containsKey("image") ? params.get("image") : "";
                String wxMiniProgramUserName = params.containsKey("wxMiniProgramUserName") ? params.get("wxMiniProgramUserName") : "";
                String wxMiniProgramPath = params.containsKey("wxMiniProgramPath") ? params.get("wxMiniProgramPath") : "";
                String qqMiniProgramUserName = params.containsKey("qqMiniProgramUserName") ? params.get("qqMiniProgramUserName") : "";
                String qqMiniProgramPath = params.containsKey("qqMiniProgramPath") ? params.get("qqMiniProgramPath") : "";

                // The previous share callback is dropped, so a share without a callback parameter
                // leaves no stale callback to be called on success.
                if (jsMap.containsKey("share")) {
                    jsMap.remove("share");
                }
                if (params.containsKey("callback")) {
                    jsMap.put("share", params.get("callback"));
                }
                // 参数需要解码
                if (!TextUtils.isEmpty(shareUrl)) {
                    try {
                        shareUrl = URLDecoder.decode(shareUrl, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(shareImg)) {
                    try {
                        shareImg = URLDecoder.decode(shareImg, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareTitle)) {
                    try {
                        shareTitle = URLDecoder.decode(shareTitle, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareContent)) {
                    try {
                        shareContent = URLDecoder.decode(shareContent, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(wxMiniProgramUserName)) {
                    try {
                        wxMiniProgramUserName = URLDecoder.decode(wxMiniProgramUserName, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(wxMiniProgramPath)) {
                    try {
                        wxMiniProgramPath = URLDecoder.decode(wxMiniProgramPath, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(qqMiniProgramUserName)) {
                    try {
                        qqMiniProgramUserName = URLDecoder.decode(qqMiniProgramUserName, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(qqMiniProgramPath)) {
                    try {
                        qqMiniProgramPath = URLDecoder.decode(qqMiniProgramPath, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                Map map = new HashMap<>();
                map.put("wxMiniProgramUserName", wxMiniProgramUserName);
                map.put("wxMiniProgramPath", wxMiniProgramPath);
                map.put("qqMiniProgramUserName", qqMiniProgramUserName);
                map.put("qqMiniProgramPath", qqMiniProgramPath);

                LogUtil.e(TAG, "share link : " + shareUrl + "share image : " + shareImg + "share title : " + shareTitle + "share content : " + shareContent);
                ShareContent shareContentTemp = new ShareContent();
                shareContentTemp.title = shareTitle;
                shareContentTemp.content = shareContent;
                shareContentTemp.URL = shareUrl;
                shareContentTemp.imageUrl = shareImg;
                final int shareWidth = PhoneHelper.getInstance().dp2Px(20);
                final int shareHeight = PhoneHelper.getInstance().dp2Px(20);
                Utils.getImageBitmap(shareContentTemp.imageUrl, shareWidth, shareHeight, new Utils.OnImageBitmapCallBack() {


                    @Override
                    public void bitmap(Bitmap mShareImageBitmap) {
                        if (mContext == null) {
                            return;
                        }
                        // The image address has ".webp" removed only after the bitmap is loaded,
                        // so the original address is used for the download.
                        shareContentTemp.imageUrl = (!TextUtils.isEmpty(shareContentTemp.imageUrl) && shareContentTemp.imageUrl.endsWith(".webp")) ? shareContentTemp.imageUrl.replace(".webp", "") : shareContentTemp.imageUrl;
                        shareContentTemp.mShareImageBitmap = mShareImageBitmap;
                        if (onShareShowBottomCallback != null) {
                            onShareShowBottomCallback.onShareShowBottom(shareContentTemp, map);
                        }
                    }
                }, true);
                return true;
            } else if (adType.equals("picture")) {
                // Decodes the fields like the share action, but opens ReadQRShareDialog directly
                // and only when an image is given; the cast means mContext must be a BaseActivity.
                String shareTitle = params.containsKey("title") ? params.get("title") : "";
                String shareQR = params.containsKey("qr") ? params.get("qr") : "";
                String shareContent = params.containsKey("content") ? params.get("content") : "";
                String shareImg = params.containsKey("image") ? params.get("image") : "";
                String shareHint = params.containsKey("hint") ? params.get("hint") : "";

                if (jsMap.containsKey("share")) {
                    jsMap.remove("share");
                }
                if (params.containsKey("callback")) {
                    jsMap.put("share", params.get("callback"));
                }
                // 参数需要解码
                if (!TextUtils.isEmpty(shareQR)) {
                    try {
                        shareQR = URLDecoder.decode(shareQR, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(shareImg)) {
                    try {
                        shareImg = URLDecoder.decode(shareImg, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareTitle)) {
                    try {
                        shareTitle = URLDecoder.decode(shareTitle, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareContent)) {
                    try {
                        shareContent = URLDecoder.decode(shareContent, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareHint)) {
                    try {
                        shareHint = URLDecoder.decode(shareHint, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(shareImg)) {
                    new ReadQRShareDialog((BaseActivity) mContext, shareImg, shareQR, shareTitle, shareContent, shareHint).show();
                }

                return true;
            } else if (adType.equals("newyear")) {
                // Reduced form of the picture action with only qr and image; the dialog opens only
                // when an image is given.
                String shareQR = params.containsKey("qr") ? params.get("qr") : "";
                String shareImg = params.containsKey("image") ? params.get("image") : "";

                if (jsMap.containsKey("share")) {
                    jsMap.remove("share");
                }
                if (params.containsKey("callback")) {
                    jsMap.put("share", params.get("callback"));
                }
                // 参数需要解码
                if (!TextUtils.isEmpty(shareQR)) {
                    try {
                        shareQR = URLDecoder.decode(shareQR, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(shareImg)) {
                    try {
                        shareImg = URLDecoder.decode(shareImg, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
                if (!TextUtils.isEmpty(shareImg)) {
                    new ReadQRNewYearShareDialog((BaseActivity) mContext, shareImg, shareQR).show();
                }

                return true;
            } else if (adType.equals("getuser")) {
                //登陆授权
                if (jsMap != null && webView != null) {
                    if (params.containsKey("callback")) {
                        String js = params.get("callback");
                        //登陆授权
                        jsMap.put("getuser", js);

                        UserBean userBean = App.getInstance().getUserBean();
                        if (userBean != null) {
                            //已登陆
                            String headUrl = Utils.replaceHeaderUrl(userBean.Uid);
                            SDKBean sdkBean = null;
                            final String User_Id = userBean.Uid;
                            String MD5_UserId = MD5Util.makeMD5(User_Id);


                            sdkBean = new SDKBean(userBean.Uname, userBean.Usex, userBean.Usign, headUrl, userBean.Uid,
                                    MD5_UserId, userBean.type, userBean.openid, userBean.task_data != null ? userBean.task_data.authcode : "", userBean.community_data != null ? userBean.community_data.authcode : "", userBean.ismkxq, Utils.getDeviceId(), userBean.access_token);

                            String json = JSON.toJSONString(sdkBean);
                            String jsUrl = "javascript:" + js + "(" + json + ")";
                            webView.loadUrl(jsUrl);
                            LogUtil.e("javascript:" + js);
                        } else {
                            String jsUrl = "javascript:" + js + "()";
                            webView.loadUrl(jsUrl);
                        }
                        return true;
                    }
                } else {
                    return false;
                }
            } else if (adType.equals("downLoad")) {
                //下载
                Activity activity;
                // Uses the calling activity, or the app's top activity when the context is not
                // one.
                if (mContext instanceof Activity) {
                    activity = (Activity) mContext;
                } else {
                    activity = App.getInstance().getAppCallBack().getTopActivity();
                }
                // On OpenAdvActivity, a raw url ending in .apk is queued for download directly;
                // anything else is first resolved with Utils.getRealUrl from the rewritten url.
                // Everywhere else the user gets DownLoadDialog with size 0.
                if (activity instanceof OpenAdvActivity) {
                    if (!TextUtils.isEmpty(rawUrl)) {
                        if (rawUrl.endsWith(".apk")) {
                            DownloadManager.Request request = new DownloadManager.Request(rawUrl, Utils.getDownLoadDir());
                            App.getInstance().getDownloadManager().enqueue(request, null);
                        } else {
                            Utils.getRealUrl(url, realUrl -> {
                                DownloadManager.Request request = new DownloadManager.Request(realUrl, Utils.getDownLoadDir());
                                App.getInstance().getDownloadManager().enqueue(request, null);
                            });
                        }
                    }
                } else {
                    new DownLoadDialog(activity, rawUrl, 0).show();
                }
                return true;
            } else if (adType.equals("isInstallApp")) {//是否安装了App
                // Answers in the same call with the package name and 1 or 0, for example
                // cb('pkg',1). The callback is also stored under isInstallApp.
                String packageName = params.containsKey("package") ? params.get("package") : "";
                String callback = params.containsKey("callback") ? params.get("callback") : "";
                jsMap.put("isInstallApp", callback);
                boolean isInstall = PhoneHelper.getInstance().isInstallApp(packageName);
                String jsUrl = "javascript:" + callback + "('" + packageName + "'," + (isInstall ? "1" : "0") + ")";
                webView.loadUrl(jsUrl);
                return true;
            } else if (adType.equals("openApp")) {//打开App
                // Launches the package's launcher intent through Utils.startActivity without a
                // source view.
                if (params.containsKey("package")) {
                    String packageName = params.get("package");
                    Intent mainIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                    Utils.startActivity(null, mContext, mainIntent);
                }
                return true;
            } else if (adType.equals("openBrowser")) {//打开内建浏览器
                // Opens the original link, after Utils.addUrlParams, through PhoneHelper.openWeb.
                PhoneHelper.getInstance().openWeb(Utils.addUrlParams(rawUrl));
                return true;
            } else if (adType.equals("browser")) {//打开浏览器
                // Uses the decoded url parameter, or the current page url when it is absent, and
                // ignores any failure.
                String tempUrl = "";
                try {
                    if (params.containsKey("url")) {
                        tempUrl = params.get("url");
                        try {
                            tempUrl = URLDecoder.decode(tempUrl, "UTF-8");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    Utils.openWeb(mContext, TextUtils.isEmpty(tempUrl) ? webView.getUrl() : tempUrl);
                } catch (Throwable e) {
                }
                return true;
            } else if (adType.equals("refreshUserInfo")) {//刷新用户信息
                // Starts the network refresh and returns at once; the page gets no callback when
                // it finishes.
                refreshUserInfo();
                return true;
            } else if (adType.equals("app")) {//
                // UI switches the page controls, applied only when the context is this activity;
                // other contexts and unknown callbacks are still reported handled. backreload and
                // backrefresh set the static BACK_TO_WEBVIEW, which onResume reads.
                if (params.containsKey("callback")) {
                    String js = params.get("callback");
                    if (mContext instanceof WebActivity) {
                        WebActivity mWebActivity = (WebActivity) mContext;
                        switch (js) {
                            case "fullscreen":
                                mWebActivity.full(true);
                                mWebActivity.hideToolBar();
                                break;
                            case "normalscreen":
                                mWebActivity.full(false);
                                mWebActivity.showToolBar();
                                break;
                            case "closepage":
                                Utils.finish(mWebActivity);
                                break;
                            case "nopull":
                                mWebActivity.nopull();
                                break;
                            case "nosharebtn":
                                mWebActivity.nosharebtn();
                                break;
                            case "showsharebtn":
                                mWebActivity.showsharebtn();
                                break;
                            case "nofloatbutton":
                                mWebActivity.setNoComicNext(true);
                                mWebActivity.hideBottomNext();
                                break;
                            case "backreload":
                                BACK_TO_WEBVIEW = 1;
                                break;
                            case "backrefresh":
                                BACK_TO_WEBVIEW = 2;
                                break;
                        }
                        return true;
                    }
                }
                return true;
            } else if (adType.equals("advertise")) {//
                // sdkType must parse to a positive int and androidPlaceId must be non-empty before
                // TTVideoAdvHelper.setVideo is called. The callback name is kept so advCallback
                // can notify the page later, and a parse failure leaves type at 0.
                int type = 0;
                if (params.containsKey("sdkType")) {
                    try {
                        type = Integer.parseInt(params.get("sdkType"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                String androidPlaceId = params.containsKey("androidPlaceId") ? params.get("androidPlaceId") : "";
                if (jsMap.containsKey("advertise")) {
                    jsMap.remove("advertise");
                }
                if (params.containsKey("callback")) {
                    jsMap.put("advertise", params.get("callback"));
                }
                if (type > 0 && !TextUtils.isEmpty(androidPlaceId)) {
                    if (mContext instanceof BaseActivity) {
                        OpenAdvBean advBean = new OpenAdvBean(type, androidPlaceId, 1, androidPlaceId, "8", null);
                        TTVideoAdvHelper.getInstance().setVideo((BaseActivity) mContext, advBean, 0);
                    }
                }
                return true;
            } else if (adType.equals("doclock")) {//
                // Both comic_id and callback must be non-empty, and the context must be this
                // activity, before Utils.gotoClock is called.
                String comic_id = params.containsKey("comic_id") ? params.get("comic_id") : "";
                String callback = params.containsKey("callback") ? params.get("callback") : "";
                if (mContext instanceof WebActivity) {
                    WebActivity mWebActivity = (WebActivity) mContext;
                    if (!TextUtils.isEmpty(comic_id) && !TextUtils.isEmpty(callback)) {
                        Utils.gotoClock(mWebActivity, comic_id, callback);
                    }
                }
                return true;
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "error catch : " + e.toString());
            return true;
        }
        return true;
    }

    /**
     * 全屏展示
     *
     * @param enable true 全屏
     */
    public void full(boolean enable) {
        // Full screen is set at three levels: window flag, layout-no-limits and system UI
        // visibility. The false branch clears each of the same three.
        if (enable) {
            android.view.WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.flags |= android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
            context.getWindow().setAttributes(lp);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Utils.isMaxLOLLIPOP()) {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            android.view.WindowManager.LayoutParams attr = context.getWindow().getAttributes();
            attr.flags &= (~android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context.getWindow().setAttributes(attr);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Utils.isMaxLOLLIPOP()) {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public void nopull() {
        // Turns off only pull-down here; setScrollStatus also turns off load-more once it sees the
        // flag.
        this.nopull = true;
        refresh.setRefreshEnabled(false);
    }

    public void nosharebtn() {
        ivMore.setVisibility(View.INVISIBLE);
    }

    public void showsharebtn() {
        ivMore.setVisibility(View.VISIBLE);
    }


    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        // Portrait is forced even when no custom view was showing, because onHideCustomView
        // returns early in that case.
        if (xwebchromeclient != null) {
            xwebchromeclient.onHideCustomView();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes any waiting dialog left from a share once the user is back on this screen.
        closeNoCancelDialog();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        // Portrait is enforced unless landscape was requested, which onShowCustomView does for
        // full-screen video.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isPageFinished) {
            if (webView != null) {
                // BACK_TO_WEBVIEW is static, so a value the page set in one instance applies to
                // whichever instance resumes next with a finished page. 1 reloads and 2 calls
                // onBackRefresh() in the page; the value is reset to 0 only here.
                if (BACK_TO_WEBVIEW == 1) {
                    webView.reload();
                } else if (BACK_TO_WEBVIEW == 2) {
                    webView.loadUrl("javascript:onBackRefresh()");
                }
                BACK_TO_WEBVIEW = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view and its timers are paused here and resumed in onResume.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Follows the orientation: landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and hides
        // system UI, and portrait swaps them back and restores the light status bar on the white
        // app variant.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Utils.isMaxLOLLIPOP()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (Utils.isMaxLOLLIPOP()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                if (PlatformBean.isWhiteApp()) {
                    StatusBarFontHelper.setStatusBarMode(context, true);
                }
                break;
        }
    }

    @Override
    public void setNavigationBar() {
    }

    public void hideToolBar() {
        rlToolbar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        rlToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 保存图片到sd卡
     */
    public void savePic(File file, String picName) {
        // The target path is the DCIM path plus picName, joined with no separator, so the path
        // Utils.getDCIMPath returns must already end with one. A null file counts as a failed
        // save, and an empty DCIM path shows its own message.
        String path = Utils.getDCIMPath();
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (!dir.exists()) {
                boolean mkdirs = dir.mkdirs();
                LogUtil.e("mkdirs" + mkdirs);
            }
            String filePath = path + picName;
            boolean isSaveSuccess = false;
            if (file != null) {
                isSaveSuccess = Utils.savePicFileToSdCard(context, file, filePath);
            } else {
                isSaveSuccess = false;
            }

            if (isSaveSuccess) {
                PhoneHelper.getInstance().show(getResources().getString(R.string.success_save, picName));
            } else {
                PhoneHelper.getInstance().show(R.string.fail_save);
            }
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
        }
    }

    public static void refreshUserInfo() {
        // Does nothing when logged out. Posts type, openid, device and uid with caching off; a
        // response that parses to a user with a non-empty Uid replaces the stored user. A 401
        // header code calls Utils.exitResetJumpLogin, and other failures are ignored.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            //已登陆，刷新信息
            CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid).add("device", Utils.getDeviceAes()).add("myuid", Utils.getUserId(userBean)).add("autologo", "1").addHeader("access_token", userBean.access_token).setCacheType(0).url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    UserBean bean = null;
                    try {
                        bean = Utils.parseUserBean(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null && !TextUtils.isEmpty(bean.Uid)) {
                        App.getInstance().setUserBean(bean);
                    }
                }

                @Override
                public void onFailure(int code, int headerCode, String msg) {
                    if (headerCode == 401) {
                        //exit and go authenticate
                        Utils.exitResetJumpLogin();
                    }
                }
            });


        }
    }

    @Override
    public ChapterListItemBean getPopItemBean() {
        if (h5ComicHelper != null) {
            return h5ComicHelper.getPopItemBean();
        }
        return null;
    }

    @Override
    public List<ChapterListItemBean> getAllItemBeans() {
        if (h5ComicHelper != null) {
            return h5ComicHelper.getAllItemBeans();
        }
        return null;
    }

    @Override
    public Map<String, ChapterListItemBean> getAllItemMapBeans() {
        if (h5ComicHelper != null) {
            return h5ComicHelper.getAllItemMapBeans();
        }
        return null;
    }

    @Override
    public ComicBean getComicBean() {
        if (h5ComicHelper != null) {
            return h5ComicHelper.getComicBean();
        }
        return null;
    }

    @Override
    public boolean isFinished() {
        return isFinishing();
    }

    @Override
    public void buyThisChapter(int itemPosition, int isOpenNotify, boolean share, int one12fPosition, int fPrice) {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyThisChapter(itemPosition, isOpenNotify, share, one12fPosition, fPrice);
        }
    }

    @Override
    public void buyThisChapter(int itemPosition, int isOpenNotify, boolean share) {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyThisChapter(itemPosition, isOpenNotify, share);
        }
    }

    @Override
    public void buyThisChapterAdvertiseFree() {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyThisChapterAdvertiseFree();
        }
    }

    @Override
    public void isVipReadComicAction() {
        if (h5ComicHelper != null) {
            h5ComicHelper.isVipReadComicAction();
        }
    }

    @Override
    public void go2FCouponBuyChapter(long couponId) {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyThisChapter(0, 0, false, 10, 0, null, true, couponId);
        }
    }

    @Override
    public void go2FShareBuyChapter() {
        if (h5ComicHelper != null) {
            h5ComicHelper.go2FShareBuyChapter();
        }
    }

    @Override
    public void buyAllChapterComplete(boolean isReadBuy) {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyAllChapterComplete(isReadBuy);
        }
    }

    @Override
    public void buyDiscountPackChapters(int discount) {
        if (h5ComicHelper != null) {
            h5ComicHelper.buyDiscountPackChapters(discount);
        }
    }


    @Override
    public void go2BorrowCouponBuyChapter(long couponId) {
        if (h5ComicHelper != null) {
            h5ComicHelper.go2BorrowCouponBuyChapter(couponId);
        }
    }

    /**
     * Null until initWebView runs.
     */
    public NewWebView getWebView() {
        return webView;
    }

    public void setNoComicNext(boolean noComicNext) {
        this.noComicNext = noComicNext;
    }

    public void showBottomNext() {
        // noComicNext wins over any show request, so after the page sends nofloatbutton the bar
        // stays hidden.
        if (noComicNext) {
            llComicNext.setVisibility(View.GONE);
            return;
        }
        llComicNext.setVisibility(View.VISIBLE);
    }

    public void hideBottomNext() {
        llComicNext.setVisibility(View.GONE);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    public void toggleBottomNext() {
        // Flips visibility only when the page has not turned the bar off; otherwise it forces the
        // bar hidden.
        if (noComicNext) {
            llComicNext.setVisibility(View.GONE);
            return;
        }
        if (llComicNext.getVisibility() == View.GONE) {
            showBottomNext();
        } else {
            hideBottomNext();
        }
    }

    public void setRefreshListener() {

        // Both gestures call the helper and then end the spinner 200 ms later, whether or not
        // anything has loaded.
        refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (h5ComicHelper != null) {
                    h5ComicHelper.refreshUrl();
                }
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();

                    }
                }, 200);

            }
        });
        refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (h5ComicHelper != null) {
                    h5ComicHelper.addMoreUrl();
                }
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.loadMoreComplete();

                    }
                }, 200);
            }
        });
    }

    public void reload() {
        // Reloads the current page, used by the share dialog's refresh button.
        if (webView != null) {
            webView.reload();
        }
    }


    public void advCallback() {
        // Calls the advertise callback stored by gotoOtherPage with no arguments, for example
        // cb(); nothing happens if the page registered none.
        if (jsMap != null && webView != null) {
            if (jsMap.containsKey("advertise")) {
                String js = jsMap.get("advertise");
                if (!TextUtils.isEmpty(js)) {
                    String url = "javascript:" + js + "()";
                    webView.loadUrl(url);
                }
            }
        }
    }


    public void loadJsMethod(String js) {
        // js must be a complete expression such as fn(1); it is prefixed with javascript: and
        // loaded into the page.
        if (webView != null) {
            String url = "javascript:" + js;
            webView.loadUrl(url);
        }
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Fills goto_url before delegating; when called before initWebViewData it falls back to
        // the raw extra, whose placeholders are not expanded yet.
        if (umengCommonPvBean != null) {
            if (TextUtils.isEmpty(goto_url) && getIntent().hasExtra(URL)) {
                goto_url = getIntent().getStringExtra(URL);
            }
            umengCommonPvBean.goto_url = goto_url;
        }
        return super.getUmengCommonPvBean();
    }


    /**
     * Lets the static gotoOtherPage pass a ready share card and its mini-program values back to
     * the instance that owns the dialog.
     */
    public interface OnShareShowBottomCallback {
        void onShareShowBottom(ShareContent shareContent, Map<String, String> miniProgramMap);
    }

    private void savePicByPermission() {
        // Downloads picUrl to the app download directory, then copies it to DCIM under the last
        // path segment, so .../img/a.jpg is saved as a.jpg. Download failures are ignored.
        CanDownPicture.downPic(Utils.getDownLoadDir(context), picUrl, null, new OnDownPicListener() {
            @Override
            public void onSuccess(String filePath, long thumb) {
                try {

                    File file = new File(filePath);
                    String[] picNames = picUrl.split("/");

                    if (picUrl.length() > 0) {

                        String picName = picNames[picNames.length - 1];
                        savePic(file, picName);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void phoneState() {
        savePicByPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes results to the generated dispatcher so that phoneState, permissionDenied or
        // neverAsk runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebActivityPermissionsDispatcher.onRequestPermissionsResult(WebActivity.this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionDenied() {
        savePicByPermission();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void neverAsk() {
    }

    private void showDuiBaGuide() {
    }

}
