/* Stand-in for the JPush Android SDK, cn.jpush.android: no push service, no registration id; calls do nothing. */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** No push service: there is nobody to report to. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
