/*
 * Serves ad data for named ad slots from a singleton in-memory store, along with helpers that pick
 * SDKs and build the app's own ad views. Each slot getter reads the store through getAdv, or
 * through getBigDef for interstitials. Both return null for VIP-card users, and the getter then
 * passes the result to response, which delivers it on the main thread. Interstitial slots are kept
 * under two keys, the slot name plus "_big" and "_def", and are returned together as one map. SDK
 * helpers pick entries from an OpenAdvBean's sdkGroup list, either at random or by retry index,
 * and copy its analytics fields. The addOwnAdv family builds image views with view and click
 * tracking, and display times are persisted through PreferenceUtil.
 */
package com.raldazo.icartoon.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkGroup;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告位数据。每个广告位以名字为 key 存放下发的广告（OpenAdvBean，插屏为 big/def 两组），
 * getXxx(callBack) 在主线程把该广告位的广告交给回调，没有广告时回调 null。
 * 广告投放服务的地址不在本工程里，广告位数据只在内存中保存，目前没有来源，所以各广告位都返回“无广告”。
 */
public class AdvUpHelper {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static AdvUpHelper instance;

    /**
     * Bound to the main looper, so callbacks reach UI code on the main thread whatever thread
     * called the getter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps a slot name to its payload. The value type differs per slot (single bean, SdkTypeBean,
     * List), so readers check it with instanceof. Every access here locks on this map because
     * HashMap is not thread-safe.
     */
    private final Map<String, Object> advStore = new HashMap<>();
    /**
     * Returned directly by getSDKMap without a lock, so every caller reads and changes this same
     * mutable map.
     */
    private final Map<String, OpenAdvBean> sdkMap = new HashMap<>();
    /**
     * Shared by getRandomAdv to pick an SDK index.
     */
    private final Random random = new Random();
    /**
     * Takes precedence over the App-wide user in isCardAdbLock while it is non-null.
     */
    private UserBean userBean;

    private AdvUpHelper() {
    }

    public static synchronized AdvUpHelper getInstance() {
        if (instance == null) {
            instance = new AdvUpHelper();
        }
        return instance;
    }

    /**
     * advs may be null, a single slot value, or, for interstitial slots, a HashMap with "big"
     * and/or "def" keys.
     */
    public interface AdvCallBack {
        void onResponseAdvCallBack(Object advs);
    }

    /**
     * Passing null restores the fallback to App.getInstance().getUserBean().
     */
    public void updateUserBean(UserBean bean) {
        this.userBean = bean;
    }

    /**
     * 会员卡免广告：当前用户是会员时广告位关闭
     */
    public boolean isCardAdbLock() {
        UserBean user = userBean != null ? userBean : App.getInstance().getUserBean();
        // With no user at all this yields false, so ads are not suppressed.
        return user != null && Utils.isVip(user.is_card_vip);
    }

    /**
     * SDK 广告位，key 为广告位名
     */
    public Map<String, OpenAdvBean> getSDKMap() {
        return sdkMap;
    }

    /**
     * Returns null for VIP users before touching the store, so every slot read through here is
     * empty for them.
     */
    private Object getAdv(String key) {
        if (isCardAdbLock()) {
            return null;
        }
        synchronized (advStore) {
            return advStore.get(key);
        }
    }

