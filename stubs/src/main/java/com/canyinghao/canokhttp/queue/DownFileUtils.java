// Stand-in for canokhttp's queue DownFileUtils (library not served).
package com.canyinghao.canokhttp.queue;

import android.content.Context;
import android.webkit.MimeTypeMap;

public class DownFileUtils {

    /** The MIME type for the file's extension, any type when unknown. */
    public static String getMimeType(Context context, String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if ((ext == null || ext.isEmpty()) && path != null && path.lastIndexOf('.') >= 0) {
            ext = path.substring(path.lastIndexOf('.') + 1);
        }
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (type == null && "apk".equalsIgnoreCase(ext)) {
            type = "application/vnd.android.package-archive";
        }
        return type == null ? "*/*" : type;
    }
}
