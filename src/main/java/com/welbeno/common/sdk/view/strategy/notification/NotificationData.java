/*
 * Plain holder for the text, icon strings and bitmaps shown in a notification, with a type code
 * that starts at 0.
 */
package com.welbeno.common.sdk.view.strategy.notification;

import android.graphics.Bitmap;

public class NotificationData {

    /**
     * One shared instance, so setters called on it change what every user of DEFAULT sees.
     */
    public static final NotificationData DEFAULT = new NotificationData();

    private int type;

    // APK 信息
    private String appName;
    private String apkName;
    private String appIcon;
    private String apkIcon;
    private String bigIcon;

    /**
     * Decoded bitmaps kept beside the icon strings and set separately through their own setters.
     */
    private Bitmap iconBitmap;
    private Bitmap apkIconBitmap;


    public void setApkIconBitmap(Bitmap apkIconBitmap) {
        this.apkIconBitmap = apkIconBitmap;
    }


    public Bitmap getApkIconBitmap() {
        return apkIconBitmap;
    }

    private String title;

    {
        // The instance initializer runs for every construction, including DEFAULT, so type is 0
        // until setType is called.
        this.type = 0;
    }


    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    @Override
    public String toString() {
        // Prints type and the string fields only; title and both bitmaps are left out.
        return "NotificationData{" +
                "type=" + type +
                ", appName='" + appName + '\'' +
                ", apkName='" + apkName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", apkIcon='" + apkIcon + '\'' +
                ", bigIcon='" + bigIcon + '\'' +
                '}';
    }
}
