/*
 * Handles files for local reading: it picks and creates cache folders, copies bundled assets out,
 * deletes folder trees, recognises image and zip files and extracts zip archives. isZipFile judges
 * a file by its first bytes, and upZipFile extracts an archive into a folder. Asset copying and
 * extraction both stream through the private copy loop. Copy and extraction failures are printed
 * and swallowed, so callers get no error and may be left with partial output.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 本地阅读用到的文件操作：缓存目录、压缩包、图片判断。
 */
public class FileUtils {

    /**
     * 应用缓存目录下的子目录，不存在时创建
     */
    public static File getCacheDirectory(Context context, String type) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        // A null or empty type returns the cache root itself.
        File dir = TextUtils.isEmpty(type) ? root : new File(root, type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Null or empty paths give false, and so does any exception thrown while checking existence.
     */
    public static boolean fileIsExists(String path) {
        try {
            return !TextUtils.isEmpty(path) && new File(path).exists();
        } catch (Throwable e) {
            return false;
        }
    }

    public static void copyFilesFromAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // Missing parent folders are created first so that FileOutputStream can open the
        // destination.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Try-with-resources closes both streams, and an existing destination file is overwritten.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除目录下的全部内容，deleteSelf 为 true 时连目录本身一起删除
     */
    public static void deleteDirRecursive(File dir, boolean deleteSelf) {
        // Works depth-first, emptying each child folder before deleting it, because File.delete
        // removes only empty directories.
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable folder, and then only the
        // optional self-delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirRecursive(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    public static boolean isImage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // Locale.ROOT keeps the lowercase conversion independent of the device language, so
        // PHOTO.JPG always matches. Only the name is checked, never the content.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp");
    }

    public static boolean isZipFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // zip 文件以 PK\3\4 开头
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] head = new byte[4];
            // read may return fewer than four bytes, so a short file or a partial read counts as
            // not a zip.
            return in.read(head) == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 解压到 folderPath，忽略指向目录之外的条目
     */
    public static void upZipFile(File zipFile, String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (ZipFile zip = new ZipFile(zipFile)) {
            // The trailing separator stops the prefix test from accepting a sibling folder whose
            // name only starts with the same text, such as /data/out2 against /data/out.
            String root = folder.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths resolve '..' segments and links, so an entry such as ../x that
                // lands outside root is skipped without notice.
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created here for file entries because an archive need not list a
                // directory entry before the files inside it.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Existing files are overwritten. An IOException on one entry reaches the outer
                // catch and stops the whole extraction, leaving the entries written so far in
                // place.
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream, then flushes. It closes neither stream; closing
     * is left to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
