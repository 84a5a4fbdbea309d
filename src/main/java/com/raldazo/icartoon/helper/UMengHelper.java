/*
 * Collects the app's analytics events and sends them to the Umeng SDK through MobclickAgent; a few
 * book-list and download events also go as protobuf records to the app's own logging endpoint. The
 * event methods build a string map from their arguments and pass it to onEvent. Optional keys are
 * added only when non-empty and while the map holds fewer than MAP_SIZE entries. onEvent rewrites
 * page ids into "label_className" form using the class-name tables filled by initMap, merges the
 * shared genParMap (login_type and user_id from setUserInfo) and submits the event. Book-list
 * events copy their map before calling onEvent and pass the copy to sendCommonParToEtrack, which
 * adds device fields and an MD5 event id. The single instance from getInstance also holds the
 * comic-detail depth counter used by resetComicDetailDepth, setComicDetailDepthPar and
 * onEventComicDetailDepth.
 */
package com.raldazo.icartoon.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.listener.RecommendBookID;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon.utils.InfoUtils;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import proto3.Track;

/**
 * Holds the user fields, page tables and depth counter that every event method reads. The
 * constructor is private, so callers reach the shared state only through getInstance.
 */
public class UMengHelper {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static UMengHelper instance;
    /**
     * Set through setIsGirl. onEventHomePageClick reads it to choose the female or male label it
     * sends as homepage_sex.
     */
    private boolean isGirl;
    /**
     * Upper bound on parameters per event. Builders add an optional key only while the map has
     * fewer than 100 entries, and onEvent merges genParMap only below that size.
     */
    private final static int MAP_SIZE = 100;
    /**
     * Raw login type copied from UserBean.type by setUserInfo, or "" when that is empty. The six
     * values in the trailing comment are the ones setUserInfo maps to display labels.
     */
    private String userType = "";//device,qq,weixin,sina,huawei,mkxq
    /**
     * Uid from setUserInfo, or "" when empty. Besides its genParMap copy, it is the uid and part
     * of the hashed event id in every protobuf record built by sendCommonParToEtrack.
     */
    private String userId = "";
    /**
     * "1" when the last UserBean given to setUserInfo had a free-read card, otherwise "0".
     * onEventPlayvideoDuration reports it as card_isfreecard.
     */
    private String isFreeCard = "0";
    /**
     * Parameters appended to every Umeng event in onEvent and to each protobuf record's
     * properties. setUserInfo is the only writer shown, and it adds login_type and user_id.
     */
    private Map<String, Object> genParMap;

    /**
     * initMap must run before any page-id lookup, because getCurrentPageId and getPageChannel read
     * the tables it fills.
     */
    private UMengHelper() {
        initMap();
        // initMap does not touch genParMap, so this branch is what creates it during construction.
        if (genParMap == null) {
            genParMap = new HashMap<>();
        }
        // Stamps depth_id with the current time so that onEventComicDetailDepth, which skips when
        // depth_id is 0 or less, can report from the start.
        resetComicDetailDepth();
    }

    /**
     * Umeng event ids passed to onEvent as the event name. The trailing comments give each one's
     * meaning on the page.
     */
    public static final String AUTOADVERTISEMENT_PV = "autoadvertisement_pv";//拉取自动解锁广告
    public static final String AUTOADVERTISEMENT_CLICK = "autoadvertisement_click";//点击自动解锁广告
    public static final String BUTTON_VIEW = "button_view";//按钮曝光
    public static final String COMIC_DEPTH_VIEW = "comic_depth_view";//漫画进入页面深度
    public static final String PROMOTE_CLICK = "promote_click";//推广有礼点击
    public static final String VIDEODETAIL_CLICK = "videodetail_click";//视频详情页点击
    public static final String VIDEOPLAYER_CLICK = "videoplayer_click";//视频播放页点击
    public static final String PLAYVIDEO_DURATION = "playvideo_duration";//视频播放时长
    public static final String CIRCLEHOME_PV = "circlehome_pv";//社区首页曝光
    public static final String CIRCLEHOME_CLICK = "circlehome_click";//社区首页点击
    public static final String USERHOME_VIEW = "userhome_view";    //用户首页曝光

    public static final String COMICBOOK_BANNER_PV = "comicbook_banner_pv";//书单轮播pv
    public static final String CIRCLEHOME_REFRESH = "circlehome_refresh"; /*发现页刷新*/
    public static final String ADV_CLICK = "adv_click"; /*点击广告*/
    public static final String ADV_VIEW = "adv_view"; /*广告展示*/
    public static final String NOTICE_VIEW = "notice_view"; /*活动公告展示*/
    public static final String NOTICE_CLICK = "notice_click"; /*活动公告点击*/
    public static final String PUSH_VIEW = "push_view"; /*push展示*/
    public static final String PUSH_CLICK = "push_click"; /*push点击*/


    //我的页面点击
    public static final String MYPAGE_CLICK = "mypage_click";
    public static final String HOMEPAGE_CLICK = "homepage_click";/*首页点击*/
    public static final String SDK_AD_CLICK = "sdk_ad_click"; /*sdk广告点击*/
    public static final String SDK_AD_VIEW = "sdk_ad_view"; /*sdk广告展示*/
    public static final String SDK_AD_REQUEST_FAIL = "sdk_ad_request_fail"; /*sdk广告拉取失败*/
    public static final String SDK_AD_REQUEST_SUCCESS = "sdk_ad_request_success"; /*sdk广告拉取成功*/
    public static final String STORE_CLICK = "store_click";/*商城页点击*/
    public static final String TASK_CLICK = "task_click";/*任务页点击*/
    public static final String ADVERTISEMENT_PV = "advertisement_pv";  /*新增公屏广告展示*/
    public static final String ADVERTISEMENT_CLICK = "advertisement_click";  /*新增公屏广告点击*/
    public static final String COMICBOOK_PV = "comicbook_pv";   /*书单曝光*/
    public static final String COMICBOOK_CONTENT_PV = "comicbook_content_pv";  /*作品曝光*/
    public static final String COMICBOOK_DETAIL_CLICK = "comicbook_detail_click"; /*书单详情点击*/
    public static final String CHANNEL_CLICK = "channel_click";/*频道页点击*/
    public static final String CHANNEL_PV = "channel_pv";/*频道页曝光*/
    public static final String CHANNEL_CONTENT_PV = "channel_content_pv";/*频道作品曝光*/
    public static final String CIRCLE_CLICK = "circle_click";/*社区页点击*/
    public static final String COMMON_PV = "common_pv";
    public static final String COMICBOOK_CLICK = "comicbook_click";/*书单点击*/
    public static final String COMICDETAIL_CLICK = "comicdetail_click";  /*漫画详情页点击*/
    public static final String COMICREAD_CLICK = "comicread_click";  /*漫画阅读页点击*/
    public static final String OPENADV_PV = "openadv_pv"; /*开屏广告展示*/
    public static final String OPENADV_CLICK = "openadv_click"; /*开屏广告点击*/
    public static final String DOWN_COMIC = "down_comic";
    public static final String POPUP_VIEW = "popup_view";  /*弹窗展示*/
    public static final String POPUP_CLICK = "popup_click"; /*弹窗点击*/
    public static final String RECHARGE = "recharge"; /*充值*/
    public static final String PAY_SUCCESS = "pay_success";/*次元支付成功时*/
    /**
     * Pending book context for the next comic-depth event. setComicDetailDepthPar fills it when a
     * book-list click opens a comic detail page, and onEventComicDetailDepth sends it once and
     * then clears it.
     */
    private String book_id;
    private String book_name;
    private String recommend_type;

    /**
     * Starts a new depth sequence. depth_id becomes the current time in milliseconds and depth
     * returns to 0, so the next onEventComicDetailDepth reports depth_number 1 under the new id.
     */
    public void resetComicDetailDepth() {
        //重置漫画详情页深度参数
        depth_id = System.currentTimeMillis();
        depth = 0;
    }

    /**
     * Copies the logged-in user's type, uid and free-card flag into this helper. A null bean does
     * nothing and leaves the earlier values in place.
     */
    public void setUserInfo(UserBean userBean) {
        if (userBean == null)
            return;
        userType = TextUtils.isEmpty(userBean.type) ? "" : userBean.type;
        userId = TextUtils.isEmpty(userBean.Uid) ? "" : userBean.Uid;
        // Stored as a string because it is sent as a string parameter. True becomes "1" and false
        // becomes "0".
        isFreeCard = userBean.isHasFreeReadCard() ? "1" : "0";

        String login_type = "";
        // Turns the raw login type into a display label. An unknown or empty type leaves
        // login_type empty, so genParMap keeps whatever label an earlier call stored.
        switch (userType) {
            case "mkxq":
                login_type = "手机号/用户名";
                break;
            case "qq":
                login_type = "QQ";
                break;
            case "sina":
                login_type = "微博";
                break;
            case "weixin":
                login_type = "微信";
                break;
            case "device":
                login_type = "游客";
                break;
            case "huawei":
                login_type = "华为";
                break;
        }
        if (!TextUtils.isEmpty(login_type) && genParMap != null) {
            genParMap.put("login_type", login_type);
        }
        // An empty uid does not remove a user_id stored earlier. genParMap keeps the old value
        // until a later call supplies a non-empty uid.
        if (!TextUtils.isEmpty(userId) && genParMap != null) {
            genParMap.put("user_id", userId);
        }
    }

    public String getUserType() {
        return userType;
    }

    public void setIsGirl(boolean isGirl) {
        this.isGirl = isGirl;
    }

    public boolean isGirl() {
        return isGirl;
    }

    /**
     * Lazily creates the single instance on first use. Every later call returns the same object,
     * so user info and depth state are shared across callers.
     */
    public static UMengHelper getInstance() {
        if (instance == null) {
            instance = new UMengHelper();
        }
        return instance;
    }

