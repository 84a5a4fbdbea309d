package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.logger.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.main.MainFragment;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.NotificationActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadDialogActivity;
import com.raldazo.icartoon.ui.update.UpdateFragment;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Static helpers for choosing per-platform routes, opening the detail and reader pages, and
 * formatting countdowns.
 */
public class Utils {

    //正在请求漫画详情，防止重复请求
    private static boolean isNetLoadingComicInfo;

    /**
     * 获取跳转后的地址
     */
    public static void getRealUrl(String url, FutureListener<String> listener) {
        // Resolves one redirect hop by hand; auto-following is off so the Location header can be
        // read. A redirect chain is not followed past its first step, and only 301 and 302 count
        // as redirects.
        ThreadPool.getInstance().single(url, new SingleJob<String, String>() {
            @Override
            public String run(String reUrl) {
                try {
                    URL url = new URL(reUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(false);
                    // Each of connect and read gives up after 5 seconds. Any failure, including a
                    // missing Location header, leaves the input URL as the result.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String Location = conn.getHeaderField("Location");
                        // Tries the lowercase header name when the first lookup finds nothing.
                        if (TextUtils.isEmpty(Location)) {
                            Location = conn.getHeaderField("location");
                        }
                        if (Location.startsWith("http://") || Location.startsWith("https://")) {
                            reUrl = Location;
                        } else {
                            reUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + Location;
                        }
                        conn.disconnect();
                    } else {
                        conn.disconnect();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return reUrl;
            }
        }, listener);
    }

    /**
     * Each route helper returns the "/main" path unless a platform-specific page exists for the
     * current platform.
     */
    public static String getMainActivityString() {
        String activity = "/main/MainActivity";
        if (PlatformBean.isKmh()) {
            activity = "/kmh/MainActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MainActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/MainActivity";
        }
        return activity;
    }

    public static String getRankNewActivityString() {
        String activity = "/main/RankNewActivity";
        if (PlatformBean.isKmh()) {
            activity = "/kmh/KMHRankNewActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MHTRankNewActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/RankNewActivity";
        }
        return activity;
    }

    public static String getComicClassActivityString() {
        String activity = "/main/ComicClassActivity";
        if (PlatformBean.isMht()) {
            activity = "/mht/MHTComicClassActivity";
        }
        return activity;
    }

    public static String getMySubscriberActivityString() {
        String activity="/main/MySubscriberActivity";

        if (PlatformBean.isMht()) {
            activity = "/mht/MHTMySubscriberActivity";
        }else if (PlatformBean.isIym()) {
            activity = "/iym/IYMMySubscriberActivity";
        }

        return activity;
    }

    public static String getOtherBookActivity() {
        String activity = "/main/OtherBookActivity";
        if (PlatformBean.isMht()) {
            activity = "/mht/MHTOtherBookActivity";
        }
        return activity;
    }

    public static void startDetailActivityDoClock(View v, Context activity, String comic_id) {
        noMultiClick(v);
        UserBean userInfo = App.getInstance().getUserBean();
        // No user, or a user whose type is "device", is sent to login instead of the detail page.
        if (userInfo == null || "device".equalsIgnoreCase(userInfo.type)) {
            LoginAccountActivity.startActivity(activity);
            return;
        }
        // The routed branch passes no request code. Only the DetailActivity fallback asks for
        // result 101.
        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comic_id).
                    withBoolean("intent_goto", false).
                    withBoolean("intent_other_1", true).//开启打卡
                    withString("from_page", "collection").//来源收藏界面
                            navigation();
        } else {
            startActivityForResult(v, activity, new Intent(activity, DetailActivity.class).
                            putExtra("intent_id", comic_id).
                            putExtra("intent_goto", false).
                            putExtra("intent_other_1", true).//开启打卡
                            putExtra("from_page", "collection")//来源收藏界面
                    , 101);
        }
    }


