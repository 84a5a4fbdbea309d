/*
 * Shared static values read across the app: final strings and ids fixed at build time, preference
 * key names, mutable flags and sets that pages change while running, and server-supplied settings.
 * Nothing here synchronizes access. Non-final fields keep Java defaults until assigned: ints and
 * longs are 0, floats 0.0, and Strings and collections without an initializer are null. The web
 * paths are built by concatenating onto WEB_M, so changing WEB_M moves them all.
 */
package com.raldazo.icartoon.constant;

import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.ui.read.PayBuyComicPackListener;
import com.raldazo.icartoon2.BuildConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 常量与运行时配置。
 * 小写字段大多由服务端配置在 Utils.setConstants 中写入，因此不是 final。
 * 服务地址、第三方 appid 与密钥不写死：地址用 .example 占位，id 与密钥留空。
 */
public class Constants {

    /* ---------- 固定常量 ---------- */

    public static final String PRODUCT_NAME = BuildConfig.FLAVOR;
    /**
     * Fixed at 1, whereas siteid below is assigned at run time and is 0 until then.
     */
    public static final int APP_SITE_ID = 1;
    public static final String APP_UPDATE_KEY = "";
    public static final String IDENTIFY_ANDROID = "Android";

    public static final String WEB_M = "http://m.comics.example/";
    /**
     * WEB_M_APP and WEB_APP hold the same string, WEB_M plus app/.
     */
    public static final String WEB_M_APP = WEB_M + "app/";
    public static final String WEB_APP = WEB_M + "app/";
    /**
     * WEB_REFER below is a format string: String.format(WEB_REFER, "12", "34") gives WEB_M
     * followed by 12/34.html.
     */
    public static final String WEB_APP_NOVEL = WEB_M + "novel/";
    /** 阅读来源页，参数：漫画 id、章节 id */
    public static final String WEB_REFER = WEB_M + "%s/%s.html";
    /**
     * Same value as WEB_M.
     */
    public static final String CNZZ_DOMAIN = WEB_M;
    public static final String APP_LOGO = "";
    public static final String SHARE_MKXQ_DEFURL = "";
    /** 应用内协议地址前缀 */
    public static final String LOCAL_PROTOCOL = "tkanmanapp://";

    /**
     * PATH_COMIC and PATH_PIC_NAME both hold comic.
     */
    public static final String PATH_COMIC = "comic";
    public static final String PATH_PIC_NAME = "comic";

    public static final String QQ_APPID = "";
    public static final String QQ_APP_PID = "";
    public static final String WX_APPID = "";
    public static final String WX_PAY_APPID = "";
    public static final String UMENG_APPSECRET = "";

    public static final String ossEndPoint = "";
    public static final String stsServerExtra = "";

    /**
     * A broadcast or Intent must carry exactly this action string to match.
     */
    public static final String ACTION_YOUNG_MODE_REMIND = "com.raldazo.icartoon.action.YOUNG_MODE_REMIND";

    /* ---------- 偏好存储的 key ---------- */

    public static final String SAVE_CHANGE_PWD_NUM = "SAVE_CHANGE_PWD_NUM";
    /**
     * Each key's stored string equals its constant's name; changing the string makes values saved
     * under the old key unreachable.
     */
    public static final String SAVE_CHANGE_PWD_TIME = "SAVE_CHANGE_PWD_TIME";
    public static final String SAVE_EMOJI_URL = "SAVE_EMOJI_URL";
    public static final String SAVE_IS_SIGNED = "SAVE_IS_SIGNED";
    public static final String SAVE_MKXQ_TOKEN = "SAVE_MKXQ_TOKEN";
    public static final String SAVE_MY_SIGN_REMIND = "SAVE_MY_SIGN_REMIND";
    public static final String SAVE_MY_SIGN_TIME = "SAVE_MY_SIGN_TIME";
    public static final String SAVE_OPEN_APP_TIMES = "SAVE_OPEN_APP_TIMES";
    public static final String SAVE_SHOW_REQUEST_COMMENT_TIMES = "SAVE_SHOW_REQUEST_COMMENT_TIMES";
    public static final String SAVE_ZERO_TIME = "SAVE_ZERO_TIME";
    /** 按用户区分，登录后改为 SAVE_NATIVE_HEADPIC_ + uid */
    public static String SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC";
    /**
     * Not final, like SAVE_NATIVE_HEADPIC above, so code can replace the key at run time.
     */
    public static String SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC";

    /* ---------- 运行时状态 ---------- */

    public static String SKIN_VERSION = BuildConfig.SKIN_VERSION;
    public static String TASK_ICON_DOMAIN = "";
    /**
     * A boxed Boolean that starts false; if it is ever assigned null, using it in a condition
     * throws NullPointerException on unboxing.
     */
    public static Boolean IS_DISCUZ_API = false;
    public static boolean isOpenAdvActivity;
    public static boolean isShowSetHint;
    /**
     * Holds a listener across pages until it is reassigned or set to null.
     */
    public static PayBuyComicPackListener BUY_COMIC_PACK_LISTENER;
    public static ComicBorrowCouponBean SAVE_USE_BORROWCOUPON_BEAN;
    public static ComicFreeCouponBean SAVE_USE_FREECOUPON_BEAN;
    /**
     * Unlike the two sets below, it has no initializer, so it is null until assigned and readers
     * must check for null.
     */
    public static HashSet<String> openAdvList;
    /**
     * Start empty, so they can be read and added to without a null check.
     */
    public static HashSet<String> detailBigAdvList = new HashSet<>();
    public static HashSet<String> detailDefAdvList = new HashSet<>();

