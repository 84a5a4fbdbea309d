/*
 * Works out which storage directory holds downloaded comic images, and reports storage details
 * when an expected cache is missing. getCardList builds a list of writable mounted volumes once,
 * using reflection on StorageManager in getStoragePath, and caches it. getCurrentDiskFile picks a
 * directory from that list or from the saved custom path, saves its choice, and sets the static
 * currentDiskFileDir to its "image_down" child. getDownLoadList builds a second cached list from
 * mounted volume roots and the app's download directories, and the update methods refresh free
 * space and writability on the cached entries. All state sits in static fields shared by every
 * caller.
 */
package com.raldazo.icartoon.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.SDCardChooseBean;
import com.raldazo.icartoon.model.SetConfigBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FrescoUtils {
    /**
     * Absolute path of the "image_down" folder under the chosen disk file. getCurrentDiskFile
     * overwrites it each time it resolves a non-null file, and getCurrentDiskFileDir reads it.
     */
    public static String currentDiskFileDir = null;
    /**
     * Built once by getStoragePath and then reused; an empty list is cached as well, so volumes
     * are not probed again.
     */
    private static ArrayList<SDCardChooseBean> cardList;
    /**
     * Built once by getDownLoadList; entries gain free-space text and writability only when
     * updateDownList runs.
     */
    private static ArrayList<SDCardChooseBean> downLoadList;

    public static String getCurrentDiskFileDir(Context context) {
        // The value is only recomputed while it is null or empty, so once set it stays until
        // getCurrentDiskFile runs again and replaces it.
        if (TextUtils.isEmpty(currentDiskFileDir)) {
            File currentDiskFile = FrescoUtils.getCurrentDiskFile(context);
            if (currentDiskFile != null) {
                currentDiskFileDir = new File(currentDiskFile, "image_down").getAbsolutePath();
            }
        }
        return currentDiskFileDir;
    }

    public static File getCurrentDiskFile(Context context) {
        ArrayList<SDCardChooseBean> sdcardList = FrescoUtils.getCardList(context);
        return getCurrentDiskFile(context, sdcardList);
    }

    /**
     * A saved custom path takes precedence and is used without checking that it exists; otherwise
     * an entry is picked from the list and saved, so later calls take the saved-path branch.
     */
    public static File getCurrentDiskFile(Context context, ArrayList<SDCardChooseBean> sdcardList) {
        LogUtil.e(JSON.toJSONString(sdcardList));
        File fromDiskFile = null;
        //计算漫画可下载的路径
        if (sdcardList != null && !sdcardList.isEmpty()) {
            //判断上次保存的地址信息是否存在 存在就不去重新初始化
            File lastCacheCustomPath = null;
            String path = SetConfigBean.getCacheCustomPath(context);
            if (!TextUtils.isEmpty(path)) {
                // If building the File fails, the path is treated as unset and a list entry is
                // chosen instead.
                try {
                    lastCacheCustomPath = new File(path);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    lastCacheCustomPath = null;
                }
            }
            if (lastCacheCustomPath == null) {
                //选一个存储位置
                SDCardChooseBean chooseBean = null;
                int size = sdcardList.size();
                // The first internal entry wins, otherwise the last entry. For example, [external,
                // internal] picks internal at i=1; [external A, external B] picks B because i=1
                // reaches size-1.
                for (int i = 0; i < size; i++) {
                    SDCardChooseBean sdCardChooseBean = sdcardList.get(i);
                    if (sdCardChooseBean.isPhoneExt) {
                        chooseBean = sdCardChooseBean;
                        break;
                    } else if (i >= size - 1) {
                        chooseBean = sdCardChooseBean;
                    }
                }
                if (chooseBean != null) {
                    // Entry paths already end in Constants.PATH_COMIC, because addSDCardChoose
                    // stores that subdirectory rather than the volume root.
                    fromDiskFile = new File(chooseBean.path);
                    //记住这个位置
                    SetConfigBean.putCacheCustomPath(context, fromDiskFile.getAbsolutePath());
                }
            } else {
                fromDiskFile = lastCacheCustomPath;
            }
        } else {
            // A null or empty list keeps a saved custom path; without one it falls back to the
            // app's private "cache_image" file path, and that path is saved as the custom path.
            String savedPath = SetConfigBean.getCacheCustomPath(context);
            if (!TextUtils.isEmpty(savedPath)) {
                fromDiskFile = new File(savedPath);
            } else {
                fromDiskFile = context.getFileStreamPath("cache_image");
                SetConfigBean.putCacheCustomPath(context, fromDiskFile.getAbsolutePath());
            }
        }

        if (fromDiskFile != null) {
            LogUtil.e("fromDiskFile" + fromDiskFile);
            // For example, a chosen file ending in PATH_COMIC gives ".../PATH_COMIC/image_down".
            // The field is refreshed on every call, not only when it is empty.
            currentDiskFileDir = new File(fromDiskFile, "image_down").getAbsolutePath();
        }
        return fromDiskFile;
    }

    /**
     * Lazy and not synchronized: the first caller's context is used to probe volumes.
     */
    public static ArrayList<SDCardChooseBean> getCardList(Context mContext) {
        if (cardList == null) {
            cardList = getStoragePath(mContext);
        }
        return cardList;
    }


    /**
     * Free space here is measured on each entry's PATH_COMIC folder, while addSDCardChoose
     * measured it on the volume root path.
     */
    public static ArrayList<SDCardChooseBean> updateCardList(Context mContext) {
        if (cardList == null) {
            cardList = getStoragePath(mContext);
        }
        if (cardList != null && !cardList.isEmpty()) {
            for (SDCardChooseBean sdcard : cardList) {
                long mb = FileHelper.getInstance().getFolderAvailableSize(sdcard.path);
                sdcard.sizeStr = FileHelper.getInstance().byteToMB(mb);
            }
        }
        return cardList;
    }

    /**
     * Entries get only a path; title, isPhoneExt, sizeStr and isCanWrite keep their defaults until
     * updateDownList fills sizeStr and isCanWrite.
     */
    public static ArrayList<SDCardChooseBean> getDownLoadList(Context mContext) {
        if (downLoadList == null) {
            downLoadList = new ArrayList<>();
            //遍历所有sd卡的路径，给所有可用的扩展sd卡添加列表
            ArrayList<String> listAllSdCardRootPath = getStorageRootPath(mContext);
            if (listAllSdCardRootPath != null && !listAllSdCardRootPath.isEmpty()) {
                for (String str : listAllSdCardRootPath) {
                    File sdcardDir = new File(str);
                    File fileDir = new File(sdcardDir, Constants.PATH_COMIC);
                    // The result of mkdirs is ignored, so an entry is added even if the folder
                    // could not be created.
                    fileDir.mkdirs();
                    SDCardChooseBean sdBean = new SDCardChooseBean();
                    sdBean.path = fileDir.getAbsolutePath();
                    downLoadList.add(sdBean);
                }
            }
            //通过以下方法获取到的可能是 内部sd卡和外置卡（但是不可靠 外置的可能是 xx/Android/data/ 形式的）
            File[] downdirs = ContextCompat.getExternalFilesDirs(mContext, Environment.DIRECTORY_DOWNLOADS);
            // Null array elements are skipped, so an unavailable volume adds no entry.
            if (downdirs != null && downdirs.length > 0) {
                for (File dir : downdirs) {
                    if (dir != null) {
                        File fileDir = new File(dir, Constants.PATH_COMIC);
                        fileDir.mkdirs();
                        SDCardChooseBean sdBean = new SDCardChooseBean();
                        sdBean.path = fileDir.getAbsolutePath();
                        downLoadList.add(sdBean);
                    }
                }
            }
        }
        return downLoadList;
    }

    public static ArrayList<SDCardChooseBean> updateDownList(Context mContext) {
        if (downLoadList == null) {
            // This fills the static list, so the loop below never sees null.
            getDownLoadList(mContext);
        }
        for (SDCardChooseBean sdcard : downLoadList) {
            String path = sdcard.path;
            long mb = FileHelper.getInstance().getFolderAvailableSize(sdcard.path);
            sdcard.sizeStr = FileHelper.getInstance().byteToMB(mb);
            File file = new File(path);
            // Writability is checked on the PATH_COMIC folder, which may sit inside an
            // app-specific directory.
            sdcard.isCanWrite = Utils.isWritableNormalOrSaf(file);
        }
        return downLoadList;
    }


    /**
     * 获取系统所有sd卡的根目录
     */
    public static ArrayList<String> getStorageRootPath(Context mContext) {
        ArrayList<String> pathList = new ArrayList<String>();
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumePaths and getVolumeState are looked up by name; if either call throws, the
            // paths collected so far are returned.
            Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
            // 5 获取参数值
            String[] paths = (String[]) getVolumePathsMethod.invoke(storageManager);
            // 6.遍历取值
            for (String path : paths) {
                Method getVolumeStateMethod = storageManager.getClass().getMethod("getVolumeState",
                        String.class);
                String state = (String) getVolumeStateMethod.invoke(storageManager, path);
                // Only volumes reporting MEDIA_MOUNTED are kept.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    pathList.add(path);
                }
            }
            return pathList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * @description 用反射获取内外置sdcard
     */
    private static ArrayList<SDCardChooseBean> getStoragePath(Context mContext) {
        ArrayList<SDCardChooseBean> mList = new ArrayList<>();
        StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        // A volume whose absolute path equals this file is treated as internal storage (isPhoneExt
        // true); every other mounted volume is treated as external.
        File sdcardExt = FileHelper.getInstance().getExternalStoreFile();
        try {
            Method getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
            // 5 获取参数值
            String[] paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
            // 6.遍历取值
            for (String path : paths) {
                Method getVolumeStateMethod = mStorageManager.getClass().getMethod("getVolumeState", String.class);
                String state = (String) getVolumeStateMethod.invoke(mStorageManager, path);
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File sdcardDir = new File(path);
                    if (sdcardExt == null || !sdcardExt.getAbsolutePath().equals(sdcardDir.getAbsolutePath())) {
                        //外置卡
                        if (Utils.isWritableNormalOrSaf(sdcardDir)) {
                            //外置卡可写 直接加并停留
                            addSDCardChoose(mList, path, sdcardDir, false);
                        } else {
                            // For an external volume that cannot be written directly, an
                            // app-specific download directory on that volume is used instead.
                            File[] downdirs = ContextCompat.getExternalFilesDirs(mContext, Environment.DIRECTORY_DOWNLOADS);
                            File safSdCardChooseBean = null;
                            File matchSdcardDir = null;
                            //匹配对应的可写sdcard路径 如果没有匹配项就需要主动提供给用户进行选择的
                            for (File file : downdirs) {
                                if (file != null) {
                                    // A directory whose path starts with the volume path lies on
                                    // that volume. Directories seen before a match are remembered
                                    // as the fallback, and the last one seen wins.
                                    if (file.getAbsolutePath().startsWith(path)) {
                                        //找到因为已经申请在这个sdcard的 扩展目录里面写入。
                                        matchSdcardDir = file;
                                        break;
                                    }
                                    safSdCardChooseBean = file;
                                }
                            }
                            if (matchSdcardDir == null && safSdCardChooseBean != null) {
                                LogUtil.e("#############" + safSdCardChooseBean.getAbsolutePath());
                                //创建一个目录
                                if (sdcardExt != null && safSdCardChooseBean.getAbsolutePath().startsWith(sdcardExt.getAbsolutePath())) {
                                    String tempPath = safSdCardChooseBean.getAbsolutePath().replace(sdcardExt.getAbsolutePath(), "");
                                    matchSdcardDir = new File(sdcardDir, tempPath);
                                    matchSdcardDir.mkdirs();
                                    LogUtil.e("#############" + matchSdcardDir);
                                }
                            }

                            // The created or matched directory is added only if it is writable;
                            // otherwise the volume is left out of the list.
                            if (matchSdcardDir != null && Utils.isWritableNormalOrSaf(matchSdcardDir)) {
                                //用权限的这个目录（前提是在创建的目录可以写入）
                                addSDCardChoose(mList, path, matchSdcardDir, false);
                            }

                        }
                    } else {
                        //内置卡 可写就加上
                        if (Utils.isWritableNormalOrSaf(sdcardDir)) {
                            addSDCardChoose(mList, path, sdcardDir, true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // After any reflection failure the list is replaced by primary storage alone, but only
            // if that is writable; otherwise the entries gathered before the failure remain.
            if (sdcardExt != null) {
                if (Utils.isWritableNormalOrSaf(sdcardExt)) {
                    mList.clear();
                    addSDCardChoose(mList, sdcardExt.getAbsolutePath(), sdcardExt, true);
                }
            }
        }
        return mList;
    }

    /**
     * path is used only to measure free space, while the stored path is file's PATH_COMIC
     * subfolder, which is created here if missing.
     */
    private static void addSDCardChoose(List<SDCardChooseBean> list, String path, File file, boolean isPhoneExt) {
        //传递的path 主要是为对应的sd卡获取一下可用容量
        File sdcardDir = file;
        File fileDir = new File(sdcardDir, Constants.PATH_COMIC);
        fileDir.mkdirs();
        SDCardChooseBean sdBean = new SDCardChooseBean();
        sdBean.path = fileDir.getAbsolutePath();
        long mb = FileHelper.getInstance().getFolderAvailableSize(path);
        sdBean.isPhoneExt = isPhoneExt;
        // The title comes from the App string resources and depends only on the internal or
        // external flag.
        sdBean.title = App.getInstance().getString(isPhoneExt ? R.string.file_inside_sdcard : R.string.file_outside_sdcard);
        sdBean.sizeStr = FileHelper.getInstance().byteToMB(mb);
        list.add(sdBean);
    }


    /**
     * 上报缓存不存在时的存储路径和设备信息
     */
    public static void reportCacheNoExist(ChapterListItemBean chapterInfo) {
        // Every failure is caught and printed, so reporting never throws to the caller.
        try {
            Application appTemp = App.getInstance();
            if (appTemp != null) {
                Context mContext = appTemp.getApplicationContext();
                String chapterInfoStr = (chapterInfo != null) ? "\n ChapterListItemBean:" + JSON.toJSONString(chapterInfo) : "";
                String customPathStr = "\n customPath:" + SetConfigBean.getCacheCustomPath(mContext);
                // On first use this also builds the download list and creates its PATH_COMIC
                // folders.
                ArrayList<SDCardChooseBean> updateDownList = FrescoUtils.updateDownList(mContext);
                String SDJSON = "";
                if (updateDownList != null && !updateDownList.isEmpty()) {
                    SDJSON = "\n SDJSON:" + JSON.toJSONString(updateDownList);
                }
                // This can save a custom path and reset currentDiskFileDir, using entries from the
                // card list.
                File currentFile = FrescoUtils.getCurrentDiskFile(mContext);
                String currentPath = "";
                if (currentFile != null) {
                    // The existence flag shows whether the resolved path is actually present on
                    // disk.
                    currentPath = "\n currentPath:" + currentFile.getAbsolutePath() + "   isExist:" + currentFile.exists();
                }
                // The message joins device brand, model, release and version with the chapter
                // JSON, custom path, current path, download list JSON and general phone info.
                // Empty parts add nothing.
                String msg = mContext.getString(R.string.msg_cache_not_exist) + PhoneHelper.getInstance().getBrand() + " " + PhoneHelper.getInstance().getModel() +
                        " " + PhoneHelper.getInstance().getRelease() + " " + PhoneHelper.getInstance().getVersion() + "\n" + chapterInfoStr
                        + customPathStr + currentPath + SDJSON + "\n" + Utils.getPhoneInfo();


                LogUtil.e(msg);
                // The assembled text is sent as an error event to Umeng analytics and written to
                // the log above.
                MobclickAgent.reportError(mContext, msg);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
