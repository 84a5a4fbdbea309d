/*
 * Checks free space on whichever storage holds the VideoDownloadManager download directory, using
 * StorageUtil's external-memory figure when that path is judged external and its internal figure
 * otherwise.
 */
package com.raldazo.video.download;

import android.content.Context;

public class DownloadUtils {

    public static boolean hasEnoughStorage(Context context, DownloadMediaInfo info){
        long availableSize;
        String saveDir = getSaveDir(context);
        if (StorageUtil.isExternalMemoryPath(saveDir)) {
            availableSize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableSize = StorageUtil.getAvailableInternalMemorySize();
        }


        // A free-space reading of zero or less is reported as not enough space.
        if (availableSize > 0) {
            // Estimates what remains to download: size times the remaining percent, divided by
            // 102400; for example size 10485760 at progress 40 gives 10485760 * 60 / 102400 =
            // 6144.
            long currentSize = info.getSize() * (100 - info.getProgress()) / 102400;
            long remainSize = availableSize - currentSize;
            if (remainSize > StorageUtil.MINIST_STORAGE_SIZE) {
                //下载剩余部分后空间仍高于下限
                return true;
            }
        }
        return false;
    }


    public static boolean isStorageAlarm(Context context){
        long availableSize;
        String saveDir = getSaveDir(context);
        if (StorageUtil.isExternalMemoryPath(saveDir)) {
            availableSize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableSize = StorageUtil.getAvailableInternalMemorySize();
        }
        // A reading of zero or less never raises the alarm; only 0 < available < MIN_STORAGE_SIZE
        // returns true.
        if (availableSize > 0) {
            if (availableSize < StorageUtil.MIN_STORAGE_SIZE) {
                //空间不足
                return true;
            }
        }
        return false;
    }

    public static String getSaveDir(Context context) {
        return VideoDownloadManager.getInstance(context).getDownloadDir();
    }
}
