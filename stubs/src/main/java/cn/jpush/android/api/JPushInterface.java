/* Stand-in for the JPush Android SDK, cn.jpush.android: no push service, no registration id; calls do nothing. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** No push service: there is nobody to report to. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    /** No push service: the alias is not registered anywhere. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