    /**
     * 获取详情页名称
     *
     * @return
     */
    public static String getDetailActivityString() {
        // Platforms not matched below use the "/main" route.
        String activity = "/main/DetailActivity";

        // KMH gets its own detail page only while Constants.detail_oldturn is 0. Otherwise it
        // falls through to the "/main" route.
        if (PlatformBean.isKmh() && Constants.detail_oldturn == 0) {
            activity = "/kmh/KMHDetailActivity";
        } else if (PlatformBean.isMht()) {
            activity = "/mht/MHTDetailActivity";
        } else if (PlatformBean.isIym()) {
            activity = "/iym/IYMDetailActivity";
        } else if (PlatformBean.isSmh()) {
            activity = "/smh/SMHDetailActivity";
        }
        return activity;
    }

    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, String from) {
        startDetailActivity(v, activity, comicId, comicName, false, from);
    }

    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, String from) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, false, from);
    }

    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, hasClock, from, "");
    }


    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from, String action) {
        startDetailActivity(v, activity, comicId, comicName, isGotoRead, hasClock, from, action, "");
    }

    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean isGotoRead, boolean hasClock, String from, String action, String raise_id) {
        noMultiClick(v);
        // On SMH, opening from "book_list" while MainActivity shows MainFragment or UpdateFragment
        // brings up ReadDialogActivity instead of the detail page.
        if (PlatformBean.isSmh() && ("book_list".equals(from))) {
            Activity topActivity = App.getInstance().getAppCallBack().getTopNoFinishActivity();
            if (topActivity instanceof MainActivity) {
                BaseFragment baseFragment = ((MainActivity) topActivity).getmContent();
                if ((baseFragment instanceof MainFragment)
                        || (baseFragment instanceof UpdateFragment)) {
                    startActivityUp(v, topActivity, new Intent(topActivity, ReadDialogActivity.class).putExtra("comic_id", comicId));
                    return;
                }
            }

        }
        // hasClock (intent_other_1) is passed only on this routed branch. The DetailActivity
        // fallback leaves it out.
        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            Postcard postcard = ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comicId).
                    withString("intent_title", comicName).
                    withBoolean("intent_goto", isGotoRead).
                    withBoolean("intent_other_1", hasClock).
                    withString("intent_raise_id", raise_id).
                    withString("from_page", from).
                    withString("action", action);
            // Only an Activity can receive a result. Other contexts navigate without request code
            // 101.
            if (activity instanceof Activity) {
                postcard.navigation((Activity) activity, 101);
            } else {
                postcard.navigation();
            }
        } else {
            startActivityForResult(v, activity, new Intent(activity, DetailActivity.class).
                    putExtra("intent_id", comicId).
                    putExtra("intent_title", comicName).
                    putExtra("intent_goto", isGotoRead).
                    putExtra("intent_raise_id", raise_id).
                    putExtra("from_page", from).
                    putExtra("action", action)
                    , 101);
        }

    }


    public static void startDetailActivity(View v, Context activity, String comicId, String comicName, boolean goto_read, String openPayment_tagId, boolean addFavo, int flags, int notifyFlag, String from) {
        noMultiClick(v);
        // Like the shorter overload, but "update" also triggers the dialog, which is then marked
        // is_update.
        if (PlatformBean.isSmh() && ("book_list".equals(from) || "update".equals(from))) {
            Activity topActivity = App.getInstance().getAppCallBack().getTopNoFinishActivity();
            if (topActivity instanceof MainActivity) {
                BaseFragment baseFragment = ((MainActivity) topActivity).getmContent();
                if ((baseFragment instanceof MainFragment)
                        || (baseFragment instanceof UpdateFragment)) {
                    startActivityUp(v, topActivity, new Intent(topActivity, ReadDialogActivity.class).
                            putExtra("comic_id", comicId).
                            putExtra("is_update", true));
                    return;
                }
            }
        }

        if (PlatformBean.isMht() || PlatformBean.isKmh() || PlatformBean.isIym() || PlatformBean.isSmh()) {
            Postcard postcard = ARouter.getInstance().build(getDetailActivityString()).
                    withString("intent_id", comicId).
                    withString("intent_title", comicName).
                    withBoolean("intent_goto", goto_read).
                    withString("intent_other", openPayment_tagId).
                    withBoolean("intent_type", addFavo).
                    withString("from_page", from);
            // Only a positive flags value reaches the call below.
            if (flags > 0) {
                postcard.b(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // notifyFlag is the request code here. A non-Activity context, such as a service,
            // starts without one.
            if (activity instanceof Activity) {//兼容service
                postcard.navigation((Activity) activity, notifyFlag);
            } else {
                postcard.navigation();
            }

        } else {
            Intent intent = new Intent(activity, DetailActivity.class).
                    putExtra("intent_id", comicId).
                    putExtra("intent_title", comicName).
                    putExtra("intent_goto", goto_read).
                    putExtra("intent_other", openPayment_tagId).
                    putExtra("intent_type", addFavo).
                    putExtra("from_page", from);

            // On this branch a flags value of 0 already adds FLAG_ACTIVITY_NEW_TASK.
            if (flags >= 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivityForResult(v, activity, intent, notifyFlag);
        }
    }

    /**
     * 倒计时
     *
     * @param second
     * @return
     */
    public static String actCountDownSecToTime(long second) {
        // Zero or negative input gives "00:00". Under an hour the result is mm:ss, e.g. 125 gives
        // "02:05". From 1 to 23 hours it is hh:mm:ss, e.g. 3725 gives "01:02:05". From 24 hours up
        // it is a whole-day count, e.g. 90000 gives "还有1天".
        if (second <= 0) {
            return "00:00";
        } else {
            int minute = (int) (second / 60);
            if (minute < 60) {
                int sec = (int) (second % 60);
                return unitFormat(minute) + ":" + unitFormat(sec);
            } else {
                int hour = minute / 60;
                if (hour >= 24) {
                    return "还有" + (hour / 24) + "天";
                }
                minute = minute % 60;
                int sec = (int) (second - hour * 3600 - minute * 60);
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(sec);
            }

        }


    }

    /**
     * Only 0 to 9 are zero-padded. Negatives and values of 100 or more are returned as is, e.g. -5
     * gives "-5" and 100 gives "100".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Opens the reader in single-chapter mode, starting from the recently read chapter instead of
     * a chapter id.
     */
    public static void toReadSingleChapterModel(String comicId, Context mActivity) {
        toRead(comicId, "", false, mActivity, false, true);
    }

    public static void toRead(String comicId, String chapterId, Context mActivity) {
        toRead(comicId, chapterId, false, mActivity, false);
    }

    /**
     * @param isShareGet 是否是分享领取
     */
    public static void toRead(String comicId, String chapterId, boolean isShareGet, Context mActivity) {
        toRead(comicId, chapterId, isShareGet, mActivity, false);
    }

    public static void toRead(String comicId, String chapterId, Context mActivity, boolean isPush) {
        toRead(comicId, chapterId, false, mActivity, isPush);
    }


    public static void toRead(String comicId, String chapterId, Context mActivity, ComicFreeCouponBean freeCouponBean) {
        Utils.toRead(comicId, chapterId, false, mActivity, freeCouponBean);
    }

    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, ComicFreeCouponBean freeCouponBean) {
        toRead(comic_id, chapter_id, isShareGet, mActivity, freeCouponBean, false);
    }

    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, ComicFreeCouponBean freeCouponBean, boolean singleChapter) {
        // Only one comic-info request may run at a time. A second call while one is in flight is
        // dropped silently, and the flag is cleared in both callbacks.
        if (isNetLoadingComicInfo) {
            return;
        }
        isNetLoadingComicInfo = true;
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog("");
        }
        CanOkHttp okHttp = CanOkHttp.getInstance().add("comic_id", comic_id);
        final UserBean userBean = App.getInstance().getUserBean();
        if (isNeedVipParam(userBean)) {
            okHttp.add("isvip", "1");
        }
        // from_page is "notify" when called from NotificationActivity, otherwise "history".
        okHttp.add("from_page", mActivity instanceof NotificationActivity ? "notify" : "history").url(getInterfaceApi("getcomicinfo_body"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("onResponse");
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        try {
                            ComicBean mComicBean = JSON.parseObject(response.toString(), ComicBean.class);
                            mComicBean.comic_id = comic_id;
                            // The parsed bean is cached under "detail_" + comic_id. onFailure
                            // reads that same key, so both must change together.
                            saveObject("detail_" + comic_id, mComicBean);


                            // With a logged-in user the chapter list goes through
                            // getObservableSupportChapterList, and finishCoverLauncher is not
                            // called here.
                            if (userBean != null) {
                                getObservableSupportChapterList(mActivity, mComicBean, userBean, chapter_id, isShareGet, freeCouponBean, singleChapter);
                            } else {
                                toRead(null, chapter_id, mComicBean, isShareGet, freeCouponBean, singleChapter);
                                finishCoverLauncher(mActivity);
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                            finishCoverLauncher(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(int code, int stateCode, String message) {
                        LogUtil.e("onFailure");
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        // On a network failure, the comic is opened from the last cached detail if
                        // there is one. Without a cache nothing opens, but the cover is still
                        // finished.
                        ACache mACache_CacheMoudle = getACache(App.getInstance().getApplicationContext());
                        ComicBean mComicBean = null;
                        if (mACache_CacheMoudle != null) {
                            mComicBean = (ComicBean) mACache_CacheMoudle.getAsObject("detail_" + comic_id);
                        }
                        if (mComicBean != null) {
                            toRead(null, chapter_id, mComicBean, isShareGet, freeCouponBean, singleChapter);
                        }
                        finishCoverLauncher(mActivity);
                    }

                });
    }


    /**
     * 打开阅读页
     *
     * @param isShareGet 是否是分享领取
     */
    private static void toRead(View v, String chapterId, ComicBean mComicBean, boolean isShareGet, ComicFreeCouponBean freeCouponBean, boolean singleChapter) {
        // Opens the reader for a fetched comic. A null bean, an empty or null chapter list, or any
        // thrown error ends the call without opening anything.
        if (mComicBean == null) {
            return;
        }
        try {

            if (singleChapter) {

                recentRead(mComicBean, new RecentReadResultListener() {
                    @Override
                    public void onResult(ChapterListItemBean item) {
                        // A missing recent-read item, or a chapter meant for a web page, opens the
                        // detail page instead of the reader.
                        if (item == null || !TextUtils.isEmpty(item.webview)) {
                            Utils.startDetailActivity(v, App.getInstance().getAppCallBack().getTopActivity(), mComicBean.comic_id, mComicBean.comic_name, false, "other");
                            return;
                        }

                        Intent readIntent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                        readIntent.putExtra("other_page", true);//是否来自其他页面
                        // Must run before isMEmpty and isTooBig are read, because those fields are
                        // the ones it sets.
                        checkDataTooBig(mComicBean);
                        if (mComicBean.isMEmpty) {
                            PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                        } else {
                            // A bean flagged too big is handed over through App instead of as an
                            // Intent extra, so it stays out of the Intent's parcel.
                            if (mComicBean.isTooBig) {
                                App.getInstance().setBigComicBean(mComicBean);
                            } else {
                                readIntent.putExtra("intent_bean", mComicBean);
                            }

                            if (item != null) {
                                readIntent.putExtra("intent_goto", item);
                            }
                            if (isShareGet) {
                                readIntent.putExtra("isShareGet", true);
                            }
                            readIntent.putExtra("isDownLoad", false);
                            if (freeCouponBean != null) {
                                readIntent.putExtra("freeCoupon", freeCouponBean);
                            }
                            startActivityUpForResult(v, App.getInstance().getAppCallBack().getTopActivity(), readIntent, 101);
                        }
                    }
                });
                return;
            }


            List<ChapterListItemBean> chapterList = mComicBean.comic_chapter;
            if (chapterList != null && chapterList.size() != 0) {
                ChapterListItemBean mGotoBean = null;
                for (int i = 0; i < chapterList.size(); i++) {
                    // A chapter matches by topic id, ignoring case, or by exact chapter id. The
                    // first match in list order wins.
                    if (chapterList.get(i).chapter_topic_id.equalsIgnoreCase(chapterId) || chapterList.get(i).chapter_id.equals(chapterId)) {
                        mGotoBean = (chapterList.get(i));
                        break;
                    }
                }

                // An unknown or empty chapterId falls back to the first chapter.
                if (mGotoBean == null) {
                    mGotoBean = (chapterList.get(0));
                }
                // Only true when the list's first element is itself null.
                if (mGotoBean == null) {
                    return;
                }
                // Chapters that carry a webview address are opened in WebActivity and never reach
                // ReadActivity.
                if (!TextUtils.isEmpty(mGotoBean.webview)) {//兼容网页阅读
                    WebActivity.startH5Comic(App.getInstance().getAppCallBack().getTopActivity(), v, mGotoBean.webview, mComicBean, mGotoBean, true);
                    return;
                }
                Intent readIntent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                readIntent.putExtra("other_page", true);//是否来自其他页面
                checkDataTooBig(mComicBean);
                if (mComicBean.isMEmpty) {
                    PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                } else {
                    if (mComicBean.isTooBig) {
                        App.getInstance().setBigComicBean(mComicBean);
                    } else {
                        readIntent.putExtra("intent_bean", mComicBean);
                    }

                    if (mGotoBean != null) {
                        readIntent.putExtra("intent_goto", mGotoBean);
                    }
                    if (isShareGet) {
                        readIntent.putExtra("isShareGet", true);
                    }
                    readIntent.putExtra("isDownLoad", false);
                    if (freeCouponBean != null) {
                        readIntent.putExtra("freeCoupon", freeCouponBean);
                    }
                    startActivityUpForResult(v, App.getInstance().getAppCallBack().getTopActivity(), readIntent, 101);
                }
            }
        } catch (Throwable e) {
        }
    }

    public static void toRead(String comicId, String chapterId, boolean isShowMsg, Context mActivity, boolean isPush) {
        toRead(comicId, chapterId, isShowMsg, mActivity, isPush, false);
    }


    /**
     * @param comic_id
     * @param chapter_id
     * @param isShareGet
     * @param mActivity
     * @param isPush        推送打开时不显示加载框
     * @param singleChapter
     */
    public static void toRead(String comic_id, String chapter_id, boolean isShareGet, Context mActivity, boolean isPush, boolean singleChapter) {
        if (isNetLoadingComicInfo) {
            return;
        }
        isNetLoadingComicInfo = true;

        // Push launches show no progress dialog. onFailure still cancels it, whatever the value of
        // isPush.
        if (!isPush) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showProgressDialog("");
            }
        }
        CanOkHttp okHttp = CanOkHttp.getInstance().add("comic_id", comic_id);

        final UserBean userBean = App.getInstance().getUserBean();
        if (isNeedVipParam(userBean)) {
            okHttp.add("isvip", "1");
        }
        okHttp.add("from_page", mActivity instanceof NotificationActivity ? "notify" : "history").url(getInterfaceApi("getcomicinfo_body"))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("onResponse");
                        isNetLoadingComicInfo = false;
                        if (!isPush) {
                            if (mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).cancelProgressDialog();
                            }
                        }
                        try {
                            ComicBean mComicBean = JSON.parseObject(response.toString(), ComicBean.class);
                            mComicBean.comic_id = comic_id;
                            saveObject("detail_" + comic_id, mComicBean);
                            if (userBean != null) {
                                getObservableSupportChapterList(mActivity, mComicBean, userBean, chapter_id, isShareGet, null, singleChapter);
                            } else {
                                toRead(null, chapter_id, mComicBean, isShareGet, singleChapter);
                                finishCoverLauncher(mActivity);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            finishCoverLauncher(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(int code, int stateCode, String message) {
                        LogUtil.e("onFailure");
                        isNetLoadingComicInfo = false;
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        ACache mACache_CacheMoudle = getACache(App.getInstance().getApplicationContext());
                        ComicBean mComicBean = null;
                        if (mACache_CacheMoudle != null) {
                            mComicBean = (ComicBean) mACache_CacheMoudle.getAsObject("detail_" + comic_id);
                        }
                        if (mComicBean != null) {
                            toRead(null, chapter_id, mComicBean, isShareGet, singleChapter);
                        }
                        finishCoverLauncher(mActivity);
                    }

                });
    }
}
