/*
 * Backs up each comic's download records as JSON files so they can be rebuilt in the database.
 * Saving converts the database beans to cache beans and writes them under the download directory.
 * getCacheFile walks every backup folder on a background thread and inserts the records of comics
 * the database does not have yet. File and parse errors are printed and swallowed, so each method
 * either does its work, does nothing, or returns null.
 */
package com.raldazo.icartoon.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.DownCacheBean;
import com.raldazo.icartoon.model.DownCacheItemBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 下载记录的文件备份：每部漫画在下载目录的 down_cache/漫画id/ 下存 down_cache.json（下载记录）
 * 和 comic.json（漫画信息）。数据库没有记录时（如重装后）从备份恢复。
 */
public class DownCacheUtils {

    private static final String CACHE_FOLDER = "down_cache";
    private static final String CACHE_FILE = "down_cache.json";
    private static final String COMIC_FILE = "comic.json";

    /**
     * Uses the user-set cache path first, then the default download directory; returns null when
     * neither is set, and callers then skip their work.
     */
    private static File getCacheRoot() {
        String path = SetConfigBean.getCacheCustomPath(App.getInstance());
        if (TextUtils.isEmpty(path)) {
            path = Utils.getDownLoadDir();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path, CACHE_FOLDER);
    }

    private static File getComicFolder(String comicId) {
        File root = getCacheRoot();
        // Null when there is no root or the comic id is empty.
        return root == null || TextUtils.isEmpty(comicId) ? null : new File(root, comicId);
    }

    public static DownCacheBean downLoad2Cache(DownLoadBean bean) {
        // Copies only the comic-level fields; the cache bean's chapter list is not filled here.
        DownCacheBean cacheBean = new DownCacheBean();
        cacheBean.comic_id = bean.comic_id;
        cacheBean.comic_name = bean.comic_name;
        cacheBean.comic_down_count = bean.comic_down_count;
        cacheBean.comic_size = bean.comic_size;
        cacheBean.download_time = bean.download_time;
        cacheBean.status = bean.status;
        return cacheBean;
    }

    public static DownCacheItemBean downLoadItem2Cache(DownLoadItemBean bean) {
        DownCacheItemBean item = new DownCacheItemBean();
        item.status = bean.status;
        item.appVersion = bean.appVersion;
        item.comic_id = bean.comic_id;
        item.comic_name = bean.comic_name;
        item.chapter_id = bean.chapter_id;
        item.chapter_name = bean.chapter_name;
        item.chapter_other_id = bean.chapter_other_id;
        // paths and urls are assigned by reference, not copied.
        item.paths = bean.paths;
        item.urls = bean.urls;
        item.sum = bean.sum;
        item.download_size = bean.download_size;
        item.download_time = bean.download_time;
        item.downFolder = bean.downFolder;
        item.isSupportChapter = bean.isSupportChapter;
        return item;
    }

    private static DownLoadBean cache2DownLoad(DownCacheBean cacheBean) {
        // The reverse of downLoad2Cache, used when restoring from a backup.
        DownLoadBean bean = new DownLoadBean();
        bean.comic_id = cacheBean.comic_id;
        bean.comic_name = cacheBean.comic_name;
        bean.comic_down_count = cacheBean.comic_down_count;
        bean.comic_size = cacheBean.comic_size;
        bean.download_time = cacheBean.download_time;
        bean.status = cacheBean.status;
        return bean;
    }

    private static DownLoadItemBean cache2DownLoadItem(DownCacheItemBean item) {
        DownLoadItemBean bean = new DownLoadItemBean();
        bean.status = item.status;
        bean.appVersion = item.appVersion;
        bean.comic_id = item.comic_id;
        bean.comic_name = item.comic_name;
        bean.chapter_id = item.chapter_id;
        bean.chapter_name = item.chapter_name;
        bean.chapter_other_id = item.chapter_other_id;
        bean.paths = item.paths;
        bean.urls = item.urls;
        bean.sum = item.sum;
        bean.download_size = item.download_size;
        bean.download_time = item.download_time;
        bean.downFolder = item.downFolder;
        bean.isSupportChapter = item.isSupportChapter;
        return bean;
    }

    /**
     * 保存一部漫画的下载记录和漫画信息
     */
    public static void saveCacheFile(DownCacheBean cacheBean, ComicBean comicBean) {
        if (cacheBean == null) {
            return;
        }
        File folder = getComicFolder(cacheBean.comic_id);
        if (folder == null) {
            return;
        }
        // A folder that cannot be created ends the save without an error.
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        // Overwrites the previous record. comic.json is rewritten only when a comic bean is given;
        // otherwise the older file stays.
        writeFile(new File(folder, CACHE_FILE), JSON.toJSONString(cacheBean));
        if (comicBean != null) {
            writeFile(new File(folder, COMIC_FILE), JSON.toJSONString(comicBean));
        }
    }

    public static ComicBean getComicBeanFromDownLoad(String comicId) {
        File folder = getComicFolder(comicId);
        if (folder == null) {
            return null;
        }
        // Null when the file is missing, empty, or not valid ComicBean JSON.
        String json = readFile(new File(folder, COMIC_FILE));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ComicBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteCacheFile(String comicId) {
        File folder = getComicFolder(comicId);
        if (folder != null && folder.exists()) {
            // Deletes the whole comic folder, including both JSON files.
            FileHelper.getInstance().delFolder(folder.getAbsolutePath());
        }
    }

    /**
     * 读取全部备份，数据库里没有的漫画从备份恢复
     */
    public static void getCacheFile() {
        // Runs on a new thread because it reads files and writes to the database; the method
        // returns before the restore is done.
        new Thread(() -> {
            try {
                File root = getCacheRoot();
                File[] folders = root == null ? null : root.listFiles();
                if (folders == null) {
                    return;
                }
                for (File folder : folders) {
                    // Folders without a readable, non-empty down_cache.json are skipped.
                    String json = readFile(new File(folder, CACHE_FILE));
                    if (TextUtils.isEmpty(json)) {
                        continue;
                    }
                    DownCacheBean cacheBean;
                    try {
                        cacheBean = JSON.parseObject(json, DownCacheBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        continue;
                    }
                    // The comic id comes from the JSON, not from the folder name.
                    if (cacheBean == null || TextUtils.isEmpty(cacheBean.comic_id)) {
                        continue;
                    }
                    // A comic already in the database is left alone, so existing records are never
                    // overwritten from a backup.
                    DownLoadBean saved = DBHelper.getInstance(false, DownLoadBean.class)
                            .is(false, DownLoadBean_Table.comic_id.eq(cacheBean.comic_id)).one();
                    if (saved != null) {
                        continue;
                    }
                    // The comic row is saved first, then each chapter item, all synchronously on
                    // this thread.
                    DBHelper.saveSynchronousItem(cache2DownLoad(cacheBean));
                    if (cacheBean.list != null) {
                        for (DownCacheItemBean item : cacheBean.list) {
                            DBHelper.saveSynchronousItem(cache2DownLoadItem(item));
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static void writeFile(File file, String content) {
        // Creates or truncates the file; write errors are printed, not thrown.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file. The loop keeps reading because one read may return
            // fewer bytes, and it stops early at the end of the stream.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
            // Decodes only the bytes actually read.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
