/*
 * Builds and parses skin package file names of the form theme_id_<id>-version_<version>.skin,
 * finds the skin directory through the skin-support library, and keeps in preferences the file
 * name of the skin chosen for each id. putUserUseSkinInfo writes under the key SAVE_SKIN_NAME_
 * plus the id. getUserUseSkinInfo reads that key back and splits the value with the same rules as
 * parseSkinInfo. The name builder and both parsers therefore depend on the same prefix, infix,
 * suffix and separator constants.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.raldazo.icartoon.model.SkinInfoBean;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinFileUtils;

/**
 * describe: 换肤工具类
 */

public class SkinUtil {
    public static final String FILE_PRE_FIX = "theme_id_";
    public static final String FILE_IN_FIX = "version_";
    public static final String FILE_SUF_FIX = ".skin";
    public static final String ID_VERSION_SEPARATOR = "-";

    /**
     * describe: 获取皮肤包文件名
     */
    public static String getSkinFileName(String skinId, String version) {
        // A missing part yields an empty name rather than a half-built one; for example skinId "7"
        // with a null version returns "".
        if (TextUtils.isEmpty(skinId) || TextUtils.isEmpty(version)) {
            return "";
        }
        // Example: skinId "12" and version "3" give theme_id_12-version_3.skin.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FILE_PRE_FIX);
        stringBuilder.append(skinId);
        stringBuilder.append(ID_VERSION_SEPARATOR);
        stringBuilder.append(FILE_IN_FIX);
        stringBuilder.append(version);
        stringBuilder.append(FILE_SUF_FIX);
        return stringBuilder.toString();
    }

    /**
     * describe: 获取皮肤包文件路径
     *
     * needSeparator：为 true 时保证路径以分隔符结尾
     */
    public static String getSkinFilePath(Context context, boolean needSeparator) {
        String filePath = SkinFileUtils.getSkinDir(context);
        // The separator is appended only when requested, when the directory is non-empty and when
        // it does not already end in one; "/x/skins" becomes "/x/skins/", and an already
        // terminated path is returned unchanged.
        if (needSeparator && !TextUtils.isEmpty(filePath) && !filePath.endsWith(File.separator)) {
            return filePath + File.separator;
        } else {
            return filePath;
        }
    }

    /**
     * describe: 记录用户当前使用的皮肤包名称
     */
    public static void putUserUseSkinInfo(Context context, String skinId, String skinFileName) {
        // An empty file name is still stored, which clears the saved choice for this id, and the
        // library is then told to go back to the default theme.
        PreferenceUtil.putString("SAVE_SKIN_NAME_" + skinId, skinFileName, context);
        if (TextUtils.isEmpty(skinFileName)) {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    /**
     * describe: 根据皮肤包名称获取皮肤包基础信息
     */
    public static SkinInfoBean parseSkinInfo(String skinFileName) {
        SkinInfoBean data = new SkinInfoBean();
        try {
            if (!TextUtils.isEmpty(skinFileName)) {
                data.fileName = skinFileName;
                // Removing the prefix, infix and suffix leaves "<id>-<version>"; replace removes
                // every occurrence of each string, not only a leading or trailing one.
                skinFileName = skinFileName.replace(FILE_PRE_FIX, "").replace(FILE_IN_FIX, "").replace(FILE_SUF_FIX, "");
                String[] infoString = skinFileName.split(ID_VERSION_SEPARATOR);
                data.themeId = infoString[0];
                // Only an exact two-part split sets the version: "theme_id_a-b-version_3.skin"
                // splits into three parts, giving themeId "a" and an empty version, and a name
                // with no separator puts the whole remainder into themeId.
                data.version = infoString.length == 2 ? infoString[1] : "";
            }
        } catch (Throwable e) {
            // Failures are only logged, so callers always get a non-null bean, filled as far as
            // parsing got; for an empty name nothing is set on it.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * describe: 获取用户当前使用的皮肤包信息
     */
    public static SkinInfoBean getUserUseSkinInfo(Context context, String skinId) {
        SkinInfoBean data = new SkinInfoBean();
        try {
            // Reads the name saved by putUserUseSkinInfo for this id and parses it exactly as
            // parseSkinInfo does.
            String fileName = PreferenceUtil.getString("SAVE_SKIN_NAME_" + skinId, "", context);
            if (!TextUtils.isEmpty(fileName)) {
                data.fileName = fileName;
                fileName = fileName.replace(FILE_PRE_FIX, "").replace(FILE_IN_FIX, "").replace(FILE_SUF_FIX, "");
                String[] infoString = fileName.split(ID_VERSION_SEPARATOR);
                data.themeId = infoString[0];
                data.version = infoString.length == 2 ? infoString[1] : "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }
}
