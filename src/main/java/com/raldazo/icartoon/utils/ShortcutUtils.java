/*
 * Asks the launcher to pin a home-screen shortcut for a comic through the AndroidX shortcut compat
 * APIs. The shortcut uses the app's launch Intent with a comic_id extra and the given bitmap or,
 * when none is given, the app icon.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.raldazo.icartoon.helper.PhoneHelper;

/**
 * 把漫画放到桌面：快捷方式打开启动页，带上 comic_id，启动页据此打开漫画详情。
 */
public class ShortcutUtils {

    public void createShortcut(Activity activity, String comicId, Bitmap icon, String name, boolean isComic) {
        // A missing activity, id or name returns without any message.
        if (activity == null || TextUtils.isEmpty(comicId) || TextUtils.isEmpty(name)) {
            return;
        }
        // When the launcher cannot pin shortcuts, a message is shown through PhoneHelper and no
        // request is made.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            PhoneHelper.getInstance().show("当前桌面不支持添加快捷方式");
            return;
        }
        // Targets the app's launch activity, and returns null if the package declares none.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        // A shortcut Intent must carry an action, so ACTION_VIEW is set. NEW_TASK with CLEAR_TOP
        // brings the launch activity to the top of an existing task.
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("comic_id", comicId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The prefix separates comic shortcuts from others. For example, comicId 42 with isComic
        // true gives the id comic_42.
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(activity, (isComic ? "comic_" : "shortcut_") + comicId)
                .setShortLabel(name)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        } else {
            builder.setIcon(IconCompat.createWithResource(activity, activity.getApplicationInfo().icon));
        }
        // Pinning is only a request that the launcher may confirm with the user. No callback
        // IntentSender is passed, so the outcome is not reported back.
        ShortcutManagerCompat.requestPinShortcut(activity, builder.build(), null);
    }
}