    /**
     * 活动公告点击
     *
     * @param element_text  元素文案
     * @param view          所在视图，用于取当前页面
     * @param activity_id   活动ID
     * @param activity_name 活动名称
     * @param element_order 元素位置
     * @param element_imag  活动图片链接
     */
    public void onEventNoticeClick(String element_text, View view,
                                   String activity_id, String activity_name, String element_order, String element_imag) {
        // The page id is required. When getViewCurrentPageId returns null or "" because no live
        // Activity is found, the click is dropped. The other fields are optional, and element_imag
        // is sent under the key element_image.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(view);
        if (TextUtils.isEmpty(current_page_id))
            return;
        map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }


        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_id)) {
            map.put("activity_id", activity_id);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_name)) {
            map.put("activity_name", activity_name);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_order)) {
            map.put("element_order", element_order);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_imag)) {
            map.put("element_image", element_imag);
        }


        onEvent(NOTICE_CLICK, map);
    }

    /**
     * 活动公告展示
     *
     * @param element_text  元素文案
     * @param view          所在视图，用于取当前页面
     * @param activity_id   活动ID
     * @param activity_name 活动名称
     * @param element_order 元素位置
     * @param element_imag  活动图片链接
     */
    public void onEventNoticeView(String element_text, View view,
                                  String activity_id, String activity_name, String element_order, String element_imag) {
        // Uses the same key set and the same page-id requirement as onEventNoticeClick, but sends
        // under NOTICE_VIEW.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(view);
        if (TextUtils.isEmpty(current_page_id))
            return;
        map.put("current_page_id", current_page_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_id)) {
            map.put("activity_id", activity_id);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_name)) {
            map.put("activity_name", activity_name);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_order)) {
            map.put("element_order", element_order);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_imag)) {
            map.put("element_image", element_imag);
        }

        onEvent(NOTICE_VIEW, map);
    }

    /**
     * 广告投放点击
     *
     * @param configuration_id 广告投放的ID
     */
    public void onEventAdvertisementClick(String configuration_id) {
        // With an empty configuration_id the map stays empty, and onEvent returns without sending.
        // So this click is recorded only when an id is given.
        Map<String, String> map = new HashMap<>();
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(configuration_id)) {
            map.put("configuration_id", configuration_id);
        }
        onEvent(ADVERTISEMENT_CLICK, map);
    }

    /**
     * 广告投放展示
     *
     * @param configuration_id 广告投放的ID
     */
    public void onEventAdvertisementPv(String configuration_id, long unlock_times_type) {
        Map<String, Object> map = new HashMap<>();
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(configuration_id)) {
            map.put("configuration_id", configuration_id);
        }
        // Collapses the unlock count to a flag: 9 unlocks give 1, and 8 or fewer give 0. Because
        // this key is always added, the event is sent even without a configuration_id.
        if (map.size() < MAP_SIZE) {
            //  unlock_times_type	自动解锁次数类型:  次数大于8次  是1类型    次数小于等于8次  是0类型
            map.put("unlock_times_type", unlock_times_type > 8 ? 1 : 0);
        }
        onEvent(ADVERTISEMENT_PV, map);
    }

    /**
     * 自动解锁广告展示
     *
     * @param configuration_id
     * @param unlock_times_type
     */
    public void onEventAutoAdvertisementPv(String configuration_id, long unlock_times_type) {
        // Same two keys and the same threshold as onEventAdvertisementPv, sent under
        // AUTOADVERTISEMENT_PV.
        Map<String, Object> map = new HashMap<>();
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(configuration_id)) {
            map.put("configuration_id", configuration_id);
        }
        if (map.size() < MAP_SIZE) {
            //  unlock_times_type	自动解锁次数类型:  次数大于8次  是1类型    次数小于等于8次  是0类型
            map.put("unlock_times_type", unlock_times_type > 8 ? 1 : 0);
        }
        onEvent(AUTOADVERTISEMENT_PV, map);
    }

    /**
     * 自动解锁广告点击
     *
     * @param configuration_id
     */
    public void onEventAutoAdvertisementClick(String configuration_id) {
        // As with onEventAdvertisementClick, an empty configuration_id leaves the map empty, and
        // onEvent then sends nothing.
        Map<String, String> map = new HashMap<>();
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(configuration_id)) {
            map.put("configuration_id", configuration_id);
        }
        onEvent(AUTOADVERTISEMENT_CLICK, map);
    }

    /**
     * 漫画详情页点击事件
     *
     * @param element_text 元素文案
     * @param view         按钮
     * @param comic_id     漫画ID
     * @param comic_name   漫画名称
     * @param copyright    版权信息
     * @param uploader     发布者
     */
    public void onEventComicDetailClick(String element_text, View view,
                                        String comic_id, String comic_name,
                                        String copyright, String uploader) {
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(view);
        if (TextUtils.isEmpty(current_page_id))
            return;
        map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_id)) {
            map.put("comic_id", comic_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_name)) {
            map.put("comic_name", comic_name);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(copyright)) {
            map.put("copyright_type", copyright);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(uploader)) {
            map.put("uploader_Uname", uploader);
        }
        // getLocationOnScreen fills the view's x then y in screen pixels, giving for example
        // "120,860". A null view reports "0,0", so the key is present whenever the map is under
        // the cap.
        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }

        onEvent(COMICDETAIL_CLICK, map);
    }

    /**
     * 漫画阅读页点击事件（不上报）
     *
     * @param element_text 元素文案
     * @param view         按钮
     * @param comic_id     漫画ID
     * @param comic_name   漫画名称
     */
    public void onEventComicReadClick(String element_text, View view,
                                      String comic_id, String comic_name) {
    }


    /**
     * 书单点击
     *
     * @param view        按钮
     * @param book        数据bean
     * @param activity    传于activity，需要判断是否从channel页面跳转过来的，从channel页面是专属漫画详情页，通过channel_id统计，不再通过comicbook_click统计
     * @param exit_screen 小于等于0时按1计算
     */

    public void onEventComicBookClick(View view, MainRecommendComicBean book, Activity activity, int exit_screen) {
        // Every exception while building or sending is caught and printed here. A failure drops
        // this click instead of reaching the caller.
        try {
            //获取频道id是否为空
            boolean isChannel = false;
            String channelId = "";
            // Decides whether the click happened on a channel page. A channel click is reported as
            // CHANNEL_CLICK with a channel_id instead of as a book-list click.
            try {
                if (activity instanceof DetailChannelActivity) {
                    channelId = ((DetailChannelActivity) activity).getBookId();
                    // A DetailChannelActivity counts as a channel page even if getBookId returns
                    // an empty id. A RecommendBookID activity counts only when its id is
                    // non-empty.
                    isChannel = true;
                } else if (activity instanceof RecommendBookID) {
                    channelId = ((RecommendBookID) activity).getBookId();
                    isChannel = !TextUtils.isEmpty(channelId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, String> map = new HashMap<>();
            // The class name is looked up before the null check, but it enters the map only for a
            // non-null activity. It is also the page passed to the protobuf record.
            String current_page_id = AppCallBack.getClassName(activity);
            if (activity != null) {
                map.put("current_page_id", current_page_id);
            }
            // Normalises the screen count so it is at least 1. For example, 0 or -3 is reported as
            // "1" and 4 stays "4".
            if (exit_screen <= 0) {
                exit_screen = 1;
            }

            if (book != null) {
                // An explicit actUrl wins. Otherwise the target is the comic-detail goto link
                // built from comicId.
                String goto_url;
                if (!TextUtils.isEmpty(book.actUrl)) {
                    goto_url = book.actUrl;
                } else {
                    goto_url = "tkanmanapp://goto?page=dir&comic_id=" + book.comicId;
                }

                map.put("goto_url", goto_url);

                //如果为点击漫画详情页，保存参数
                if (goto_url.contains("tkanmanapp://goto?page=dir&comic_id=")) {
                    setComicDetailDepthPar(book);
                }

                // The double-underscore keys reach Umeng unchanged. sendCommonParToEtrack
                // collapses "__" to "_", so "book__style" becomes "book_style" in the protobuf
                // record.
                map.put("book__style", String.valueOf(book.styleType));
                map.put("book__id", String.valueOf(book.book_id));
                map.put("book_ai", String.valueOf(book.isAi));
                map.put("book_detail_style", String.valueOf(book.bookcomic_imgstyle));
                map.put("book_name", book.title);
                // index is zero-based and reported one-based, so 0 becomes "1". A negative index
                // omits book_index.
                if (book.index >= 0) {
                    map.put("book_index", String.valueOf(book.index + 1));
                }
                map.put("element__order", String.valueOf(book.showInBookPostion));
                // For style types 21, 22, 36, 51, 71 and 72 the comic name is not sent as
                // element_text. For any other style it is sent when non-empty and the map is under
                // the cap.
                if (book.styleType != 21 && book.styleType != 22 && book.styleType != 36 && book.styleType != 51 && book.styleType != 71 && book.styleType != 72) {
                    if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.comicName)) {
                        map.put("element_text", book.comicName);
                    }
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.element_image)) {
                    map.put("element_image", book.element_image);
                }
            }

            if (map.size() < MAP_SIZE) {
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    map.put("element_position", location[0] + "," + location[1]);
                } else {
                    map.put("element_position", "0,0");
                }
            }

            if (map.size() < MAP_SIZE) {
                map.put("exit__screen", String.valueOf(exit_screen));
            }

            // comic_id is added outside the MAP_SIZE guard, after the position and screen fields.
            if (book != null) {
                map.put("comic_id", book.comicId);
            }

            // Channel clicks go only to Umeng. Book-list clicks go to both the protobuf endpoint
            // and Umeng.
            if (isChannel) {
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(channelId)) {
                    map.put("channel_id", channelId);
                }
                onEvent(CHANNEL_CLICK, map);
            } else {
                // The copy is taken before onEvent, because onEvent rewrites current_page_id in
                // the same map object and merges genParMap into it. The copy keeps the raw class
                // name and receives genParMap explicitly here.
                Map<String, Object> map2 = new HashMap<>(map);
                if (genParMap != null && !genParMap.isEmpty()) {
                    map2.putAll(genParMap);
                }
                // The protobuf event name is the same string as COMICBOOK_CLICK, and the event
                // time is taken at the moment of the call.
                sendCommonParToEtrack(map2, "comicbook_click", current_page_id, System.currentTimeMillis());
                onEvent(COMICBOOK_CLICK, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports that a whole book list was shown, with book-level fields only and no comic fields.
     * The copy for the protobuf record is taken before onEvent rewrites current_page_id.
     */
    public void onEventComicBookPv(MainRecommendComicBean book, Activity activity) {
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(activity);
            if (activity != null) {
                map.put("current_page_id", current_page_id);
            }
            if (book != null) {
                map.put("book__style", String.valueOf(book.styleType));
                map.put("book__id", String.valueOf(book.book_id));
                map.put("book_ai", String.valueOf(book.isAi));
                map.put("book_detail_style", String.valueOf(book.bookcomic_imgstyle));
                map.put("book_name", book.title);
                if (book.index >= 0) {
                    map.put("book_index", String.valueOf(book.index + 1));
                }
            }

            Map<String, Object> map2 = new HashMap<>(map);
            if (genParMap != null && !genParMap.isEmpty()) {
                map2.putAll(genParMap);
            }
            sendCommonParToEtrack(map2, "comicbook_pv", current_page_id, System.currentTimeMillis());
            onEvent(COMICBOOK_PV, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built like onEventComicBookContentPv, but it also sends comic_id and reports element__order
     * only when showInBookPostion is above 0. The finished map goes to Umeng under
     * COMICBOOK_BANNER_PV.
     */
    public void onEventComicBookBannerPv(MainRecommendComicBean book, Activity activity) {
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(activity);
            if (activity != null) {
                map.put("current_page_id", current_page_id);
            }
            if (book != null) {
                String goto_url;
                if (!TextUtils.isEmpty(book.actUrl)) {
                    goto_url = book.actUrl;
                } else {
                    goto_url = "tkanmanapp://goto?page=dir&comic_id=" + book.comicId;
                }

                map.put("goto_url", goto_url);

                map.put("book__style", String.valueOf(book.styleType));
                map.put("book__id", String.valueOf(book.book_id));
                map.put("book_ai", String.valueOf(book.isAi));
                map.put("book_detail_style", String.valueOf(book.bookcomic_imgstyle));
                map.put("book_name", book.title);
                if (book.index >= 0) {
                    map.put("book_index", String.valueOf(book.index + 1));
                }
                if (book.showInBookPostion > 0) {
                    map.put("element__order", String.valueOf(book.showInBookPostion));
                }
                if (book.styleType != 21 && book.styleType != 22 && book.styleType != 36 && book.styleType != 51 && book.styleType != 71 && book.styleType != 72) {
                    if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.comicName)) {
                        map.put("element_text", book.comicName);
                    }
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.element_image)) {
                    map.put("element_image", book.element_image);
                }
            }

            if (book != null) {
                map.put("comic_id", book.comicId);
            }

            Map<String, Object> map2 = new HashMap<>(map);
            if (genParMap != null && !genParMap.isEmpty()) {
                map2.putAll(genParMap);
            }
            onEvent(COMICBOOK_BANNER_PV, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports one comic shown inside a book list. The goto fallback and the element_text style
     * exclusions follow the same rules as onEventComicBookClick. The event goes to Umeng only.
     */
    public void onEventComicBookContentPv(MainRecommendComicBean book, Activity activity) {
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(activity);
            if (activity != null) {
                map.put("current_page_id", current_page_id);
            }
            if (book != null) {
                String goto_url;
                if (!TextUtils.isEmpty(book.actUrl)) {
                    goto_url = book.actUrl;
                } else {
                    goto_url = "tkanmanapp://goto?page=dir&comic_id=" + book.comicId;
                }

                map.put("goto_url", goto_url);

                map.put("book__style", String.valueOf(book.styleType));
                map.put("book__id", String.valueOf(book.book_id));
                map.put("book_ai", String.valueOf(book.isAi));
                map.put("book_detail_style", String.valueOf(book.bookcomic_imgstyle));
                map.put("book_name", book.title);
                if (book.index >= 0) {
                    map.put("book_index", String.valueOf(book.index + 1));
                }
                map.put("element__order", String.valueOf(book.showInBookPostion));
                if (book.styleType != 21 && book.styleType != 22 && book.styleType != 36 && book.styleType != 51 && book.styleType != 71 && book.styleType != 72) {
                    if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.comicName)) {
                        map.put("element_text", book.comicName);
                    }
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book.element_image)) {
                    map.put("element_image", book.element_image);
                }
            }

            onEvent(COMICBOOK_CONTENT_PV, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a whole row of comics in one protobuf record instead of one Umeng event per comic.
     * Book fields come from the first element. comic_ids, comic_urls and comic_names are parallel
     * lists in list order, and each becomes its toString form, for example "[101, 102]".
     */
    public void onEventComicBookContentPvSelf(List<MainRecommendComicBean> books, Activity activity) {
        try {
            if (books == null || books.isEmpty()) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(activity);
            if (activity != null) {
                map.put("current_page_id", current_page_id);
            }
            MainRecommendComicBean comicBean = books.get(0);
            String comicBookId = "";
            String index = "";
            if (comicBean != null) {
                comicBookId = String.valueOf(comicBean.book_id);
                // Unlike the single-book methods, book_index is always set here, so an index of -1
                // is reported as "0".
                index = String.valueOf(comicBean.index + 1);
                map.put("book__style", String.valueOf(comicBean.styleType));
                map.put("book__id", comicBookId);
                map.put("book_ai", String.valueOf(comicBean.isAi));
                map.put("book_detail_style", String.valueOf(comicBean.bookcomic_imgstyle));
                map.put("book_name", comicBean.title);
                map.put("book_index", index);
            }
            List<String> comicIds = new ArrayList<>();
            List<String> comicUrls = new ArrayList<>();
            List<String> comicNames = new ArrayList<>();
            // Each element is dereferenced directly, so a null element throws and the catch below
            // drops the whole batch. A comic without actUrl gets "" in comic_urls rather than the
            // built detail link.
            for (MainRecommendComicBean book : books) {
                comicIds.add(book.comicId);
                comicNames.add(book.comicName);
                String goto_url = "";
                if (!TextUtils.isEmpty(book.actUrl)) {
                    goto_url = book.actUrl;
                }
                comicUrls.add(goto_url);
            }
            if (comicIds.isEmpty()) {
                return;
            }
            //书单作品批量曝光
            map.put("comic_ids", comicIds);
            map.put("comic_urls", comicUrls);
            map.put("comic_names", comicNames);
            Map<String, Object> map2 = new HashMap<>(map);
            if (genParMap != null && !genParMap.isEmpty()) {
                map2.putAll(genParMap);
            }
            sendCommonParToEtrack(map2, "comicbook_content_pv", current_page_id, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a comic tapped inside a book detail page. The page id is added only when context is
     * an Activity, and the book fields only when bookBean is non-null.
     */
    public void onEventComicBookDetailClick(BookInfoBean bookBean, BookInfoBean.BookListBean book, Context context, String element_text, int index) {
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = "";
            if (context instanceof Activity) {
                current_page_id = AppCallBack.getClassName((Activity) context);
                map.put("current_page_id", current_page_id);
            }
            if (bookBean != null) {
                map.put("book__style", String.valueOf(bookBean.show_type));
                map.put("book__id", String.valueOf(bookBean.book_id));
                map.put("book_ai", String.valueOf(bookBean.isAi));
                map.put("book_name", bookBean.book_name);
                // index is the zero-based position in the list and is sent one-based, so the first
                // comic reports element__order "1".
                map.put("element__order", String.valueOf(index + 1));
                map.put("element_text", element_text);
            }
            if (book != null) {
                map.put("comic_id", String.valueOf(book.comic_id));
                // A non-empty img_url is joined onto Constants.book_cover_comic. Otherwise the
                // image address is derived from the comic id by Utils.replaceFrontUrl_2_1.
                String imgUrl = !TextUtils.isEmpty(book.img_url) ? Constants.book_cover_comic + book.img_url : Utils.replaceFrontUrl_2_1(String.valueOf(book.comic_id));
                map.put("element_image", imgUrl);
            }
            onEvent(COMICBOOK_DETAIL_CLICK, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 开屏广告展示
     *
     * @param element_order 第几个元素
     * @param adv_type      广告类别
     * @param goto_url      外链URL
     * @param element_image 广告图片URL
     */
    public void onEventOpenAdvPv(int element_order, int adv_type, String goto_url, String element_image) {
        // element__order and adv__type are always present, so the event is never dropped as empty.
        // The goto and image addresses are added only when given.
        Map<String, String> map = new HashMap<>();
        map.put("element__order", String.valueOf(element_order));
        map.put("adv__type", String.valueOf(adv_type));
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("goto_url", goto_url);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_image)) {
            map.put("element_image", element_image);
        }
        onEvent(OPENADV_PV, map);
    }

    /**
     * 开屏广告点击
     *
     * @param element_order 第几个元素
     * @param adv_type      广告类别
     * @param goto_url      外链URL
     * @param element_image 广告图片URL
     */
    public void onEventOpenAdvClick(int element_order, int adv_type, String goto_url, String element_image) {
        // Same fields as onEventOpenAdvPv, sent under OPENADV_CLICK.
        Map<String, String> map = new HashMap<>();
        map.put("element__order", String.valueOf(element_order));
        map.put("adv__type", String.valueOf(adv_type));
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("goto_url", goto_url);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_image)) {
            map.put("element_image", element_image);
        }
        onEvent(OPENADV_CLICK, map);
    }

    /**
     * 广告展示
     *
     * @param context      广告所在的页面，需为BaseActivity
     * @param sdkTypeBean: 广告实体类，提供广告ID、关联漫画/小说ID、广告类型、广告位置及外链Url
     */
    public void onEventAdvView(Context context, SdkTypeBean sdkTypeBean) {
        // Reports only when context is a BaseActivity. For any other context nothing is sent.
        Map<String, String> map = new HashMap<>();

        if (null != context && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            String current_page_id = AppCallBack.getClassName(activity);
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(current_page_id)) {
                map.put("current_page_id", current_page_id);
            }
            // The channel is derived from the raw class name before onEvent rewrites
            // current_page_id, so the exact table lookup in getPageChannel can match.
            String page_channel = getPageChannel(current_page_id);
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(page_channel)) {
                map.put("page_channel", page_channel);
            }
            if (null != sdkTypeBean) {
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvId)) {
                    map.put("adv_id", sdkTypeBean.umengAdvId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengComicId)) {
                    map.put("comic_id", sdkTypeBean.umengComicId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengNovelId)) {
                    map.put("novel_id", sdkTypeBean.umengNovelId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvType)) {
                    map.put("adv_type_new", sdkTypeBean.umengAdvType);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvPostion)) {
                    map.put("adv_position", sdkTypeBean.umengAdvPostion);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.tempImageLink)) {
                    map.put("goto_url", sdkTypeBean.tempImageLink);
                }
            }
            onEvent(ADV_VIEW, map);
        }
    }

    /**
     * 广告点击
     *
     * @param context      广告所在的页面，需为BaseActivity
     * @param sdkTypeBean: 广告实体类，提供广告ID、关联漫画/小说ID、广告类型、广告位置及外链Url
     * @param view         被点击的视图
     */
    public void onEventAdvClick(Context context, SdkTypeBean sdkTypeBean, View view) {
        Map<String, String> map = new HashMap<>();

        // As with onEventAdvView, the click is reported only when context is a BaseActivity.
        if (null != context && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            String current_page_id = AppCallBack.getClassName(activity);
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(current_page_id)) {
                map.put("current_page_id", current_page_id);
            }
            // Here the channel comes from the activity's own getClassName, and page_channel is
            // added without the MAP_SIZE check.
            String page_channel = getPageChannel(activity.getClassName());
            if (!TextUtils.isEmpty(page_channel)) {
                map.put("page_channel", page_channel);
            }
            if (null != sdkTypeBean) {
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvId)) {
                    map.put("adv_id", sdkTypeBean.umengAdvId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengComicId)) {
                    map.put("comic_id", sdkTypeBean.umengComicId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengNovelId)) {
                    map.put("novel_id", sdkTypeBean.umengNovelId);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvType)) {
                    map.put("adv_type_new", sdkTypeBean.umengAdvType);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.umengAdvPostion)) {
                    map.put("adv_position", sdkTypeBean.umengAdvPostion);
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(sdkTypeBean.tempImageLink)) {
                    map.put("goto_url", sdkTypeBean.tempImageLink);
                }
            }
            // Records where the clicked view sits on screen in the same "x,y" form as the other
            // click events, or "0,0" without a view.
            if (map.size() < MAP_SIZE) {
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    map.put("element_position", location[0] + "," + location[1]);
                } else {
                    map.put("element_position", "0,0");
                }
            }
            onEvent(ADV_CLICK, map);
        }
    }

    /**
     * 我的-页面点击
     *
     * @param element_text 元素文案
     * @param post_id      动态ID
     * @param topic_name   话题名称
     */
    public void onEventMyPageClick(String element_text, String post_id, String topic_name, View view) {
        // Each shorter overload fills its missing arguments with null and forwards down the chain.
        // The eight-argument form builds the event.
        onEventMyPageClick(element_text, post_id, topic_name, null, view);
    }

    /**
     * 我的-页面点击
     *
     * @param element_text 元素文案
     * @param post_id      动态ID
     * @param topic_name   话题名称
     * @param comment_id   评论ID
     */
    public void onEventMyPageClick(String element_text, String post_id, String topic_name, String comment_id, View view) {
        // Forwards with user_name and comic_id left null.
        onEventMyPageClick(element_text, post_id, topic_name, comment_id, null, null, view);
    }

    /**
     * 我的-页面点击
     *
     * @param element_text 元素文案
     * @param post_id      动态ID
     * @param topic_name   话题名称
     * @param comment_id   评论ID
     * @param user_name    用户名称
     * @param comic_id     漫画ID（不上报）
     */
    public void onEventMyPageClick(String element_text, String post_id, String topic_name, String comment_id,
                                   String user_name, String comic_id, View view) {
        // Forwards with function_new null, so no red-dot flag is reported.
        onEventMyPageClick(element_text, post_id, topic_name, comment_id, user_name, comic_id, null, view);
    }

    /**
     * 我的-页面点击
     *
     * @param element_text 元素文案
     * @param post_id      动态ID
     * @param topic_name   话题名称
     * @param comment_id   评论ID
     * @param user_name    用户名称
     * @param comic_id     漫画ID（不上报）
     * @param function_new 红点
     */
    public void onEventMyPageClick(String element_text, String post_id, String topic_name, String comment_id,
                                   String user_name, String comic_id, String function_new, View view) {
        // Accepts comic_id but never adds it to the map. Only the page, the non-empty text fields,
        // the red-dot flag and the view position are reported.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(view);
        if (TextUtils.isEmpty(current_page_id))
            return;
        map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(post_id)) {
            map.put("post_id", post_id);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(topic_name)) {
            map.put("topic_name", topic_name);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comment_id)) {
            map.put("comment_id", comment_id);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(user_name)) {
            map.put("user_name", user_name);
        }

        // Only "1" or "0" is accepted as the red-dot flag. Any other value, such as "2" or null,
        // leaves function_new out.
        if (map.size() < MAP_SIZE && ("1".equals(function_new) || "0".equals(function_new))) {
            map.put("function_new", function_new);
        }
        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(MYPAGE_CLICK, map);
    }

    /**
     * 首页-页面点击
     *
     * @param element_text 元素文案
     * @param extra        不参与上报
     */
    public void onEventHomePageClick(String element_text, String extra, View view) {
        // Forwards with function_new null. extra is accepted but never reported by the
        // four-argument form.
        onEventHomePageClick(element_text, extra, null, view);
    }

    /**
     * 按钮曝光
     *
     * @param element_text 按钮文案
     * @param function_new 红点
     */
    public void onEventButtonView(String element_text, String function_new, View view) {
        // Forwards with a null pageId, so the page is taken from the top Activity.
        onEventButtonView(null, element_text, function_new, view);
    }

    /**
     * 按钮曝光
     *
     * @param pageId       所在页面id，为空时取栈顶页面
     * @param element_text 按钮文案
     * @param function_new 红点
     */
    public void onEventButtonView(String pageId, String element_text, String function_new, View view) {
        // element_text is added before the page id, so this event is sent even when no page can be
        // found.
        Map<String, String> map = new HashMap<>();
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }
        // An empty pageId falls back to the top Activity's class name, which may itself be null
        // when that Activity is finishing.
        if (TextUtils.isEmpty(pageId)) {
            pageId = getViewCurrentPageId(null);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(pageId)) {
            map.put("current_page_id", pageId);
        }

        // A null pageId cannot match any table. getPageChannel catches the resulting exception
        // from its substring search and returns its default user-channel label.
        String page_channel = getPageChannel(pageId);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(page_channel)) {
            map.put("page_channel", page_channel);
        }

        if (map.size() < MAP_SIZE && ("1".equals(function_new) || "0".equals(function_new))) {
            map.put("function_new", function_new);
        }

        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(BUTTON_VIEW, map);
    }

    /**
     * 首页-页面点击
     *
     * @param element_text 元素文案
     * @param extra        不参与上报
     * @param function_new 红点
     */
    public void onEventHomePageClick(String element_text, String extra, String function_new, View view) {
        // No page id is needed here. homepage_sex and element_position are always added, so the
        // event is never empty.
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }
        map.put("homepage_sex", isGirl ? "女版类型" : "男版类型");

        if (map.size() < MAP_SIZE && ("1".equals(function_new) || "0".equals(function_new))) {
            map.put("function_new", function_new);
        }
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            map.put("element_position", location[0] + "," + location[1]);
        } else {
            map.put("element_position", "0,0");
        }
        onEvent(HOMEPAGE_CLICK, map);
    }

    /**
     * 商城页-页面点击
     *
     * @param element_text 元素文案
     */
    public void onEventStoreClick(String element_text, View view) {
        // Sends nothing when there is no top Activity or it is finishing. The page is always the
        // top Activity's class name.
        Map<String, String> map = new HashMap<>();

        Activity topActivity = App.getInstance().getAppCallBack().getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }

        String current_page_id = AppCallBack.getClassName(topActivity);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }

        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(STORE_CLICK, map);
    }

    // 任务页点击
    public void onEventTaskClick(String element_text, String task_id, View view) {
        // Task clicks carry no page id. element_position is always added, so the event is sent
        // even without text or a task id.
        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(task_id)) {
            map.put("task_id", task_id);
        }

        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(TASK_CLICK, map);
    }

    /**
     * PUSH点击
     *
     * @param push_type  推送类型，作为element_text上报
     * @param comic_info 漫画信息，作为comic_id上报
     * @param phone_name 手机厂商名称
     * @param goto_url   跳转的目的地址
     */
    public void onEventPushClick(String push_type, String comic_info, String phone_name, String goto_url) {
        // Unlike the view-based clicks, a missing page does not drop a push click. push_type is
        // sent as element_text, comic_info as comic_id and goto_url as url.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(null);
        if (!TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(push_type)) {
            map.put("element_text", push_type);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_info)) {
            map.put("comic_id", comic_info);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(phone_name)) {
            map.put("phone_name", phone_name);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("url", goto_url);
        }

        onEvent(PUSH_CLICK, map);
    }


    /**
     * PUSH展示
     *
     * @param push_type  推送类型，作为element_text上报
     * @param comic_info 漫画信息，作为comic_id上报
     * @param phone_name 手机厂商名称
     * @param goto_url   跳转的目的地址
     */
    public void onEventPushView(String push_type, String comic_info, String phone_name, String goto_url) {
        // Same key mapping as onEventPushClick, sent under PUSH_VIEW.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(null);
        if (!TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(push_type)) {
            map.put("element_text", push_type);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_info)) {
            map.put("comic_id", comic_info);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(phone_name)) {
            map.put("phone_name", phone_name);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("url", goto_url);
        }

        onEvent(PUSH_VIEW, map);
    }

