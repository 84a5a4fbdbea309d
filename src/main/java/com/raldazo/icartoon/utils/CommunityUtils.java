/*
 * Helpers for community screens. Comment text can carry reply markers and img tags, which are
 * stripped for display or parsed for the replied user's id. Posting limits keep recent publish
 * times as a comma-separated list in preferences. The check methods only count entries inside the
 * window and the update methods append the current time, so a caller checks before publishing and
 * updates after.
 */
package com.raldazo.icartoon.utils;

import android.text.TextUtils;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ChildrenCommentBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.UserHomeCommentBean;
import com.raldazo.icartoon.model.UserBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 社区公共方法：集合判空、评论内容里回复标记的处理、发布频率限制。
 */
public class CommunityUtils {

    /**
     * 回复标记，形如 {reply:123}，123 为被回复用户的 id
     */
    private static final Pattern REPLY_PATTERN = Pattern.compile("\\{reply:([\\s\\S]+?)\\}");
    /**
     * Matches a whole <img ...> tag up to the first closing angle bracket.
     */
    private static final Pattern IMG_PATTERN = Pattern.compile("<img[^>]*>");

    /**
     * 评论：60 秒内最多 5 条；帖子：10 分钟内最多 3 篇
     */
    private static final long COMMENT_LIMIT_TIME = 60 * 1000L;
    private static final int COMMENT_LIMIT_COUNT = 5;
    private static final long ARTICLE_LIMIT_TIME = 10 * 60 * 1000L;
    private static final int ARTICLE_LIMIT_COUNT = 3;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isBlank(String str) {
        // Strings that hold only whitespace count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static String checkUserName(String name) {
        // Null becomes the empty string; otherwise the surrounding whitespace is removed.
        return name == null ? "" : name.trim();
    }

    /**
     * 去掉内容里的回复标记
     */
    public static String replaceAllReply(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Every marker is removed, so "{reply:123}hello" becomes "hello"; the lazy match stops at
        // the first closing brace.
        return REPLY_PATTERN.matcher(content).replaceAll("");
    }

    /**
     * 去掉内容里的图片标签
     */
    public static String replaceAllIMG(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Removes all img tags and keeps the surrounding text.
        return IMG_PATTERN.matcher(content).replaceAll("");
    }

    private static long parseReplyUserId(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        Matcher matcher = REPLY_PATTERN.matcher(content);
        // Only the first marker counts. "{reply: 42 }" gives 42 after trimming, while a
        // non-numeric id such as {reply:abc} gives 0.
        if (matcher.find()) {
            try {
                return Long.parseLong(matcher.group(1).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 从内容的回复标记里取被回复者 id，写入 replyUserId；没有时为 0
     */
    public static void getReplyUserId(CommentBean bean) {
        if (bean != null) {
            // The long id is narrowed to int; 0 means there is no reply target.
            bean.replyUserId = (int) parseReplyUserId(bean.content);
        }
    }

    public static void getReplyUserId(UserHomeCommentBean bean) {
        if (bean != null) {
            bean.replyUserId = (int) parseReplyUserId(bean.content);
        }
    }

    public static void getChildrenReplyUserId(ChildrenCommentBean bean) {
        if (bean != null) {
            bean.replyUserId = (int) parseReplyUserId(bean.content);
        }
    }

    /* ---------- 权限与频率限制 ---------- */

    /**
     * 评论上传图片：会员且等级达到配置的 limitlevel
     */
    public static boolean checkCommentImageLimit() {
        UserBean userBean = App.getInstance().getUserBean();
        // All three are needed: a logged-in user, VIP status from is_card_vip, and a level of at
        // least Constants.limitlevel.
        return userBean != null && Utils.isVip(userBean.is_card_vip) && userBean.user_level >= Constants.limitlevel;
    }

    /**
     * 是否过滤敏感词：当前用户可以看关键词（view_keywords 为 1）时不过滤
     */
    public static boolean checkSensitiveLimit() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user the filter applies.
        return userBean == null || userBean.view_keywords != 1;
    }

    /**
     * @return true 表示间隔时间内评论次数过多
     */
    public static boolean checkCommentPublicLimit() {
        return isOverLimit("SAVE_COMMENT_PUBLIC_TIMES", COMMENT_LIMIT_TIME, COMMENT_LIMIT_COUNT);
    }

    public static void updateCommentPublicLimit() {
        addLimitTime("SAVE_COMMENT_PUBLIC_TIMES", COMMENT_LIMIT_TIME);
    }

    /**
     * @return true 表示间隔时间内发帖次数过多
     */
    public static boolean checkArticlePublicLimit() {
        return isOverLimit("SAVE_ARTICLE_PUBLIC_TIMES", ARTICLE_LIMIT_TIME, ARTICLE_LIMIT_COUNT);
    }

    public static void updateArticlePublicLimit() {
        addLimitTime("SAVE_ARTICLE_PUBLIC_TIMES", ARTICLE_LIMIT_TIME);
    }

    /**
     * Reads the stored comma-separated timestamps and keeps only those younger than the window;
     * entries that do not parse are dropped.
     */
    private static List<Long> getLimitTimes(String key, long window) {
        List<Long> times = new ArrayList<>();
        String saved = PreferenceUtil.getString(key, "", App.getInstance());
        long now = System.currentTimeMillis();
        if (!TextUtils.isEmpty(saved)) {
            for (String item : saved.split(",")) {
                try {
                    long time = Long.parseLong(item);
                    if (now - time < window) {
                        times.add(time);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return times;
    }

    private static boolean isOverLimit(String key, long window, int count) {
        // Example: with 5 allowed per 60 s and five publishes in the last minute, the next check
        // returns true; once the oldest is more than 60 s old it returns false again.
        return getLimitTimes(key, window).size() >= count;
    }

    private static void addLimitTime(String key, long window) {
        // Rewrites the list from the pruned entries plus the current time, so expired timestamps
        // leave storage on each update.
        List<Long> times = getLimitTimes(key, window);
        times.add(System.currentTimeMillis());
        PreferenceUtil.putString(key, TextUtils.join(",", times), App.getInstance());
    }
}
