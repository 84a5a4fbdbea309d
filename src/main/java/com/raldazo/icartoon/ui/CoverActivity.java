/*
 * Launch screen that decides where the app goes after start-up. onCreate gates first use behind a
 * privacy dialog and a READ_PHONE_STATE request, and both paths end in initSdkAndCover or
 * initCover. initCover picks a first-run path per platform or falls through to initCoverNoFirst.
 * That method reads a push target from the intent, or routes to sex or topic selection, or races a
 * cached opening ad against a fetched one using timers. goToMainActivity then opens the main
 * screen, or the main screen plus a push page chosen by pageDiversion, with the pushBean and
 * timeOutStatus fields carrying state between these callbacks.
 */
package com.raldazo.icartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.kanman.JNISecurity;
import com.tencent.smtt.utils.TbsLog;
import com.tencent.smtt.utils.TbsLogClient;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTOpenAdvActivity;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.PushBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.launch.SMHSelectSexActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.utils.InfoUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.PhonePermissionConfirmDialog;
import com.raldazo.icartoon.view.dialog.PhonePermissionDialog;
import com.raldazo.icartoon.view.dialog.PrivacyPolicyDialog;
import com.raldazo.video.utils.NotchUtils;

import java.io.Serializable;

import permissions.dispatcher.PermissionRequest;

public class CoverActivity extends AppCompatActivity {