//-----------------------广告U-M-------------

    /**
     * SDK广告统计，广告位取 data.umengAdvPostion
     *
     * @param type 事件ID
     * @param data 广告数据
     */
    public void onEventSDKAd(String type, SdkTypeBean data) {
        // Reads the placement id from data.umengAdvPostion. A null data or a non-numeric position
        // throws, and the throwable is swallowed, so nothing is reported.
        try {
            onEventSDKAd(type, data, Integer.parseInt(data.umengAdvPostion));
        } catch (Throwable e) {
        }
    }


    /**
     * SDK广告统计，上报SDK名称、SDK类型、广告位名称及广告位ID
     *
     * @param type     事件ID
     * @param data     广告数据
     * @param adv_type 广告位ID，未知的广告位不上报
     */
    public void onEventSDKAd(String type, SdkTypeBean data, int adv_type) {
        // Reports an ad-SDK event only for the eight placement ids listed below. The placement id
        // picks the place name, and data.sdkType picks the SDK name.
        if (data == null) {
            return;
        }

        String adv_name = "";

        // Unlisted placement ids keep adv_name empty and return below. For example, 31 is reported
        // with the reading-page large-image label, while 7 is not reported.
        switch (adv_type) {
            case 5:
                adv_name = "开屏广告";
                break;
            case 3:
                adv_name = "漫画阅读页";
                break;
            case 31:
                adv_name = "阅读页中大图";
                break;
            case 9:
                adv_name = "阅读评论尾部-每章评论下";
                break;
            case 30:
                adv_name = "阅读页-章节尾部";
                break;
            case 54:
                adv_name = "看广告任务";
                break;
            case 53:
                adv_name = "奖励翻倍广告";
                break;
            case 56:
                adv_name = "阅读页全屏视频";
                break;
        }

        if (TextUtils.isEmpty(adv_name)) {
            return;
        }

        Map<String, String> map = new HashMap<>();

        String adv_sdk = "";
        // sdkType codes 1 to 7 each map to an SDK display name. Any other code leaves sdk_name as
        // "" but the event is still sent with the raw number in sdk_type.
        switch (data.sdkType) {
            case 1:
                adv_sdk = "广点通";
                break;
            case 2:
                adv_sdk = "今日头条";
                break;
            case 3:
                adv_sdk = "必忆广告";
                break;
            case 4:
                adv_sdk = "百度广告";
                break;
            case 5:
                adv_sdk = "快手广告";
                break;
            case 6:
                adv_sdk = "丰易特";
                break;
            case 7:
                adv_sdk = "光粒星辉";
                break;
        }

        map.put("sdk_name", adv_sdk);
        map.put("sdk_type", String.valueOf(data.sdkType));
        map.put("sdk_place_name", adv_name);
        map.put("sdk_place_id", String.valueOf(adv_type));

        // type is the Umeng event id chosen by the caller, such as SDK_AD_VIEW or
        // SDK_AD_REQUEST_FAIL.
        onEvent(type, map);
    }

    /*-------------------下载-----------------*/

    /**
     * 下载统计
     *
     * @param comic_id   漫画ID
     * @param comic_name 漫画名称
     * @param status     下载状态
     */
    public void onEventDownComic(String comic_id, String comic_name, String status) {
        // Download events go to both the protobuf endpoint under "down_comic" and Umeng. A missing
        // page only omits current_page_id.
        try {
            Map<String, String> map = new HashMap<>();

            String current_page_id = getViewCurrentPageId(null);
            if (!TextUtils.isEmpty(current_page_id)) {
                map.put("current_page_id", current_page_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_id)) {
                map.put("comic_id", comic_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_name)) {
                map.put("comic_name", comic_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(status)) {
                map.put("status", status);
            }

            // Copied before onEvent so the protobuf record keeps the raw class name as its page
            // and gets genParMap merged here.
            Map<String, Object> map2 = new HashMap<>(map);
            if (genParMap != null && !genParMap.isEmpty()) {
                map2.putAll(genParMap);
            }
            sendCommonParToEtrack(map2, "down_comic", current_page_id, System.currentTimeMillis());
            onEvent(DOWN_COMIC, map);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }
    /*-------------------弹窗-----------------*/

    /**
     * 弹窗展示
     *
     * @param popup_name 弹窗的类型，如签到，活动公告等
     * @param popup_id   弹窗ID
     */
    public void onEventPopupView(String popup_name, String popup_id) {
        // The shorter overloads pass "" for missing fields. The isEmpty checks in the
        // five-argument form then leave those keys out.
        onEventPopupView(popup_name, popup_id, "", "");
    }

    public void onEventPopupView(String popup_name, String popup_id, String element_imag) {
        onEventPopupView(popup_name, popup_id, element_imag, "");
    }

    public void onEventPopupView(String popup_name, String popup_id, String element_imag, String goto_url) {
        onEventPopupView(popup_name, popup_id, element_imag, goto_url, "");
    }

    /**
     * 弹窗展示
     *
     * @param popup_name   弹窗的类型，如签到，活动公告等
     * @param popup_id     弹窗ID
     * @param element_imag 弹窗图片或者按钮地址
     * @param goto_url     跳转的目的地址
     * @param popup_title  弹窗标题
     */
    public void onEventPopupView(String popup_name, String popup_id, String element_imag, String goto_url, String popup_title) {
        // Popups are reported against the top Activity. A missing page omits current_page_id
        // rather than dropping the event.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(null);
        if (!TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_name)) {
            map.put("popup_name", popup_name);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_id)) {
            map.put("popup_id", popup_id);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_title)) {
            map.put("popup_title", popup_title);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_imag)) {
            map.put("element_image", element_imag);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("goto_url", goto_url);
        }
        onEvent(POPUP_VIEW, map);
    }

    /**
     * 弹窗点击
     *
     * @param popup_name   弹窗名称 : 和弹窗展示的一致，如签到，活动公告等
     * @param popup_id     弹窗ID
     * @param element_text 按钮点击的上的文字
     */
    public void onEventPopupClick(String popup_name, String popup_id, String element_text) {
        // As with the view overloads, missing fields become "" and are skipped by the six-argument
        // form.
        onEventPopupClick(popup_name, popup_id, element_text, "", "");
    }

    public void onEventPopupClick(String popup_name, String popup_id, String element_text, String goto_url) {
        onEventPopupClick(popup_name, popup_id, element_text, goto_url, "");
    }

    public void onEventPopupClick(String popup_name, String popup_id, String element_text, String goto_url, String element_imag) {
        onEventPopupClick(popup_name, popup_id, element_text, goto_url, element_imag,"");
    }
    /**
     * 弹窗点击
     *
     * @param popup_name   弹窗名称 : 和弹窗展示的一致，如签到，活动公告等
     * @param popup_id     弹窗ID
     * @param element_text 按钮点击的上的文字
     * @param goto_url     跳转的目的地址
     * @param element_imag 弹窗图片或者按钮地址
     * @param popup_title  弹窗标题
     */
    public void onEventPopupClick(String popup_name, String popup_id, String element_text, String goto_url, String element_imag, String popup_title) {
        // Same page handling as onEventPopupView. element_text is added only for clicks, and
        // element_imag is sent as element_image.
        Map<String, String> map = new HashMap<>();

        String current_page_id = getViewCurrentPageId(null);
        if (!TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_name)) {
            map.put("popup_name", popup_name);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_id)) {
            map.put("popup_id", popup_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(popup_title)) {
            map.put("popup_title", popup_title);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text)) {
            map.put("element_text", element_text);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_imag)) {
            map.put("element_image", element_imag);
        }
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(goto_url)) {
            map.put("goto_url", goto_url);
        }
        onEvent(POPUP_CLICK, map);
    }

    /**
     * 发现页面点击
     *
     * @param circleClickBean
     */
    public void onEventCircleClick(UmengCircleClickBean circleClickBean) {
        // A null bean or a missing page sends nothing. element_position comes from the bean's own
        // string rather than a view. post_id and comment_id are sent only when above 0.
        if (circleClickBean != null) {
            Map<String, String> map = new HashMap<>();

            String current_page_id = getViewCurrentPageId(null);
            if (TextUtils.isEmpty(current_page_id))
                return;
            map.put("current_page_id", current_page_id);

            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.community_name)) {
                map.put("community_name", circleClickBean.community_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.community_id)) {
                map.put("community_id", circleClickBean.community_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.topic_name)) {
                map.put("topic_name", circleClickBean.topic_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.topic_id)) {
                map.put("topic_id", circleClickBean.topic_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.comic_name)) {
                map.put("comic_name", circleClickBean.comic_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.comic_id)) {
                map.put("comic_id", circleClickBean.comic_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.element_position)) {
                map.put("element_position", circleClickBean.element_position);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleClickBean.element_text)) {
                map.put("element_text", circleClickBean.element_text);
            }

            if (map.size() < MAP_SIZE && circleClickBean.post_id > 0) {
                map.put("post_id", String.valueOf(circleClickBean.post_id));
            }
            if (map.size() < MAP_SIZE && circleClickBean.comment_id > 0) {
                map.put("comment_id", String.valueOf(circleClickBean.comment_id));
            }

            onEvent(CIRCLE_CLICK, map);
        }

    }

    /**
     * 充值
     *
     * @param recharge_type 充值类型
     * @param pay_duration  支付时长
     * @param pay_type      支付方式
     * @param payMoneyYuan  支付的金额
     * @param payType       不参与上报
     */
    public void onEventRecharge(String recharge_type, long pay_duration, String pay_type, float payMoneyYuan, int payType) {
        // Requires a live top Activity and returns without reporting otherwise. payType is
        // accepted but not reported.
        Map<String, Object> map = new HashMap<>();
        Activity dialogContext = App.getInstance().getAppCallBack().getTopActivity();
        if (dialogContext == null || dialogContext.isFinishing()) {
            return;
        }
        // pay_from is "H5" when AppCallBack reports a web page and "App" otherwise.
        boolean from = App.getInstance().getAppCallBack().isHasWeb();
        // The amount is boxed as a Float into an Object map, so Umeng receives a number rather
        // than a string.
        map.put("pay_money", payMoneyYuan);
        map.put("pay_from", from ? "H5" : "App");


        String current_page_id = AppCallBack.getClassName(dialogContext);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(current_page_id)) {
            map.put("current_page_id", current_page_id);
        }

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(recharge_type)) {
            map.put("recharge_type", recharge_type);
        }

        // pay_duration is added unconditionally, including when it is 0.
        map.put("pay_duration", pay_duration);


        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(pay_type)) {
            map.put("pay_type", pay_type);
        }

        onEvent(RECHARGE, map);
    }

    /**
     * 次元支付成功时
     *
     * @param payType 作为pay_ciyuan上报
     */
    public void onEventPaySuccess(String payType, UmengCommonPvBean umengCommonPvBean) {
        // pay_type is always the fixed currency label, and payType is sent under pay_ciyuan.
        // Optional card, prop, exchange and gift-pack fields come from umengCommonPvBean when it
        // is non-null.
        Map<String, Object> map = new HashMap<>();

        boolean from = App.getInstance().getAppCallBack().isHasWeb();
        map.put("pay_from", from ? "H5" : "App");

        map.put("pay_type", "次元");
        map.put("pay_ciyuan", payType);

        if (umengCommonPvBean != null) {
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.card_name)) {
                map.put("card_name", umengCommonPvBean.card_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.card_id)) {
                map.put("card_id", umengCommonPvBean.card_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.prop_id)) {
                map.put("prop_id", umengCommonPvBean.prop_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.prop_name)) {
                map.put("prop_name", umengCommonPvBean.prop_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.exchange_id)) {
                map.put("exchange_id", umengCommonPvBean.exchange_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.exchange_name)) {
                map.put("exchange_name", umengCommonPvBean.exchange_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.giftpack_id)) {
                map.put("giftpack_id", umengCommonPvBean.giftpack_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(umengCommonPvBean.giftpack_name)) {
                map.put("giftpack_name", umengCommonPvBean.giftpack_name);
            }

        }

        onEvent(PAY_SUCCESS, map);
    }

    //圈子首页刷新
    public void onEventCircleHomeRefresh(boolean circle_refresh, boolean firstrefresh_perday) {
        // circle_refresh sends "1" for true. firstrefresh_perday is inverted: true is sent as "0"
        // and false as "1".
        Map<String, String> map = new HashMap<>();

        map.put("circle_refresh", circle_refresh ? "1" : "0");
        map.put("firstrefresh_perday", firstrefresh_perday ? "0" : "1");
        onEvent(CIRCLEHOME_REFRESH, map);
    }

    /**
     * Common exit for every Umeng event. obj may be a parameter map or a UmengCommonPvBean, and
     * any other type is dropped. Errors are printed and never thrown to the caller.
     */
    public void onEvent(String eventId, Object obj) {
        try {
            Map<String, Object> map = null;
            if (obj instanceof Map) {
                // The caller's map object itself is modified from here on. Page ids are replaced
                // and genParMap is merged into it.
                map = UncheckedUtil.cast(obj);

                try {
                    // Turns a raw class name into "label_className" through getCurrentPageId. For
                    // example, a ReadActivity class name becomes the reading-page label, an
                    // underscore, then the class name.
                    if (map.containsKey("current_page_id")) {
                        String cpi = String.valueOf(map.get("current_page_id"));
                        String ncpi = getCurrentPageId(cpi);
                        map.put("current_page_id", ncpi);
                    }
                    if (map.containsKey("goto_page_id")) {
                        String cpi = String.valueOf(map.get("goto_page_id"));
                        String ncpi = getCurrentPageId(cpi);
                        map.put("goto_page_id", ncpi);
                    }
                    if (map.containsKey("source_page_id")) {
                        String cpi = String.valueOf(map.get("source_page_id"));
                        String ncpi = getCurrentPageId(cpi);
                        map.put("source_page_id", ncpi);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            } else if (obj instanceof UmengCommonPvBean) {
                // A bean is converted into a fresh map whose page ids are already rewritten.
                map = analysisCommonPvToMap((UmengCommonPvBean) obj);
            }
            // Empty maps and unsupported objects are dropped here. This is why a click builder
            // that added no keys records nothing.
            if (map == null || map.size() == 0) {
                return;
            }

            // putAll replaces any login_type or user_id key the caller supplied with the shared
            // value. A map already at MAP_SIZE entries gets no shared keys.
            if (map.size() < MAP_SIZE && genParMap != null) {
                map.putAll(genParMap);
            }

            // The application context is used, so the event does not depend on the calling
            // Activity still being alive.
            MobclickAgent.onEventObject(App.getInstance().getApplicationContext(), eventId, map);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    /**
     * 解析map
     *
     * @param commonPvBean
     * @return
     */
    private Map<String, Object> analysisCommonPvToMap(UmengCommonPvBean commonPvBean) {
        // Converts a page-view bean to Umeng parameters. The four page fields and exit__screen are
        // always present, and the remaining fields only when non-empty. A null bean returns null,
        // which onEvent drops.
        Map<String, Object> map = null;
        if (commonPvBean != null) {
            map = new HashMap<>();
            // Missing page fields are sent as "*" rather than omitted, so every page view carries
            // current_page_id, page_channel, goto_page_id and source_page_id.
            if (!TextUtils.isEmpty(commonPvBean.current_page_id)) {
                String cpi = getCurrentPageId(commonPvBean.current_page_id);
                map.put("current_page_id", cpi);
            } else {
                map.put("current_page_id", "*");
            }
            if (!TextUtils.isEmpty(commonPvBean.page_channel)) {
                map.put("page_channel", commonPvBean.page_channel);
            } else {
                map.put("page_channel", "*");
            }
            if (!TextUtils.isEmpty(commonPvBean.goto_page_id)) {
                String cpi = getCurrentPageId(commonPvBean.goto_page_id);
                map.put("goto_page_id", cpi);
            } else {
                map.put("goto_page_id", "*");
            }
            if (!TextUtils.isEmpty(commonPvBean.source_page_id)) {
                String cpi = getCurrentPageId(commonPvBean.source_page_id);
                map.put("source_page_id", cpi);
            } else {
                map.put("source_page_id", "*");
            }

            // Writes the normalised value back into the bean, so the caller's bean also holds at
            // least 1 afterwards.
            if (commonPvBean.exit_screen <= 0) {
                commonPvBean.exit_screen = 1;
            }
            map.put("exit__screen", String.valueOf(commonPvBean.exit_screen));
            // A non-positive duration is sent as 0. A positive one is sent as the bean's numeric
            // value.
            if (commonPvBean.view_duration > 0) {
                map.put("view_duration", commonPvBean.view_duration);
            } else {
                map.put("view_duration", 0);
            }
            // After the six fixed keys, each optional field is added only when non-empty and while
            // the map is under MAP_SIZE.
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.comic_id)) {
                map.put("comic_id", commonPvBean.comic_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.comic_name)) {
                map.put("comic_name", commonPvBean.comic_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.community_id)) {
                map.put("community_id", commonPvBean.community_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.community_name)) {
                map.put("community_name", commonPvBean.community_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.topic_id)) {
                map.put("topic_id", commonPvBean.topic_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.topic_name)) {
                map.put("topic_name", commonPvBean.topic_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.novel_id)) {
                map.put("novel_id", commonPvBean.novel_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.novel_name)) {
                map.put("novel_name", commonPvBean.novel_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.search_keyword)) {
                map.put("search_keyword", commonPvBean.search_keyword);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.rank_name)) {
                map.put("rank_name", commonPvBean.rank_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.post_id)) {
                map.put("post_id", commonPvBean.post_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.goto_url)) {
                map.put("goto_url", commonPvBean.goto_url);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.card_id)) {
                map.put("card_id", commonPvBean.card_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.card_name)) {
                map.put("card_name", commonPvBean.card_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.prop_id)) {
                map.put("prop_id", commonPvBean.prop_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.prop_name)) {
                map.put("prop_name", commonPvBean.prop_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.exchange_id)) {
                map.put("exchange_id", commonPvBean.exchange_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.exchange_name)) {
                map.put("exchange_name", commonPvBean.exchange_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.giftpack_id)) {
                map.put("giftpack_id", commonPvBean.giftpack_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.giftpack_name)) {
                map.put("giftpack_name", commonPvBean.giftpack_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.book_id)) {
                map.put("book_id", commonPvBean.book_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.copyright_type)) {
                map.put("copyright_type", commonPvBean.copyright_type);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.uploader_Uname)) {
                map.put("uploader_Uname", commonPvBean.uploader_Uname);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.sort_id)) {
                map.put("sort_id", commonPvBean.sort_id);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.sort_name)) {
                map.put("sort_name", commonPvBean.sort_name);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.label_number)) {
                map.put("label_number", commonPvBean.label_number);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.label_number)) {
                map.put("label_number", commonPvBean.label_number);
            }
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(commonPvBean.userid_ascription)) {
                map.put("userid_ascription", commonPvBean.userid_ascription);
            }
        }


        return map;
    }

    /*----------------------页面名称及频道映射
-----------------------------------------------*/
    private Map<String, String> mainMap;
    private Map<String, String> comicMap;
    private Map<String, String> userMap;

    private Map<String, String> gameMap;
    private Map<String, String> communityMap;
    private Map<String, String> novelMap;
    /**
     * Lookup order for getCurrentPageId and for the substring phase of getPageChannel: main,
     * comic, user, game, community, novel.
     */
    private Map<String, String>[] maps;

    /**
     * Rebuilds all six page tables from scratch, keyed by fully qualified class name with a
     * display label as the value. Calling it again discards nothing but the old map objects.
     */
    public void initMap() {
        mainMap = new HashMap<>();
        comicMap = new HashMap<>();
        userMap = new HashMap<>();
        gameMap = new HashMap<>();
        communityMap = new HashMap<>();
        novelMap = new HashMap<>();
        // The order of this array decides which table wins when a class name, or a substring of
        // one, is found in more than one table.
        maps = new Map[]{mainMap, comicMap, userMap, gameMap, communityMap, novelMap};

/*-----------------------------------------------
                  首页频道 main
-----------------------------------------------*/
        mainMap.put("com.raldazo.icartoon.ui.CoverActivity", "闪屏页");
        // Main-channel pages: splash, guide, tab selection, home screens, home book-list detail
        // pages and the home recommend and kind fragments.
        mainMap.put("com.raldazo.icartoon.ui.CoverLaunchActivity", "闪屏页");
        mainMap.put("com.raldazo.icartoon.ui.GuideActivity", "引导页");
        mainMap.put("com.raldazo.icartoon.ui.SelectTabActivity", "选择频道");
        mainMap.put("com.raldazo.icartoon2.KMHMainActivity", "主页");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreActivity", "首页书单详情页1");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreNewActivity", "首页书单详情页2");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreNewCActivity", "首页书单详情页5");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreNewBActivity", "首页书单详情页3");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreNewB2Activity", "首页书单详情页4");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendMoreNewDActivity", "首页书单详情页6");
        mainMap.put("com.raldazo.icartoon.helper.adsdk.toutiao.TTOpenAdvActivity", "今日头条开屏");
        mainMap.put("com.raldazo.icartoon.helper.adsdk.gdt.GDTOpenAdvActivity", "广点通开屏");
        mainMap.put("com.welbeno.iyouman.main.IYMSelectTabActivity", "选择频道");
        mainMap.put("com.welbeno.manhuatai.MHTMainActivity", "主页");
        mainMap.put("com.raldazo.icartoon.ui.MainActivity", "主页");
        mainMap.put("com.welbeno.iyouman.IYMMainActivity", "主页");
        mainMap.put("com.raldazo.icartoon2.main.KMHRecommendFragment", "首页推荐页");
        mainMap.put("com.welbeno.manhuatai.main.MHTRecommendFragment", "首页推荐页");
        mainMap.put("com.welbeno.iyouman.main.IYMRecommendFragment", "首页推荐页");
        mainMap.put("com.raldazo.icartoon.ui.main.RecommendFragment", "首页推荐页");
        mainMap.put("com.welbeno.iyouman.main.IYMKindTabFragment", "频道页");
        mainMap.put("com.raldazo.icartoon.ui.main.KindTabFragment", "频道页");
