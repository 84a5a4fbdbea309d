/*
 * Asks the server whether a newer build exists and, depending on fields of the returned
 * UpdateVersionBean, downloads the APK, shows an update dialog, or both. getVersionInfo passes a
 * newer version to dealWithData. DownWay 0 goes to downApkByNet, which applies a network rule
 * before downloading; DownWay 1 goes straight to showUpdateDialog. A finished download also ends
 * in showUpdateDialog. Singleton fields carry state between these steps: isHttpUrl and
 * downFilePath describe the fetched file, isApkDownByBtn defers the download to the dialog button,
 * and UpWay controls how the dialog can be closed.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UpdateVersionBean;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.view.dialog.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe: 版本更新升级（包括应用市场） 单例
 */


public class UpdateVersionManager {

    /**
     * Local path of the downloaded or previously saved APK; it is set just before the dialog is
     * shown and read by the positive button when installing directly.
     */
    private String downFilePath;

    private static UpdateVersionManager instance;
    /**
     * Static map from channel names to store package names, filled when the instance is first
     * created.
     */
    private static Map<String, String> mChannels = new HashMap<String, String>();
    private UpdateDialog updateDialog;
    private boolean isApkDowning;
    /**
     * True when isApkCanInstall returned 1 for the fetched APK; the positive button then opens the
     * market instead of the file.
     */
    private boolean isHttpUrl;
    /**
     * Set when a response arrives, or after a failure other than code 2; from then on
     * getVersionInfo returns at once.
     */
    private boolean isUsed;
    private boolean isApkDownByBtn;//点击更新按钮才开始下载

    /**
     * Upgrade mode from the latest response; dismissDialog closes the dialog only when it is 2 or
     * less.
     */
    private int UpWay;//升级方式

    private UpdateVersionManager() {
    }


    /**
     * Creates the instance and fills the channel map on the first call only.
     */
    public static UpdateVersionManager getInstance() {
        if (instance == null) {
            instance = new UpdateVersionManager();
            addChannles();

        }
        return instance;
    }


    public static void addChannles() {
        mChannels.put("qihoo", "com.qihoo.appstore");
        mChannels.put("tencent", "com.tencent.android.qqdownloader");
        mChannels.put("baidu", "com.baidu.appsearch");
        mChannels.put("wandoujia", "com.wandoujia.phoenix2");
        mChannels.put("xiaomi", "com.xiaomi.market");
        mChannels.put("huawei", "com.huawei.appmarket");
        mChannels.put("lenovo", "com.lenovo.leos.appstore");
        mChannels.put("oppo", "com.oppo.market");
        mChannels.put("meizu", "com.meizu.mstore");
        mChannels.put("pp", "com.pp.assistant");
        mChannels.put("anzhi", "com.hiapk.marketpho");
        mChannels.put("smartisan", "com.smartisanos.appstore");
        mChannels.put("coolapk", "com.coolapk.market");
    }

