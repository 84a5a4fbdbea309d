/* Stand-in for the Aliyun media downloader (com.aliyun.downloader): no network; every download reports an error. */
package com.aliyun.downloader;

import android.content.Context;

public final class AliDownloaderFactory {
    private AliDownloaderFactory() {
    }

    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }

    /** Nothing is ever downloaded, so there is nothing to delete: 0 = done. */
    public static int deleteFile(String saveDir, String vid, String format, int index) {
        return 0;
    }
}
