/*
 * Keeps app settings and one-off flags in preferences. Almost every static method reads or writes
 * a single key through PreferenceUtil and passes a fixed fallback value on reads. The constructor
 * copies the reader settings into public fields once, and later writes do not update that
 * snapshot. Several keys are built by appending a caller value such as a tag, code, type, prefix
 * or comic id, so one method pair serves many entries. Some methods link keys: setAutoBuy and
 * setRememberFreeRead switch each other off, and the isAutoPay checks combine a stored type with
 * an open flag. Others go past one key: a JSON list of removed liked article ids that restarts
 * after a day, a once-per-day check, and an EventBus post when the small horn flag changes.
 */
package com.raldazo.icartoon.model;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 设置小工具类
 */

public class SetConfigBean implements Serializable {

    /**
     * These public fields are filled only by the constructor, and nothing writes them back.
     * Changing one in memory leaves the stored preference as it was. A later write through a
     * static put method does not reach an instance that already exists.
     */
    public boolean isPager;//翻页
    public boolean isVolume;//音量控制亮度
    public boolean isFlip;//左右翻转
    public boolean isInfo;//显示系统消息
    public boolean isDouble;//双页横屏
    public boolean isPortrit;//横屏时控制方向
    public boolean isLeftHand;
    public boolean isPagerRight;//右翻页
    /**
     * Read with a fallback of -1 when nothing is stored under SAVE_BRIGHTNESS. No static method
     * here reads or writes this key.
     */
    public int brightness;//亮度
    /**
     * Falls back to 255 rather than -1 as brightness does. Like the two follow-system flags below
     * it, this key is read only in the constructor.
     */
    public int maskbrightness;//遮罩亮度
    public boolean isBrightnessSystem;//跟随系统
    public boolean isMaskBrightnessSystem;//跟随系统
    public boolean isHideKey;
    public boolean isCacheClear;
    public boolean isCacheAuto;
    public boolean isPush;
    public boolean isCacheSystem;
    /**
     * Paired with isCacheCustom. putCacheCustomPath and putCacheCustom write the two keys
     * separately, so nothing here keeps the path and the flag consistent.
     */
    public String cacheCustomPath;
    public boolean isCacheCustom;
    public boolean isCollectionGrid;//漫画收藏列表 显示方式
    public boolean isSYSFont;//字体(系统)

    public boolean isOptimizeComicpicWhiteEdge;//优化漫画边框是否开启 默认 关闭状态

    public boolean isBrightnessNight;//夜间模式下活动屏幕亮度


    /**
     * Each key is read once with the same fallback its static getter uses, for example SAVE_VOLUME
     * true and SAVE_PAGER false. A setting therefore reads the same either way before anything is
     * saved, so keep both fallbacks in step when changing one. The Context is used only for these
     * reads and is not stored, so the Serializable instance holds no Context.
     */
    public SetConfigBean(Context context) {
        isPager = PreferenceUtil.getBoolean("SAVE_PAGER", false, context);
        isVolume = PreferenceUtil.getBoolean("SAVE_VOLUME", true, context);

        isFlip = PreferenceUtil.getBoolean("SAVE_FLIP", true, context);
        isInfo = PreferenceUtil.getBoolean("SAVE_INFO", true, context);
        // Like the brightness keys below, SAVE_DOUBLE is read only in this constructor; no static
        // getter or setter here touches it.
        isDouble = PreferenceUtil.getBoolean("SAVE_DOUBLE", true, context);
        isPortrit = PreferenceUtil.getBoolean("SAVE_PORTRAIT", true, context);
        isLeftHand = PreferenceUtil.getBoolean("SAVE_LEFT_HAND", false, context);
        isPagerRight = PreferenceUtil.getBoolean("SAVE_PAGER_RIGHT", false, context);
        // Brightness and mask brightness are ints, and their follow-system counterparts are
        // separate boolean keys. Nothing here clears one when the other changes.
        brightness = PreferenceUtil.getInt("SAVE_BRIGHTNESS", -1, context);
        maskbrightness = PreferenceUtil.getInt("SAVE_MASK_BRIGHTNESS", 255, context);
        isBrightnessSystem = PreferenceUtil.getBoolean("SAVE_BRIGHTNESS_SYSTEM", true, context);
        isMaskBrightnessSystem = PreferenceUtil.getBoolean("SAVE_MASK_BRIGHTNESS_SYSTEM", true, context);
        isHideKey = PreferenceUtil.getBoolean("SAVE_HIDE_KEY", false, context);
        isCacheClear = PreferenceUtil.getBoolean("SAVE_CACHE_CLEAR", false, context);
        isCacheAuto = PreferenceUtil.getBoolean("SAVE_CACHE_AUTO", true, context);
        isPush = PreferenceUtil.getBoolean("SAVE_PUSH", true, context);
        isCacheSystem = PreferenceUtil.getBoolean("SAVE_CACHE_SYSTEM", false, context);
        // Uses the same empty-string fallback as getCacheCustomPath, so the field and the static
        // getter agree when no path has been saved.
        cacheCustomPath = PreferenceUtil.getString("SAVE_CACHE_CUSTOM_PATH", "", context);
        // SAVE_CACHE_CUSTOM has a writer, putCacheCustom, but no static reader, so this field is
        // the only way this class exposes its value.
        isCacheCustom = PreferenceUtil.getBoolean("SAVE_CACHE_CUSTOM", false, context);
        // This field is read from SAVE_COLLECTIONS_SHOW, the key the static isCollectionGrid
        // reads. It is not SAVE_HISTORY_SHOW, which isHistoryGrid reads.
        isCollectionGrid = PreferenceUtil.getBoolean("SAVE_COLLECTIONS_SHOW", false, context);
        isSYSFont = PreferenceUtil.getBoolean("SAVE_SYS_FONTS", true, context);
        //漫画优化
        isOptimizeComicpicWhiteEdge = PreferenceUtil.getBoolean("SAVE_OP_COMPIC_WEDGE", false, context);
        // Read with fallback false, as isBrightnessNight does. putBrightnessNight changes the
        // stored value but not this field in instances that already exist.
        isBrightnessNight = PreferenceUtil.getBoolean("SAVE_BRIGHTNESS_NIGHT", false, context);
    }

    /**
     * Static getters read the stored value on every call. The constructor's fields keep what was
     * stored when the instance was made.
     */
    public static boolean isFlip(Context context) {
        return PreferenceUtil.getBoolean("SAVE_FLIP", true, context);
    }

    public static boolean isBrightnessNight(Context context) {
        return PreferenceUtil.getBoolean("SAVE_BRIGHTNESS_NIGHT", false, context);
    }

    public static void putBrightnessNight(Context context, boolean value) {
        PreferenceUtil.putBoolean("SAVE_BRIGHTNESS_NIGHT", value, context);
    }

    public static boolean isOpComicpicWhiteEdge(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OP_COMPIC_WEDGE", false, context);
    }

    public static boolean isInfo(Context context) {
        return PreferenceUtil.getBoolean("SAVE_INFO", true, context);
    }

    public static boolean isPager(Context context) {
        return PreferenceUtil.getBoolean("SAVE_PAGER", false, context);
    }

    public static boolean isVolume(Context context) {
        return PreferenceUtil.getBoolean("SAVE_VOLUME", true, context);
    }

    public static boolean isPortrit(Context context) {
        return PreferenceUtil.getBoolean("SAVE_PORTRAIT", true, context);
    }

    public static boolean isHideKey(Context context) {
        return PreferenceUtil.getBoolean("SAVE_HIDE_KEY", false, context);
    }