    public void getVersionInfo(final Activity context) {
        if (isUsed) {
            return;
        }
        // Resets the per-check flags before the request, so state from an earlier download attempt
        // does not affect routing.
        isHttpUrl = false;
        isApkDownByBtn = false;
        isApkDowning = false;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("GetIsUpgrade"))
                .add("Versions", PhoneHelper.getInstance().getVersion())
                .add("VersionCode", String.valueOf(PhoneHelper.getInstance().getVersionCode()))
                .add("AppKey", Constants.APP_UPDATE_KEY)
                .add("UpChannels", Utils.getUmengChannel(context))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object returnObj) {
                        // Set before parsing, so even a response that fails to parse stops later
                        // checks.
                        isUsed = true;
                        ResultBean result = Utils.getResultBean(returnObj.toString());
                        try {
                            // Only the first bean is used. An empty or null list, a null first
                            // item, or a server version code that is not higher ends the flow with
                            // no dialog; for example installed 120 with server 121 continues.
                            List<UpdateVersionBean> list = JSON.parseArray(result.data, UpdateVersionBean.class);

                            if (list != null && list.size() >= 1) {
                                UpdateVersionBean info = list.get(0);
                                if (info == null) {
                                    return;
                                }
                                // Stored even when no update follows, so dismissDialog always uses
                                // the latest server value.
                                UpWay = info.UpWay;
                                if (PhoneHelper.getInstance().getVersionCode() < info.VersionCode) {

                                    dealWithData(context, info);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        // Failure code 2 leaves isUsed false so that the next call retries; any
                        // other failure stops further checks.
                        if (code != 2) {
                            isUsed = true;
                        }
                    }
                });
    }

    /**
     * 下载方式 0网络下载1点击跳转
     */
    private void dealWithData(Activity context, final UpdateVersionBean info) {
        // 0网络下载1点击跳转
        if (info.DownWay == 0) {
            // DownWay 0 downloads first, 1 goes straight to the dialog, and any other value does
            // nothing.
            downApkByNet(context, info);
        } else {
            if (1 == info.DownWay) {
                // 点击跳转
                showUpdateDialog(context, info);
            }
        }
    }

    /**
     * 下载网络 0:任何网络 1:仅在wifi网络下 2:在非wifi网络下
     */
    private void downApkByNet(Activity context, final UpdateVersionBean info) {
        // NetWork 0 downloads on any network; 1 needs getNetType to return 1, and 2 needs a type
        // above 1. For example NetWork 1 with type 3 reaches the last branch and leaves the
        // download to the dialog button.
        if (info.NetWork == 0) {
            downApkFile(context, info);
        } else {
            int type = PhoneHelper.getInstance().getNetType();
            // 仅在wifi
            if (1 == info.NetWork && 1 == type) {
                downApkFile(context, info);
            } else if (2 == info.NetWork && type > 1) {
                // 非wifi
                downApkFile(context, info);
            } else {
                // With this flag set, the positive button enqueues a download instead of opening a
                // file, because none has been fetched yet.
                isApkDownByBtn = true;
                //仅在下载按钮时才开始下载
                showUpdateDialog(context, info);
            }
        }
    }

    /**
     * 关闭更版提示dialog
     */
    private void dismissUpdateDialog() {
        // Clears the field only after dismissing a visible dialog; a hidden dialog stays
        // referenced, and showUpdateDialog builds a new one next time.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    private void showUpdateDialog(Activity context, final UpdateVersionBean data) {
        try {
            // A null or finishing activity skips the dialog entirely.
            if (context == null || context.isFinishing()) {
                return;
            }
            final Activity conext = context;
            String msg = data.UpNotes;
            CharSequence charSequence = msg;
            // Empty release notes fall back to a default string resource.
            if (TextUtils.isEmpty(charSequence)) {
                msg = context.getString(R.string.msg_update_desc);
                charSequence = msg;
            }

            // A dialog that is already visible is kept as it is, so notes from a second call are
            // not applied to it.
            if (updateDialog == null || !updateDialog.isShowing()) {
                // Hosts the dialog on the app's top activity when there is one that is not
                // finishing, otherwise on the activity passed in.
                Activity act = context;
                if (App.getInstance() != null) {
                    AppCallBack callback = App.getInstance().getAppCallBack();
                    if (callback != null) {
                        act = callback.getTopActivity();
                        if (act == null || act.isFinishing()) {
                            act = context;
                        }
                    }
                }
                updateDialog = new UpdateDialog(act);
                updateDialog.setVersion(data.versions, PhoneHelper.getInstance().getVersion());
                try {
                    // The notes are rendered as HTML; if that fails, the plain string set above is
                    // kept.
                    charSequence = Html.fromHtml(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateDialog.setMessage(charSequence);
                updateDialog.setPositiveButton(R.string.update_immediately, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With UpWay 4 or more, the dialog stays open after the tap.
                        if (data.UpWay < 4) {
                            dismissUpdateDialog();
                        }
                        // 点击跳转
                        if (1 == data.DownWay) {
                            // 应用市场更新
                            openInstallUpdate(conext);
                        } else {
                            // isHttpUrl means the fetched APK was given type 1, so the market is
                            // opened instead of the file.
                            if (isHttpUrl) {
                                openInstallUpdate(conext);
                            } else {
                                // 点击立即更新时才开始下载
                                if (isApkDownByBtn) {
                                    // Enqueues the download on the app's DownloadManager with no
                                    // listener, so this class takes no install step afterwards.
                                    String dir = Utils.getDownLoadDir(conext);
                                    DownloadManager.Request request = new DownloadManager.Request(data.ApkPathNew, dir);
                                    App.getInstance().getDownloadManager().enqueue(request, null);

                                } else {
                                    try {
                                        // Opens the stored APK with the package-archive MIME type
                                        // through a URI from PhoneHelper, with grant flags for the
                                        // receiving app. Any failure, including a null
                                        // downFilePath, falls back to the market.
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri uri = PhoneHelper.getInstance().getFileUri(new File(downFilePath));
                                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        App.getInstance().getApplicationContext().startActivity(intent);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        openInstallUpdate(conext);
                                    }

                                }

                            }
                        }
                    }
                });

                // UpWay 0 gives an ignore button that closes the dialog; 1 and above turn the
                // negative button into a feedback link, and only 1 adds a close icon.
                if (data.UpWay >= 1) {
                    updateDialog.setNegativeButtonText(R.string.update_feedback_advice);

                    if (data.UpWay == 1) {
                        updateDialog.setImageCancelVisibility(true);
                        updateDialog.setImageCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dismissUpdateDialog();

                            }
                        });
                    }

                } else {
                    updateDialog.setNegativeButtonText(R.string.update_ignore);
                }

                updateDialog.setNegativeButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The feedback screen receives DownWay as its intent_goto extra, and the
                        // dialog is left open.
                        if (data.UpWay >= 1) {
                            Utils.startActivity(v, conext,
                                    new Intent(conext, UserFeedBackNewActivity.class).putExtra("intent_goto", data.DownWay));
                        } else {

                            dismissUpdateDialog();
                        }
                    }
                });

            }
            // Shows the dialog whether it was just built or is a kept one that is currently
            // hidden.
            if (updateDialog != null && !updateDialog.isShowing()) {
                updateDialog.showManager();
            }

        } catch (Throwable e) {
            // Any error while building or showing the dialog is logged, and the method returns
            // normally.
            e.printStackTrace();
        }

    }

    /**
     * 应用市场
     */
    public static void openInstallUpdate(Context context) {
        try {

            // Tries the market: scheme first; with no app to handle it, startActivity throws and a
            // web page for this package is opened instead.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Throwable e) {
            e.printStackTrace();
            PhoneHelper.getInstance().openWeb("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName());

        }
    }

    /**
     * 下载实时新apk
     */
    private void downApkFile(final Activity context, final UpdateVersionBean info) {
        // Returns while a download is running; the download callbacks clear the flag, and
        // getVersionInfo resets it.
        if (isApkDowning) {
            return;
        }

        final String url = info.ApkPathNew;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The URL itself is the preference key for the saved path, so a file that still exists for
        // the same URL is reused instead of downloaded again.
        String path = PreferenceUtil.getString(url, "", context.getApplicationContext());
        if (new File(path).exists()) {
            final int apkType = PhoneHelper.getInstance().isApkCanInstall(context, path);
            // Type 0 ends here, with no dialog and no new download.
            if (apkType != 0) {
                isHttpUrl = apkType == 1 ? true : false;
                downFilePath = path;
                showUpdateDialog(context, info);
            }
        } else {

            // Keeps the server's file name when the last URL segment ends in .apk, otherwise names
            // the file after the version code, for example 121.apk.
            String apkfile = info.VersionCode + ".apk";
            String[] strs = url.split("/");
            if (strs.length > 0) {
                String str = strs[strs.length - 1];
                if (!TextUtils.isEmpty(str) && str.endsWith(".apk")) {
                    apkfile = str;
                }

            }
            isApkDowning = true;
            CanOkHttp.
                    getInstance().setTag(context)
                    .startDownload(url, new CanSimpleCallBack() {

                        @Override
                        public void onProgress(long currentSize, long totalSize, boolean isDone) {

                        }

                        @Override
                        public void onFileSuccess(int code, String url, String path) {

                            isApkDowning = false;
                            final File apkFile = new File(path);
                            int apkType = PhoneHelper.getInstance().isApkCanInstall(context, path);
                            // Files under /data/data are set to mode 644 as in UpdateCheck; if
                            // chmod cannot run, type 2 is lowered to 1, so the dialog sends the
                            // user to the market.
                            if (path.startsWith("/data/data")) {
                                try {
                                    String[] commands = new String[3];
                                    commands[0] = "chmod";
                                    commands[1] = "644";
                                    commands[2] = path;
                                    Process process = new ProcessBuilder(commands).start();
                                    try {
                                        process.getOutputStream().close();
                                        process.waitFor();
                                    } catch (InterruptedException ie) {
                                        Thread.currentThread().interrupt();
                                    } finally {
                                        process.getInputStream().close();
                                        process.getErrorStream().close();
                                        process.destroy();
                                    }
                                } catch (final IOException e) {
                                    e.printStackTrace();
                                    if (apkType == 2) {
                                        apkType = 1;
                                    }
                                }

                            }
                            if (apkFile.exists() && apkType != 0) {

                                isHttpUrl = apkType == 1 ? true : false;
                                downFilePath = path;
                                // Saves the path under the URL so that a later check finds this
                                // file and skips the download.
                                PreferenceUtil.putString(url, path, context.getApplicationContext());
                                showUpdateDialog(context, info);
                            }

                        }

                        @Override
                        public void onFailure(int code, int errorCode, String msg) {
                            // Clears the flag only; a failed download shows no dialog.
                            isApkDowning = false;
                        }
                    }, apkfile);
        }

    }

    /**
     * 消失升级提示对话框
     */
    public void dismissDialog() {
        // With UpWay 3 or more, the dialog stays open when the host asks to dismiss it.
        if (UpWay <= 2) {
            dismissUpdateDialog();
        }

    }


}