/*-----------------------------------------------
                漫画频道 comic
-----------------------------------------------*/
        comicMap.put("com.raldazo.icartoon2.shelves.KMHDownLoadingActivity", "漫画下载详情页");
        // Comic-channel pages: downloads, collections, book lists, reading, free-read, ranking,
        // updates and comic detail screens.
        comicMap.put("com.raldazo.icartoon.ui.shelves.DownLoadActivity", "漫画下载详情页");
        comicMap.put("com.raldazo.icartoon.ui.shelves.MySubscriberActivity", "收藏详情");
        comicMap.put("com.raldazo.icartoon.ui.shelves.SubscriberAddActivity", "添加书单");
        comicMap.put("com.raldazo.icartoon.ui.shelves.SearchAddActivity", "从搜索添加漫画到书单");
        comicMap.put("com.raldazo.icartoon.ui.shelves.BookDetailActivity", "书单详情");
        comicMap.put("com.raldazo.icartoon.ui.shelves.CreateBookActivity", "创建书单");
        comicMap.put("com.raldazo.icartoon.ui.read.ReadActivity", "阅读页");
        comicMap.put("com.raldazo.icartoon.ui.localread.FileChooseActivity", "选择文件");
        comicMap.put("com.raldazo.icartoon.ui.localread.MyLocalReadActivity", "本地阅读入口页");
        comicMap.put("com.raldazo.icartoon.ui.read.LocalReadActivity", "本地漫画阅读页");
        comicMap.put("com.raldazo.icartoon.ui.shelves.OtherBookDetailActivity", "他人的书单详情");
        comicMap.put("com.raldazo.icartoon.ui.mine.OtherBookActivity", "他人的书单");
        comicMap.put("com.raldazo.icartoon.ui.book.MyChannelEdtActivity", "选择频道");
        comicMap.put("com.raldazo.icartoon.ui.set.LightnessSettingActivity", "亮度设置页");
        comicMap.put("com.raldazo.icartoon.ui.set.ReadingSettingActivity", "阅读设置页");
        comicMap.put("com.raldazo.icartoon.ui.detail.AuthorRelativeComicsActivity", "作者相关作品页");
        comicMap.put("com.raldazo.icartoon.ui.read.FreeReadListActivity", "免费读列表页");
        comicMap.put("com.raldazo.icartoon.ui.detail.ClockListActivity", "打卡记录页");
        comicMap.put("com.raldazo.icartoon.ui.detail.DetailChannelActivity", "日更、新作等频道书单页");
        comicMap.put("com.raldazo.icartoon.ui.detail.ClockRuleActivity", "打卡规则页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingShareGetActivity", "分享免费读页");
        comicMap.put("com.raldazo.icartoon2.shelves.KMHBookCollectManagerActivity", "收藏管理页");
        comicMap.put("com.raldazo.icartoon2.shelves.KMHCreateBookActivity", "创建书单页");
        comicMap.put("com.raldazo.icartoon2.shelves.KMHBookDetailActivity", "书单详情页");
        comicMap.put("com.raldazo.icartoon2.shelves.KMHBookDetailManagerActivity", "书单详情管理页");
        comicMap.put("com.raldazo.icartoon.ui.main.RankActivity", "排行榜");
        comicMap.put("com.raldazo.icartoon.ui.classification.NewComicClassActivity", "分类页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingHistoryActivity", "免费读历史记录页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingHistoryDetailActivity", "免费读历史记录详情页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingWatchAdsActivity", "看广告免费读页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingEventDetailActivity", "免费读历史记录详情页");
        comicMap.put("com.raldazo.icartoon.ui.detail.DataDetailActivity", "漫画数据中心");
        comicMap.put("com.raldazo.icartoon.ui.main.RankNewActivity", "排行榜");
        comicMap.put("com.raldazo.icartoon2.KMHRankNewActivity", "排行榜");
        comicMap.put("com.raldazo.icartoon.ui.read.ReadRecommendActivity", "阅读末页推荐页");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingHistoryDetailUpActivity", "免费读历史详情");
        comicMap.put("com.raldazo.icartoon.ui.freereading.FreeReadingHistoryUpActivity", "免费读历史");
        comicMap.put("com.raldazo.icartoon.ui.update.UpdateFragment", "漫画更新页");
        comicMap.put("com.raldazo.icartoon.ui.update.UpdateComicDayFragmet", "漫画更新页");
        comicMap.put("com.raldazo.icartoon.ui.update.IYMUpdateFragment", "漫画更新页");
        comicMap.put("com.raldazo.icartoon2.update.KMHUpdateFragment", "漫画更新页");
        comicMap.put("com.raldazo.icartoon2.detail.KMHDetailActivity", "漫画详情页");
        comicMap.put("com.welbeno.iyouman.detail.IYMDetailActivity", "漫画详情页");
        comicMap.put("com.welbeno.manhuatai.detail.MHTDetailActivity", "漫画详情页");
        // Same key and label as an earlier put, so this line changes nothing.
        comicMap.put("com.welbeno.iyouman.detail.IYMDetailActivity", "漫画详情页");
        comicMap.put("com.welbeno.iyouman.shelves.IYMSearchAddActivity", "从搜索添加漫画到书单");
        comicMap.put("com.welbeno.iyouman.shelves.IYMDownLoadingActivity", "漫画下载详情页");
        comicMap.put("com.welbeno.manhuatai.mine.MHTDownLoadingActivity", "漫画下载详情页");
        comicMap.put("com.welbeno.manhuatai.shelves.MHTMySubscriberActivity", "收藏详情");
        comicMap.put("com.welbeno.manhuatai.mine.MHTOtherBookActivity", "他人的书单");
        comicMap.put("com.welbeno.iyouman.shelves.IYMCreateBookActivity", "创建书单页");
        comicMap.put("com.raldazo.icartoon2.detail.KMHAuthorsDetailActivity", "作者角色详情页");
        comicMap.put("com.raldazo.icartoon.ui.detail.AuthorsDetailActivity", "作者角色详情页");
        comicMap.put("com.raldazo.icartoon.ui.detail.FansCallRankActivity", "粉丝打call排行榜");
        comicMap.put("com.welbeno.manhuatai.classification.MHTNewComicClassActivity", "分类页");
        comicMap.put("com.welbeno.manhuatai.classification.MHTComicClassActivity", "分类页");
        comicMap.put("com.welbeno.manhuatai.main.MHTRankNewActivity", "排行榜");
        comicMap.put("com.welbeno.iyouman.main.IYMRankNewActivity", "排行榜");
