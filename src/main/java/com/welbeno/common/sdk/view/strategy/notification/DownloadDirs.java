/*
 * Resolves the download and APK directories: a low SDK version code with mounted external storage
 * uses a folder at the storage root, and every other case uses a folder under the app cache.
 */
package com.welbeno.common.sdk.view.strategy.notification;

import android.content.Context;
import android.os.Environment;

import com.qq.e.comm.managers.status.SDKStatus;

import java.io.File;

public class DownloadDirs {
    public static File getCacheRoot(Context context) {
        // The external cache can be null, so the internal cache is the fallback.
        File externalCacheDir = context.getApplicationContext().getExternalCacheDir();
        File internalCacheDir = context.getApplicationContext().getCacheDir();
        return externalCacheDir != null ? externalCacheDir : internalCacheDir;
    }

    public static File getDownloadDir(Context context) {
        // All four conditions must hold; otherwise, including when the storage root does not
        // exist, the cache path is returned.
        if (SDKStatus.getSDKVersionCode() < 20 && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory() != null
                && Environment.getExternalStorageDirectory().exists()) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "GDTDOWNLOAD");
            if (!downloadDir.exists()) {
                // Only this branch creates the directory; the cache path and the apk subfolder are
                // returned without being created.
                downloadDir.mkdirs();
            }
            return downloadDir;
        }
        return new File(getCacheRoot(context), "com_qq_e_download");
    }

    public static File getApkDir(Context context) {
        File downloadDir = getDownloadDir(context);
        return new File(downloadDir, "apk");
    }
}
