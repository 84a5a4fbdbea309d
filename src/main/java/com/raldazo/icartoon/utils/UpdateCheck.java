/*
 * Downloads a newer APK described by an UpdateVersionBean, shows the download progress in a
 * notification and, when the file can be installed, records its path and calls
 * PhoneHelper.install. A singleton holds the busy flag, the notification manager and a cached
 * content PendingIntent that getNotifyBuilder reuses for later builders. The download callback
 * posts the progress notification at most once every 500 ms. On success it makes files under
 * /data/data readable by other users and replaces the progress notification with a result
 * notification under the same id. getNotificationManager registers the notification channel on
 * Android O and above the first time it runs.
 */
package com.raldazo.icartoon.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UpdateVersionBean;
import com.raldazo.icartoon.service.NotificationProxyReceiver;

import java.io.File;
import java.io.IOException;

/**
 * describe: 版本更新检测
 */

public class UpdateCheck {
    /**
     * Created lazily by getNotificationManager and then reused; both notification methods assign
     * it from that call.
     */
    private NotificationManager notificationMrg;
    /**
     * Cached by getNotifyBuilder on first use and reused by every later builder, whatever
     * arguments those calls pass.
     */
    private PendingIntent pendingIntent;
    /**
     * True from the start of a download until its success or failure callback; a second call in
     * that window only shows a message.
     */
    private boolean isDowning;
    private static UpdateCheck instance;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static UpdateCheck getInstance() {
        if (instance == null) {
            instance = new UpdateCheck();
        }
        return instance;
    }

    public void downApkFile(UpdateVersionBean updateVersionBean) {
        final String url = updateVersionBean.ApkPathNew;
        final long version = updateVersionBean.VersionCode;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Fallback name used when the URL's last segment is not an .apk; for example version 42
        // gives "42active.apk".
        String apkfile = version + "active.apk";
        String[] strs = url.split("/");
        if (strs.length > 0) {
            // Uses the last path segment of the URL, so a URL ending in app-2.1.apk is saved as
            // app-2.1active.apk.
            String str = strs[strs.length - 1];
            if (!TextUtils.isEmpty(str) && str.endsWith(".apk")) {
                apkfile = str.replace(".apk", "active.apk");
            }
        }

        // Checked before the flag is set, so a call made while a download runs shows a message and
        // returns without starting another download.
        if (isDowning) {
            PhoneHelper.getInstance().show(R.string.game_down_go);
            return;
        }

        LogUtil.e(apkfile);
        // Set just before the request starts; only onFileSuccess and onFailure clear it.
        isDowning = true;

        CanOkHttp
                .getInstance()
                .setTag("DownLoadService")
                .startDownload(
                        url,
                        new CanSimpleCallBack() {

                            private long showTime;

                            @Override
                            public void onProgress(long currentSize, long totalSize, boolean isDone) {

                                // showTime starts at 0, so the first progress event always posts;
                                // each later one posts only when more than 500 ms have passed
                                // since the last post.
                                if (System.currentTimeMillis() - showTime > 500) {
                                    // Percentage of bytes received: for example 3,000 of 12,000
                                    // gives 25. The division is done in double and then truncated
                                    // to int.
                                    int last = (int) (currentSize / (double) totalSize * 100);
                                    LogUtil.e(last);
                                    showDownApkNotify(last);
                                    showTime = System.currentTimeMillis();
                                }
                            }

                            @Override
                            public void onFileSuccess(int code, String url, String path) {

                                isDowning = false;

                                final File apkFile = new File(path);
                                // A result of 0 counts as not installable below; 2 leads to the
                                // installer intent in the result notification, and any other
                                // non-zero value leads to a web page.
                                int apkType = PhoneHelper.getInstance().isApkCanInstall(
                                        App.getInstance().getApplicationContext(), path);
                                // Files in app-private storage under /data/data are set to mode
                                // 644 so that processes running as other users, such as the
                                // installer, can read them.
                                if (path.startsWith("/data/data")) {
                                    try {
                                        String[] commands = new String[3];
                                        commands[0] = "chmod";
                                        commands[1] = "644";
                                        commands[2] = path;
                                        Process process = new ProcessBuilder(commands).start();
                                        try {
                                            process.waitFor();
                                        } catch (InterruptedException e) {
                                            // Restores the interrupt flag instead of swallowing
                                            // it; the finally block still closes the streams and
                                            // destroys the process.
                                            Thread.currentThread().interrupt();
                                        } finally {
                                            process.getOutputStream().close();
                                            process.getInputStream().close();
                                            process.getErrorStream().close();
                                            process.destroy();
                                        }
                                    } catch (final IOException e) {
                                        e.printStackTrace();
                                        // If chmod cannot be run, a type 2 is lowered to 1, so the
                                        // notification opens the web page instead of the installer
                                        // intent.
                                        if (apkType == 2) {
                                            apkType = 1;
                                        }
                                    }

                                }
                                LogUtil.e("onFileSuccess" + path + "  apkType" + apkType);
                                // Nothing is recorded or installed when the file is missing or the
                                // type is 0, and the progress notification is left as it was.
                                if (apkFile.exists() && apkType != 0) {
                                    // The key is built from the version code; for example version
                                    // 42 gives SAVE_DOWN_APKactive42.
                                    PreferenceUtil.putString("SAVE_DOWN_APKactive" + version, path, App.getInstance()
                                            .getApplicationContext());
                                    showDownApkOKNotify(apkFile, App.getInstance().getApplicationContext(), apkType);
                                    PhoneHelper.getInstance().install(apkFile);
                                }
                            }

                            @Override
                            public void onFailure(int code, int errorCode, String msg) {
                                // Only clears the busy flag; no notification is changed and
                                // nothing is retried.
                                isDowning = false;
                            }
                        }, apkfile);

    }

