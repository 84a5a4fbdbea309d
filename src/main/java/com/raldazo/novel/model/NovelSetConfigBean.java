/*
 * Static helpers that read and write reading preferences through PreferenceUtil, one fixed key per
 * setting, with each getter supplying the default used when nothing is stored. A getter and its
 * setter share the same key string, so renaming one side alone would split the setting. This class
 * keeps no copy in memory; every call goes to PreferenceUtil.
 */
package com.raldazo.novel.model;

import android.content.Context;

import com.raldazo.icartoon.utils.PreferenceUtil;

/**
 * 小说阅读设置，保存在 preferences 中
 */
public class NovelSetConfigBean {

    /**
     * Defaults to 255 when unset; the value is not clamped here, so callers must keep it within
     * their own range.
     */
    public static int getLightness(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_LIGHTNESS", 255, context);
    }

    public static void putLightness(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_LIGHTNESS", value, context);
    }

    /**
     * Only a setter exists for NOVEL_SAVE_SYSTEM_LIGHTNESS here, so reading it back needs
     * PreferenceUtil.getBoolean with this exact key.
     */
    public static void putSystemLightness(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SYSTEM_LIGHTNESS", value, context);
    }

    /**
     * Defaults to 3; the value is an int whose scale is set by callers and is not checked here.
     */
    public static int getTextSize(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_TEXT_SIZE", 3, context);
    }

    public static void putTextSize(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_TEXT_SIZE", value, context);
    }

    /**
     * Defaults to 2, also unchecked, so any int a caller writes comes back unchanged.
     */
    public static int getLineSpacing(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_LINE_SPACING", 2, context);
    }

    public static void putLineSpacing(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_LINE_SPACING", value, context);
    }

    /**
     * Mode 0 is what callers get when nothing is stored; values are kept exactly as given.
     */
    public static int getPageTurningMode(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_PAGE_TURNING_MODE", 0, context);
    }

    public static void putPageTurningMode(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_PAGE_TURNING_MODE", value, context);
    }

    /**
     * Defaults to 0 when unset, like the page turning mode.
     */
    public static int getBackgroundStyle(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_BACKGROUND_STYLE", 0, context);
    }

    public static void putBackgroundStyle(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_BACKGROUND_STYLE", value, context);
    }

    /**
     * Eye protection, auto buy, filtering, landscape, always-on screen and single-hand mode all
     * default to false when unset.
     */
    public static boolean isEyeProtectionMode(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_EYE_PROTECTION", false, context);
    }

    public static void putEyeProtectionMode(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_EYE_PROTECTION", value, context);
    }

    /**
     * Defaults to 45; the unit is left to callers and no range is enforced.
     */
    public static int getNovelSaveAutoReadSpeed(Context context) {
        return PreferenceUtil.getInt("NOVEL_SAVE_AUTO_READ_SPEED", 45, context);
    }

    public static void putNovelSaveAutoReadSpeed(Context context, int value) {
        PreferenceUtil.putInt("NOVEL_SAVE_AUTO_READ_SPEED", value, context);
    }

    /**
     * Only the flag is stored here; no purchase happens in this class.
     */
    public static boolean isNovelAutoBuy(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_AUTO_BUY", false, context);
    }

    public static void putNovelAutoBuy(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_AUTO_BUY", value, context);
    }

    public static boolean isFiltering(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_FILTERING", false, context);
    }

    public static void putFiltering(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_FILTERING", value, context);
    }

    public static boolean isLandscapeSwitch(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_LANDSCAPE", false, context);
    }

    public static void putLandscapeSwitch(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_LANDSCAPE", value, context);
    }

    public static boolean isScreenAlwaysOn(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SCREEN_ALWAYS_ON", false, context);
    }

    public static void putScreenAlwaysOn(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SCREEN_ALWAYS_ON", value, context);
    }

    public static boolean isSingleHandModel(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SINGLE_HAND", false, context);
    }

    public static void putSingleHandModel(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SINGLE_HAND", value, context);
    }

    /**
     * Display toggles from here on default to true, so comments, chapter name, progress and
     * time/power show until turned off.
     */
    public static boolean isShowComments(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SHOW_COMMENTS", true, context);
    }

    public static void putShowComments(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SHOW_COMMENTS", value, context);
    }

    /**
     * Boxed Boolean unlike the other toggles; compare it with equals or unbox it, since == on two
     * Boolean objects compares identity.
     */
    public static Boolean isShowChapterName(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SHOW_CHAPTER_NAME", true, context);
    }

    public static void putShowChapterName(Context context, Boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SHOW_CHAPTER_NAME", value, context);
    }

    public static boolean isShowReadingProgress(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SHOW_READING_PROGRESS", true, context);
    }

    public static void putShowReadingProgress(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SHOW_READING_PROGRESS", value, context);
    }

    public static boolean isShowTimePower(Context context) {
        return PreferenceUtil.getBoolean("NOVEL_SAVE_SHOW_TIME_POWER", true, context);
    }

    public static void putShowTimePower(Context context, boolean value) {
        PreferenceUtil.putBoolean("NOVEL_SAVE_SHOW_TIME_POWER", value, context);
    }
}
