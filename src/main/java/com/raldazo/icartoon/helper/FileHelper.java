/*
 * Measures and manipulates files and storage for the app: byte formatting, free-space lookup,
 * recursive size counting, copying and deletion. Free space is read through StatFs on the nearest
 * existing ancestor of a path. getFolderAvailableSizeByTime wraps that lookup in a per-path cache
 * on the singleton, guarded by the method's lock. Deletion helpers recurse depth-first, because a
 * directory can only be removed once its contents are gone.
 */
package com.raldazo.icartoon.helper;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件与存储空间。
 */
public class FileHelper {

    private static FileHelper instance;

    /**
     * getFolderAvailableSizeByTime 的缓存，10 秒内不再重新统计
     */
    private static final long AVAILABLE_SIZE_CACHE_TIME = 10 * 1000L;
    /**
     * Cache state for getFolderAvailableSizeByTime, read and written only inside that synchronized
     * method.
     */
    private String availablePath;
    private long availableSize;
    private long availableTime;

    private FileHelper() {
    }

    public static synchronized FileHelper getInstance() {
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    /**
     * 字节数转为 xx.xxMB
     */
    public String byteToMB(long size) {
        // Binary megabytes with two decimals: 1572864 bytes becomes "1.50MB".
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    public boolean isExistExternalStore() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public File getExternalStoreFile() {
        return isExistExternalStore() ? Environment.getExternalStorageDirectory() : null;
    }

    /**
     * 所在分区的可用空间（字节），路径不可用时为 0
     */
    public long getFolderAvailableSize(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return 0;
            }
            File file = new File(path);
            // Walks up to the nearest existing ancestor, so a path such as /sdcard/a/b where b is
            // missing is measured on /sdcard/a's partition. A path with no existing ancestor
            // returns 0.
            while (file != null && !file.exists()) {
                file = file.getParentFile();
            }
            if (file == null) {
                return 0;
            }
            StatFs statFs = new StatFs(file.getPath());
            return statFs.getAvailableBytes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public synchronized long getFolderAvailableSizeByTime(String path) {
        long now = System.currentTimeMillis();
        // The size is recomputed when the path differs from the cached one or the entry is over 10
        // seconds old. On the first call availableTime is 0, which forces a lookup even for a null
        // path.
        if (!TextUtils.equals(path, availablePath) || now - availableTime > AVAILABLE_SIZE_CACHE_TIME) {
            availablePath = path;
            availableSize = getFolderAvailableSize(path);
            availableTime = now;
        }
        return availableSize;
    }

    /**
     * 文件或目录的总大小（字节）
     */
    public long getFolderSize(File file) {
        long size = 0;
        // Missing files count as 0; a directory whose listFiles returns null also contributes
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    public boolean copyFileTo(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        // Missing parent directories are created first so the FileOutputStream can open dest; an
        // existing dest is truncated and overwritten.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even on failure. Any exception during the copy
        // returns false, possibly leaving a partial dest behind.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void delFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Only regular files are removed; a directory path is left alone here (see delFileOrDir).
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    public void delAllFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied before file.delete(), because File.delete fails on a
            // non-empty directory.
            if (file.isDirectory()) {
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * 删除目录及其内容
     */
    public void delFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Contents must be removed first for the final delete of the directory itself to succeed.
        delAllFile(path);
        new File(path).delete();
    }

    public void delFileOrDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            delFolder(path);
        } else {
            file.delete();
        }
    }
}
