/*
 * Maps the backend's task trigger codes to named int constants and groups them into fixed lists
 * that decide how a task's module and values are handled. The int codes run from 0 to 101 but are
 * not contiguous: 82, 83, 87, 88 and 92 have no name. They are also not declared in numeric order.
 * The Arrays.asList groupings at the end are fixed-size, so add or remove throws
 * UnsupportedOperationException, and a contains check autoboxes the int code. The groups overlap:
 * every code in UNCERTAIN_FIX_TARGET is also in DYNAMIC_LIMIT_MIN_VALUE, and LOGIN is in both
 * DYNAMIC_LIMIT_MIN_VALUE and HIDE_PRO_TRIGGER_LIST, so membership in one list does not rule out
 * another.
 */
package com.raldazo.icartoon.ui.task;

import java.util.Arrays;
import java.util.List;

/**
 * 任务事件常量 将后台传递触发事件类型常量化
 */
public final class TaskTriggerType {
    // 前端拥有的
    public final static String TASK_ONLINE_TIME = "task_online_time";//任务线上累计时间
    /**
     * These two String keys live apart from the int trigger codes and appear in none of the
     * grouping lists, which hold only Integers.
     */
    public final static String TASK_TOTAL_LOGIN = "task_total_login";//任务累计登录时间

    //进度奖励
    public final static int PROGRESS_REWARD = 0;
    //安装APP
    public final static int INSTALL_APP = 1;
    //绑定QQ
    public final static int BIND_USER_QQ = 2;
    //绑定手机
    public final static int BIND_USER_PHONE = 3;
    //绑定微博
    public final static int BIND_USER_SINA = 4;
    //绑定微信
    public final static int BIND_USER_WEIXIN = 5;
    //充值次元币
    public final static int RECHARGE_CIYUAN = 6;
    //创建圈子
    public final static int BUILD_CIRCLE = 7;
    //给小说打赏
    public final static int REWARD_NOVEL = 8;
    //登录
    public final static int LOGIN = 9;
    //评价小说
    public final static int COMMENT_NOVEL = 10;
    //点赞漫画章节
    public final static int LIKED_COMIC_CHAPTER = 11;
    //点赞帖子
    public final static int LIKED_CARD = 12;
    //点赞小说
    public final static int LIKE_NOVEL = 13;
    //兑换月票(书籍)
    public final static int EXCHANGE_MONTH_TICKET = 14;
    //兑换钻石(书籍)
    public final static int EXCHANGE_DIAMOND = 15;
    //发帖(书籍)
    public final static int POST_CARD = 16;
    //私信(书籍)
    public final static int SEND_PRIVATE_LETTER = 17;
    //喇叭(书籍)
    public final static int SEND_TRUMPET = 18;
    //分享漫画(书籍)
    public final static int SHARE_COMIC = 19;
    //分享小说(书籍)
    public final static int SHARE_NOVEL = 20;
    //粉丝占比（书籍）
    public final static int TOTAL_FANS_CONTRIBUTION = 21;
    //闹钟(漫画)
    public final static int THE_CLOCK_COMIC = 22;
    //弹幕(漫画)
    public final static int BARRAGE_COMIC = 23;
    //赠送礼物
    public final static int GIVING_GIFT_COMIC = 24;
    //赠送推荐票(漫画)
    public final static int RECOMMEND_TICKET_COMIC = 25;
    //赠送月票(漫画)
    public final static int MONTHLY_TICKET_COMIC = 26;
    //赠送月票(小说)
    public final static int MONTH_TICKET_NOVEL = 27;
    //规定时间任务(漫画)
    public final static int SOME_TIME = 28;
    //关注话题
    public final static int FOLLOW_TOPIC = 29;
    //关注用户
    public final static int FOLLOW_USER = 30;
    //是否VIP
    public final static int IS_VIP = 31;
    //获得粉丝
    public final static int GET_FANS = 32;