    /**
     * Reads both halves under one lock so the pair is consistent. For example, the key
     * "home_big_def_screen_adv_beans" reads "home_big_def_screen_adv_beans_big" and "..._def". The
     * map holds the same objects as the store, not copies. It returns null rather than an empty
     * map, so callers need only one null check.
     */
    private Object getBigDef(String key) {
        if (isCardAdbLock()) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        synchronized (advStore) {
            Object big = advStore.get(key + "_big");
            Object def = advStore.get(key + "_def");
            if (big != null) {
                map.put("big", big);
            }
            if (def != null) {
                map.put("def", def);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * A null callback drops the result. The post happens even on the main thread, so the callback
     * always runs after the getter has returned. Anything it throws is caught and printed so the
     * main looper keeps running.
     */
    private void response(final AdvCallBack callBack, final Object advs) {
        if (callBack == null) {
            return;
        }
        handler.post(() -> {
            try {
                callBack.onResponseAdvCallBack(advs);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /* ---------- 开屏 ---------- */

    /**
     * 请求开屏广告，结果交给回调（可为 null）
     */
    public void getOpenAdv(AdvCallBack callBack) {
        response(callBack, getAdv("open_adv"));
    }

    /**
     * 上次保存的开屏广告
     */
    public OpenAdvBean getOpenAdvBeanLocal() {
        // Reads the same key as getOpenAdv but synchronously. Values of any other type, and VIP
        // users, give null.
        Object adv = getAdv("open_adv");
        return adv instanceof OpenAdvBean ? (OpenAdvBean) adv : null;
    }

    /**
     * 开屏广告失败时依次尝试的备用广告
     */
    public List<OpenAdvBean> getStandByDataBeans(int position) {
        // Never returns null. It builds one OpenAdvBean per sdkGroup entry from position onward
        // and copies the parent's count and analytics fields. For example, 4 groups with position
        // 2 yield entries for groups 2 and 3. A negative position counts as 0, and a position past
        // the end yields an empty list.
        List<OpenAdvBean> list = new ArrayList<>();
        OpenAdvBean bean = getOpenAdvBeanLocal();
        if (bean != null && bean.sdkGroup != null) {
            for (int i = Math.max(position, 0); i < bean.sdkGroup.size(); i++) {
                SdkGroup group = bean.sdkGroup.get(i);
                OpenAdvBean standBy = new OpenAdvBean(group.sdk_type, group.advertise_id, bean.sdkAdvNum,
                        bean.umengAdvId, bean.umengAdvType, bean.umengAdvPostion);
                list.add(standBy);
            }
        }
        return list;
    }

    /* ---------- SDK 组 ---------- */

    /**
     * 随机取一个 SDK
     */
    public SdkGroup getRandomAdv(OpenAdvBean bean) {
        if (bean == null || bean.sdkGroup == null || bean.sdkGroup.isEmpty()) {
            return null;
        }
        // nextInt(size) gives a uniform index from 0 to size-1, so every group can be picked.
        return bean.sdkGroup.get(random.nextInt(bean.sdkGroup.size()));
    }

    /**
     * 按顺序取第 retryNum 个 SDK，用于失败后依次重试
     */
    public SdkGroup getRetryAdv(OpenAdvBean bean, int retryNum) {
        // Valid indexes run from 0 to size-1. With 3 groups, retry 3 returns null, which marks the
        // retries as used up.
        if (bean == null || bean.sdkGroup == null || retryNum < 0 || retryNum >= bean.sdkGroup.size()) {
            return null;
        }
        return bean.sdkGroup.get(retryNum);
    }

    /**
     * A null group gives null. bean must be non-null, which the public callers check. It also
     * copies umengComicId, unlike getStandByDataBeans.
     */
    private SdkTypeBean toSdkTypeBean(OpenAdvBean bean, SdkGroup group) {
        if (group == null) {
            return null;
        }
        SdkTypeBean typeBean = new SdkTypeBean(group.sdk_type, group.advertise_id, bean.sdkAdvNum);
        typeBean.umengAdvId = bean.umengAdvId;
        typeBean.umengAdvType = bean.umengAdvType;
        typeBean.umengAdvPostion = bean.umengAdvPostion;
        typeBean.umengComicId = bean.umengComicId;
        return typeBean;
    }

    /**
     * 阅读页激励视频的备用 SDK
     */
    public SdkTypeBean getReadVideoStandBy(OpenAdvBean bean, int retryCount) {
        return bean == null ? null : toSdkTypeBean(bean, getRetryAdv(bean, retryCount));
    }

    /**
     * 阅读页评论区广告的备用 SDK
     */
    public SdkTypeBean getReadCommentStandBy(OpenAdvBean bean) {
        return bean == null ? null : toSdkTypeBean(bean, getRandomAdv(bean));
    }

    /**
     * 阅读页全屏视频：有配置的广告位时用它的 SDK，否则返回 null
     */
    public SdkTypeBean getReadFullVideo(SdkTypeBean typeBean) {
        // The result comes only from the store: null for VIP users or when the stored value is not
        // an SdkTypeBean.
        Object adv = getAdv("read_full_video");
        return adv instanceof SdkTypeBean ? (SdkTypeBean) adv : null;
    }

    /* ---------- 各广告位 ---------- */

    public void getCardDetailImageAdvBeans(AdvCallBack callBack) {
        response(callBack, getAdv("card_detail_image_adv_beans"));
    }

    /**
     * 详情页插屏：big、def 各为 OpenAdvBean 列表，以 HashMap 返回，都没有时返回 null
     */
    public void getComicDetailBigDefScreenAdvBeans(AdvCallBack callBack) {
        response(callBack, getBigDef("comic_detail_big_def_screen_adv_beans"));
    }

    public void getCountDownAdv(AdvCallBack callBack) {
        response(callBack, getAdv("count_down_adv"));
    }

    public void getGameBannerAdv(AdvCallBack callBack) {
        response(callBack, getAdv("game_banner_adv"));
    }

    public void getNoticeAdv(AdvCallBack callBack) {
        response(callBack, getAdv("notice_adv"));
    }

    public void getNoticeComicAdv(AdvCallBack callBack) {
        response(callBack, getAdv("notice_comic_adv"));
    }

    public void getSDKClassHomeAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_class_home_adv"));
    }

    public void getSDKCommentPageAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_comment_page_adv"));
    }

    public void getSDKCommunityArticleAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_community_article_adv"));
    }

    public void getSDKCommunityCircleAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_community_circle_adv"));
    }

    public void getSDKDetailAdvDown(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_detail_adv_down"));
    }

    public void getSDKDetailPlaqueAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_detail_plaque_adv"));
    }

    public void getSDKFreeReadAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_free_read_adv"));
    }

    public void getSDKHotCircleAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_hot_circle_adv"));
    }