/*-----------------------------------------------
                  游戏频道 game
-----------------------------------------------*/
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameCenterMainActivity", "游戏中心页");
        // Game-centre pages and fragments. Their channel is reported only when no earlier table in
        // the lookup order matches.
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameDownLoadActivity", "游戏中心下载管理页");
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameDetailActivity", "游戏中心游戏详情页");
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameNewsContentActivity", "游戏中心游戏介绍页");
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameDetailFragment", "游戏中心游戏详情");
        gameMap.put("com.raldazo.icartoon.ui.gamecenter.GameCommentFragment", "游戏中心游戏评论");
/*-----------------------------------------------
                  小说频道 novel
-----------------------------------------------*/
        novelMap.put("com.raldazo.novel.ui.main.NovelMainActivity", "小说主页");
        // Novel pages and fragments. Every key here sits under the novel package.
        novelMap.put("com.raldazo.novel.ui.detail.NovelDetailActivity", "小说详情页");
        novelMap.put("com.raldazo.novel.ui.read.NovelReadActivity", "小说阅读页");
        novelMap.put("com.raldazo.novel.ui.read.NovelCatalogMarkActivity", "小说书签页");
        novelMap.put("com.raldazo.novel.ui.read.NovelReadFooterActivity", "小说阅读末页");
        novelMap.put("com.raldazo.novel.ui.read.NovelReadSettingActivity", "小说阅读设置页");
        novelMap.put("com.raldazo.novel.ui.read.NovelDownloadActivity", "小说下载页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelBookRankActivity", "小说排行页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelClassifyActivity", "小说分类页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelTwoClassifyActivity", "小说分类二级页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelWalletActivity", "小说钱包页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelCoinsRecordActivity", "小说阅币记录页");
        novelMap.put("com.raldazo.novel.ui.comment.NovelCommentActivity", "小说评论页");
        novelMap.put("com.raldazo.novel.ui.comment.NovelCommentDetailActivity", "小说评论详情页");
        novelMap.put("com.raldazo.novel.ui.comment.NovelCommentEditActivity", "小说评论编辑页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelSearchKeyWordResultActivity", "小说搜索结果页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelSearchAddActivity", "小说搜索添加页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelBuyMonthlyTicketActivity", "小说购买月票页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelFeedBackActivity", "小说反馈页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelSettingActivity", "小说设置页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelAutoBuyManageActivity", "小说自动购买管理页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelMonthTicketActivity", "小说月票记录页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity", "小说购买阅币页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelPaymentRecordActivity", "小说消费记录页");
        novelMap.put("com.raldazo.novel.ui.bookcase.NovelBookCaseManagerActivity", "小说书架管理页");
        novelMap.put("com.raldazo.novel.ui.detail.NovelFansRankListActivity", "小说粉丝排行页");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelBookMallMoreActivity", "小说书单详情页");
        novelMap.put("com.raldazo.novel.ui.mine.NovelMineFragment", "小说我的");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment1", "小说书城精选");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment2", "小说书城女生");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment3", "小说书城男生");
        novelMap.put("com.raldazo.novel.ui.bookcase.NovelBookCaseFragment", "小说书架");
        novelMap.put("com.raldazo.novel.ui.bookmall.NovelClassifyFragment", "小说分类");
        novelMap.put("com.raldazo.novel.ui.mine.NovelMTicketsGetFragment", "小说月票购买记录");
        novelMap.put("com.raldazo.novel.ui.mine.NovelMTicketsUseFragment", "小说月票使用记录");
        novelMap.put("com.raldazo.novel.ui.mine.NovelCoinsRechargeRecordFragment", "小说阅币充值记录");
        novelMap.put("com.raldazo.novel.ui.mine.NovelCoinsPurchaseRecordFragment", "小说阅币购买记录");
        novelMap.put("com.raldazo.novel.ui.mine.NovelCoinsRewardRecordFragment", "小说阅币打赏记录");