    /**
     * GET_ELITE, like CONTINUE_CLOCK, CONTINUE_LOGIN and HAS_FRIEND, is in none of the grouping
     * lists, so every contains check on it returns false.
     */
    public final static int GET_ELITE = 33;     //得到推荐
    /**
     * LOGIN_INTERVAL appears only in HIDE_PRO_TRIGGER_LIST, unlike LOGIN (9), which is also in
     * DYNAMIC_LIMIT_MIN_VALUE.
     */
    public final static int LOGIN_INTERVAL = 34;    //一定时间间隔登陆
    public final static int WATCH_AD = 35;  //看广告
    /**
     * Cumulative recharge is in DYNAMIC_LIMIT_MIN_VALUE, while the single recharge code
     * RECHARGE_CIYUAN (6) is the only entry of DYNAMIC_LIMIT_MIN_MAX_VALUE and also sits in
     * HIDE_PRO_TRIGGER_LIST.
     */
    public final static int TOTAL_RECHARGE_CIYUAN = 36;     //累计充值次元币
    public final static int TOTAL_LOGIN = 37;   //累计登录
    public final static int TOTAL_SHARE = 38;   //累计分享
    public final static int TOTAL_COMMENT = 39;     //累计评论
    public final static int TOTAL_CONSUME = 40;     //累计消费
    public final static int TOTAL_REWARD = 41;  //累计打赏
    public final static int CONTINUE_CLOCK = 42;    //连续签到
    public final static int CONTINUE_LOGIN = 43;    //连续登陆
    public final static int SCORE_APP = 44;  //评价APP
    public final static int SCORE_COMIC = 45;  //评分漫画
    public final static int COMMENT_COMIC = 46;  //评论漫画
    /**
     * The assign codes 47, 49, 55, 57, 80 and 81, together with INSTALL_APP, make up FIX_TARGET;
     * COLLECT_ASSIGN_COMIC is additionally in HIDE_PRO_TRIGGER_LIST.
     */
    public final static int COMMENT_ASSIGN_COMIC = 47;  //评论指定漫画
    public final static int COMMENT_CARD = 48;  //评论帖子
    public final static int COMMENT_ASSIGN_ARTICLE = 49;  //评论指定文章
    public final static int SIGN = 50;  //签到
    public final static int ENTER_THE_CIRCLE = 51;  //进入圈子
    /**
     * The upload, signature, nickname, birthday, tag, gender and account-binding codes are in both
     * FIX_ONCE and HIDE_PRO_TRIGGER_LIST.
     */
    public final static int UPLOAD_USER_COVER = 52;  //上传用户封面
    public final static int UPLOAD_USER_AVATAR = 53;  //上传用户头像
    public final static int COLLECTION_COMIC = 54;  //收藏漫画
    public final static int COLLECT_ASSIGN_COMIC = 55;  //收藏某部漫画
    public final static int COLLECT_NOVEL = 56;  //收藏小说
    public final static int COLLECT_ASSIGN_NOVEL = 57;  //收藏某本小说
    public final static int TOTAL_GIFT_PRICE = 58;  //赠送礼物总价值
    public final static int SEARCH = 59;  //搜索
    public final static int ADD_COMIC_BOOKMARK = 60;  //添加漫画书签
    public final static int ADD_USER_SIGN = 61;  //添加用户签名
    public final static int ADD_NOVEL_MARK = 62;  //添加小说书签
    public final static int CARD_GET_LIKED = 63;  //帖子被点赞
    public final static int RECOMMEND_APP = 64;  //推荐APP
    /**
     * NONE is an ordinary code (65) grouped in TYPE_NULL. An int left at its default 0 reads as
     * PROGRESS_REWARD, which is in DYNAMIC_LIMIT_MIN_VALUE, not as NONE.
     */
    public final static int NONE = 65;  //无
    public final static int DOWNLOAD_COMIC_CHAPTER = 66;  //下载漫画章节
    public final static int DOWNLOAD_NOVEL_CHAPTER = 67;  //下载小说章节
    public final static int STRONG_CARD = 68;  //顶帖
    public final static int CHANGE_USER_NAME = 69;  //修改用户昵称
    public final static int CHANGE_USER_BIRTHDAY = 70;  //修改用户生日
    public final static int SELECT_USER_TAG = 71;  //选择用户标签
    public final static int HAS_FRIEND = 72;  //拥有好友
    public final static int USER_LEVEL = 73;  //用户等级
    public final static int READ_MINUTE = 74;  //阅读时长(分钟)
    public final static int READ_COMIC_CHAPTER = 75;  //阅读漫画章节数
    public final static int READ_NOVEL_CHAPTER = 76;  //阅读小说章节数
    /**
     * TOTAL_LINE_MINUTE, USER_LEVEL, GOLD, IS_VIP, SOME_TIME and NONE form TYPE_NULL, and none of
     * them is in any other list.
     */
    public final static int TOTAL_LINE_MINUTE = 77;  //累计在线时长
    public final static int REWARD_COMIC = 78;  //打赏漫画
    public final static int GOLD = 79;  //金币
    public final static int ASSIGN_CIRCLE_PUBLIC_ARTICLE = 80;  //在指定圈子发帖
    public final static int ASSIGN_TOPIC_PUBLIC_ARTICLE = 81;  //在指定话题发帖
    /**
     * The two jump codes are only in FIX_ONCE, not also in HIDE_PRO_TRIGGER_LIST like the
     * profile-editing codes.
     */
    public final static int JUMP_H5 = 84;  //跳转网页
    public final static int JUMP_WEIXIN_SMALL_APP = 85;  //跳转小程序
    public final static int SEND_MSG_FRIEND = 86;  //给好友发消息
    /**
     * READ_COMIC (91) sits in both DYNAMIC_LIMIT_MIN_VALUE and UNCERTAIN_FIX_TARGET, as do 89, 90,
     * 93 and the video codes 96 to 100.
     */
    public final static int READ_COMIC = 91;  //阅读漫画话数
    public final static int UNLOCK_COMIC_CHAPTER = 89;  //解锁章节
    public final static int COMMENT_COMIC_CHAPTER = 90;  //评论漫画章节
    public final static int SUPPORT_COMIC = 93;//成为Ta的粉丝
    public final static int COMIC_VIDEO_PLAY = 96; //观看动漫片
    public final static int COMIC_VIDEO_COLLECTION = 97; //收藏动漫片
    public final static int COMIC_VIDEO_COMMENT = 98; //评论动漫片
    public final static int COMIC_VIDEO_SHARE = 99; //分享动漫片
    public final static int COMIC_VIDEO_DOWNLOAD = 100; // 下载动漫片
    /**
     * 101 is the largest code. It is in DYNAMIC_LIMIT_MIN_VALUE but, unlike the video codes
     * declared above it, not in UNCERTAIN_FIX_TARGET.
     */
    public final static int EDIT_USER_INFO_PROGRESS = 101; //用户资料完成度