    public void getSDKMainPlaqueAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_main_plaque_adv"));
    }

    public void getSDKNovelBookcase(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_bookcase"));
    }

    public void getSDKNovelCatalog(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_catalog"));
    }

    public void getSDKNovelComment(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_comment"));
    }

    public void getSDKNovelCommentDetail(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_comment_detail"));
    }

    public void getSDKNovelCommentHot(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_comment_hot"));
    }

    public void getSDKNovelDetail(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_detail"));
    }

    public void getSDKNovelOpenScreen(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_open_screen"));
    }

    public void getSDKNovelRead(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_read"));
    }

    public void getSDKNovelReadVideo(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_read_video"));
    }

    public void getSDKNovelSearch(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_search"));
    }

    public void getSDKNovelSearchResult(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_novel_search_result"));
    }

    public void getSDKReadCommentAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_read_comment_adv"));
    }

    public void getSDKSearchPageAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_search_page_adv"));
    }

    public void getSDKSearchResultAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_search_result_adv"));
    }

    public void getSDKUpdateAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_update_adv"));
    }

    public void getSDKVideoDouble(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_video_double"));
    }

    public void getSDKVideoFull(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_video_full"));
    }

    public void getSDKVideoTask(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_video_task"));
    }

    public void getSDKWelfareBannerAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_welfare_banner_adv"));
    }

    public void getSDKWelfareBottomAdv(AdvCallBack callBack) {
        response(callBack, getAdv("s_d_k_welfare_bottom_adv"));
    }

    public void getSearchImageAdvBeans(AdvCallBack callBack) {
        response(callBack, getAdv("search_image_adv_beans"));
    }

    public void getUpdateUpImageDwonTextAdvBeans(AdvCallBack callBack) {
        response(callBack, getAdv("update_up_image_dwon_text_adv_beans"));
    }

    public void getwelfareBannerAdv(AdvCallBack callBack) {
        response(callBack, getAdv("welfare_banner_adv"));
    }

    /**
     * @param id 频道或分类 id，同一广告位按 id 区分
     */
    public void getSDKClassUpdateAdv(AdvCallBack callBack, String id) {
        // Java string concatenation turns a null id into the text "null" in the key.
        response(callBack, getAdv("s_d_k_class_update_adv_" + id));
    }

    /**
     * @param id 频道或分类 id，同一广告位按 id 区分
     */
    public void getSDKNovelChannelBookAdv(AdvCallBack callBack, String id) {
        response(callBack, getAdv("s_d_k_novel_channel_book_adv_" + id));
    }

    /**
     * 插屏：有大图（big）或折扣图（def）时以 HashMap 返回，都没有时返回 null
     */
    public void getHomeBigDefScreenAdvBeans(AdvCallBack callBack) {
        response(callBack, getBigDef("home_big_def_screen_adv_beans"));
    }

    /**
     * 插屏：有大图（big）或折扣图（def）时以 HashMap 返回，都没有时返回 null
     */
    public void getUpdateBigDefScreenAdvBeans(AdvCallBack callBack) {
        response(callBack, getBigDef("update_big_def_screen_adv_beans"));
    }

    /**
     * 详情页插屏已失效的广告移出缓存
     */
    public void removeComicDetailBigScreenAdvBeans(OpenAdvBean bean) {
        // Removes bean in place from both the big and def lists, so maps already returned by
        // getBigDef see the change. List.remove uses equals and drops only the first match.
        // Non-list values are left untouched.
        synchronized (advStore) {
            for (String key : new String[]{"comic_detail_big_def_screen_adv_beans_big", "comic_detail_big_def_screen_adv_beans_def"}) {
                Object value = advStore.get(key);
                if (value instanceof List) {
                    ((List<?>) value).remove(bean);
                }
            }
        }
    }

    /* ---------- 展示记录 ---------- */

    /**
     * 记录广告的展示时间，用于控制展示间隔
     */
    public void saveAdvertiseTimePos(String advId) {
        // Null or empty ids are skipped. Each id has its own key holding wall-clock millis, and a
        // later call overwrites it.
        if (!TextUtils.isEmpty(advId)) {
            PreferenceUtil.putLong("SAVE_ADV_TIME_" + advId, System.currentTimeMillis(), App.getInstance());
        }
    }

    /**
     * A null list is ignored. Each id goes through the single-id overload, so empty ids are
     * skipped there too.
     */
    public void saveAdvertiseTimePos(List<String> advIds) {
        if (advIds != null) {
            for (String advId : advIds) {
                saveAdvertiseTimePos(advId);
            }
        }
    }

    /**
     * 第三方广告插入的位置，如 "3,8,15"
     */
    public static List<Integer> splitOutAdvertise(String places) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(places)) {
            return list;
        }
        // Order and duplicates are kept, items are trimmed, and unparsable items are silently
        // skipped. For example, "3, 8,,x,15" gives [3, 8, 15]. A null or empty input returns an
        // empty list.
        for (String item : places.split(",")) {
            try {
                list.add(Integer.parseInt(item.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /* ---------- 平台自有广告 ---------- */

    private void addOwnAdv(final Context context, ViewGroup viewGroup, final SdkTypeBean bean, String imageUrl, final String link, String text, float ratio) {
        // Clears the container first so repeated calls replace the ad instead of stacking it. The
        // image fills the width, and the aspect ratio sets its height: with ratio 750/150 = 5, a
        // width of 375 px gives a height of 75 px.
        if (context == null || viewGroup == null || bean == null) {
            return;
        }
        viewGroup.removeAllViews();
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setAspectRatio(ratio);
        viewGroup.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Utils.setDraweeImage(imageView, imageUrl);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            viewGroup.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Reported once per build, not once per time it is seen on screen.
        UMengHelper.getInstance().onEventAdvView(context, bean);
        // Attached to both views because a clickable child takes the clicks on its area. Every
        // click is reported, and a web page opens only when a link is present.
        View.OnClickListener listener = v -> {
            UMengHelper.getInstance().onEventAdvClick(context, bean, v);
            if (!TextUtils.isEmpty(link)) {
                WebActivity.startActivity(context, v, link, null);
            }
        };
        viewGroup.setOnClickListener(listener);
        imageView.setOnClickListener(listener);
    }

    public void addOwnAdv_750_150(Context context, FrameLayout frameLayout, OpenAdvBean bean) {
        if (bean != null) {
            addOwnAdv(context, frameLayout, bean, bean.tempImageUrl, bean.tempImageLink, null, 750f / 150f);
        }
    }

    public void addOwnAdv_750_188(Context context, ViewGroup viewGroup, OpenAdvBean bean) {
        if (bean != null) {
            addOwnAdv(context, viewGroup, bean, bean.tempImageUrl, bean.tempImageLink, null, 750f / 188f);
        }
    }

    /**
     * 更新页的图文广告：图片下面一行文字
     */
    public void addOwnAdv_1280_720_txt(Context context, ViewGroup viewGroup, UpdateComicDayBean.InfoBean info) {
        if (info == null) {
            return;
        }
        // Builds the tracking bean from the info fields. No comic id is copied here.
        SdkTypeBean bean = new SdkTypeBean(info.sdkType, info.advertiseSdkPlaceId, info.sdkAdvNum);
        bean.umengAdvId = info.umengAdvId;
        bean.umengAdvType = info.umengAdvType;
        bean.umengAdvPostion = info.umengAdvPostion;
        addOwnAdv(context, viewGroup, bean, info.tempImageUrl, info.tempImageLink, info.tempImageContent, 1280f / 720f);
    }
}