    /* ---------- 服务端配置 ---------- */

    public static Map<String, String> interfaceapi;
    /**
     * Null until server settings are applied; readers must handle the null case.
     */
    public static List<ConfigBean.UrlRewrite> url_rewrite;
    /**
     * Stays 0.0 until set; float division by it before then yields Infinity or NaN rather than
     * throwing.
     */
    public static float coinrate;
    public static int account_threshold;
    public static int close_one_login;
    public static int close_umeng_one_bind;
    public static int close_umeng_one_login;
    public static int comment_appid;
    public static int community_vote_turn;
    public static int detail_communityturn;
    public static int detail_oldturn;
    public static int detail_wordscloudturn;
    public static int hide_recent_read_book;
    public static int horn_total_turn;
    public static int is_send_uid;
    public static int limitlevel;
    public static int openAliPay;
    public static int openPayPal;
    public static int openQQPay;
    public static int openWechatPay;
    public static int opencomments;
    public static int recommend_pagesize;
    public static int siteid;
    public static int spread_turn;
    public static int tabindex;
    public static int video_barrage_interval;
    public static long cache_time;
    public static long noticetime;
    public static long sysbookcache;
    /**
     * AppCallBack.onActivityStarted reads this as seconds and multiplies it by 1000; at the
     * default 0, every return from the background counts as a wake-up.
     */
    public static long wakeup_time;
    public static String API_MKXQ_URL;
    public static String APPID_GDT;
    public static String APPID_KS;
    public static String APPID_TT;
    public static String RECOMMEND_BOY_TYPE;
    public static String RECOMMEND_GRIL_TYPE;
    public static String ad_link_main;
    public static String animation_key;
    public static String animation_secret;
    public static String app_share_url;
    public static String badge_rule;
    public static String book_cover;
    public static String book_cover_comic;
    public static String cnzz_siteid;
    public static String cnzz_siteid_ad;
    public static String cnzz_siteid_search;
    public static String comic_domain;
    public static String comment_explain;
    public static String contactQQ;
    public static String contactus;
    public static String danmu_addr;
    public static String danmu_appid;
    public static String default_webp;
    public static String definition_high;
    public static String definition_low;
    public static String definition_middle;
    public static String duiba_url;
    public static String emoji;
    public static String exchange_gift_url;
    public static String front_cover;
    public static String front_cover21;
    public static String front_cover43;
    public static String gameAppHost;
    public static String gameAppId;
    public static String gameBannerId;
    public static String gameFullVideoId;
    public static String gameInterId;
    public static String gameRewardVideoId;
    public static String gift_cover;
    public static String gobal_cover;
    public static String h16x7;
    public static String h16x9;
    public static String h1x1;
    public static String h2x1;
    public static String h3x4;
    public static String h4x3;
    public static String head_background_cover;
    public static String head_cover;
    public static String head_webp;
    public static String horn_desc;
    public static String horn_endpoint;
    public static String horn_port;
    public static String influence_link;
    public static String ip_addr;
    public static String l16x7;
    public static String l16x9;
    public static String l1x1;
    public static String l2x1;
    public static String l3x4;
    public static String l4x3;
    public static String low_webp;
    public static String m16x7;
    public static String m16x9;
    public static String m1x1;
    public static String m2x1;
    public static String m3x4;
    public static String m4x3;
    public static String mall_url;
    public static String miniProgramBookListPath;
    public static String miniProgramDetailPath;
    public static String miniProgramIndexPath;
    public static String miniProgramReadPath;
    public static String miniProgramUserName;
    public static String miniQQProgramBookListPath;
    public static String miniQQProgramDetailPath;
    public static String miniQQProgramIndexPath;
    public static String miniQQProgramReadPath;
    public static String miniQQProgramUserName;
    public static String news_cover;
    public static String openwindow;
    public static String ossservice;
    public static String payBuyTagBtnLink;
    public static String payBuyTagBtnStr;
    public static String payBuyTagCiyuanBtnLink;
    public static String payBuyTagCiyuanBtnStr;
    public static String payBuyTagCiyuanStr;
    public static String payBuyTagCoinBtnLink;
    public static String payBuyTagCoinBtnStr;
    public static String payBuyTagCoinStr;
    public static String payBuyTagStr;
    public static String productAppkey;
    public static String raise_desc;
    public static String ranklist_img;
    public static String readbuy_desc;
    public static String rechargeprotocol;
    public static String share_act_rule;
    public static String share_act_rule_withdraw;
    public static String simyou_font;
    public static String site_domain;
    public static String sort_cover;
    public static String task_cover;
    public static String task_desc_guest;
    public static String task_desc_register;
    public static String tq_rule;
    public static String union_vip_icon;
    public static String union_vip_title;
    public static String union_vip_url;
    public static String user_agreement;
    public static String user_ysxy;
    public static String userrank_rule;
    public static String wallet_desc;
    public static String withdraw_faq;

    /**
     * Private behind a getter and setter, unlike the public fields around it; the count is 0 until
     * setFreeCardCount is called.
     */
    private static int freeCardCount;

    public static int getFreeCardCount() {
        return freeCardCount;
    }

    /**
     * No range check: a negative count is stored as given.
     */
    public static void setFreeCardCount(int count) {
        freeCardCount = count;
    }
}
