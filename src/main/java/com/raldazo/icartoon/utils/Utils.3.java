package com.raldazo.icartoon.utils;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import java.util.Map;
import java.util.Set;

public class Utils {

    /**
     * Copies a server config into the static Constants. A null bean changes nothing. Plain fields
     * are overwritten even when the bean holds null. Nested groups (task_desc, union_vip, horn,
     * image sizes, ad ids and so on) are only overwritten when their object is present, so missing
     * groups keep their earlier values.
     */
    private static void setConstants(ConfigBean bean) {
        if (bean == null) {
            return;
        }
        Constants.close_one_login = bean.close_one_login;
        Constants.close_umeng_one_login = bean.close_umeng_one_login;
        Constants.close_umeng_one_bind = bean.close_umeng_one_bind;
        Constants.hide_recent_read_book = bean.hide_recent_read_book;
        Constants.video_barrage_interval = bean.video_barrage_interval;
        Constants.community_vote_turn = bean.community_vote_turn;
        Constants.animation_key = bean.animation_key;
        Constants.animation_secret = bean.animation_secret;
        // Only the exact value 1 enables this; any other value, including 0 or a negative,
        // disables it.
        Constants.IS_DISCUZ_API = bean.open_discuz_api == 1;
        Constants.spread_turn = bean.spread_turn;
        Constants.productAppkey = bean.product_appkey;
        Constants.account_threshold = bean.account_threshold;

        Constants.interfaceapi = bean.interfaceapi;

        CanOkHttp.setLinesMap(bean.ipdomian);

        Constants.limitlevel = bean.limitlevel;
        Constants.tabindex = bean.tabindex;
        Constants.contactQQ = bean.contactQQ;
        Constants.siteid = bean.siteid;
        Constants.openWechatPay = bean.openWechatPay;
        Constants.openQQPay = bean.openQQPay;
        Constants.openAliPay = bean.openAliPay;
        Constants.openPayPal = bean.openPayPal;
        Constants.app_share_url = bean.app_share_url;
        Constants.ad_link_main = bean.ad_link_main;

        Constants.influence_link = bean.influence_link;
        Constants.wallet_desc = bean.wallet_desc;

        if (bean.task_desc != null) {
            Constants.task_desc_guest = bean.task_desc.guest;
            Constants.task_desc_register = bean.task_desc.register;
        }

        if (bean.union_vip != null) {
            Constants.union_vip_title = bean.union_vip.title;
            Constants.union_vip_icon = bean.union_vip.icon;
            Constants.union_vip_url = bean.union_vip.url;
        }

        Constants.url_rewrite = bean.urlRewrite;

        Constants.front_cover = bean.front_cover;
        Constants.front_cover21 = bean.front_cover21;
        Constants.front_cover43 = bean.front_cover43;
        Constants.gobal_cover = bean.gobal_cover;
        Constants.news_cover = bean.news_cover;
        Constants.task_cover = bean.task_cover;
        Constants.head_cover = bean.head_cover;
        Constants.head_background_cover = bean.head_background_cover;
        Constants.book_cover_comic = bean.book_cover_comic;
        Constants.book_cover = bean.book_cover;
        // Replaced only by a non-empty value, so an empty config entry keeps the current domain.
        if (!TextUtils.isEmpty(bean.task_icon)) {
            Constants.TASK_ICON_DOMAIN = bean.task_icon;
        }

        Constants.ossservice = bean.ossservice;
        Constants.sort_cover = bean.sort_cover;
        Constants.ranklist_img = bean.ranklist_img;

        Constants.comic_domain = bean.comic_domain;
        Constants.danmu_appid = bean.danmu_appid;
        Constants.danmu_addr = bean.danmu_addr;
        Constants.ip_addr = bean.ip_addr;
        Constants.rechargeprotocol = bean.rechargeprotocol;
        Constants.gift_cover = bean.gift_cover;
        Constants.wakeup_time = bean.wakeup_time;
        Constants.sysbookcache = bean.sysbookcache;

        Constants.detail_communityturn = bean.detail_communityturn;
        Constants.detail_wordscloudturn = bean.detail_wordscloudturn;
        Constants.detail_oldturn = bean.detail_oldturn;
        Constants.comment_explain = bean.comment_explain;
        Constants.badge_rule = bean.badge_rule;
        Constants.raise_desc = bean.raise_desc;
        if (bean.horn != null) {
            Constants.horn_desc = bean.horn.horn_desc;
            Constants.horn_endpoint = bean.horn.endpoint;
            Constants.horn_port = bean.horn.port;
            Constants.horn_total_turn = bean.horn.total_turn;
        }

        if (bean.image_size_webp != null) {
            Constants.h1x1 = bean.image_size_webp.h1x1;
            Constants.m1x1 = bean.image_size_webp.m1x1;
            Constants.l1x1 = bean.image_size_webp.l1x1;
            Constants.h3x4 = bean.image_size_webp.h3x4;
            Constants.m3x4 = bean.image_size_webp.m3x4;
            Constants.l3x4 = bean.image_size_webp.l3x4;
            Constants.h4x3 = bean.image_size_webp.h4x3;
            Constants.m4x3 = bean.image_size_webp.m4x3;
            Constants.l4x3 = bean.image_size_webp.l4x3;
            Constants.h16x7 = bean.image_size_webp.h16x7;
            Constants.m16x7 = bean.image_size_webp.m16x7;
            Constants.l16x7 = bean.image_size_webp.l16x7;
            Constants.h2x1 = bean.image_size_webp.h2x1;
            Constants.m2x1 = bean.image_size_webp.m2x1;
            Constants.l2x1 = bean.image_size_webp.l2x1;
            Constants.h16x9 = bean.image_size_webp.h16x9;
            Constants.m16x9 = bean.image_size_webp.m16x9;
            Constants.l16x9 = bean.image_size_webp.l16x9;
            Constants.head_webp = bean.image_size_webp.head_webp;
            Constants.default_webp = bean.image_size_webp.default_webp;
            Constants.low_webp = bean.image_size_webp.low_webp;
        }

        if (bean.comic_definition_webp != null) {
            Constants.definition_low = bean.comic_definition_webp.low;
            Constants.definition_middle = bean.comic_definition_webp.middle;
            Constants.definition_high = bean.comic_definition_webp.high;
        }

        Constants.cache_time = bean.cache_time; //缓存时间

        Constants.noticetime = bean.noticetime;
        Constants.exchange_gift_url = bean.exchange_gift_url;
        Constants.API_MKXQ_URL = bean.mkxquser;

        Constants.user_agreement = bean.user_agreement;
        Constants.user_ysxy = bean.ysxy;
        Constants.tq_rule = bean.tq_rule;
        Constants.userrank_rule = bean.userrank_rule;
        Constants.emoji = bean.emoji;
        Constants.cnzz_siteid = bean.cnzz_siteid;
        Constants.cnzz_siteid_search = bean.cnzz_siteid_search;
        Constants.cnzz_siteid_ad = bean.cnzz_siteid_ad;
        Constants.site_domain = bean.site_domain;
        Constants.contactus = bean.contactus;
        Constants.openwindow = bean.openwindow;
        Constants.coinrate = bean.coinrate;
        Constants.opencomments = bean.opencomments;
        Constants.recommend_pagesize = bean.recommend_pagesize;
        Constants.comment_appid = bean.comment_appid;
        Constants.is_send_uid = bean.is_send_uid;
        Constants.simyou_font = bean.simyou_font;
        Constants.readbuy_desc = bean.readbuy_desc;
        Constants.duiba_url = bean.duiba_url;
        Constants.share_act_rule = bean.share_act_rule;
        Constants.share_act_rule_withdraw = bean.share_act_rule_withdraw;
        Constants.withdraw_faq = bean.withdraw_faq;
        Constants.mall_url = bean.mall_url;

        if (bean.adv_appid != null) {
            Constants.APPID_GDT = bean.adv_appid.gdt_adv_appid;
            Constants.APPID_TT = bean.adv_appid.tt_adv_appid;
            Constants.APPID_KS = bean.adv_appid.ks_adv_appid;
        }
        if (bean.miniProgram != null) {
            Constants.miniProgramUserName = bean.miniProgram.userName;
            Constants.miniProgramIndexPath = bean.miniProgram.indexPath;
            Constants.miniProgramDetailPath = bean.miniProgram.detailPath;
            Constants.miniProgramReadPath = bean.miniProgram.readPath;
            Constants.miniProgramBookListPath = bean.miniProgram.bookListPath;
        }
        if (bean.qq_miniProgram != null) {
            Constants.miniQQProgramUserName = bean.qq_miniProgram.userName;
            Constants.miniQQProgramIndexPath = bean.qq_miniProgram.indexPath;
            Constants.miniQQProgramDetailPath = bean.qq_miniProgram.detailPath;
            Constants.miniQQProgramReadPath = bean.qq_miniProgram.readPath;
            Constants.miniQQProgramBookListPath = bean.qq_miniProgram.bookListPath;
        }

        if (bean.tt_adv_game != null) {
            Constants.gameAppId = bean.tt_adv_game.gameAppId;
            Constants.gameAppHost = bean.tt_adv_game.gameAppHost;
            Constants.gameRewardVideoId = bean.tt_adv_game.gameRewardVideoId;
            Constants.gameFullVideoId = bean.tt_adv_game.gameFullVideoId;
            Constants.gameInterId = bean.tt_adv_game.gameInterId;
            Constants.gameBannerId = bean.tt_adv_game.gameBanner2Id;
        }

        if (bean.duiba_directurl != null) {
            Constants.payBuyTagStr = bean.duiba_directurl.title;
            Constants.payBuyTagBtnStr = bean.duiba_directurl.button;
            Constants.payBuyTagBtnLink = bean.duiba_directurl.url;
        }
        if (bean.duiba_directurl_coin != null) {
            Constants.payBuyTagCoinStr = bean.duiba_directurl_coin.title;
            Constants.payBuyTagCoinBtnStr = bean.duiba_directurl_coin.button;
            Constants.payBuyTagCoinBtnLink = bean.duiba_directurl_coin.url;
        }
        if (bean.duiba_directurl_ciyuan != null) {
            Constants.payBuyTagCiyuanStr = bean.duiba_directurl_ciyuan.title;
            Constants.payBuyTagCiyuanBtnStr = bean.duiba_directurl_ciyuan.button;
            Constants.payBuyTagCiyuanBtnLink = bean.duiba_directurl_ciyuan.url;
        }

        // Only the first entry of comic_sort_new_sex is read. An empty list, or data that is not a
        // JSON object, throws here and is swallowed by the catch below, leaving both recommend
        // types as they were.
        try {
            if (bean.comic_sort_new_sex != null) {
                JSONObject jsonObj = (JSONObject) JSON.parseObject(bean.comic_sort_new_sex.get(0).data);
                if (jsonObj != null) {
                    Set<String> set = jsonObj.keySet();
                    // With fewer than two keys nothing is assigned. Every key whose value contains
                    // "男" becomes the boy type, and every other key becomes the girl type. With
                    // more than two keys, the last matching key in iteration order wins each slot.
                    if (set.size() >= 2) {
                        for (String key : set) {
                            String value = jsonObj.getString(key);
                            if (!TextUtils.isEmpty(value) && value.contains("男")) {
                                Constants.RECOMMEND_BOY_TYPE = key;
                            } else {
                                Constants.RECOMMEND_GRIL_TYPE = key;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // This must run after the adv_appid block so it stores the freshly assigned ids. Only
        // non-empty ids are written, so an empty id in the config leaves the previously stored
        // preference untouched.
        try {
            // 保存现有的广告APPid，头条，广点通
            if (!TextUtils.isEmpty(Constants.APPID_TT)) {
                PreferenceUtil.putString("APPID_TT_KEY", Constants.APPID_TT, App.getInstance().getApplicationContext());
            }
            if (!TextUtils.isEmpty(Constants.APPID_GDT)) {
                PreferenceUtil.putString("APPID_GDT_KEY", Constants.APPID_GDT, App.getInstance().getApplicationContext());
            }
            if (!TextUtils.isEmpty(Constants.APPID_KS)) {
                PreferenceUtil.putString("APPID_KS_KEY", Constants.APPID_KS, App.getInstance().getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取配置缓存过期时间，毫秒
    public static long getConfigCacheTime() {
        long cacheTime = Constants.cache_time;
        if (cacheTime <= 0) {
            cacheTime = 30 * 60; //默认30分钟
        } //缓存时间大于2天，设置为2天,防止出错 时间单位秒
        if (cacheTime > 60 * 60 * 24 * 2) {
            cacheTime = 60 * 60 * 24 * 2;
        } //返回毫秒
        return cacheTime * 1000;
    }

    /**
     * 根据ID拼接出相应定位的URL，比如
     * 输入430051
     * 输出000/430/051
     * 输入10
     * 输出000/000/010
     */
    public static String getUrlById(String ID) {
        if (TextUtils.isEmpty(ID)) {
            ID = "0";
        }
        while (ID.length() < 9) {
            ID = "0" + ID;
        }
        String url = "";
        while (ID.length() > 3) {
            url = "/" + ID.substring(ID.length() - 3) + url;
            ID = ID.substring(0, ID.length() - 3);
        }
        url = ID + url;

        return url;
    }

    /**
     * 专门处理 顶部背景图 片的问题
     *
     * @param id
     * @return
     */
    public static String replaceCoverUrl(String id) {
        // Ids here go through getUrlById, so {0} becomes a 3-digit-group path. String.replace
        // substitutes every {0}. With an empty template or id, the template is returned unchanged
        // and gets no size suffix.
        String coverUrl = Constants.head_background_cover;
        if (!TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(id)) {
            coverUrl = coverUrl.replace("{0}", getUrlById(id)) + Constants.default_webp;
        }
        return coverUrl;
    }

    /**
     * 处理评论头像
     *
     * @param uid
     * @return
     */
    public static String replaceHeaderUrl(String uid) {
        // The comment avatar, own avatar and big avatar builders share head_cover. They differ
        // only in the appended size suffix: head_webp, l1x1 or default_webp.
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.head_webp;
        }
        return headCoverUrl;
    }

    /**
     * 处理我用的头像
     *
     * @param uid
     * @return
     */
    public static String replaceMyHeaderUrl(String uid) {
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.l1x1;
        }
        return headCoverUrl;
    }

    /**
     * 处理头像的问题 这个是大头像
     *
     * @param uid
     * @return
     */
    public static String replaceBigHeaderUrl(String uid) {
        String headCoverUrl = Constants.head_cover;
        if (!TextUtils.isEmpty(headCoverUrl) && !TextUtils.isEmpty(uid)) {
            headCoverUrl = headCoverUrl.replace("{0}", getUrlById(uid)) + Constants.default_webp;
        }
        return headCoverUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 3:4
     */
    public static String replaceFrontUrl_3_4(String cid) {
        // Unlike the avatar builders, cid is inserted as-is and is not split into a path by
        // getUrlById.
        String frontUrl = Constants.front_cover;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m3x4;

        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 1:1
     */
    public static String replaceFrontUrl_1_1(String cid) {
        String frontUrl = Constants.front_cover;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m1x1;

        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return 2:1
     */
    public static String replaceFrontUrl_2_1(String cid) {
        String frontUrl = Constants.front_cover21;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m2x1;
        }

        return frontUrl;
    }

    /**
     * 处理 漫画书籍封面图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceFrontUrl_4_3(String cid) {
        String frontUrl = Constants.front_cover43;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.m4x3;
        }

        return frontUrl;
    }

    /**
     * 主要是运用在banner当中
     *
     * @param cid
     * @return
     */
    public static String replaceFrontUrlNoRatio_2_1(String cid) {
        String frontUrl = Constants.front_cover21;
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(cid)) {
            frontUrl = frontUrl.replace("{0}", cid) + Constants.default_webp;
        }

        return frontUrl;
    }

    /**
     * 处理 分类图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceSortUrl(String cid) {
        String sortUrl = Constants.sort_cover;
        if (!TextUtils.isEmpty(sortUrl) && !TextUtils.isEmpty(cid)) {
            sortUrl = sortUrl.replace("{0}", cid) + Constants.m1x1;
        }
        return sortUrl;
    }

    /**
     * 处理 排行榜图片链接
     *
     * @param cid
     * @return
     */
    public static String replaceRankImgUrl(String cid) {
        String rankImgUrl = Constants.ranklist_img;
        if (!TextUtils.isEmpty(rankImgUrl) && !TextUtils.isEmpty(cid)) {
            rankImgUrl = rankImgUrl.replace("{0}", cid) + Constants.l1x1;
        }
        return rankImgUrl;
    }

    /**
     * 处理 运维任务
     *
     * @param str
     * @return
     */
    public static String replaceTaskUrl(String str) {
        String rankImgUrl = Constants.task_cover;
        if (!TextUtils.isEmpty(rankImgUrl) && !TextUtils.isEmpty(str)) {
            rankImgUrl = rankImgUrl.replace("{0}", str) + Constants.l1x1;
        }
        return rankImgUrl;
    }

    /**
     * 处理图片链接
     *
     * @param id
     * @return
     */
    public static String replaceGifUrl(String id) {
        String svga = Constants.gift_cover;
        if (!TextUtils.isEmpty(svga) && !TextUtils.isEmpty(id)) {
            svga = svga.replace("{0}", id) + Constants.m1x1;
        }
        return svga;
    }

    public static String replaceBookUrl(String id) {
        String bookUrl = Constants.book_cover;
        if (!TextUtils.isEmpty(bookUrl) && !TextUtils.isEmpty(id)) {
            bookUrl = bookUrl.replace("{0}", id) + Constants.h2x1;
        }
        return bookUrl;
    }

    public static String replaceBookUrl_1_1(String id) {
        String bookUrl = Constants.book_cover;
        if (!TextUtils.isEmpty(bookUrl) && !TextUtils.isEmpty(id)) {
            bookUrl = bookUrl.replace("{0}", id) + Constants.m1x1;
        }
        return bookUrl;
    }

    //不需要比例的封面
    public static String getBookImageUrlNoRatio(MainRecommendComicBean data) {
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }
        data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        return data.element_image;
    }

    //不需要比例的用2:1
    public static String getBookImageUrlNoRatio_2_1(MainRecommendComicBean data) {
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }
        data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        return data.element_image;
    }

    //统一返回情况
    public static String getBookImageUrl(MainRecommendComicBean data) {
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        // A ratio above 1 picks the 2:1 template; exactly 1 or below picks the 3:4 template.
        float ratio = getAspectRatio(data);
        if (ratio > 1) {
            data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        } else {
            data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        }
        return data.element_image;
    }

    //统一返回情况
    public static String getBookImageUrl_2_1(MainRecommendComicBean data) {
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        float ratio = getAspectRatio(data);
        if (ratio > 1) {
            data.element_image = replaceFrontUrl_2_1(data.comicId);//2:1
        } else {
            data.element_image = replaceFrontUrl_3_4(data.comicId);//3:4
        }
        return data.element_image;
    }

    //横竖屏默认图对应的封面
    public static String getBookVideoImageUrl(MainRecommendComicBean data) {
        if (!TextUtils.isEmpty(data.actImgUrl)) {
            data.element_image = Constants.book_cover_comic + data.actImgUrl + Constants.default_webp;
            return data.element_image;
        }

        float ratio = getAspectRatio(data);
        // When the map is null or empty, element_image is not touched and keeps whatever it held
        // before this call.
        if(data.anim_cover_image != null && !data.anim_cover_image.isEmpty()){
            if(ratio > 1){
                if(data.anim_cover_image.containsKey("cover_2_1")){
                    data.element_image = data.anim_cover_image.get("cover_2_1");
                }
            }else {
                if(data.anim_cover_image.containsKey("cover_3_4")){
                    data.element_image = data.anim_cover_image.get("cover_3_4");
                }
            }
            // The fallback loop only runs when element_image is still empty. A value left from an
            // earlier call is kept even if the preferred key is missing. The fallback takes the
            // first non-empty value in the map's iteration order.
            if(TextUtils.isEmpty(data.element_image)){
                for (String url: data.anim_cover_image.values()) {
                    if(!TextUtils.isEmpty(url)){
                        data.element_image = url;
                        break;
                    }
                }
            }
            return data.element_image;
        }
        return data.element_image;
    }

    /**
     * 获取头像名称
     *
     * @return
     */
    public static String getHeaderName(String uid) {
        // For example, uid 10 gives file/kanmanhua_images/head/000/000/010.
        return "file/kanmanhua_images/head/" + getUrlById(uid);
    }

    /**
     * Each header is only added when its value is non-empty, so the returned map may be empty but
     * is never null.
     */
    public static Map<String, String> dealWithImageRequestReferer(String referer, String ua) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(referer)) {
            map.put("Referer", referer);
        }
        if (!TextUtils.isEmpty(ua)) {
            map.put("User-Agent", ua);
        }
        return map;
    }

    //处理像$$这样的问题
    public static String dealWithReplaceUrl(int index, String name) {
        // "$$" is checked before "{i}", so a name containing both only has "$$" replaced. For
        // example, index 5 with "p$$.png" gives "p5.png". A name with neither marker, including a
        // null or empty one, falls to the last branch: index 2 with "img_" gives "img_2.jpg".
        if (!TextUtils.isEmpty(name) && name.contains("$$")) {
            return name.replace("$$", String.valueOf(index));
        } else if (!TextUtils.isEmpty(name) && name.contains("{i}")) {
            return name.replace("{i}", String.valueOf(index));
        } else {
            return name + index + ".jpg";
        }
    }
}
