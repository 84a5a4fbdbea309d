/* Stand-in for Walle (com.meituan.android.walle): the APK carries no channel block, so there is no channel. */
package com.meituan.android.walle;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** No channel written into the APK. */
    public static String getChannel(Context context) {
        return null;
    }

    /** No extra channel info: an empty map. */
    public static Map<String, String> getChannelInfoMap(Context context) {
        return Collections.emptyMap();
    }
}
