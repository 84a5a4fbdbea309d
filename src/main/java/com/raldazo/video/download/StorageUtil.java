/*
 * Reports whether a path is on external storage and how much space is free, in kilobytes. A result
 * of -1 means storage that is not mounted or could not be queried. The two constants are
 * thresholds in the same unit.
 */
package com.raldazo.video.download;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 存储空间工具，容量单位均为 KB
 */
public class StorageUtil {

    /** 空间不足提醒的下限：100M */
    public static final long MIN_STORAGE_SIZE = 100 * 1024;

    /** 下载剩余部分后至少要留出的空间：50M */
    public static final long MINIST_STORAGE_SIZE = 50 * 1024;

    /**
     * 路径是否在外部存储上
     */
    public static boolean isExternalMemoryPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File externalDir = Environment.getExternalStorageDirectory();
        // A plain text-prefix test against the external root's absolute path, with no
        // normalisation of path.
        return externalDir != null && path.startsWith(externalDir.getAbsolutePath());
    }

    /**
     * 外部存储可用空间，没有外部存储时为 -1
     */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    /**
     * 内部存储可用空间
     */
    public static long getAvailableInternalMemorySize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    private static long getAvailableSize(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Free blocks times block size gives bytes, and the division by 1024 gives KB; e.g.
            // 25600 blocks of 4096 bytes is 104857600 bytes, or 102400 KB, exactly
            // MIN_STORAGE_SIZE.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024;
        } catch (Exception e) {
            // A failure from StatFs gives the same -1 as unmounted storage.
            return -1;
        }
    }
}
