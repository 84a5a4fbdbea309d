/*
 * Loads skin packages from the directory that SkinUtil.getSkinFilePath(context, true) returns, and
 * registers under loader type Integer.MAX_VALUE.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;

import skin.support.load.SkinSDCardLoader;

/**
 * 皮肤包从存储目录加载：文件名即皮肤名（SkinUtil.getSkinFileName）。
 * 类型为 Integer.MAX_VALUE：皮肤商店与主页用 loadSkin(name, listener, Integer.MAX_VALUE) 由它加载。
 */
public class SkinCustomSDcardLoader extends SkinSDCardLoader {

    @Override
    protected String getSkinPath(Context context, String skinName) {
        // Plain concatenation with no added separator: a directory "/a/skins/" and name "blue"
        // give "/a/skins/blue".
        return SkinUtil.getSkinFilePath(context, true) + skinName;
    }

    @Override
    public int getType() {
        return Integer.MAX_VALUE;
    }
}