    /**
     * Log tag used by the LogUtil.info and LogUtil.error calls.
     */
    private final String TAG = "CoverActivity";
    /**
     * Holds this activity; the timer callbacks check it for null or finishing before navigating,
     * so they do nothing once the screen has closed.
     */
    private Activity context;
    /**
     * Push target found by initCoverNoFirst; goToMainActivity reads it to decide whether to open a
     * page beyond the main screen.
     */
    private PushBean pushBean;
    /**
     * Moment the opening-ad wait began; showOpenAdv compares elapsed time from here against 500
     * and 7000 ms.
     */
    private long startTime;
    /**
     * Race marker between the cached-ad timer and the network ad callback: 0 means neither has
     * run, 1 means the timer ran first, 2 means the network answer came first, and whichever sets
     * it first makes the other return early.
     */
    private int timeOutStatus;
    /**
     * Counts failed config requests in getConfig; the third failure stops the retries.
     */
    private int tryAgain = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        try {
            setContentView(R.layout.activity_cover);
            try {
                // The result is only logged, and any Throwable, including a native link error, is
                // caught so the launch continues.
                LogUtil.log("jVerify:" + JNISecurity.jVerify());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            NotchUtils.hasNotchInScreen(this);
            // Without stored agreement the privacy dialog must be accepted before any SDK setup;
            // the config request starts at the same time so server paths can be loaded while the
            // dialog is open.
            if (!SetConfigBean.isAgreePrivacy(context)) {
                getConfig();
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(context);
                privacyPolicyDialog.showManager();
                privacyPolicyDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Despite its name, every initCover writes this flag true, so after
                            // the cover has been set up on an earlier launch the permission
                            // explanation dialog is skipped.
                            if (PreferenceUtil.getBoolean("permissionDenied", false, context)) {
                                SetConfigBean.putAgreePrivacy(context, true);
                                initSdkAndCover();
                            } else {
                                PhonePermissionDialog phonePermissionDialog = new PhonePermissionDialog(context);
                                phonePermissionDialog.showManager();
                                phonePermissionDialog.setOnOkClickListener(okView -> {
                                    SetConfigBean.putAgreePrivacy(context, true);
                                    // Agreement is stored before asking, so a later launch takes
                                    // the already-agreed branch below.
                                    CoverActivityPermissionsDispatcher.phoneStateWithPermissionCheck(CoverActivity.this);
                                });
                                phonePermissionDialog.setOnCancelClickListener(cancelView -> {
                                    // Declining the phone permission still records privacy
                                    // agreement; the confirm dialog's OK continues without
                                    // requesting the permission.
                                    SetConfigBean.putAgreePrivacy(context, true);
                                    PhonePermissionConfirmDialog phonePermissionConfirmDialog = new PhonePermissionConfirmDialog(context);
                                    phonePermissionConfirmDialog.showManager();
                                    phonePermissionConfirmDialog.setOnOkClickListener(confirmView -> initSdkAndCover());
                                });
                            }
                        } else {
                            // Runtime permission requests only apply from API level M, so older
                            // systems go straight on.
                            SetConfigBean.putAgreePrivacy(context, true);
                            initSdkAndCover();
                        }
                    }
                });

                privacyPolicyDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing the privacy policy closes the launch screen without
                        // initialising anything.
                        finish();
                    }
                });
            } else {
                // Already agreed: with the flag set initCover runs directly, otherwise the
                // permission check ends in phoneState or permissionDenied, both of which go
                // through initSdkAndCover.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PreferenceUtil.getBoolean("permissionDenied", false, context)) {
                        initCover();
                    } else {
                        CoverActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
                    }
                } else {
                    initCover();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup still leads to the main screen after the 500 ms delay.
            timerMain();
        }
    }

    private void initSdkAndCover() {
        try {
            // An SDK setup failure is swallowed so the cover flow still runs.
            App.getInstance().getAppInit().initSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCover();
    }

    private void initCover() {
        try {
            // Marks the cover as set up; onCreate reads this key to skip the permission request on
            // later launches.
            PreferenceUtil.putBoolean("permissionDenied", true, context);
            try {
                App.getInstance().getAppInit().initOkHttpDns();
            } catch (Exception e) {
                e.printStackTrace();
            }

            InfoUtils.initPhoneInfo();
            Utils.initImDialogData();
            // When the main screen already exists, the first-run branches are skipped and the push
            // or ad flow runs directly.
            if (!App.getInstance().getAppCallBack().isHasMain()) {
                try {
                    TbsLog.setWriteLogJIT(false);
                    // TbsLogClient.setWriteLogJIT is an instance method: TbsLog.setWriteLogJIT above sets it on the client TbsLog uses.
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The key includes the app version, so first defaults to true for every new
                // version until the key is written false.
                boolean first = PreferenceUtil.getBoolean("SAVE_COVER" + PhoneHelper.getInstance().getVersion(), true, context);
                // kmh and iym can only be true on a first run; a first run on any other platform
                // takes the guide branch.
                final boolean kmh = first && PlatformBean.isKmh();
                final boolean iym = first && PlatformBean.isIym();

                if (kmh) {
                    // Server paths are loaded from storage only if nothing has filled them yet,
                    // for example a getConfig response.
                    if (Constants.interfaceapi == null) {
                        Utils.getAllPath(App.getInstance());
                    }
                    App.getInstance().getAppInit().initFreeComics();
                    if (PreferenceUtil.getBoolean("SAVE_NEED_SELECT_SEX", true, context)) {
                        RxTimerUtil.getInstance().timer(500, aLong -> {
                            ARouter.getInstance().build("/kmh/KMHSelectSexActivity").greenChannel().withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation();
                            finish();
                        });
                    } else {
                        timerMain();
                    }
                } else if (iym) {
                    if (Constants.interfaceapi == null) {
                        Utils.getAllPath(App.getInstance());
                    }
                    App.getInstance().getAppInit().initFreeComics();
                    timerMain();
                } else if (first) {
                    RxTimerUtil.getInstance().timer(500, aLong -> {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(context, GuideActivity.class);
                        Utils.startActivityFabIn(null, context, intent);
                        finish();
                    });
                } else {
                    initCoverNoFirst();
                }
            } else {
                initCoverNoFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
            timerMain();
        }
    }

    private void initCoverNoFirst() {
        // Unlike the first-run branches, this path always reloads paths, whether or not they are
        // already set.
        Utils.getAllPath(App.getInstance());
        App.getInstance().getAppInit().initFreeComics();
        //解析推送跳转
        pushBean = handleOpenClick();
        // A notification payload takes priority; parseIntent is only consulted when
        // handleOpenClick finds nothing.
        if (pushBean == null) {
            pushBean = parseIntent();
        }
        if (pushBean != null) {
            // With a push target the ad is requested with no callback, so no opening ad is shown
            // and the main screen follows after 500 ms.
            AdvUpHelper.getInstance().getOpenAdv(null);
            timerMain();
        } else {
            //性别
            boolean needSelectSex = PreferenceUtil.getBoolean("SAVE_NEED_SELECT_SEX", true, context);
            //首次登录选择题材
            boolean selectLikeComic = PreferenceUtil.getBoolean("SAVE_SELECT_LIKE", false, context);
            // Mht skips sex selection but may still require topic selection.
            if (PlatformBean.isMht()) {
                needSelectSex = false;
            }
            //这两个平台不选性别，也不选题材
            if (PlatformBean.isKmh() || PlatformBean.isIym()) {
                needSelectSex = false;
                selectLikeComic = true;
            }
            // Example: on an Smh build with needSelectSex true, SMHSelectSexActivity opens and the
            // cover closes; Kmh and Iym never reach this because the flag was cleared above.
            if (needSelectSex) {
                if (PlatformBean.isKmh()) {
                    ARouter.getInstance().build("/kmh/KMHSelectSexActivity").greenChannel().withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation();
                } else if (PlatformBean.isSmh()) {
                    Utils.startActivity(null, context, new Intent(context, SMHSelectSexActivity.class));
                } else {
                    Utils.startActivity(null, context, new Intent(context, SelectSexActivity.class));
                }
                finish();
            } else {
                if (!selectLikeComic) {
                    // This branch leaves the cover open; only the sex selection branch finishes
                    // it.
                    SelectLikeComicActivity.startActivity(context);
                } else {
                    // The 1 s timer and the network callback share this start time, so showOpenAdv
                    // measures elapsed time from this point.
                    startTime = System.currentTimeMillis();
                    RxTimerUtil.getInstance().timer(1000, aLong -> {
                        if (timeOutStatus == 2) {
                            return;
                        }
                        timeOutStatus = 1;
                        LogUtil.log("openadv getUserACache");
                        try {
                            // Timer won: shows the locally stored ad bean, which may be null.
                            showOpenAdv(AdvUpHelper.getInstance().getOpenAdvBeanLocal(), startTime);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    });
                    AdvUpHelper.getInstance().getOpenAdv(object -> {
                        try {
                            // The network answer arrived after the 1 s timer; the cached ad is
                            // already in use, so this result is dropped.
                            if (timeOutStatus == 1) {
                                return;
                            }
                            timeOutStatus = 2;
                            LogUtil.log("openadv getOpenAdv" + (object == null));
                            // Network won: shows the fetched ad, or heads to the main screen if it
                            // is null.
                            showOpenAdv(object, startTime);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    });
                    //兜底显示
                    RxTimerUtil.getInstance().timer(3000, aLong -> {
                        // At 3 s the main screen opens regardless; if the ad or another path
                        // already finished the cover, goToMainActivity returns at its finishing
                        // check.
                        goToMainActivity();
                    });
                }

            }
        }
    }

    /**
     * Example: a null ad arriving 300 ms after startTime is not over 500, so the main screen opens
     * after a further 500 ms; at 1200 ms it opens at once.
     */
    public void showOpenAdv(Object object, long startTime) {
        if (object == null) {
            try {
                if (System.currentTimeMillis() - startTime > 500) {
                    goToMainActivity();
                } else {
                    timerMain();
                }
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            Activity topActivity = App.getInstance().getAppCallBack().getTopActivity();
            // With no foreground activity or a non-ad object, a missing main screen is opened
            // after the delay; otherwise a cover on top is only closed.
            if (topActivity == null || !(object instanceof OpenAdvBean)) {
                if (!App.getInstance().getAppCallBack().isHasMain()) {
                    timerMain();
                } else {
                    if (topActivity instanceof CoverActivity) {
                        topActivity.finish();
                    }
                }
            } else {
                OpenAdvBean openAdvBean = (OpenAdvBean) object;
                // An ad only opens within 7 s of startTime and while Constants.isOpenAdvActivity
                // is unset; the flag is set before starting so a second call does not open another
                // ad screen.
                if (System.currentTimeMillis() - startTime < 7000 && !Constants.isOpenAdvActivity) {
                    Constants.isOpenAdvActivity = true;
                    // A positive sdkType selects TTOpenAdvActivity and zero or negative selects
                    // OpenAdvActivity; for example, sdkType 1 opens TTOpenAdvActivity.
                    Class clazz = openAdvBean.sdkType > 0 ? TTOpenAdvActivity.class : OpenAdvActivity.class;
                    Intent intent = new Intent(topActivity, clazz);
                    intent.putExtra("intent_bean", openAdvBean);
                    intent.putExtra("advertiseSdkPlaceId", openAdvBean.advertiseSdkPlaceId);
                    intent.putExtra("sdktype", openAdvBean.sdkType);
                    // intent_other tells the ad screen whether it was started from the cover.
                    if (topActivity instanceof CoverActivity) {
                        intent.putExtra("intent_other", true);
                        Utils.startActivityFabIn(null, topActivity, intent);
                    } else {
                        intent.putExtra("intent_other", false);
                        Utils.startActivityFabIn(null, topActivity, intent);
                    }
                    // The cover is closed after starting the ad, so the ad screen replaces it.
                    if (topActivity instanceof CoverActivity) {
                        topActivity.finish();
                    }
                } else {
                    // Too late, or an ad screen is already open: continue to the main screen after
                    // 500 ms.
                    timerMain();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            timerMain();
        }
    }

    private void timerMain() {
        // Fixed 500 ms delay shared by most exits to the main screen.
        RxTimerUtil.getInstance().timer(500, aLong -> {
            goToMainActivity();
        });
    }

    private void goToMainActivity() {
        // Several timers may call this; the finishing check stops a second navigation after the
        // first has finished the activity.
        if (context == null || context.isFinishing()) {
            return;
        }
        // Push types: "default" behaves like a normal launch, "update_page" opens the main screen
        // on tab index 1, and any other type opens the main screen if it is missing, then the push
        // page 500 ms later.
        if (getIntent() != null && pushBean != null) {
            if ("default".equals(pushBean.type)) {
                //打开首页
                go2Main();
            } else if ("update_page".equals(pushBean.type)) {
                //更新页—顶部tab
                LogUtil.log("ARouter");
                ARouter.getInstance().build(Utils.getMainActivityString()).greenChannel().withInt("intent_tab_index", 1).withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                finish();
            } else {
                LogUtil.log("ARouter");
                // When the main screen already exists, only the push page is opened.
                if (!App.getInstance().getAppCallBack().isHasMain()) {
                    ARouter.getInstance().build(Utils.getMainActivityString()).greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                }
                //其他推送类型延时跳转
                RxTimerUtil.getInstance().timer(500, aLong -> {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    pageDiversion(context, pushBean);
                    finish();
                });
            }
        } else {
            //跳转到主页
            go2Main();
        }
    }

    private void go2Main() {
        if (context == null || context.isFinishing()) {
            return;
        }
        String clipboardCode = "";
        // clipboardCode stays "" unless the clipboard yields a bean with a non-empty shareCode,
        // which is then passed to the main screen.
        ClipBean clipBean = Utils.getClipComicId(context);
        if (TextUtils.isEmpty(clipboardCode) && clipBean != null && !TextUtils.isEmpty(clipBean.shareCode)) {
            clipboardCode = clipBean.shareCode;
        }
        LogUtil.log("sharecode:" + clipboardCode);
        ARouter.getInstance().build(Utils.getMainActivityString()).withString("sharecode", clipboardCode).greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
        finish();
    }

    private void pageDiversion(Context context, PushBean pushBean) {
        LogUtil.info(TAG, "pageDiversion start");
        if (pushBean == null) {
            return;
        }
        // Two-step dispatch: the type string is mapped to a code, then the code picks the opener;
        // unknown strings stay -1 and open nothing, and for example "focus" gives 2, which opens
        // the user home.
        int type = -1;
        switch (pushBean.type) {
            case "comic_update":
                type = 0;
                break;
            case "focus":
                type = 2;
                break;
            case "open_web":
                type = 1;
                break;
            case "star_comment_reply":
                type = 3;
                break;
            case "star_focus":
                type = 4;
                break;
            case "star_comment":
                type = 5;
                break;
            case "open_user_coin":
                type = 6;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                openComicDetail(context, pushBean);
                break;
            case 1:
                openWeb(context, pushBean);
                break;
            case 2:
                openUserHome(context, pushBean);
                break;
            case 3:
                openCommentDetail(context, pushBean);
                break;
            // star_focus and star_comment both open the article page with satelliteId.
            case 4:
                openArticleDetail(context, pushBean);
                break;
            case 5:
                openArticleDetail(context, pushBean);
                break;
            case 6:
                openUserCoinDetail(context);
                break;
            default:
                break;
        }
    }

    private void openComicDetail(Context context, PushBean pushBean) {
        LogUtil.info(TAG, "openComicDetail start");
        Utils.startDetailActivity(null, context, pushBean.comic_id, "", false, "other");
    }

    private void openWeb(Context context, PushBean pushBean) {
        //打开网页
        LogUtil.info(TAG, "openWeb start");
        WebActivity.startActivity(context, null, pushBean.url);
    }

    private void openUserHome(Context context, PushBean pushBean) {
        LogUtil.info(TAG, "openUserHome start");
        UserHomeUpActivity.startActivity(context, String.valueOf(pushBean.uid));
    }

    private void openCommentDetail(Context context, PushBean pushBean) {
        LogUtil.info(TAG, "openCommentDetail start");
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("intent_id", pushBean.commentId);
        Utils.startActivity(null, context, intent);
    }

    private void openArticleDetail(Context context, PushBean pushBean) {
        LogUtil.info(TAG, "openArticleDetail start");
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", pushBean.satelliteId);
        Utils.startActivity(null, context, intent);
    }

    private void openUserCoinDetail(Context context) {
        WalletCoinDetailActivity.startActivity(context);
    }


    /**
     * Called by the dispatcher once READ_PHONE_STATE is held, whether it was already granted or
     * has just been granted.
     */
    void phoneState() {
        initSdkAndCover();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call phoneState or permissionDenied for its
        // request code.
        CoverActivityPermissionsDispatcher.onRequestPermissionsResult(CoverActivity.this, requestCode, grantResults);
    }

    /**
     * The rationale step shows nothing: the request resumes at once, so the system dialog appears
     * right away.
     */
    void showRationale(PermissionRequest request) {
        LogUtil.log("OnShowRationale");
        request.proceed();
    }

    /**
     * Denial is recorded on the App instance and startup continues without the permission.
     */
    void permissionDenied() {
        LogUtil.log("permissionDenied");
        try {
            App.getInstance().isPermissionDenied = true;
            initSdkAndCover();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开初始页面为链接的页面或者打开详情页
     */
    public PushBean parseIntent() {
        // A fresh bean collects the url and comic_id extras even without intent_bean, and any one
        // of the three extras makes a result; when a PushBean is passed, the url and comic_id
        // extras overwrite its fields. It returns null when none is present or on any error.
        try {
            boolean isOpen = false;
            PushBean pushBean = new PushBean();
            if (getIntent().hasExtra("intent_bean")) {
                Serializable serializable = getIntent().getSerializableExtra("intent_bean");
                if (serializable instanceof PushBean) {
                    pushBean = (PushBean) serializable;
                    isOpen = true;
                }
            }
            if (getIntent().hasExtra("url")) {
                pushBean.url = getIntent().getStringExtra("url");
                isOpen = true;
            }
            if (getIntent().hasExtra("comic_id")) {
                pushBean.comic_id = getIntent().getStringExtra("comic_id");
                isOpen = true;
            }
            if (isOpen) {
                pushBean.initializeType();
                return pushBean;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * 获取push id获取跳转信息
     */
    private PushBean handleOpenClick() {
        // The intent's data URI is read first, then the JMessageExtra string extra; with neither,
        // the method returns null before any JSON work.
        LogUtil.info(TAG, "用户点击打开了通知");
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        String msgId;
        byte pushSDKId;
        String title;
        String nExtrans = null;
        PushBean pushBean = null;
        try {
            JSONObject object = JSONObject.parseObject(data);
            msgId = object.getString("msg_id");
            // rom_type is narrowed to a byte for the open report and the name lookup.
            pushSDKId = (byte) object.getIntValue("rom_type");
            title = object.getString("n_title");
            object.getString("n_content");
            // n_extras holds a nested JSON string that becomes the PushBean below.
            nExtrans = object.getString("n_extras");
            LogUtil.log("getPushSDKName:" + getPushSDKName(pushSDKId));
            LogUtil.log("extras:" + nExtrans);
        } catch (JSONException e) {
            LogUtil.error(TAG, "parse notification error");
            return null;
        }
        try {
            // If n_extras is missing or does not parse, the error is caught and pushBean may stay
            // null; the open report still runs.
            pushBean = JSON.parseObject(nExtrans, PushBean.class);
            pushBean.initializeType();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            JPushInterface.reportNotificationOpened(this, msgId, pushSDKId);
            // The analytics event uses an empty comic id and url when no bean was parsed.
            UMengHelper.getInstance().onEventPushClick(title, pushBean != null ? pushBean.comic_id : "", getPushSDKName(pushSDKId), pushBean != null ? pushBean.url : "");
        } catch (JSONException e) {
            LogUtil.error(TAG, "parse notification error");
        }
        return pushBean;
    }

    private void getConfig() {
        // Started from the privacy branch of onCreate; on success the config is stamped with the
        // current time, applied through Utils.setAllPath and cached as "config" in the user
        // ACache.
        CanOkHttp.getInstance().url("https://main-globalapi.example/app_api/v5/getconfig/").setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                try {
                    ConfigBean configBean = JSON.parseObject(o.toString(), ConfigBean.class);
                    if (configBean != null) {
                        configBean.time = System.currentTimeMillis();
                        Utils.setAllPath(configBean);
                        ACache aCache = Utils.getUserACache(context);
                        if (aCache != null) {
                            aCache.put("config", configBean);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A bad response falls back to stored paths.
                    Utils.getAllPath(App.getInstance());
                }
            }

            @Override
            public void onFailure(int code, int id, String msg) {
                // The first and second failures call getConfig again; the third sets tryAgain to 3
                // and loads stored paths instead.
                tryAgain++;
                if (tryAgain >= 3) {
                    Utils.getAllPath(App.getInstance());
                } else {
                    getConfig();
                }
            }
        });
    }

    /**
     * Maps the rom_type code to a channel name for logs and analytics; codes 1, 2, 3, 4 and 8 have
     * names, and every other code, including 0, yields "jpush".
     */
    private String getPushSDKName(byte type) {
        String name;
        switch (type) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 4:
                name = "oppo";
                break;
            case 8:
                name = "fcm";
                break;
            case 3:
                name = "meizu";
                break;
            default:
                name = "jpush";
                break;
        }
        return name;
    }
}