    /**
     * 94 and 95 are declared after 101, so source order does not follow value. Both are in
     * FIX_ONCE, and CHANGE_GENDER is also in HIDE_PRO_TRIGGER_LIST.
     */
    public final static int CHANGE_GENDER = 94;  //变更性别
    public final static int JUMP_APP_ACTION = 95;  //跳转内部页面


    /**
     * 锁定在0级交互的段切换的任务，点击模块不做切换
     */
    public final static List<Integer> FIX_ONCE = Arrays.asList(BIND_USER_QQ, BIND_USER_SINA, BIND_USER_WEIXIN, BIND_USER_PHONE,
            ADD_USER_SIGN, CHANGE_USER_NAME, CHANGE_USER_BIRTHDAY, SELECT_USER_TAG, UPLOAD_USER_AVATAR, UPLOAD_USER_COVER,
            JUMP_H5, JUMP_WEIXIN_SMALL_APP, CHANGE_GENDER, JUMP_APP_ACTION);

    /**
     * 触发多次
     */
    public final static List<Integer> DYNAMIC_LIMIT_MIN_VALUE = Arrays.asList(READ_COMIC_CHAPTER, DOWNLOAD_COMIC_CHAPTER, LIKED_COMIC_CHAPTER,
            ADD_COMIC_BOOKMARK, COLLECTION_COMIC, SCORE_COMIC, REWARD_COMIC, COMMENT_COMIC, SHARE_COMIC, GIVING_GIFT_COMIC, MONTHLY_TICKET_COMIC,
            RECOMMEND_TICKET_COMIC, THE_CLOCK_COMIC, BARRAGE_COMIC, FOLLOW_USER, ENTER_THE_CIRCLE, FOLLOW_TOPIC, POST_CARD, COMMENT_CARD,
            LIKED_CARD, STRONG_CARD, SIGN, SEARCH, EXCHANGE_DIAMOND, SEND_TRUMPET, RECOMMEND_APP, WATCH_AD, READ_NOVEL_CHAPTER, DOWNLOAD_NOVEL_CHAPTER,
            ADD_NOVEL_MARK, LIKE_NOVEL, COLLECT_NOVEL, REWARD_NOVEL, COMMENT_NOVEL, SHARE_NOVEL, MONTH_TICKET_NOVEL, SCORE_APP, READ_MINUTE,
            LOGIN, TOTAL_LOGIN, TOTAL_RECHARGE_CIYUAN, TOTAL_CONSUME, PROGRESS_REWARD, TOTAL_SHARE, TOTAL_COMMENT, TOTAL_REWARD, TOTAL_GIFT_PRICE,
            SEND_MSG_FRIEND, READ_COMIC, COMMENT_COMIC_CHAPTER, UNLOCK_COMIC_CHAPTER, SUPPORT_COMIC, COMIC_VIDEO_PLAY, COMIC_VIDEO_COLLECTION,
            COMIC_VIDEO_COMMENT, COMIC_VIDEO_SHARE, COMIC_VIDEO_DOWNLOAD, EDIT_USER_INFO_PROGRESS);

