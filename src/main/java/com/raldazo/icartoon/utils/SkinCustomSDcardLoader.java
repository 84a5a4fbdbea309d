package com.raldazo.icartoon.utils;

import android.content.Context;

import skin.support.load.SkinSDCardLoader;

/**
 * 皮肤包从存储目录加载：文件名即皮肤名（SkinUtil.getSkinFileName）。
 * 类型为 0，取代默认的策略，所以 loadSkin(name, listener) 与 loadSkin(name, 0) 都由它加载。
 */
public class SkinCustomSDcardLoader extends SkinSDCardLoader {

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return SkinUtil.getSkinFilePath(context, true) + skinName;
    }

    @Override
    public int getType() {
        return 0;
    }
}