/*-----------------------------------------------
                  用户频道 user
-----------------------------------------------*/
        userMap.put("com.raldazo.icartoon.ui.SelectSexActivity", "选择性别");
        // User-channel pages: account, wallet, tasks, store, messaging, shelves and the "mine"
        // screens. Unmatched pages also fall back to this channel in getPageChannel.
        userMap.put("com.raldazo.icartoon.ui.set.AboutActivity", "关于");
        userMap.put("com.raldazo.icartoon.ui.book.BookSearchActivity", "搜索结果页及分类结果页");
        userMap.put("com.raldazo.icartoon.ui.book.KindSearchAuthorActivity", "搜索作者");
        userMap.put("com.raldazo.icartoon.ui.book.KindSearchNewActivity", "搜索结果页");
        userMap.put("com.raldazo.icartoon.ui.book.BookInputActivity", "搜索输入页");
        userMap.put("com.raldazo.icartoon.ui.set.TestNetActivity", "网络测试");
        userMap.put("com.raldazo.icartoon.ui.WebActivity", "加载h5的页面");
        userMap.put("com.raldazo.icartoon.ui.mine.MyFansActivity", "我的粉丝页");
        userMap.put("com.raldazo.icartoon.ui.mine.MyFollowActivity", "我的关注页");
        userMap.put("com.raldazo.icartoon.ui.mine.OtherFollowActivity", "他人的关注");
        userMap.put("com.raldazo.icartoon.ui.mine.OtherFansActivity", "他人的粉丝");
        userMap.put("com.raldazo.icartoon.ui.mine.RechargeFedBackActivity", "钻石购买成功反馈页");
        userMap.put("com.raldazo.icartoon.ui.OpenAdvActivity", "开屏广告");
        userMap.put("com.raldazo.icartoon.ui.mine.LoginAccountActivity", "登录页");
        userMap.put("com.raldazo.icartoon.ui.mine.BindUserAccountActivity", "绑定页");
        userMap.put("com.raldazo.icartoon.ui.mine.BindUserAccountEdtActivity", "修改绑定信息");
        userMap.put("com.raldazo.icartoon.ui.mine.UserFeedBackActivity", "用户反馈");
        userMap.put("com.raldazo.icartoon.ui.mine.UserAccountEdtActivity", "用户资料编辑页");
        userMap.put("com.raldazo.icartoon.ui.mine.PwdResetFirstActivity", "重设密码");
        userMap.put("com.raldazo.icartoon.ui.mine.PwdResetSecondActivity", "重设密码确认页");
        userMap.put("com.raldazo.icartoon.ui.mine.RegisterActivity", "注册页");
        userMap.put("com.raldazo.icartoon.ui.set.SettingActivity", "设置页");
        userMap.put("com.raldazo.icartoon.ui.mine.LoginSetPwdActivity", "设置密码页");
        userMap.put("com.raldazo.icartoon.ui.mine.WalletDiamondDetailActivity", "钻石记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity", "金币记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.WalletCYCoinDetailActivity", "次元记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.WalletTicketDetailActivity", "月票记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.WalletHelpActivity", "金币帮助说明页");
        userMap.put("com.raldazo.icartoon.ui.task.UserTaskUpActivity", "任务页");
        userMap.put("com.raldazo.icartoon.ui.mine.WelfareCenterActivity", "积分商城");
        userMap.put("com.raldazo.icartoon.ui.mine.MySignActivity", "签到页");
        userMap.put("com.raldazo.icartoon.ui.mine.MySignRuleActivity", "签到规则页");
        userMap.put("com.raldazo.icartoon.ui.detail.FansRankListNew2Activity", "粉丝排行榜");
        userMap.put("com.raldazo.icartoon.ui.mine.NotificationActivity", "通知公告页");
        userMap.put("com.raldazo.icartoon.ui.mine.RechargeActivity", "充值钻石页");
        userMap.put("com.raldazo.icartoon.ui.shelves.MineBuyHistoryChildActivity", "购买记录详情页");
        userMap.put("com.raldazo.icartoon.ui.mine.NotificationSActivity", "系统通知公告页");
        userMap.put("com.raldazo.icartoon.ui.mine.AreaCodeActivity", "选择地区区号页");
        userMap.put("com.raldazo.icartoon.ui.mine.ShieldComicActivity", "免费卡需付费作品页");
        userMap.put("com.raldazo.icartoon.ui.mine.LoginAccountUpActivity", "登录");
        userMap.put("com.raldazo.icartoon.ui.mine.LoginAccountUpSecondActivity", "登录验证码");
        userMap.put("com.raldazo.icartoon.ui.mine.StoreActivity", "商店");
        userMap.put("com.raldazo.icartoon.ui.mine.CleanCardActivity", "净化卡");
        userMap.put("com.raldazo.icartoon.ui.mine.CiyuanCardActivity", "次元卡");
        userMap.put("com.raldazo.icartoon.ui.mine.GiftPackageActivity", "礼包");
        userMap.put("com.raldazo.icartoon.ui.mine.FreeCardActivity", "免费卡");
        userMap.put("com.raldazo.icartoon.ui.mine.RechargeDimensionFedBackActivity", "次元购买成功反馈");
        userMap.put("com.raldazo.icartoon.ui.mine.MePackageActivity", "背包");
        userMap.put("com.raldazo.icartoon.ui.mine.UserHomeUpActivity", "用户主页");
        userMap.put("com.raldazo.icartoon.ui.task.UserGradeUpActivity", "用户等级页");
        userMap.put("com.raldazo.icartoon.ui.task.UserTaskNewActivity", "新的任务页");
        userMap.put("com.raldazo.icartoon.ui.mine.PropUsedRecordActivity", "道具使用记录");
        userMap.put("com.raldazo.icartoon.ui.mine.RedeemCodeHistoryActivity", "兑换记录");
        // Same key and label as an earlier put, so this line changes nothing.
        userMap.put("com.raldazo.icartoon.ui.task.UserGradeUpActivity", "用户等级页");
        userMap.put("com.raldazo.icartoon.ui.mine.RedeemCodeActivity", "兑换码");
        userMap.put("com.welbeno.iyouman.main.IYMSelectSexActivity", "选择性别");
        userMap.put("com.welbeno.manhuatai.shelves.MHTMineBuyHistoryChildActivity", "购买记录详情页");
        userMap.put("com.welbeno.iyouman.shelves.IYMMineBuyHistoryChildActivity", "购买记录详情页");
        userMap.put("com.raldazo.icartoon2.shelves.KMHMineBuyHistoryChildActivity", "购买记录详情页");
        userMap.put("com.welbeno.iyouman.shelves.IYMSubscriberAddActivity", "添加书单");
        userMap.put("com.raldazo.icartoon2.shelves.KMHSubscriberAddActivity", "添加书单");
        userMap.put("com.raldazo.icartoon2.shelves.KMHSearchAddActivity", "从搜索添加漫画到书单");
        userMap.put("com.welbeno.iyouman.mine.IYMMineActivity", "我的");
        userMap.put("com.raldazo.icartoon.ui.mine.MyMineFragment", "我的");
        userMap.put("com.raldazo.icartoon2.mine.KMHMineFragment", "我的");
        userMap.put("com.welbeno.manhuatai.mine.MHTMineFragment", "我的");
        userMap.put("com.raldazo.icartoon.ui.RecoveryActivity", "bug页");
        userMap.put("com.raldazo.icartoon.ui.mine.MHTWalletCoinDetailActivity", "金币记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.MHTWalletCYCoinDetailActivity", "次元记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.MHTWalletDiamondDetailActivity", "钻石记录页");
        userMap.put("com.raldazo.icartoon.ui.mine.MHTWalletTicketDetailActivity", "月票记录页");
        userMap.put("com.raldazo.icartoon2.shelves.KMHBookCollectFragment", "书架收藏页");
        userMap.put("com.raldazo.icartoon2.shelves.KMHMineHistoryFragment", "书架历史页");
        userMap.put("com.raldazo.icartoon2.shelves.KMHMineDownLoadFragment", "书架缓存页");
        userMap.put("com.raldazo.icartoon2.shelves.KMHMineBuyHistoryFragment", "书架已购页");
        userMap.put("com.welbeno.iyouman.shelves.IYMBookCollectFragment", "书架收藏页");
        userMap.put("com.welbeno.iyouman.shelves.IYMMineHistoryFragment", "书架历史页");
        userMap.put("com.welbeno.iyouman.shelves.IYMMineDownLoadFragment", "书架缓存页");
        userMap.put("com.welbeno.iyouman.shelves.IYMMineBuyHistoryFragment", "书架已购页");
        userMap.put("com.welbeno.manhuatai.shelves.MHTBookCollectFragment", "书架收藏页");
        userMap.put("com.welbeno.manhuatai.shelves.MHTMineHistoryFragment", "书架历史页");
        userMap.put("com.welbeno.manhuatai.shelves.MHTMineDownLoadFragment", "书架缓存页");
        userMap.put("com.welbeno.manhuatai.shelves.MHTMineBuyHistoryFragment", "书架已购页");
        userMap.put("com.raldazo.icartoon.ui.shelves.BookCollectFragment", "书架收藏页");
        userMap.put("com.raldazo.icartoon.ui.shelves.MineHistoryFragment", "书架历史页");
        userMap.put("com.raldazo.icartoon.ui.shelves.MineDownLoadFragment", "书架缓存页");
        userMap.put("com.raldazo.icartoon.ui.shelves.MineBuyHistoryFragment", "书架已购页");
        userMap.put("com.raldazo.icartoon.ui.im.MyMessageActivity", "我的消息");
        userMap.put("com.raldazo.icartoon.ui.im.PrivateChatActivity", "私聊");
        userMap.put("com.raldazo.icartoon.ui.im.PrivateChatSettingActivity", "私聊设置");
        userMap.put("com.raldazo.icartoon.ui.im.MyContactsActivity", "我的联系人");
        userMap.put("com.raldazo.icartoon.ui.im.OtherContactsActivity", "他人的联系人");
        // This key was already put with another label. A later put replaces the value, so this
        // class is labelled with this line's text.
        userMap.put("com.raldazo.icartoon.ui.im.PrivateChatSettingActivity", "隐私设置");
        userMap.put("com.raldazo.icartoon.ui.im.StrangerMsgActivity", "陌生人消息");
        userMap.put("com.raldazo.icartoon.ui.im.BlacklistManagerActivity", "黑名单管理");
        userMap.put("com.raldazo.icartoon.ui.set.IMMsgSettingActivity", "聊天消息设置");
        userMap.put("com.raldazo.icartoon.ui.set.StrangerMsgSettingActivity", "陌生人消息设置");
        userMap.put("com.raldazo.icartoon.ui.im.CommentNoteActivity", "评论消息");
        userMap.put("com.raldazo.icartoon.ui.task.UserTaskNewFragment", "任务页");
        userMap.put("com.raldazo.icartoon.ui.mine.RechargeFragment", "商店充值");
        userMap.put("com.raldazo.icartoon.ui.mine.PrivilegeFragment", "商店特权");
        userMap.put("com.raldazo.icartoon.ui.mine.ExperienceBottleFragment", "商店道具");
        userMap.put("com.raldazo.icartoon.ui.mine.DimensionExchangeFragment", "商店次元");
        userMap.put("com.raldazo.icartoon.ui.mine.GiftPackageFragment", "商店礼包");
        userMap.put("com.raldazo.icartoon2.KMHSelectSexActivity", "选择性别页");
        userMap.put("com.raldazo.icartoon.ui.im.BroadcastAllFragment", "喇叭消息页");
        userMap.put("com.raldazo.icartoon.ui.mine.UserHomeCardFragment", "用户主页");
        userMap.put("com.raldazo.icartoon.ui.mine.MyPackagePowerFragment", "我的背包特权");
        userMap.put("com.raldazo.icartoon.ui.mine.MyPackagePropFragment", "我的背包道具");
        userMap.put("com.raldazo.icartoon.ui.mine.UserAccountUpActivity", "编辑资料页");
        userMap.put("com.raldazo.icartoon.view.dialog.NewUserHintActivity", "新用户弹框");
        userMap.put("com.raldazo.icartoon.ui.mine.WelfareCencterFragment", "积分商城页");
        userMap.put("com.raldazo.icartoon.view.imagepicker.ImageCropActivity", "图片裁剪页");