    /**
     * 不是一次性切换关系的模块显示
     */
    public final static List<Integer> UNCERTAIN_FIX_TARGET = Arrays.asList(REWARD_NOVEL, COMMENT_NOVEL, LIKED_COMIC_CHAPTER,
            LIKED_CARD, LIKE_NOVEL, POST_CARD, SHARE_COMIC, SHARE_NOVEL, THE_CLOCK_COMIC, BARRAGE_COMIC, GIVING_GIFT_COMIC,
            RECOMMEND_TICKET_COMIC, MONTHLY_TICKET_COMIC, MONTH_TICKET_NOVEL, FOLLOW_TOPIC, FOLLOW_USER, SCORE_COMIC, COMMENT_COMIC,
            COMMENT_CARD, ENTER_THE_CIRCLE, COLLECTION_COMIC, COLLECT_NOVEL, ADD_COMIC_BOOKMARK, ADD_NOVEL_MARK, DOWNLOAD_COMIC_CHAPTER,
            DOWNLOAD_NOVEL_CHAPTER, READ_MINUTE, READ_COMIC_CHAPTER, READ_NOVEL_CHAPTER, REWARD_COMIC, TOTAL_SHARE, TOTAL_COMMENT,
            TOTAL_REWARD, TOTAL_GIFT_PRICE, READ_COMIC, COMMENT_COMIC_CHAPTER, UNLOCK_COMIC_CHAPTER, SUPPORT_COMIC, COMIC_VIDEO_PLAY,
            COMIC_VIDEO_COLLECTION, COMIC_VIDEO_COMMENT, COMIC_VIDEO_SHARE, COMIC_VIDEO_DOWNLOAD);

    /**
     * 比值的任务，值需要进行限制
     */
    public final static List<Integer> DYNAMIC_LIMIT_MIN_MAX_VALUE = Arrays.asList(RECHARGE_CIYUAN);

    /**
     * 根据指定id段切换的模块
     * 指定帖子评论、指定漫画评论，指定漫画收藏，写规则才修改
     */
    public final static List<Integer> FIX_TARGET = Arrays.asList(COMMENT_ASSIGN_ARTICLE, ASSIGN_TOPIC_PUBLIC_ARTICLE,
            ASSIGN_CIRCLE_PUBLIC_ARTICLE, COLLECT_ASSIGN_COMIC, COMMENT_ASSIGN_COMIC, COLLECT_ASSIGN_NOVEL, INSTALL_APP);

    /**
     * 不固定类型的任务
     */
    public final static List<Integer> TYPE_NULL = Arrays.asList(TOTAL_LINE_MINUTE, USER_LEVEL, NONE, GOLD, IS_VIP, SOME_TIME);

    /**
     * 这些任务没有判断多个值的区别
     */
    public final static List<Integer> HIDE_PRO_TRIGGER_LIST = Arrays.asList(LOGIN, RECHARGE_CIYUAN, COLLECT_ASSIGN_COMIC,
            CHANGE_USER_NAME, ADD_USER_SIGN, UPLOAD_USER_AVATAR, UPLOAD_USER_COVER, SELECT_USER_TAG, CHANGE_USER_BIRTHDAY,
            BIND_USER_QQ, BIND_USER_SINA, BIND_USER_WEIXIN, BIND_USER_PHONE, CHANGE_GENDER, LOGIN_INTERVAL);
}