    /**
     * Posts or updates the progress notification under id 10011, the same id the result
     * notification uses, so the result replaces the progress bar.
     */
    private void showDownApkNotify(final int progress) {

        final Context context = App.getInstance().getApplicationContext();
        Intent intent = new Intent(context, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent.getActivity(context, 0, intent, 0);
        // Determinate bar with maximum 100 and the current percentage, auto-cancel on and ongoing
        // off. The class argument is null, so the content intent is the one cached by
        // getNotifyBuilder, or a PendingIntent for an empty Intent.
        final NotificationCompat.Builder mBuilder = getNotifyBuilderProgress(
                context,
                context.getString(R.string.app_name),
                context.getString(R.string.updating), "apk",
                null,
                R.mipmap.icon, null,
                100, progress, false, null,
                NotificationCompat.DEFAULT_LIGHTS, true, false);
        notificationMrg = getNotificationManager(context);
        notificationMrg.notify(10011, mBuilder.build());
    }

    /**
     * Type 2 builds the installer intent from PhoneHelper; any other type opens a web page for
     * this package in a new task.
     */
    private void showDownApkOKNotify(final File videoAsset, final Context context, final int type) {

        final String title = context.getString(R.string.app_name);
        Intent intent;
        String time;
        if (type == 2) {

            time = context.getString(R.string.update_install);
            intent = PhoneHelper.getInstance().installIntent(videoAsset);

        } else {
            time = context.getString(R.string.download_apk_fail);
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName());
            intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // Uses the channel id registered by getNotificationManager and requests default sound,
        // vibration and lights.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "PUSH_NOTIFY_ID")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(time)
                .setAutoCancel(true)
                .setContentIntent(pendIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        notificationMrg = getNotificationManager(context);
        notificationMrg.notify(10011, mBuilder.build());
    }

    public NotificationCompat.Builder getNotifyBuilderProgress(
            Context context,
            String title,
            String content, String ticker,
            Bitmap largeIcon, int smallIcon, Class cs,
            int progressMax, int progress, boolean isShowIndeterminateProgress,
            PendingIntent deleteIntent, int flag, boolean autoCancel, boolean onGoing) {
        NotificationCompat.Builder mBuilder = getNotifyBuilder(context, title, content, ticker, largeIcon, smallIcon,
                cs, deleteIntent, flag, autoCancel, onGoing);
        // When isShowIndeterminateProgress is true, the platform ignores the maximum and progress
        // values and shows an animated bar.
        mBuilder.setProgress(progressMax, progress, isShowIndeterminateProgress);
        return mBuilder;
    }


    public NotificationCompat.Builder getNotifyBuilder(
            Context context, String title, String content, String ticker, Bitmap largeIcon, int smallIcon, Class cls,
            PendingIntent deleteIntent, int defaults, boolean autoCancel, boolean onGoing) {
        // The first call with a non-null class caches a broadcast to NotificationProxyReceiver
        // that carries ACTION 101; the class value is only tested for null. The request code is
        // the current time truncated to int.
        if (pendingIntent == null && cls != null) {
            Intent pushIntent = new Intent(context, NotificationProxyReceiver.class);
            pushIntent.putExtra("ACTION", 101);
            pendingIntent = PendingIntent.getBroadcast(context,
                    (int) System.currentTimeMillis(), pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Otherwise a PendingIntent for an empty Intent is cached; once the field is non-null,
        // later calls never replace it, even when they pass a class.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "PUSH_NOTIFY_ID");
        //设置通知的优先级
        mBuilder.setLargeIcon(largeIcon).setSmallIcon(smallIcon).setContentInfo(ticker)
                .setContentTitle(title).setContentText(content).setAutoCancel(autoCancel)
                .setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(onGoing)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deleteIntent)
                .setDefaults(defaults);

        return mBuilder;
    }


    private NotificationManager getNotificationManager(Context context) {
        // Looking up the service and creating the channel happen together once; later calls return
        // the cached manager.
        if (notificationMrg == null) {
            notificationMrg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 只在Android O之上需要渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registers the channel id that both builders use, so notifications can be posted
                // on Android O and above.
                NotificationChannel notificationChannel = new NotificationChannel("PUSH_NOTIFY_ID",
                        "PUSH_NOTIFY_NAME", NotificationManager.IMPORTANCE_HIGH);
                if (notificationMrg != null) {
                    notificationMrg.createNotificationChannel(notificationChannel);
                }
            }
        }

        return notificationMrg;
    }
}