    public static boolean isLeftHand(Context context) {
        return PreferenceUtil.getBoolean("SAVE_LEFT_HAND", false, context);
    }

    public static boolean isPagerRight(Context context) {
        return PreferenceUtil.getBoolean("SAVE_PAGER_RIGHT", false, context);
    }

    public static boolean isCacheClear(Context context) {
        return PreferenceUtil.getBoolean("SAVE_CACHE_CLEAR", false, context);
    }

    public static boolean isCacheAuto(Context context) {
        return PreferenceUtil.getBoolean("SAVE_CACHE_AUTO", true, context);
    }

    public static boolean isCacheSystem(Context context) {
        return PreferenceUtil.getBoolean("SAVE_CACHE_SYSTEM", false, context);
    }

    /**
     * Writes only the flag. The path lives under its own key and is written through
     * putCacheCustomPath.
     */
    public static void putCacheCustom(Context context, boolean isCustom) {
        PreferenceUtil.putBoolean("SAVE_CACHE_CUSTOM", isCustom, context);
    }

    public static String getCacheCustomPath(Context context) {
        return PreferenceUtil.getString("SAVE_CACHE_CUSTOM_PATH", "", context);
    }

    public static void putCacheCustomPath(Context context, String cacheCustomPath) {
        PreferenceUtil.putString("SAVE_CACHE_CUSTOM_PATH", cacheCustomPath, context);
    }

    public static boolean isPush(Context context) {
        return PreferenceUtil.getBoolean("SAVE_PUSH", true, context);
    }

    public static void putPush(Context context, boolean push) {
        PreferenceUtil.putBoolean("SAVE_PUSH", push, context);
    }

    /**
     * History, collection and video collection layouts each have their own key, all falling back
     * to false, so changing one list's grid mode leaves the others as they were.
     */
    public static boolean isHistoryGrid(Context context) {
        return PreferenceUtil.getBoolean("SAVE_HISTORY_SHOW", false, context);
    }

    public static void putHistoryGrid(Context context, boolean showGrid) {
        PreferenceUtil.putBoolean("SAVE_HISTORY_SHOW", showGrid, context);
    }

    public static void putCollectionGrid(Context context, boolean showGrid) {
        PreferenceUtil.putBoolean("SAVE_COLLECTIONS_SHOW", showGrid, context);
    }

    public static boolean isCollectionGrid(Context context) {
        return PreferenceUtil.getBoolean("SAVE_COLLECTIONS_SHOW", false, context);
    }

    public static void putCollectionVideoGrid(Context context, boolean showGrid) {
        PreferenceUtil.putBoolean("SAVE_COLLECTIONS_VIDEO_SHOW", showGrid, context);
    }

    public static boolean isCollectionVideoGrid(Context context) {
        return PreferenceUtil.getBoolean("SAVE_COLLECTIONS_VIDEO_SHOW", false, context);
    }

    public static boolean isSYSFonts(Context context) {
        return PreferenceUtil.getBoolean("SAVE_SYS_FONTS", true, context);
    }

    public static void putSYSFonts(Context context, boolean sysFonts) {
        PreferenceUtil.putBoolean("SAVE_SYS_FONTS", sysFonts, context);
    }

    /**
     * SAVE_SHOW_DANMU is a different key from SAVE_SHOW_DANMU_HEAD, GUIDE_READ_DANMU_SET and
     * SAVE_AUTO_DM_STATUS further down, and each is read and written on its own.
     */
    public static boolean isShowDanmu(Context context) {
        return PreferenceUtil.getBoolean("SAVE_SHOW_DANMU", true, context);
    }

    public static void putShowDanmu(Context context, boolean isShowDanmu) {
        PreferenceUtil.putBoolean("SAVE_SHOW_DANMU", isShowDanmu, context);
    }

    /**
     * Getter and setter must use the exact same key string. Changing it in one place only would
     * make the getter fall back to true.
     */
    public static boolean isShowChapterComment(Context context) {
        return PreferenceUtil.getBoolean("SAVE_SHOW_CHAPTE_COMMENT", true, context);
    }

    public static void putShowChapterComment(Context context, boolean isShowchapterComment) {
        PreferenceUtil.putBoolean("SAVE_SHOW_CHAPTE_COMMENT", isShowchapterComment, context);
    }

    /**
     * Most string getters here pass an empty string as the fallback, but this one and
     * getNativeCoverPic pass null.
     */
    public static String getNativeHeadPic(Context context) {
        return PreferenceUtil.getString(Constants.SAVE_NATIVE_HEADPIC, null, context);
    }


    public static void putNativeHeadPic(Context context, String path) {
        PreferenceUtil.putString(Constants.SAVE_NATIVE_HEADPIC, path, context);
    }

    public static String getNativeCoverPic(Context context) {
        return PreferenceUtil.getString(Constants.SAVE_NATIVE_COVERPIC, null, context);
    }

    public static void putNativeCoverPic(Context context, String path) {
        PreferenceUtil.putString(Constants.SAVE_NATIVE_COVERPIC, path, context);
    }

    public static boolean isShowDanmuHead(Context context) {
        return PreferenceUtil.getBoolean("SAVE_SHOW_DANMU_HEAD", true, context);
    }

    public static void putShowDanmuHead(Context context, boolean isShowDanmuHead) {
        PreferenceUtil.putBoolean("SAVE_SHOW_DANMU_HEAD", isShowDanmuHead, context);
    }

    public static String getCurrentUserId(Context context) {
        return PreferenceUtil.getString("SAVE_CURRENT_USERID", "", context);
    }

    public static void putCurrentUserId(Context context, String userId) {
        PreferenceUtil.putString("SAVE_CURRENT_USERID", userId, context);
    }

    public static void putMkxqToken(Context context, String token) {
        PreferenceUtil.putString(Constants.SAVE_MKXQ_TOKEN, token, context);
    }

    public static String getMkxqToken(Context context) {
        return PreferenceUtil.getString(Constants.SAVE_MKXQ_TOKEN, "", context);
    }

    /**
     * The change-password count and time live under two separate keys and are written
     * independently. Nothing here resets the count when the time changes.
     */
    public static void putChangePwdNum(Context context, int num) {
        PreferenceUtil.putInt(Constants.SAVE_CHANGE_PWD_NUM, num, context);
    }

    public static int getChangePwdNum(Context context) {
        return PreferenceUtil.getInt(Constants.SAVE_CHANGE_PWD_NUM, 0, context);
    }

    public static void putChangePwdTime(Context context, long time) {
        PreferenceUtil.putLong(Constants.SAVE_CHANGE_PWD_TIME, time, context);
    }

    public static long getChangePwdTime(Context context) {
        return PreferenceUtil.getLong(Constants.SAVE_CHANGE_PWD_TIME, 0, context);
    }

    /**
     * 表情地址
     *
     * @param context
     * @return
     */
    public static String getEmojiUrl(Context context) {
        return PreferenceUtil.getString(Constants.SAVE_EMOJI_URL, "", context);
    }

    public static void putEmojiUrl(Context context, String url) {
        PreferenceUtil.putString(Constants.SAVE_EMOJI_URL, url, context);
    }

    /**
     * The key is Constants.SAVE_ZERO_TIME with the tag appended, so each tag keeps its own
     * timestamp; tag "A" gives that constant followed by "A". Java string concatenation appends a
     * null tag as the text "null". The stored long comes back boxed as a Long, with 0 as the
     * fallback.
     */
    public static Long getZeroTime(Context activityContext, String tag) {
        return PreferenceUtil.getLong(Constants.SAVE_ZERO_TIME + tag, 0l, activityContext);
    }

