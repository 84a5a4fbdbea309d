// Stand-in for canokhttp's CanPreferenceUtil (library not served): the library's own preferences,
// where the DownloadManager keeps the path of each finished download.
package com.canyinghao.canokhttp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CanPreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("CanOkHttp", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void remove(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }
}
