/*
 * Serializable package entry of name and package name. The transient Drawable icon is not
 * serialized and is null after restore.
 */
package com.raldazo.icartoon.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MarketPkgBean implements Serializable {
    public String name;
    public transient Drawable pkgIcon;
    public String pkgName;
}