    public static void putZeroTime(Context activityContext, String tag, long time) {
        PreferenceUtil.putLong((Constants.SAVE_ZERO_TIME + tag), time, activityContext);
    }

    /**
     * Getter and setter have different names but share the key ACTION_IS_SHOW_AUTO_LIGHT plus tag.
     * The fallback is true, so each tag counts as shown until false is saved for it.
     */
    public static boolean getShowLight(Context context, String tag) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_AUTO_LIGHT" + tag, true, context);
    }

    public static void putSetLight(Context context, String tag, boolean isSet) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_AUTO_LIGHT" + tag, isSet, context);
    }

    /**
     * Paired with putShowMoreSet further down, which writes the same tag-suffixed key. The
     * fallback is true for every tag.
     */
    public static boolean getShowMoreSet(Context context, String tag) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_MORE_SET" + tag, true, context);
    }

    /**
     * A single global key with no tag suffix, unlike the neighbouring tagged ACTION_IS_SHOW
     * methods. Its getter falls back to true.
     */
    public static void putDynamicShow(Context context, boolean isSet) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_DYNAMIC_SHOW", isSet, context);
    }

    public static boolean getDynamicShow(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_DYNAMIC_SHOW", true, context);
    }

    public static void putShowMoreSet(Context context, String tag, boolean isSet) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_MORE_SET" + tag, isSet, context);
    }

    /**
     * 获得过滤凡外状态
     *
     * @param context
     */
    public static boolean getFilterFanWai(Context context) {
        return PreferenceUtil.getBoolean("SAVE_FILTER_FAN_WAI", false, context);
    }


    public static void setFilterFanWai(Context context, boolean isSet) {
        PreferenceUtil.putBoolean("SAVE_FILTER_FAN_WAI", isSet, context);
    }

    /**
     * 是否显示创建清单引导 也包括列表
     *
     * @param context
     * @return
     */
    public static boolean getShowCreateBookGuideOut(Context context) {
        // The guides for outside and inside the list use separate keys, each falling back to true.
        // Each guide therefore stays on until its own flag is set to false.
        return PreferenceUtil.getBoolean("GUIDE_CREATE_BOOK_OUT", true, context);
    }

    public static void putSetCreateBookGuideOut(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("GUIDE_CREATE_BOOK_OUT", isShow, context);
    }

    public static boolean getShowCreateBookGuideIn(Context context) {
        return PreferenceUtil.getBoolean("GUIDE_CREATE_BOOK_IN", true, context);
    }

    public static void putSetCreateBookGuideIn(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("GUIDE_CREATE_BOOK_IN", isShow, context);
    }

    /**
     * 是否显示弹幕引导
     *
     * @param context
     * @return
     */
    public static boolean getGuideReadDanmuSet(Context context) {
        return PreferenceUtil.getBoolean("GUIDE_READ_DANMU_SET", true, context);
    }

    public static void putGuideReadDanmuSet(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("GUIDE_READ_DANMU_SET", isShow, context);
    }

    /**
     * 主页面引导
     *
     * @param context
     * @return
     */
    public static boolean isShowMainGuide(Context context) {
        // SHOW flags such as this one fall back to true, while the SHOWED flags below fall back to
        // false. The two kinds have opposite polarity, so check which one a caller reads before
        // flipping a value.
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_MAIN_GUIDE_FULI", true, context);
    }

    public static void putShowMainGuide(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_MAIN_GUIDE_FULI", isShow, context);
    }

    /**
     * 详情页引导
     *
     * @param context
     * @return
     */
    public static boolean isShowDetailGuide(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_DETAIL_GUIDE_NEW", true, context);
    }

    public static void putShowDetailGuide(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_DETAIL_GUIDE_NEW", isShow, context);
    }

    /**
     * Falls back to false, so it reads false until true is stored. That is the opposite default
     * from isShowDetailGuide above.
     */
    public static boolean isShowedDetailGuide(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOWED_DETAIL_GUIDE_CHANGE", false, context);
    }

    public static void putShowedDetailGuide(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOWED_DETAIL_GUIDE_CHANGE", isShow, context);
    }

    public static boolean isShowedIYMDetailGuide(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOWED_IYM_DETAIL_GUIDE_CHANGE", false, context);
    }

    public static void putShowedIYMDetailGuide(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOWED_IYM_DETAIL_GUIDE_CHANGE", isShow, context);
    }

    /**
     * choose页面新用户首次进入
     *
     * @param context
     * @return
     */
    public static boolean isShowTabChooseGuide(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_TAB_CHOOSE_GUIDE", true, context);
    }

    public static void putShowTabChooseGuide(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_TAB_CHOOSE_GUIDE", isShow, context);
    }

    /**
     * Each task code gets its own week zero time, day zero time and week read time; code "7" gives
     * the week key SAVE_TASK_WEEK_ZERO_TIME_ID_7. The zero times are longs returned boxed and the
     * read time is an int. All three fall back to 0.
     */
    public static Long getTaskWeekZeroTime(Context activityContext, String code) {
        return PreferenceUtil.getLong("SAVE_TASK_WEEK_ZERO_TIME_ID_" + code, 0l, activityContext);
    }

    public static void putTaskWeekZeroTime(Context activityContext, String code, long time) {
        PreferenceUtil.putLong(("SAVE_TASK_WEEK_ZERO_TIME_ID_" + code), time, activityContext);
    }

    public static Long getTaskDayZeroTime(Context activityContext, String code) {
        return PreferenceUtil.getLong("SAVE_TASK_DAY_ZERO_TIME_ID_" + code, 0l, activityContext);
    }

    public static void putTaskDayZeroTime(Context activityContext, String code, long time) {
        PreferenceUtil.putLong(("SAVE_TASK_DAY_ZERO_TIME_ID_" + code), time, activityContext);
    }

    public static int getTaskWeekReadTime(Context activityContext, String code) {
        return PreferenceUtil.getInt("SAVE_TASK_WEEK_READ_TIME_ID_" + code, 0, activityContext);
    }

    public static void putTaskWeekReadTime(Context activityContext, String code, int time) {
        PreferenceUtil.putInt(("SAVE_TASK_WEEK_READ_TIME_ID_" + code), time, activityContext);
    }

    public static void putMyMineGuide(Context context, boolean isGuide) {
        PreferenceUtil.putBoolean("GUIDE_MY_MINE_1", isGuide, context);
    }

    /**
     * Falls back to true, so the guide counts as still to show until false is stored.
     */
    public static boolean getShowMyMineGuide(Context context) {
        return PreferenceUtil.getBoolean("GUIDE_MY_MINE_1", true, context);
    }

    /**
     * The coin guide and coin rule alert flags fall back to false, the reverse of the guide flags
     * above: they record that something has been shown.
     */
    public static void putShowCoinGuide(Context context, boolean isGuide) {
        PreferenceUtil.putBoolean("GUIDE_GOLD_COIN", isGuide, context);
    }

    public static boolean hasShowCoinGuide(Context context) {
        return PreferenceUtil.getBoolean("GUIDE_GOLD_COIN", false, context);
    }

    public static void putShowCoinRuleAlert(Context context, boolean isGuide) {
        PreferenceUtil.putBoolean("ALERT_GOLD_RULE", isGuide, context);
    }

    public static boolean hasShowCoinRuleAlert(Context context) {
        return PreferenceUtil.getBoolean("ALERT_GOLD_RULE", false, context);
    }

    /**
     * 保存打开app次数
     */
    public static void putOpenAppTimes(Context context, int openTime) {
        // Only stores the number it is given, and the getter falls back to 0. Counting opens is a
        // read, add and write that the caller performs.
        PreferenceUtil.putInt(Constants.SAVE_OPEN_APP_TIMES, openTime, context);
    }

    public static int getOpenAppTimes(Context context) {
        return PreferenceUtil.getInt(Constants.SAVE_OPEN_APP_TIMES, 0, context);
    }

    /**
     * 自动参与签到
     *
     * @param context
     * @param autoClock
     */
    public static void putAutoClock(Context context, boolean autoClock) {
        PreferenceUtil.putBoolean("SAVE_AUTO_CLOCK_NEW", autoClock, context);
    }

    public static boolean getAutoClock(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_CLOCK_NEW", false, context);
    }

    public static void putShowRequestCommentTimes(Context context, int times) {
        PreferenceUtil.putInt(Constants.SAVE_SHOW_REQUEST_COMMENT_TIMES, times, context);
    }

    public static int getShowRequestCommentTimes(Context context) {
        // Falls back to 50 rather than 0, so with nothing stored the count already reads as 50.
        return PreferenceUtil.getInt(Constants.SAVE_SHOW_REQUEST_COMMENT_TIMES, 50, context);
    }


    /**
     * Switches the whole auto-buy and remember-free-read group off. It sets the remembered type to
     * -1 and writes false to the remember flag, both auto-buy flags and
     * SAVE_NEW_AUTO_BUY_FREE_CARD.
     */
    public static void setCloseAutoBuyRememberFreeRead(Context context) {
        PreferenceUtil.putInt("SAVE_REMEMBER_FREE_READ_TYPE", -1, context);
        PreferenceUtil.putBoolean("SAVE_REMEMBER_FREE_READ", false, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_UP", false, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_FLAG_UP", false, context);
        PreferenceUtil.putBoolean("SAVE_NEW_AUTO_BUY_FREE_CARD", false, context);
    }

    /**
     * 置为初始状态
     *
     * @param context
     */
    public static void resetAutoBuyRememberFreeRead(Context context) {
        // Differs from setCloseAutoBuyRememberFreeRead in three ways. The type goes to 0 rather
        // than -1, SAVE_AUTO_BUY_UP becomes true rather than false, and
        // SAVE_NEW_AUTO_BUY_FREE_CARD is left holding whatever it had.
        PreferenceUtil.putInt("SAVE_REMEMBER_FREE_READ_TYPE", 0, context);
        PreferenceUtil.putBoolean("SAVE_REMEMBER_FREE_READ", false, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_UP", true, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_FLAG_UP", false, context);
    }

    /**
     * 获得预付费记住的类型
     * 0 没记住，选择类型框
     *
     * @param context
     * @return
     */
    public static int getRememberFreeReadType(Context context) {
        // The fallback of 0 matches what resetAutoBuyRememberFreeRead writes.
        // setCloseAutoBuyRememberFreeRead writes -1, and setRememberFreeReadType stores any int it
        // is given.
        return PreferenceUtil.getInt("SAVE_REMEMBER_FREE_READ_TYPE", 0, context);
    }

    /**
     * 记住类型
     *
     * @param context
     */
    public static void setRememberFreeReadType(Context context, int type) {
        // Writes only the type. The remember flag under SAVE_REMEMBER_FREE_READ is set separately
        // through setRememberFreeRead.
        PreferenceUtil.putInt("SAVE_REMEMBER_FREE_READ_TYPE", type, context);
    }

    /**
     * 获得预付费记住的类型
     *
     * @param context
     * @return true 不再提示
     */
    public static boolean getRememberFreeRead(Context context) {
        return PreferenceUtil.getBoolean("SAVE_REMEMBER_FREE_READ", false, context);
    }

    /**
     * 记住类型
     *
     * @param context
     */
    public static void setRememberFreeRead(Context context, boolean isChecked) {
        // SAVE_AUTO_BUY_UP is cleared on every call, whatever isChecked is.
        PreferenceUtil.putBoolean("SAVE_REMEMBER_FREE_READ", isChecked, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_UP", false, context);
        // Remember and auto-buy are kept exclusive: turning remember on while auto-buy is on turns
        // auto-buy off. setAutoBuy is called with false, so its own check fails and it never calls
        // back here, and the pair cannot loop. Example: remember false and auto-buy true, then
        // setRememberFreeRead(true), ends with remember true and auto-buy false.
        if (isChecked && getAutoBuy(context)) {
            setAutoBuy(context, false);
        }
    }

    /**
     * Reads SAVE_AUTO_BUY_FLAG_UP, not SAVE_AUTO_BUY_UP. Several methods here write
     * SAVE_AUTO_BUY_UP, but none in this class reads it.
     */
    public static boolean getAutoBuy(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_BUY_FLAG_UP", false, context);
    }

    /**
     * Mirror of setRememberFreeRead. Every call also leaves SAVE_AUTO_BUY_UP false.
     */
    public static void setAutoBuy(Context context, boolean autoBuy) {
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_FLAG_UP", autoBuy, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_UP", false, context);
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_FLAG_UP", autoBuy, context);
        // The nested call passes false, so setRememberFreeRead skips its own branch and does not
        // call back here. Example: remember true, then setAutoBuy(true), ends with auto-buy true
        // and remember false.
        if (getRememberFreeRead(context) && autoBuy) {
            setRememberFreeRead(context, false);
        }
    }

    /**
     * 会员服务到期前提醒
     *
     * @param context
     * @param type
     * @return
     */
    public static boolean getVipExpirationReminder(Context context, int type) {
        // Each type number has its own flag; type 3 uses VIP_EXPIRATION_REMINDER_3. Each falls
        // back to true, so a reminder is on until it is switched off for that type.
        return PreferenceUtil.getBoolean("VIP_EXPIRATION_REMINDER_" + type, true, context);
    }

    public static void setVipExpirationReminder(Context context, int type, boolean open) {
        PreferenceUtil.putBoolean("VIP_EXPIRATION_REMINDER_" + type, open, context);
    }

    /**
     * 任务拉取的时间
     *
     * @param context
     * @return
     */
    public static long getTaskPullTime(Context context) {
        return PreferenceUtil.getLong("SAVE_TASK_TASK_PULL_TIME", 0, context);
    }

    public static void putTaskPullTime(Context context, long time) {
        PreferenceUtil.putLong("SAVE_TASK_TASK_PULL_TIME", time, context);
    }


    /**
     * 获得当前所在国家码
     *
     * @param context
     * @return
     */
    public static String getCurrentCountryCode(Context context) {
        return PreferenceUtil.getString("SAVE_CURRENT_COUNTRY_CODE", "", context);
    }

    /**
     * 保存当前所在国家码
     *
     * @param context
     */
    public static void putCurrentCountryCode(Context context, String code) {
        PreferenceUtil.putString("SAVE_CURRENT_COUNTRY_CODE", code, context);
    }

    /**
     * 获得 福利中心提示展示状态
     *
     * @param context
     */
    public static boolean isShowWelfareCencterHint(Context context) {
        // Falls back to true. putShowWelfareCencterHint stores its argument as given, so passing
        // false there makes this getter return false.
        return PreferenceUtil.getBoolean("SAVE_SHOW_WELFARE_HINT", true, context);
    }

    /**
     * 记录 福利中心提示展示状态
     *
     * @param context
     */
    public static void putShowWelfareCencterHint(Context context, boolean isClose) {
        PreferenceUtil.putBoolean("SAVE_SHOW_WELFARE_HINT", isClose, context);
    }

    /**
     * Each prefix has its own definition value falling back to 1; prefix "x" gives PIC_DEFINITION
     * followed by x. The cache setting uses the unsuffixed PIC_DEFINITION_CACHE key instead.
     */
    public static int getPicDefinition(Context context, String prefix) {
        return PreferenceUtil.getInt("PIC_DEFINITION" + prefix, 1, context);
    }

    public static void putPicDefinition(Context context, String prefix, int definition) {
        PreferenceUtil.putInt("PIC_DEFINITION" + prefix, definition, context);
    }

    public static boolean getPicAuto(Context context, String prefix) {
        return PreferenceUtil.getBoolean("SAVE_PIC_AUTO" + prefix, true, context);
    }

    /**
     * The flag comes before the prefix in this signature, while getPicAuto takes only the prefix.
     * The key is SAVE_PIC_AUTO plus the prefix, with fallback true.
     */
    public static void putPicAuto(Context context, boolean isAuto, String prefix) {
        PreferenceUtil.putBoolean("SAVE_PIC_AUTO" + prefix, isAuto, context);
    }


    /**
     * 缓存标清高清
     *
     * @param context
     * @return
     */
    public static int getCachePicDefinition(Context context) {
        // Separate from the per-prefix PIC_DEFINITION keys, and it also falls back to 1.
        return PreferenceUtil.getInt("PIC_DEFINITION_CACHE", 1, context);
    }

    /**
     * 缓存标清高清
     *
     * @param context
     */
    public static void putCachePicDefinition(Context context, int definition) {
        PreferenceUtil.putInt("PIC_DEFINITION_CACHE", definition, context);
    }

    /**
     * @那些好友
     *
     * @param context
     * @return
     */
    public static int getAtFriend(Context context) {
        // Stored as an int under SAVE_AT_FRIENDS with fallback 0. Its update time lives in
        // SAVE_AT_FRIENDS_TIME and is written on its own.
        return PreferenceUtil.getInt("SAVE_AT_FRIENDS", 0, context);
    }

    /**
     * @那些好友
     *
     * @param context
     */
    public static void putAtFriend(Context context, int definition) {
        PreferenceUtil.putInt("SAVE_AT_FRIENDS", definition, context);
    }

    /**
     * @那些好友 存储更新时间
     *
     * @param context
     * @return
     */
    public static long getAtFriendTime(Context context) {
        return PreferenceUtil.getLong("SAVE_AT_FRIENDS_TIME", 0l, context);
    }

    /**
     * @那些好友 存储更新时间
     *
     * @param context
     */
    public static void putAtFriendTime(Context context, long time) {
        PreferenceUtil.putLong("SAVE_AT_FRIENDS_TIME", time, context);
    }

    /**
     * 获得当前阅读的页面ID
     *
     * @param context
     * @return
     */
    public static int getCurrentPageID(Context context) {
        // The key gains the _kmh suffix when PlatformBean.isKmh() returns true, so the two cases
        // keep separate page ids. putCurrentPageID must build the key the same way, or a saved id
        // would not be found. The fallback is -1.
        String key = "RECORD_CURRENT_PAGE";
        if (PlatformBean.isKmh()) {
            key += "_kmh";
        }
        return PreferenceUtil.getInt(key, -1, context);
    }

    /**
     * 记录当前阅读的页面ID
     *
     * @param context
     */
    public static void putCurrentPageID(Context context, int pageId) {
        String key = "RECORD_CURRENT_PAGE";
        if (PlatformBean.isKmh()) {
            key += "_kmh";
        }
        PreferenceUtil.putInt(key, pageId, context);
    }

    /**
     * 外部跳转 传递过来id
     *
     * @param context
     * @return
     */
    public static String getIntentUrlId(Context context) {
        return PreferenceUtil.getString("INTENT_URL_ID", "", context);
    }

    /**
     * 外部跳转 保存id
     *
     * @param context
     */
    public static void putIntentUrlId(Context context, String id) {
        PreferenceUtil.putString("INTENT_URL_ID", id, context);
    }

    /**
     * The child page id has no _kmh suffix, unlike getCurrentPageID, so one value is shared
     * whatever isKmh returns. The fallback is -1.
     */
    public static int getCurrentPageChildID(Context context) {
        return PreferenceUtil.getInt("RECORD_CURRENT_PAGE_CHILD", -1, context);
    }

    public static void putCurrentPageChildID(Context context, int pageId) {
        PreferenceUtil.putInt("RECORD_CURRENT_PAGE_CHILD", pageId, context);
    }

    public static long getShowSupportGuideTime(Context context) {
        return PreferenceUtil.getLong("SHOW_SUPPORT_GUIDE_TIME", 0l, context);
    }

    public static void putShowSupportGuideTime(Context context, long time) {
        PreferenceUtil.putLong("SHOW_SUPPORT_GUIDE_TIME", time, context);
    }

    /**
     * The GET_INTO flags for novel, package, store and privilege each fall back to false and store
     * exactly what the caller passes.
     */
    public static boolean isGetIntoNovel(Context context) {
        return PreferenceUtil.getBoolean("GET_INTO_NOVEL", false, context);
    }

    public static void putGetIntoNovel(Context context, boolean status) {
        PreferenceUtil.putBoolean("GET_INTO_NOVEL", status, context);
    }

    public static boolean isGetIntoPackage(Context context) {
        return PreferenceUtil.getBoolean("GET_INTO_PACKAGE", false, context);
    }

    public static void putGetIntoPackage(Context context, boolean status) {
        PreferenceUtil.putBoolean("GET_INTO_PACKAGE", status, context);
    }

    public static boolean isGetIntoStore(Context context) {
        return PreferenceUtil.getBoolean("GET_INTO_STORE", false, context);
    }

    public static void putGetIntoStore(Context context, boolean status) {
        PreferenceUtil.putBoolean("GET_INTO_STORE", status, context);
    }

    /**
     * 是否第一次进入
     *
     * @param context
     * @return
     */
    public static boolean isShowSelectDeviceTips(Context context) {
        // Falls back to true, so the tips count as still to show until putShowSelectDeviceTips
        // stores false.
        return PreferenceUtil.getBoolean("SAVE_SELECT_DEVICE_TIPS_SHOW_STATUS", true, context);
    }

    /**
     * 是否进入过超级会员权益
     *
     * @param context
     * @return
     */
    public static boolean isGetIntoPrivilege(Context context) {
        return PreferenceUtil.getBoolean("GET_INTO_PRIVILEGE", false, context);
    }

    public static void putGetIntoPrivilege(Context context, boolean status) {
        PreferenceUtil.putBoolean("GET_INTO_PRIVILEGE", status, context);
    }

    /**
     * 保存第一次进入
     *
     * @param context
     * @param status
     */
    public static void putShowSelectDeviceTips(Context context, boolean status) {
        PreferenceUtil.putBoolean("SAVE_SELECT_DEVICE_TIPS_SHOW_STATUS", status, context);
    }

    /**
     * 是否显示自定义
     *
     * @param context
     * @return
     */
    public static boolean isShowSelectDeviceCustom(Context context) {
        return PreferenceUtil.getBoolean("SAVE_SELECT_DEVICE_IS_SHOW_CUSTOM", false, context);
    }

    /**
     * 保存是否显示自定义
     *
     * @param context
     * @param status
     */
    public static void putShowSelectDeviceCustom(Context context, boolean status) {
        PreferenceUtil.putBoolean("SAVE_SELECT_DEVICE_IS_SHOW_CUSTOM", status, context);
    }

    /**
     * Name, title and custom name each use a key with the sex argument appended, and all fall back
     * to an empty string. gutSelectDeviceNameCustom reads the custom name and
     * putSelectDeviceNameCustom writes it.
     */
    public static String getSelectDeviceName(Context context, String sex) {
        return PreferenceUtil.getString("SAVE_SELECT_DEVICE_NAME" + sex, "", context);
    }


    public static void putSelectDeviceName(Context context, String sex, String deviceName) {
        PreferenceUtil.putString("SAVE_SELECT_DEVICE_NAME" + sex, deviceName, context);
    }

    public static String getSelectDeviceTitle(Context context, String sex) {
        return PreferenceUtil.getString("SAVE_SELECT_DEVICE_TITLE" + sex, "", context);
    }


    public static void putSelectDeviceTitle(Context context, String sex, String deviceTitle) {
        PreferenceUtil.putString("SAVE_SELECT_DEVICE_TITLE" + sex, deviceTitle, context);
    }

    public static String gutSelectDeviceNameCustom(Context context, String sex) {
        return PreferenceUtil.getString("SAVE_SELECT_DEVICE_NAME_CUSTOM" + sex, "", context);
    }


    public static void putSelectDeviceNameCustom(Context context, String sex, String deviceName) {
        PreferenceUtil.putString("SAVE_SELECT_DEVICE_NAME_CUSTOM" + sex, deviceName, context);
    }

    public static void putShowMarkGuide(Context context, boolean isShowMarkGuide) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_MARK_GUIDE", isShowMarkGuide, context);
    }

    public static boolean isShowMarkGuide(Context context) {
        // Falls back to false, unlike most ACTION_IS_SHOW flags above, which fall back to true.
        // The circle info guide below also falls back to false.
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_MARK_GUIDE", false, context);
    }

    /**
     * 圈子关注引导
     *
     * @param context
     * @param isShowMarkGuide
     */
    public static void putShowCircleInfoGuide(Context context, boolean isShowMarkGuide) {
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_CIRCLE_INFO_GUIDE", isShowMarkGuide, context);
    }

    public static boolean isShowCircleInfoGuide(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_CIRCLE_INFO_GUIDE", false, context);
    }

    public static void putAgreePrivacy(Context context, boolean isAgree) {
        PreferenceUtil.putBoolean("ACTION_IS_AGREE_PRIVACY_5", isAgree, context);
    }

    public static boolean isAgreePrivacy(Context context) {
        // Falls back to false, so any change to the key string in either method makes this read
        // false until a new value is stored.
        return PreferenceUtil.getBoolean("ACTION_IS_AGREE_PRIVACY_5", false, context);
    }

    /**
     * 展示小喇叭消息
     *
     * @param context
     * @param isShow
     */
    public static void putShowSmallHornMsg(Context context, boolean isShow) {
        // Writes the flag, then posts an Intent to the default EventBus with action
        // EVENT_IS_SHOW_SMALL_HORN_MSG and the new value in the intent_bean extra. Subscribers for
        // Intent events get the value without reading preferences. The getter posts nothing.
        PreferenceUtil.putBoolean("ACTION_IS_SHOW_SMALL_HORN_MSG", isShow, context);
        Intent intent = new Intent("EVENT_IS_SHOW_SMALL_HORN_MSG");
        intent.putExtra("intent_bean", isShow);
        EventBus.getDefault().post(intent);
    }

    public static boolean isShowSmallHornMsg(Context context) {
        return PreferenceUtil.getBoolean("ACTION_IS_SHOW_SMALL_HORN_MSG", false, context);
    }

    /**
     * 是否展示通知消息内容
     *
     * @param context
     */
    public static void putNotificationMsgDetail(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("SAVE_NOTIFICATION_MSG", isShow, context);
    }

    /**
     * 是否展示通知消息内容
     *
     * @param context
     * @return
     */
    public static boolean isNotificationMsgDetail(Context context) {
        return PreferenceUtil.getBoolean("SAVE_NOTIFICATION_MSG", true, context);
    }

    /**
     * 是否开启防沉迷模式
     *
     * @param context
     */
    public static void putYoungMode(Context context, boolean openYoungMode) {
        // The young mode master switch and its sub-switches are independent keys, and nothing here
        // changes the sub-switches along with the master. Fallbacks differ: master, time, pay and
        // comment are false, while content and recharge are true.
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE", openYoungMode, context);
    }

    /**
     * 是否开启防沉迷模式
     *
     * @param context
     * @return
     */
    public static boolean isYoungMode(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE", false, context);
    }

    /**
     * Reads the same key as isYoungMode but returns 1 or 0. It takes the application context from
     * App, so it can be called where no Context is at hand.
     */
    public static int isYoungModeParam() {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE", false, App.getInstance().getApplicationContext()) ? 1 : 0;
    }

    /**
     * 是否开启防沉迷模式 时候提醒
     *
     * @param context
     */
    public static void putYoungModeTime(Context context, boolean openYoungModeTIme) {
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE_TIME", openYoungModeTIme, context);
    }

    /**
     * 是否开启防沉迷模式 时候提醒
     *
     * @param context
     * @return
     */
    public static boolean isYoungModeTime(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE_TIME", false, context);
    }

    /**
     * 是否开启防沉迷模式 内容控制
     *
     * @param context
     */
    public static void putYoungModeContent(Context context, boolean openYoungModeContent) {
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE_CONTENT", openYoungModeContent, context);
    }

    /**
     * 是否开启防沉迷模式 内容控制
     *
     * @param context
     * @return
     */
    public static boolean isYoungModeContent(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE_CONTENT", true, context);
    }

    /**
     * 是否开启防沉迷模式 充值控制
     *
     * @param context
     */
    public static void putYoungModeRecharge(Context context, boolean openYoungModeRecharge) {
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE_RECHARGE", openYoungModeRecharge, context);
    }

    /**
     * 是否开启防沉迷模式 充值控制
     *
     * @param context
     * @return
     */
    public static boolean isYoungModeRecharge(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE_RECHARGE", true, context);
    }

    /**
     * 是否开启防沉迷模式 支付控制
     *
     * @param context
     */
    public static void putYoungModePay(Context context, boolean openYoungModePay) {
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE_PAY", openYoungModePay, context);
    }

    /**
     * 是否开启防沉迷模式 支付控制
     *
     * @param context
     * @return
     */
    public static boolean isYoungModePay(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE_PAY", false, context);
    }

    /**
     * 是否开启防沉迷模式 评论控制
     *
     * @param context
     */
    public static void putYoungModeComment(Context context, boolean openYoungModeComment) {
        PreferenceUtil.putBoolean("SAVE_OPEN_YOUNG_MODE_COMMENT", openYoungModeComment, context);
    }

    /**
     * 是否开启防沉迷模式 评论控制
     *
     * @param context
     * @return
     */
    public static boolean isYoungModeComment(Context context) {
        return PreferenceUtil.getBoolean("SAVE_OPEN_YOUNG_MODE_COMMENT", false, context);
    }

    /**
     * 防沉迷模式 cache密码
     *
     * @param context
     */
    public static void putYoungModePwd(Context context, String pwd) {
        // Stores the string exactly as passed. getYoungModePwd falls back to an empty string.
        PreferenceUtil.putString("SAVE_YOUNG_MODE_PWD", pwd, context);
    }

    /**
     * 防沉迷模式 cache密码
     *
     * @param context
     * @return
     */
    public static String getYoungModePwd(Context context) {
        return PreferenceUtil.getString("SAVE_YOUNG_MODE_PWD", "", context);
    }

    /**
     * Uses App.getInstance() as the Context, so no caller context is needed. initLoadTask only
     * ever stores true and no method here stores false, so once set the flag stays true as far as
     * this class goes.
     */
    public static boolean isInitLoadTask() {
        return PreferenceUtil.getBoolean("ACTION_IS_INIT_LOAD_NEW_TASK", false, App.getInstance());
    }

    public static void initLoadTask() {
        PreferenceUtil.putBoolean("ACTION_IS_INIT_LOAD_NEW_TASK", true, App.getInstance());
    }

    /**
     * 记录漫画目录顺序
     *
     * @param context
     * @param comicId
     * @param isAsc   true正序 false逆序
     */
    public static void putSaveComicIsasc(Context context, String comicId, boolean isAsc) {
        // Each comic id has its own key; comic 42 uses SAVE_COMIC_CATALOG_ISASC_ID_42. The getter
        // falls back to true, so ascending order holds until false is saved for that comic.
        PreferenceUtil.putBoolean("SAVE_COMIC_CATALOG_ISASC_ID_" + comicId, isAsc, context);
    }

    /**
     * 获取漫画目录顺序
     *
     * @param context
     * @param comicId
     * @return ture正序(默认), false逆序
     */
    public static boolean getSaveComicIsasc(Context context, String comicId) {
        return PreferenceUtil.getBoolean("SAVE_COMIC_CATALOG_ISASC_ID_" + comicId, true, context);
    }

    /**
     * 是否打折销售
     */
    public static void putDYJSale(Context context, boolean isSale) {
        PreferenceUtil.putBoolean("SAVE_STORE_DYJ_IS_SALE", isSale, context);
    }

    /**
     * 是否打折销售
     *
     * @return
     */
    public static boolean isDYJSale(Context context) {
        return PreferenceUtil.getBoolean("SAVE_STORE_DYJ_IS_SALE", false, context);
    }

    /**
     * 自动连续购买 类型 1 优惠卷 2 钻石 3金币 4 时间
     *
     * @param context
     * @param type
     */
    public static void putAutoPayType(Context context, int type) {
        // The type is a plain int with no range check. The isAutoPay methods below test it against
        // 1 to 4, so any other stored value makes all four return false.
        PreferenceUtil.putInt("SAVE_AUTO_PAY_TYPE", type, context);
    }

    public static int getAutoPayType(Context context) {
        // Falls back to 1, so with no type saved the free card check is the one that follows the
        // open flag.
        return PreferenceUtil.getInt("SAVE_AUTO_PAY_TYPE", 1, context);
    }

    /**
     * 保存是否开启:自动连续购买
     *
     * @param context
     * @param isOpen
     */
    public static void putAutoPayTypeIsopen(Context context, boolean isOpen) {
        // 关闭自动连续购买时 类型重置为默认
        if (!isOpen) {
            putAutoPayType(context, 1);
        }
        // Written after the type reset above. Closing stores type 1 and then false, while opening
        // keeps the current type.
        PreferenceUtil.putBoolean("SAVE_AUTO_PAY_TYPE_ISOPEN", isOpen, context);
    }

    public static boolean isAutoPayTypeIsopen(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_PAY_TYPE_ISOPEN", false, context);
    }

    /**
     * Each of the four checks is true only when the stored type equals its number and the open
     * flag is true, so at most one can be true at a time. Example: type 2 with open true makes the
     * diamond check true and the other three false. With open false, all four are false.
     */
    public static boolean isAutoPayFreeCardIsopen(Context context) {
        if (getAutoPayType(context) == 1) {
            return isAutoPayTypeIsopen(context);
        }
        return false;
    }

    public static boolean isAutoPayDiamondIsopen(Context context) {
        if (getAutoPayType(context) == 2) {
            return isAutoPayTypeIsopen(context);
        }
        return false;
    }

    public static boolean isAutoPayCoinIsopen(Context context) {
        if (getAutoPayType(context) == 3) {
            return isAutoPayTypeIsopen(context);
        }
        return false;
    }

    public static boolean isAutoPayTimeIsopen(Context context) {
        if (getAutoPayType(context) == 4) {
            return isAutoPayTypeIsopen(context);
        }
        return false;
    }

    /**
     * 关闭自动连续购买正常开关
     *
     * @param context
     */
    public static void closeAutoPayType(Context context) {
        // Delegates to AutoBuyHelper instead of writing SAVE_AUTO_PAY_TYPE_ISOPEN directly.
        AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(context, false);
    }

    /**
     * Keeps a JSON list of article ids under SAVE_DEL_MY_LIKE_ARTICLE_ID together with the time,
     * in seconds, that the list was started. It parses the stored JSON and starts a new list when
     * there is none or the old one is a day old. Then it appends the id and writes the JSON back.
     */
    public static void putDelMyLikeArticleId(Context context, long articleId) {
        String json = "";
        String key = "SAVE_DEL_MY_LIKE_ARTICLE_ID";
        String cacheJson = PreferenceUtil.getString(key,"", context);
        CacheDelMyLikeArticleIdBean cacheDelMyLikeArticleIdBean = null;
        try {
            // A parse failure is caught and logged, leaving the bean null, which the branch below
            // treats as no stored list.
            cacheDelMyLikeArticleIdBean = JSON.parseObject(cacheJson,CacheDelMyLikeArticleIdBean.class);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // Seconds, not milliseconds, to match the 86400 threshold below.
        long time = System.currentTimeMillis()/1000;
        if(cacheDelMyLikeArticleIdBean != null){
            long num = time - cacheDelMyLikeArticleIdBean.time;
            // The list restarts when a full day has passed or the stored time lies in the future.
            // Example: a list started at 1000 with now at 87400 gives 86400 and a fresh list
            // stamped 87400. With now at 87399 the result is 86399 and the old list is kept.
            if(num >= 86400 || num<0){
                cacheDelMyLikeArticleIdBean = new CacheDelMyLikeArticleIdBean();
                cacheDelMyLikeArticleIdBean.time = time;
            }
        }else{
            cacheDelMyLikeArticleIdBean = new CacheDelMyLikeArticleIdBean();
            cacheDelMyLikeArticleIdBean.time = time;
        }
        // Covers a bean whose ids are missing, whether it was parsed or newly made.
        if(cacheDelMyLikeArticleIdBean.ids == null){
            cacheDelMyLikeArticleIdBean.ids = new ArrayList<>();
        }
        // Ids are appended without a duplicate check, so adding the same article twice stores it
        // twice.
        cacheDelMyLikeArticleIdBean.ids.add(articleId);
        try {
            // If serialising throws, json stays the empty string and that value is stored, so the
            // list is emptied.
            json = JSON.toJSONString(cacheDelMyLikeArticleIdBean);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        PreferenceUtil.putString(key, json,context);
    }

    /**
     * Returns the stored ids without checking their age; the day window applies only when
     * putDelMyLikeArticleId adds an id. A missing, unparsable or id-less entry yields a new empty
     * list rather than null.
     */
    public static List<Long> getDelMyLikeArticleId(Context context) {
        String key = "SAVE_DEL_MY_LIKE_ARTICLE_ID";
        String cacheJson = PreferenceUtil.getString(key,"", context);
        CacheDelMyLikeArticleIdBean cacheDelMyLikeArticleIdBean = null;
        try {
            cacheDelMyLikeArticleIdBean = JSON.parseObject(cacheJson,CacheDelMyLikeArticleIdBean.class);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        List<Long> list = null;
        if(cacheDelMyLikeArticleIdBean != null){
            list = cacheDelMyLikeArticleIdBean.ids;
        }
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 存储 免费卷标签时间
     */
    public static void putFreeTagTime(Context context, long time) {
        // The free tag and the free chapter tag each have their own time and status id. Times are
        // longs with fallback 0, ids are strings with an empty fallback, and the two pairs are
        // stored independently.
        PreferenceUtil.putLong("SAVE_FREE_TAG_TIME_STATUS", time, context);
    }

    public static long getFreeTagTime(Context context) {
        return PreferenceUtil.getLong("SAVE_FREE_TAG_TIME_STATUS", 0l, context);
    }

    /**
     * 保存阅读页 显示免费卷标签状态 id
     */
    public static void putFreeTagStatus(Context context, String freeTagID) {
        PreferenceUtil.putString("SAVE_READ_PAGE_SHOW_FREE_TAG_TODAY_STATUS", freeTagID, context);
    }

    public static String getFreeTagStatus(Context context) {
        return PreferenceUtil.getString("SAVE_READ_PAGE_SHOW_FREE_TAG_TODAY_STATUS", "", context);
    }

    /**
     * 存储 免费卷 + 章节标签时间
     */
    public static void putFreeChapterTagTime(Context context, long time) {
        PreferenceUtil.putLong("SAVE_FREE_CHAPTER_TAG_TIME_STATUS", time, context);
    }

    public static long getFreeChapterTagTime(Context context) {
        return PreferenceUtil.getLong("SAVE_FREE_CHAPTER_TAG_TIME_STATUS", 0l, context);
    }

    /**
     * 保存阅读页 显示 免费卷 + 章节 标签状态 id
     */
    public static void putFreeChapterTagStatus(Context context, String freeTagID) {
        PreferenceUtil.putString("SAVE_READ_PAGE_SHOW_FREE_CHAPTER_TAG_STATUS", freeTagID, context);
    }

    public static String getFreeChapterTagStatus(Context context) {
        return PreferenceUtil.getString("SAVE_READ_PAGE_SHOW_FREE_CHAPTER_TAG_STATUS", "", context);
    }

    /**
     * 首页推荐书籍控制字段
     */
    public static void putBookRecommend(Context context, boolean isBookRecommend) {
        PreferenceUtil.putBoolean("SAVE_BOOK_RECOMMEND", isBookRecommend, context);
    }

    public static boolean getBookRecommend(Context context) {
        return PreferenceUtil.getBoolean("SAVE_BOOK_RECOMMEND", true, context);
    }

    /**
     * 播放自动类型
     */
    public static int getAutoPlayType(Context context) {
        // Falls back to 2 when no play type has been saved.
        return PreferenceUtil.getInt("SAVE_AUTO_PLAY_TYPE", 2, context);
    }

    public static void putAutoPlayType(Context context, int type) {
        PreferenceUtil.putInt("SAVE_AUTO_PLAY_TYPE", type, context);
    }

    /**
     * 自动连播
     */
    public static boolean isAutoContinuousPlay(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_CONTINUOUS_PLAY", true, context);
    }

    public static void putAutoContinuousPlay(Context context, boolean autoContinuousPlay) {
        PreferenceUtil.putBoolean("SAVE_AUTO_CONTINUOUS_PLAY", autoContinuousPlay, context);
    }

    /**
     * 弹幕开关
     */
    public static boolean isAutoDMOpen(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_DM_STATUS", true, context);
    }

    public static void putAutoDMOpen(Context context, boolean isOpen) {
        PreferenceUtil.putBoolean("SAVE_AUTO_DM_STATUS", isOpen, context);
    }

    /**
     * 弹幕透明度
     */
    public static int getDMAlpha(Context context) {
        // Alpha falls back to 80 and speed to 2, and neither setter checks the range of the value
        // it stores.
        return PreferenceUtil.getInt("SAVE_AUTO_DM_ALPHA", 80, context);
    }

    public static void putDMAlpha(Context context, int alpha) {
        PreferenceUtil.putInt("SAVE_AUTO_DM_ALPHA", alpha, context);
    }

    /**
     * 弹幕速度
     */
    public static int getDMSpeed(Context context) {
        return PreferenceUtil.getInt("SAVE_AUTO_DM_SPEED", 2, context);
    }

    public static void putDMSpeed(Context context, int speed) {
        PreferenceUtil.putInt("SAVE_AUTO_DM_SPEED", speed, context);
    }

    /**
     * 弹幕展示区域
     */
    public static boolean getDMRegion(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_DM_REGION", false, context);
    }

    public static void putDMRegion(Context context, boolean region) {
        PreferenceUtil.putBoolean("SAVE_AUTO_DM_REGION", region, context);
    }

    /**
     * 漫剧视频比例
     *
     * @return
     */
    public static String getVideoQuality(Context context) {
        return PreferenceUtil.getString("SAVE_VIDEO_QUALITY", "", context);
    }

    /**
     * 保存 比例状态 漫剧视频比例
     *
     * @param context
     * @param type
     */
    public static void putVideoQuality(Context context, String type) {
        PreferenceUtil.putString("SAVE_VIDEO_QUALITY", type, context);
    }

    /**
     * 获得圈子推荐模块请求埋点状态
     *
     * @param context
     * @return
     */
    public static boolean getCircleRecommendListAction(Context context) {
        //今日零点时间戳
        Calendar calendar = Calendar.getInstance();
        // Builds today's local midnight from the default Calendar by zeroing hour, minute, second
        // and millisecond, then divides by 1000 to get seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInt = calendar.getTime().getTime() / 1000;

        long time = PreferenceUtil.getLong("SAVE_CIRCLE_RECOMMEND_LIST_ACTION_TIME", 0, context);
        // Returns true at most once per local day: the first call stores today's midnight and
        // returns true, and later calls that day find the same value and return false. Example: if
        // yesterday's midnight is stored, the first call today writes today's value and returns
        // true. The check itself records the day, so it cannot be asked without using it up.
        if (timeInt == time) {
            return false;
        }
        PreferenceUtil.putLong("SAVE_CIRCLE_RECOMMEND_LIST_ACTION_TIME", timeInt, context);
        return true;
    }


    /**
     * 是否展示  弹框 自动连续购买 说明
     *
     * @param context
     * @return
     */
    public static boolean isAutoBuyExplainShow(Context context) {
        return PreferenceUtil.getBoolean("SAVE_AUTO_BUY_EXPLAIN_SHOW", false, context);
    }

    /**
     * 保存 自动连续购买说明弹框 展示状态
     *
     * @param context
     * @param isShow
     */
    public static void putAutoBuyExplainShow(Context context, boolean isShow) {
        PreferenceUtil.putBoolean("SAVE_AUTO_BUY_EXPLAIN_SHOW", isShow, context);
    }

    /**
     * Uses the application instance from App rather than a caller Context. The getter passes
     * Constants.coinrate as its fallback.
     */
    public static void putCoinCostRate(float coinrate){
        PreferenceUtil.putFloat("coin_cost_rate",coinrate,App.getInstance());
    }
    public static float getCoinCostRate(){
        return PreferenceUtil.getFloat("coin_cost_rate",Constants.coinrate,App.getInstance());
    }
}
