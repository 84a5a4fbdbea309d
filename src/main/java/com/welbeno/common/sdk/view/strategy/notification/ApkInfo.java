/*
 * fromPath always returns an ApkInfo with its path set. It fills the package and version names
 * from the package manager's archive reading, with flags 0, when a client context exists.
 */
package com.welbeno.common.sdk.view.strategy.notification;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.welbeno.common.sdk.client.AdClientContext;

/**
 * A downloaded apk file and the package it holds; invalid when the archive cannot be read.
 */
public class ApkInfo {
    public final String path;
    public String packageName;
    public String versionName;

    private ApkInfo(String path) {
        this.path = path;
    }

    public static ApkInfo fromPath(String path) {
        ApkInfo info = new ApkInfo(path);
        Context context = AdClientContext.getClientContext();
        // With no SDK context yet, a null path or an unreadable archive, both names stay null.
        if (context != null && path != null) {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (packageInfo != null) {
                info.packageName = packageInfo.packageName;
                info.versionName = packageInfo.versionName;
            }
        }
        return info;
    }

    public boolean isValid() {
        // versionName is not checked, so a valid entry can still lack it.
        return packageName != null;
    }

    @Override
    public String toString() {
        return "ApkInfo{" + "path='" + path + '\'' + ", packageName='" + packageName + '\'' + '}';
    }
}