/*-----------------------------------------------
                  社区频道 community
-----------------------------------------------*/
        communityMap.put("com.raldazo.icartoon.ui.comment.NewCommentReplyActivity", "发表评论页");
        // Community pages: comments, image editing, circles, topics and posts, plus their
        // fragments.
        communityMap.put("com.raldazo.icartoon.ui.comment.NewCommentDetailActivity", "评论详情页");
        communityMap.put("com.raldazo.icartoon.ui.comment.NewCommentActivity", "评论列表页");
        communityMap.put("com.raldazo.icartoon.ui.preview.PreViewImageActivity", "预览图片");
        communityMap.put("com.raldazo.icartoon.ui.mine.EditImageActivity", "编辑图片页");
        communityMap.put("com.raldazo.icartoon.ui.mine.CropImageActivity", "裁剪图片页");
        communityMap.put("com.raldazo.icartoon.ui.community.InformationReportActivity", "星子举报");
        communityMap.put("com.raldazo.icartoon.ui.community.CommunityCircleActivity", "圈子列表");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleArticleActivity", "帖子详情页");
        communityMap.put("com.raldazo.icartoon.ui.community.CommunityArticleEditActivity", "帖子编辑页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleDetailActivity", "圈子详情页");
        communityMap.put("com.raldazo.icartoon.ui.circle.TopicDetailActivity", "话题详情页");
        communityMap.put("com.raldazo.icartoon.ui.im.BroadcastChatActivity", "喇叭发送页");
        communityMap.put("com.raldazo.icartoon.ui.community.CommunityShareImageActivity", "发表图片帖子");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleAllCircleActivity", "所有圈子页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleHotTopicActivity", "热门话题页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRecommendActivity", "推荐圈子页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleMeFollowActivity", "关注的圈子页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRelatedCirclesActivity", "相关圈子页");
        communityMap.put("com.raldazo.icartoon.view.imagepicker.ImagePreviewDelActivity", "圈子发表图片时预览图片");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity", "圈子搜索话题");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleChooseActivity", "选择圈子页");
        communityMap.put("com.raldazo.icartoon.ui.mine.BuildCircleActivity", "建圈子页面");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleLocationActivity", "选择帖子位置");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRecommendFragment", "圈子推荐页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleFocusFragment", "圈子关注页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleDiscoveryFragment", "圈子发现页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleClassChooseFragment", "圈子选择页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleClassFragment", "圈子分类页");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleEssenceFragment", "圈子详情页精华");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleSquareFragment", "圈子详情页广场");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleMeFollowCircleFragment", "圈子我关注的圈子");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleMeFollowTopicFragment", "圈子我关注的话题");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleMeFollowUserFragment", "圈子我关注的用户");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRecommendUserFragment", "圈子推荐用户");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRecommendTopicFragment", "圈子推荐话题");
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleRecommendCircleFragment", "圈子推荐圈子");
        communityMap.put("com.raldazo.icartoon.ui.circle.TopicEssenceFragment", "圈子话题精华");
        communityMap.put("com.raldazo.icartoon.ui.circle.TopicSquareFragment", "圈子话题广场");
        // This key was already put in this table. The label from this later put is the one kept.
        communityMap.put("com.raldazo.icartoon.ui.circle.CircleClassFragment", "圈子分类");
        communityMap.put("com.raldazo.icartoon.view.imagepicker.ImageGridActivity", "图片选择页");

    }

    /**
     * Returns "label_input" when the input is a table key or a substring of one, or the input
     * unchanged otherwise. Null or "" is returned as given.
     */
    public String getCurrentPageId(String current_page_id) {
        try {
            if (!TextUtils.isEmpty(current_page_id)) {
                // Exact lookup goes through maps in array order: main, comic, user, game,
                // community, novel. The first map holding the key decides the label, for example
                // "阅读页_com.raldazo.icartoon.ui.read.ReadActivity".
                for (Map<String, String> currentmap : maps) {
                    if (currentmap.containsKey(current_page_id)) {
                        return currentmap.get(current_page_id) + "_" + current_page_id;
                    }
                }
                // Substring phase. A short name such as "GameDetailActivity" matches the game
                // table's full key and returns the game-detail label plus "_GameDetailActivity".
                // The suffix is always the argument as passed. Within one table, the HashMap's
                // iteration order decides which matching key is found first.
                for (Map<String, String> currentmap : maps) {
                    Set<String> keys = currentmap.keySet();
                    for (String next : keys) {
                        if (!TextUtils.isEmpty(next) && next.contains(current_page_id)) {
                            return currentmap.get(next) + "_" + current_page_id;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // Reached for empty input, for names in no table, and after an error. The id is then sent
        // unchanged.
        return current_page_id;
    }

    /**
     * Maps a page class name to the channel label of the table that holds it. Unknown or null
     * input falls back to the user-channel label.
     */
    public String getPageChannel(String current_page_id) {
        try {
            //首页频道
            if (mainMap.containsKey(current_page_id)) {
                return "首页频道";
            }
            //漫画频道
            if (comicMap.containsKey(current_page_id)) {
                return "漫画频道";
            }
            //用户频道
            if (userMap.containsKey(current_page_id)) {
                return "用户频道";
            }
            //社区频道
            if (communityMap.containsKey(current_page_id)) {
                return "社区频道";
            }
            //小说频道
            if (novelMap.containsKey(current_page_id)) {
                return "小说频道";
            }

            //游戏频道
            if (gameMap.containsKey(current_page_id)) {
                return "游戏频道";
            }
            //检测拼接的串是否包含在内
            for (Map<String, String> currentmap : maps) {
                Set<String> keys = currentmap.keySet();
                for (String next : keys) {
                    if (next.contains(current_page_id)) {
                        if (currentmap == mainMap) {
                            return "首页频道";
                        }
                        if (currentmap == comicMap) {
                            return "漫画频道";
                        }
                        if (currentmap == userMap) {
                            return "用户频道";
                        }
                        if (currentmap == communityMap) {
                            return "社区频道";
                        }
                        if (currentmap == novelMap) {
                            return "小说频道";
                        }
                        //游戏频道
                        if (currentmap == gameMap) {
                            return "游戏频道";
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //其他
        return "用户频道";

    }

    /**
     * When AppCallBack.isMainActivity reports true, the page id comes from
     * AppCallBack.getClassName. Otherwise it is the activity's runtime class name.
     */
    public String getPageChannel(BaseActivity activity) {
        String current_page_id = AppCallBack.isMainActivity(activity) ? AppCallBack.getClassName(activity) : activity.getClass().getName();
        return getPageChannel(current_page_id);

    }

    public String getPageChannel(BaseActivity activity, String current_page_id) {
        // For a main Activity the caller's page id is used. For any other Activity the runtime
        // class name replaces it.
        return getPageChannel(!AppCallBack.isMainActivity(activity) ? activity.getClass().getName() : current_page_id);
    }


    /**
     * 以GET请求发送埋点参数
     */
    private void textSendUmengPar(Map<String, Object> mapParams, String event_id) {
        // Logs the event as JSON, then sends it as a GET request with event_id plus one query
        // parameter per entry. Null values are logged by key and skipped. The response goes to an
        // empty callback.
        LogUtil.e(event_id + JSON.toJSONString(mapParams));
        CanOkHttp canHttp = CanOkHttp.getInstance()
                .setCacheType(0)
                .url("http://umeng.x.x")
                .add("event_id", event_id);

        Set<String> keySet = mapParams.keySet();
        for (String key : keySet) {
            Object value = mapParams.get(key);
            if (value == null) {
                Log.i("zc", "key=" + key);
            } else {
                String currentValue = mapParams.get(key).toString();
                canHttp.add(key, currentValue);
            }
        }

        canHttp.get().setCallBack(new CanSimpleCallBack());
    }


    /**
     * 取当前页面的类名：优先取view所在的Activity，否则取栈顶Activity；
     * 页面已结束时返回null，出错时返回空串
     *
     * @param view
     */
    private String getViewCurrentPageId(View view) {
        // Prefers the Activity that hosts the view and otherwise uses the top Activity. Returns
        // null when that Activity is missing or finishing, and "" after an error. Callers test
        // with TextUtils.isEmpty, so both results mean no page.
        try {
            Activity context;
            if (view == null || view.getContext() == null || !(view.getContext() instanceof Activity)) {
                context = App.getInstance().getAppCallBack().getTopActivity();

            } else {
                context = (Activity) view.getContext();
            }
            if (context == null || context.isFinishing()) {
                return null;
            }
            return AppCallBack.getClassName(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }

    }


    /**
     * Reports a banner page view each time the pager settles on a new page. The listener captures
     * the pager, the data list and the Activity it was given.
     */
    public void setAdapterOnPage(final UltraViewPager ultraViewPager, final List<MainRecommendComicBean> datas, final Activity context) {
        ultraViewPager.setOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setOnPage(position, ultraViewPager, datas, context);
            }

        });
    }

    /**
     * pv  页面展示
     *
     * @param position
     */

    public void setOnPage(int position, UltraViewPager ultraViewPager, List<MainRecommendComicBean> datas, Activity context) {

        try {
            // Only counted when the pager reports a computed page change. Other page selections
            // send nothing.
            if (ultraViewPager.isComputPageChange()) {
                // The looping pager can hand out positions past the list end, so the modulo maps
                // them back. With 5 banners, position 7 becomes 2. An empty list divides by zero,
                // and the catch below swallows it.
                int realPosition = position % datas.size();
                MainRecommendComicBean currentData = datas.get(realPosition);
                onEventComicBookBannerPv(currentData, context);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    //-----------------------------------以protobuf上报到自有埋点接口----------------------
    private void sendCommonParToEtrack(Map<String, Object> par, String event_name, String page_id, long eventTime) {
        // Builds one CommonTrackingPro protobuf record and posts it asynchronously. Any error is
        // printed and the record is lost, without affecting the Umeng event sent by the caller.
        try {
            //更改参数格式
            Map<String, String> mapTemp = new HashMap<>();
            try {
                Set<String> keys = par.keySet();
                for (String key : keys) {
                    Object value = par.get(key);
                    // Collapses double underscores so that "book__id" becomes "book_id" and
                    // "exit__screen" becomes "exit_screen". Entries with null values are left out,
                    // and every value becomes its toString form.
                    String keyTemp = key.replace("__", "_");
                    if (value != null) {
                        mapTemp.put(keyTemp, value.toString());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // If copying the parameters fails, nothing at all is sent.
                return;
            }
            // Ensures the uid set on the record and used in the hash is "" rather than null.
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }

            //添加手机唯一码
            setPhoneId(mapTemp);

            //平台名称
            String platformname = "android";
            //产品名称
            String productname = Constants.PRODUCT_NAME;
            //渠道
            String clientChannel = Utils.getUmengChannel(App.getInstance());
            //版本号
            String clientVersion = PhoneHelper.getInstance().getVersion();
            String deviceId = InfoUtils.getDeviceId();
            // Counts as Wi-Fi only when DownLoadService.netType is exactly 1, and the record
            // stores it as 1 or 0.
            boolean isWifi = DownLoadService.netType == 1;
            long time = eventTime;
            // The event id is the MD5 of event name, uid, page, millisecond time and a fixed
            // suffix joined with no separators. For example, "comicbook_click" for uid "42" on a
            // main page at time T hashes "comicbook_click42" + page + T + suffix.
            String str = event_name + userId + page_id + time + "EVENT_ID_SALT_PLACEHOLDER";
            String eventId = com.raldazo.icartoon.utils.MD5Util.makeMD5(str);

            // Fixed identity fields (uid, network, event, page, time, id, platform, product,
            // channel, version, device) go into typed fields. Everything else travels in the
            // properties map.
            Track.CommonTrackingPro.Builder builder = Track.CommonTrackingPro.newBuilder();
            Track.CommonTrackingPro proto = builder.setUid(userId)
                    .setIsWifi(isWifi ? 1 : 0)
                    .setEventName(event_name)
                    .setPage(page_id)
                    .setTime(time)
                    .setEventId(eventId)
                    .setPlatformname(platformname)
                    .setProductname(productname)
                    .setClientChannel(clientChannel)
                    .setClientVersion(clientVersion)
                    .setDeviceId(deviceId)
                    .putAllProperties(mapTemp)
                    .build();
            byte[] body = proto.toByteArray();


            // The body is the serialised protobuf bytes, labelled with the protobuf media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), body);
            //发送
            String url = Utils.getInterfaceApi("v2_logger_common");
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // Runs on OkHttp's background threads. Failures are ignored, and a successful response
            // is closed so its connection is released.
            CanOkHttp.getInstance().getHttpClient().newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Adds device identifiers to the protobuf properties. e_id is the MD5 of Utils.getDeviceId().
     * a_id, d_id and m_id are added only when non-empty.
     */
    public void setPhoneId(Map<String, String> mapTemp) {
        String deviceId = Utils.getDeviceId();
        String e_id = MD5Util.makeMD5(deviceId);
        mapTemp.put("e_id", e_id);
        String a_Id = InfoUtils.getA_Id();
        if (!TextUtils.isEmpty(a_Id)) {
            mapTemp.put("a_id", a_Id);
        }
        String d_Id = InfoUtils.getD_Id();
        if (!TextUtils.isEmpty(d_Id)) {
            mapTemp.put("d_id", d_Id);
        }
        String m_Id = InfoUtils.getM_Id();
        if (!TextUtils.isEmpty(m_Id)) {
            mapTemp.put("m_id", m_Id);
        }
        try {
            // Build fields can be null on some devices. The surrounding catch keeps a failure here
            // from stopping the record.
            mapTemp.put("device_model", Build.MODEL);
            mapTemp.put("product", Build.PRODUCT);
            mapTemp.put("manu", Build.MANUFACTURER);
            mapTemp.put("os_version", Build.VERSION.RELEASE);
            mapTemp.put("hardware", Build.HARDWARE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 漫画详情页进入页面深度-------------------------------------------------------------------
     */
    private long depth_id;
    /**
     * Number of depth events sent since the last reset. The first event after a reset reports 1.
     */
    private long depth;

    /**
     * Stores or clears the pending book context for the next depth event. A null book clears all
     * three fields.
     */
    public void setComicDetailDepthPar(MainRecommendComicBean book) {
        if (book != null) {
            // A negative book_id is treated as no book. The id, name and recommend type then all
            // become "".
            book_id = book.book_id >= 0 ? String.valueOf(book.book_id) : "";
            if (!TextUtils.isEmpty(book_id)) {
                // recommend_type is "1" for an AI-recommended book and "0" otherwise.
                recommend_type = book.isAi ? "1" : "0";
                book_name = book.title;
            } else {
                recommend_type = "";
                book_name = "";
            }
        } else {
            book_id = "";
            recommend_type = "";
            book_name = "";
        }
    }

    /**
     * Needs a live page and a depth_id above 0. When either is missing, depth is not incremented
     * and nothing is sent.
     */
    public void onEventComicDetailDepth() {
        String current_page_id = getViewCurrentPageId(null);
        if (TextUtils.isEmpty(current_page_id) || depth_id <= 0) {
            return;
        }
        // Counts every reported entry. After a reset, three calls send depth_number 1, 2 and 3
        // with the same depth_id.
        depth++;
        if (depth <= 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE)
            map.put("depth_id", String.valueOf(depth_id));
        if (map.size() < MAP_SIZE)
            map.put("depth_number", String.valueOf(depth));
        // Book fields are attached only while a book context is pending. recommend_type and
        // book_name are added only alongside book__id.
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book_id)) {
            map.put("book__id", book_id);
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(recommend_type))
                map.put("recommend_type", recommend_type);
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(book_name))
                map.put("book_name", book_name);
        }
        onEvent(COMIC_DEPTH_VIEW, map);
        // Clears the book context after sending, so only the first depth event after a book-list
        // click carries book fields.
        setComicDetailDepthPar(null);
    }

    /**
     * 推广有礼点击
     * @param element_text
     * @param view
     * @param comic_id
     * @param comic_name
     */
    public void onEventPromoteClick(String element_text, View view, String comic_id, String comic_name) {
        // Uses fixed defaults of activity id "1" and the promotion name for the activity fields.
        onEventPromoteClick(element_text, view, "1", "推广有礼", comic_id, comic_name);
    }

    /**
     * 推广有礼点击
     * @param element_text
     * @param view
     * @param activity_id
     * @param activity_name
     * @param comic_id
     * @param comic_name
     */
    public void onEventPromoteClick(String element_text, View view, String activity_id, String activity_name, String comic_id, String comic_name) {

        // The page is always the top Activity. The view argument is not used for the page or for a
        // position.
        String current_page_id = getViewCurrentPageId(null);
        if (TextUtils.isEmpty(current_page_id))
            return;

        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text))
            map.put("element_text", element_text);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_id))
            map.put("activity_id", activity_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(activity_name))
            map.put("activity_name", activity_name);

        // The comic id and name are reported under the book keys book__id and book_name.
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_id))
            map.put("book__id", comic_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(comic_name))
            map.put("book_name", comic_name);


        onEvent(PROMOTE_CLICK, map);
    }


    public void onEventVideodetailClick(String element_text, View view, String video_id, String video_name,
                                        String copyright, String uploader, String chapter_id, String chapter_name) {

        String current_page_id = getViewCurrentPageId(null);
        if (TextUtils.isEmpty(current_page_id))
            return;

        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text))
            map.put("element_text", element_text);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_id))
            map.put("video_id", video_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_name))
            map.put("video_name", video_name);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(copyright))
            map.put("copyright_type", copyright);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(uploader))
            map.put("uploader_Uname", uploader);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_id))
            map.put("chapter_id", chapter_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_name))
            map.put("chapter_name", chapter_name);
        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(VIDEODETAIL_CLICK, map);
    }


    /**
     * 视频播放页点击
     * @param element_text
     * @param view
     * @param video_id
     * @param video_name
     * @param chapter_id
     * @param chapter_name
     */
    public void onEventVideoplayerClick(String element_text, View view, String video_id, String video_name,
                                        String chapter_id, String chapter_name) {

        String current_page_id = getViewCurrentPageId(null);
        if (TextUtils.isEmpty(current_page_id))
            return;

        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(element_text))
            map.put("element_text", element_text);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_id))
            map.put("video_id", video_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_name))
            map.put("video_name", video_name);

        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_id))
            map.put("chapter_id", chapter_id);
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_name))
            map.put("chapter_name", chapter_name);
        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(VIDEOPLAYER_CLICK, map);
    }


    /**
     * 视频播放时长-------------------------------------------------------------------
     */
    public void onEventPlayvideoDuration(long video_duration, long playvideo_duration, String video_id, String video_name,
                                         String copyright,String uploader, String chapter_id, String chapter_name) {
        // Durations are sent only when above 0. The free-card flag is always added, so an event
        // with a page is never empty.
        String current_page_id = getViewCurrentPageId(null);
            if (TextUtils.isEmpty(current_page_id))
                return;

        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);//当前页面
        if (map.size() < MAP_SIZE && video_duration > 0)
            map.put("video_duration", String.valueOf(video_duration));//视频总时长
        if (map.size() < MAP_SIZE && playvideo_duration > 0)
            map.put("playvideo_duration", String.valueOf(playvideo_duration));//播放时长
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_id))
            map.put("video_id", video_id);//视频id
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(video_name))
            map.put("video_name", video_name);//视频名称
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(copyright))
            map.put("copyright_type", copyright);//版权
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(uploader))
            map.put("uploader_Uname", uploader);//发行商
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_id))
            map.put("chapter_id", chapter_id);//章节id
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(chapter_name))
            map.put("chapter_name", chapter_name);//章节名称

        // Any value other than "0" or "1" is reported as "0".
        if (map.size() < MAP_SIZE)
            map.put("card_isfreecard", "0".equals(isFreeCard) || "1".equals(isFreeCard) ? isFreeCard : "0");//是否是免费卡，0否1是
        onEvent(PLAYVIDEO_DURATION, map);
    }
    /**
     * 圈子首页曝光
     * @param circleArticleBean
     */
    public void onEventCircleHomePv(CircleArticleBean circleArticleBean) {

        // circleArticleBean is read directly and must be non-null. post_id and post_index are sent
        // only when above 0.
        String current_page_id = getViewCurrentPageId(null);

        if (TextUtils.isEmpty(current_page_id))
            return;
        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);
        if (map.size() < MAP_SIZE && circleArticleBean.id > 0)
            map.put("post_id", String.valueOf(circleArticleBean.id));//动态id
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleArticleBean.title))
            map.put("post_name", circleArticleBean.title);//动态名称
        if (map.size() < MAP_SIZE && circleArticleBean.post_index > 0)
            map.put("post_index", String.valueOf(circleArticleBean.post_index));//动态位置
        onEvent(CIRCLEHOME_PV, map);
    }

    /**
     *  圈子首页点击
     * @param circleArticleBean
     * @param view
     * @param element_text
     */
    public void onEventCircleHomeClick(CircleArticleBean circleArticleBean,View view,String element_text) {

        String current_page_id = getViewCurrentPageId(null);

        if (TextUtils.isEmpty(current_page_id))
            return;
        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);
        if (map.size() < MAP_SIZE && circleArticleBean.id > 0)
            map.put("post_id", String.valueOf(circleArticleBean.id));//动态id
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleArticleBean.title))
            map.put("post_name", circleArticleBean.title);//动态名称
        if (map.size() < MAP_SIZE && circleArticleBean.post_index > 0)
            map.put("post_index", String.valueOf(circleArticleBean.post_index));//动态位置

        // Without explicit text, the post title doubles as element_text. A given element_text is
        // added without the MAP_SIZE check.
        if (TextUtils.isEmpty(element_text)) {
            if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleArticleBean.title))
                map.put("element_text", circleArticleBean.title);//动态名称
        } else {
            map.put("element_text", element_text);//元素文案
        }
        if (map.size() < MAP_SIZE) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                map.put("element_position", location[0] + "," + location[1]);
            } else {
                map.put("element_position", "0,0");
            }
        }
        onEvent(CIRCLEHOME_CLICK, map);
    }

    /**
     *
     * 用户主页曝光
     * @param circleArticleBean
     * @param userid_ascription
     */
    public void onEventUserHomePv(CircleArticleBean circleArticleBean, String userid_ascription) {

        // Same post fields as onEventCircleHomePv, plus userid_ascription when non-empty, sent
        // under USERHOME_VIEW.
        String current_page_id = getViewCurrentPageId(null);

        if (TextUtils.isEmpty(current_page_id))
            return;
        Map<String, String> map = new HashMap<>();

        if (map.size() < MAP_SIZE)
            map.put("current_page_id", current_page_id);
        if (map.size() < MAP_SIZE && circleArticleBean.id > 0)
            map.put("post_id", String.valueOf(circleArticleBean.id));//动态id
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(circleArticleBean.title))
            map.put("post_name", circleArticleBean.title);//动态名称
        if (map.size() < MAP_SIZE && circleArticleBean.post_index > 0)
            map.put("post_index", String.valueOf(circleArticleBean.post_index));//动态位置
        if (map.size() < MAP_SIZE && !TextUtils.isEmpty(userid_ascription))
            map.put("userid_ascription", userid_ascription);

        onEvent(USERHOME_VIEW, map);
    }

    /**
     * pv  频道页
     *
     * @param bookBean
     */

    public void onEventChannelPv(MainRecommendComicBean bookBean, Activity context) {

        // Reports one channel book list shown, with book-level fields only. Any exception is
        // printed and the event is dropped.
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(context);
            if (context != null) {
                map.put("current_page_id", current_page_id);
            }
            if (bookBean != null) {
                map.put("book__style", String.valueOf(bookBean.styleType));
                map.put("book__id", String.valueOf(bookBean.book_id));
                map.put("book_ai", String.valueOf(bookBean.isAi));
                map.put("book_name", bookBean.title);
                if (bookBean.index >= 0) {
                    map.put("book_index", String.valueOf(bookBean.index + 1));
                }
            }

            onEvent(CHANNEL_PV, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * pv  频道作品曝光
     *
     * @param bookBean
     */

    public void onEventChannelContentPv(MainRecommendComicBean bookBean, Activity context) {

        // Per-comic version of onEventChannelPv. goto_url falls back to the comic-detail link, and
        // the same style exclusions decide whether the comic name becomes element_text.
        try {
            Map<String, String> map = new HashMap<>();
            String current_page_id = AppCallBack.getClassName(context);
            if (context != null) {
                map.put("current_page_id", current_page_id);
            }
            if (bookBean != null) {

                String goto_url;
                if (!TextUtils.isEmpty(bookBean.actUrl)) {
                    goto_url = bookBean.actUrl;
                } else {
                    goto_url = "tkanmanapp://goto?page=dir&comic_id=" + bookBean.comicId;
                }

                map.put("goto_url", goto_url);

                map.put("book__style", String.valueOf(bookBean.styleType));
                map.put("book__id", String.valueOf(bookBean.book_id));
                map.put("book_ai", String.valueOf(bookBean.isAi));
                map.put("book_name", bookBean.title);
                if (bookBean.index >= 0) {
                    map.put("book_index", String.valueOf(bookBean.index + 1));
                }
                map.put("element__order", String.valueOf(bookBean.showInBookPostion));
                if (bookBean.styleType != 21 && bookBean.styleType != 22 && bookBean.styleType != 36 && bookBean.styleType != 51 && bookBean.styleType != 71 && bookBean.styleType != 72) {
                    if (map.size() < MAP_SIZE && !TextUtils.isEmpty(bookBean.comicName)) {
                        map.put("element_text", bookBean.comicName);
                    }
                }
                if (map.size() < MAP_SIZE && !TextUtils.isEmpty(bookBean.element_image)) {
                    map.put("element_image", bookBean.element_image);
                }
            }

            onEvent(CHANNEL_CONTENT_PV, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
