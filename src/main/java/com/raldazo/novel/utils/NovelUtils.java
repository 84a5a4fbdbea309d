/*
 * Opens screens of the novel module and provides its display helpers: cover URLs, aspect ratios,
 * compact number strings and divider sizes for the mall list. It also caches objects on disk and
 * reads endpoint addresses from a key map. Navigation starts in JumpNovelPageStart. When the
 * endpoint map, novel user or config is missing, it chains three requests (endpoint map, then user
 * info, then config), each started from the previous one's success callback, before
 * JumpNovelPageEnd opens the page. A progress dialog stays on through the chain and is cancelled
 * on whichever step fails or when the config response arrives. The ACache instance is created once
 * and kept in a static field for every later caller.
 */
package com.raldazo.novel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.FlexibleDividerDecoration;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelInterfaceApiBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelBookMallChildAdapter;
import com.raldazo.novel.ui.bookmall.NovelBookMallMoreActivity;
import com.raldazo.novel.ui.bookmall.NovelBookRankActivity;
import com.raldazo.novel.ui.bookmall.NovelClassifyActivity;
import com.raldazo.novel.ui.bookmall.NovelSearchKeyWordResultActivity;
import com.raldazo.novel.ui.comment.NovelCommentActivity;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.ui.mine.NovelCoinsRecordActivity;
import com.raldazo.novel.ui.mine.NovelFeedBackActivity;
import com.raldazo.novel.ui.mine.NovelMonthTicketActivity;
import com.raldazo.novel.ui.mine.NovelPaymentRecordActivity;
import com.raldazo.novel.ui.mine.NovelRecentBrowseActivity;
import com.raldazo.novel.ui.mine.NovelSettingActivity;
import com.raldazo.novel.ui.mine.NovelWalletActivity;
import com.raldazo.novel.ui.read.NovelReadActivity;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers, and its one static field outlives any single screen.
 */
public class NovelUtils {

    /**
     * Created lazily by getACache and never reset, so every later call gets this same instance
     * whatever context it passes.
     */
    private static ACache mACache;

    public static String getNovelBookImageUrl(NovelBookMallBean bean) {
        return bean.novel_coverimg_addr;
    }

    /**
     * Parses a "width:height" string into width divided by height, for example "16:9" gives about
     * 1.78. An empty string, a string that does not split into exactly two parts, or an unparsable
     * number leaves the default of 2.
     */
    public static float getAspectRatio(NovelBookMallBean bookMallBean) {
        float aspectRatioBean = 2F;
        try {
            if (!TextUtils.isEmpty(bookMallBean.horizonratio)) {
                String[] splitRatio = bookMallBean.horizonratio.split(":");
                if (splitRatio.length == 2) {
                    // A parse failure throws here and is caught below, so aspectRatioBean keeps
                    // its default of 2.
                    aspectRatioBean = Float.parseFloat(splitRatio[0]) / Float.parseFloat(splitRatio[1]);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return aspectRatioBean;
    }

    /**
     * Fills the "{0}" placeholder of the Constants.front_cover template with imgurl and appends
     * the Constants.m3x4 suffix. If either the template or imgurl is empty, the template comes
     * back unchanged.
     */
    public static String replaceFrontUrl_3_4(String imgurl) {
        String front_cover_url = Constants.front_cover;
        if (!TextUtils.isEmpty(front_cover_url) && !TextUtils.isEmpty(imgurl)) {
            front_cover_url = front_cover_url.replace("{0}", imgurl);
            front_cover_url = front_cover_url + Constants.m3x4;
        }
        return front_cover_url;
    }

    /**
     * Same as replaceFrontUrl_3_4, but uses the front_cover21 template and the m2x1 suffix.
     */
    public static String replaceFrontUrl_2_1(String imgurl) {
        String front_cover_url = Constants.front_cover21;
        if (!TextUtils.isEmpty(front_cover_url) && !TextUtils.isEmpty(imgurl)) {
            front_cover_url = front_cover_url.replace("{0}", imgurl);
            front_cover_url = front_cover_url + Constants.m2x1;
        }
        return front_cover_url;
    }


    /**
     * Adds two item decorations, both transparent because color(0) is a fully transparent ARGB
     * value, so they only add spacing. The adapter must answer isGroupPosition and
     * getBeanByPosition for every adapter position, because both size providers query it on each
     * layout pass.
     */
    public static void addRecommendItemDecoration(RecyclerView recyclerView, NovelBookMallChildAdapter adapter, Context context, int hAutoOuterDark, int vAutoOuterDark) {
        //纵线
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(0).newStyle().sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int dividerSize(int position, RecyclerView recyclerView) {
                // The default vertical gap, kept for any styleType not listed below.
                int size = vAutoOuterDark;
                //组 隐藏 标签头
                if (adapter.isGroupPosition(position)) {
                    return 0;
                }

                NovelBookMallBean mallBean = adapter.getBeanByPosition(position);
                // Styles 11, 4 and 13 get no gap. Styles 6 to 10, 12 and 14 get a fixed 11dp
                // converted to pixels. Every other style keeps vAutoOuterDark.
                if (mallBean.styleType == 11
                        || mallBean.styleType == 4
                        || mallBean.styleType == 13) { //隐藏 分隔线
                    size = 0;
                } else if (mallBean.styleType == 6
                        || mallBean.styleType == 7
                        || mallBean.styleType == 8
                        || mallBean.styleType == 9
                        || mallBean.styleType == 10
                        || mallBean.styleType == 12
                        || mallBean.styleType == 14
                ) {
                    size = PhoneHelper.getInstance().dp2Px(11);
                }
                return size;
            }
        }).build());
        //横线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).newStyle().sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
            // Horizontal gap: none above the first item or at group headers, hAutoOuterDark
            // everywhere else.
            @Override
            public int dividerSize(int position, RecyclerView recyclerView) {
                //顶部 分割线边距 为 0
                if (position == 0) {
                    return 0;
                }
                return adapter.isGroupPosition(position) ? 0 : hAutoOuterDark;
            }
        }).build());

    }


    /**
     * Formats a numeric string for display. A decimal below 10, such as the rating "4.9", is
     * returned as is. Integers go through the long overload, so "123456" becomes "12.3" followed
     * by the ten_thousand string. Empty input gives "", and input that fails to parse is returned
     * unchanged.
     */
    public static String getStringByLongNumber(String catId) {
        if (TextUtils.isEmpty(catId)) {
            return "";
        }
        String s = catId;
        if (catId.contains(".")) {//处理 4.9 评分
            try {
                // A decimal of 10 or more, such as "12.5", then fails Long.valueOf. The exception
                // is caught and the original string is returned.
                if (Float.parseFloat(catId) < 10) {
                    return catId;
                }
                long params = Long.valueOf(catId);
                s = getStringByLongNumber(params);
                return s;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return s;
        } else {
            try {
                long params = Long.valueOf(catId);
                s = getStringByLongNumber(params);
                return s;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return s;
        }
    }

    /**
     * Shortens a count using the ten_thousand and billions string resources. Below 100000 it
     * prints the plain number. Below 10^6 it prints one decimal of tens of thousands. Below 10^8
     * it prints whole tens of thousands. Below 10^10 it prints one decimal of units of 10^8. Above
     * that it prints whole units of 10^8.
     */
    public static String getStringByLongNumber(long catId) {
        String ss = "";
        long params = catId;
        // Negative counts are clamped to 0, so they print as "0".
        if (catId < 0) {
            params = 0;
        }
        double p = params;
        if (p < Math.pow(10, 5)) {
            ss = params + "";
        } else if (p < Math.pow(10, 6)) {
            // Example: 123456 / 10^4 = 12.3456, which formats as "12.3".
            float f = ((float) params) / (float) Math.pow(10, 4);
            String temp = String.format(Locale.CHINA, "%.1f", f);
            ss = temp + App.getInstance().getString(R.string.ten_thousand);
        } else if (p < Math.pow(10, 8)) {
            // Example: 2500000 / 10^4 = 250, so the result is "250" followed by the ten_thousand
            // string. The int cast drops the fraction.
            String val = (int) (p / Math.pow(10, 4)) + "";
            ss = val + App.getInstance().getString(R.string.ten_thousand);
        } else if (p < Math.pow(10, 10)) {
            // Example: 123000000 / 10^8 = 1.23, which formats as "1.2" followed by the billions
            // string.
            float f = ((float) params) / (float) Math.pow(10, 8);
            String temp = String.format(Locale.CHINA, "%.1f", f);
            ss = temp + App.getInstance().getString(R.string.billions);
        } else {
            // Example: 25000000000 / 10^8 = 250, so the result is "250" followed by the billions
            // string.
            String val = (int) (p / Math.pow(10, 8)) + "";
            ss = val + App.getInstance().getString(R.string.billions);
        }
        return ss;
    }


    /**
     * Prefers the novel user's Uid turned into a string. With no novel user, it falls back to the
     * current user id stored by SetConfigBean.
     */
    public static String getNovelUserId(NovelUserBean novelUserBean) {
        if (novelUserBean != null) {
            return novelUserBean.Uid + "";
        } else { //从主项目 获取 uid
            return SetConfigBean.getCurrentUserId(App.getInstance().getApplicationContext());
        }

    }

    public static ResultBean getResultBean(Object object) {
        ResultBean resultBean =null;
        try {
            // InitStringFieldAsEmpty makes fastjson set String fields to "" instead of null. A
            // null object or malformed JSON throws, which is caught, and the method then returns
            // null.
            resultBean = JSON.parseObject(object.toString(), ResultBean.class, new Feature[]{Feature.InitStringFieldAsEmpty});
        }catch (Exception parseException){
            parseException.printStackTrace();
        }

        return resultBean;
    }


    /**
     * 根据key 获取 app 动态api
     *
     * @param key
     * @return
     */
    public static String getInterfaceApi(String key) {
        // Returns "" when the endpoint map is not loaded yet, the key is absent or its value is
        // null. A null value throws on trim, which the catch below absorbs.
        String interfaceApi = "";
        try {
            if (NovelConstants.interfaceapi != null && NovelConstants.interfaceapi.containsKey(key)) {
                interfaceApi = NovelConstants.interfaceapi.get(key).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interfaceApi;
    }


    /**
     * 保存 实体对象
     *
     * @param key    key值
     * @param object 实体对象
     */
    public static void saveObject(final String key, final Serializable object) {
        // The write runs on the library thread pool, so this method returns before the object is
        // stored. The object should not be changed after the call.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {

                // Uses the application instance, not a caller context, so the job does not hold an
                // activity.
                ACache aCache = getACache(App.getInstance());
                if (aCache != null) {
                    aCache.put(key, object);
                }
                return null;
            }
        });

    }

    public static ACache getACache(Context context) {
        // Once a cache exists, the context argument is ignored.
        if (mACache != null) {
            return mACache;
        }
        if (context == null) {
            context = App.getInstance().getApplicationContext();
        }
        try {

            // Tries the directory chosen by getCacheDir first. If that fails, the field stays null
            // and the context-based fallback below runs.
            mACache = ACache.get(getCacheDir(context));

        } catch (Exception e) {
            e.printStackTrace();

        }

        if (mACache == null) {
            try {
                mACache = ACache.get(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mACache;
    }

    /**
     * 优先使用可读写的外部缓存目录, 否则使用内部缓存目录
     */
    public static File getCacheDir(Context context) {
        File cacheDir = null;
        try {
            cacheDir = context.getExternalCacheDir();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The external cache directory is used only when it exists and is both readable and
        // writable. Otherwise the internal cache directory is returned.
        if (cacheDir != null && cacheDir.canRead() && cacheDir.canWrite()) {
            return cacheDir;
        }
        return context.getCacheDir();
    }

    /**
     * 页面jump
     *
     * @param pagetype 页面类型
     * @param map      参数
     */
    public static boolean JumpNovelPageStart(String pagetype, Map<String, String> map) {
        // Navigation always targets the activity currently on top. The method returns false if
        // there is none or it is finishing.
        Activity mActivity = App.getInstance().getAppCallBack().getTopActivity();
        if (mActivity != null && !mActivity.isFinishing()) {
            UserBean userBean = App.getInstance().getUserBean();
            // A user who is not logged in is sent to the login screen. The method returns true
            // even though the requested page was not opened.
            if (userBean == null) { //未登录
                LoginAccountActivity.startActivity(mActivity);
                return true;
            }
            // If any one of the endpoint map, novel user or config is missing, the whole request
            // chain runs again from the endpoint map. The page then opens asynchronously, and the
            // false returned here does not mean failure.
            if (NovelConstants.interfaceapi == null
                    || NovelUserBean.getSingleUserBean() == null
                    || NovelConfigBean.getConfigBean() == null) {
                return getNovelInterfaceApi(userBean, pagetype, map, mActivity);
            } else {
                return JumpNovelPageEnd(pagetype, map, mActivity);
            }
        }
        return false;
    }

    /**
     * 获取小说模块的 interfaceapi 接口地址
     *
     * @param pagetype 页面类型
     * @param map      参数
     */
    public static boolean getNovelInterfaceApi(UserBean userBean, String pagetype, Map<String, String> map, Activity mActivity) {
        // Starts the first step of the setup chain and always returns false, because the page can
        // only open later from a callback. The progress dialog shown here is cancelled by
        // whichever later step ends the chain.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog("");
        }

        // The endpoint map itself is fetched from an address that Utils resolves, because
        // NovelUtils.getInterfaceApi cannot work until this map exists.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("novel_interfaceapi"))
                .addMap(App.getInstance().getNovelGetMap())
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean mResultBean = Utils.getResultBean(o);
                        try {
                            // This endpoint signals success with status 0, while the user-info and
                            // config steps expect 200.
                            if (mResultBean != null && mResultBean.status == 0) {
                                NovelInterfaceApiBean mBean = NovelInterfaceApiBean.setNovelInterfaceApiBean(mResultBean.data);
                                if (mBean != null && mBean.interfaceapi != null) {
                                    // The map is stored before autoRegister runs, because
                                    // autoRegister resolves its URL through getInterfaceApi.
                                    NovelConstants.interfaceapi = mBean.interfaceapi;
                                    autoRegister(userBean, pagetype, map, mActivity);
                                    // Returning here leaves the dialog open for the next step. The
                                    // code falling through below only runs on failure.
                                    return;

                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        //隐藏 数据同步弹框
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }


                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                        //隐藏 数据同步弹框
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                    }

                });


        return false;
    }

    /**
     * 自动 注册
     *
     * @param pagetype 页面类型
     * @param map      参数
     */
    public static void autoRegister(UserBean userBean, String pagetype, Map<String, String> map, Activity mActivity) {


        // Without task_data there is no token to send, so the chain stops here and only the dialog
        // is cancelled.
        if (userBean != null && userBean.task_data != null) {
            CanOkHttp.getInstance()
                    .url(NovelUtils.getInterfaceApi("getuserinfo"))
                    .add("token", userBean.task_data.authcode)
                    .add("type", "kmh")
                    .addMap(App.getInstance().getNovelPostMap())
                    .setCacheType(0)
                    .post(2)
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            ResultBean mResultBean = Utils.getResultBean(o);
                            try {
                                // On status 200 the novel user is stored first, then a
                                // NOVEL_EVENT_LOGIN Intent is posted on EventBus, then the config
                                // is fetched.
                                if (mResultBean != null && mResultBean.status == 200) {
                                    NovelUserBean.setUserBean(mResultBean.data);
                                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_LOGIN"));//发送登录通知
                                    getConfig(pagetype, map, mActivity);
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            //隐藏 数据同步弹框
                            if (mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).cancelProgressDialog();
                            }

                        }

                        @Override
                        public void onFailure(int errorType, int errorCode, String msg) {
                            super.onFailure(errorType, errorCode, msg);
                            //隐藏 数据同步弹框
                            if (mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).cancelProgressDialog();
                            }
                        }

                    });
        } else if (mActivity instanceof BaseActivity) {
            //隐藏 数据同步弹框
            ((BaseActivity) mActivity).cancelProgressDialog();
        }

    }


    /**
     * 获取配置文件config
     *
     * @param pagetype 页面类型
     * @param map      参数
     */
    public static void getConfig(String pagetype, Map<String, String> map, Activity mActivity) {
        CanOkHttp.getInstance()
                .url(getInterfaceApi("getconfig"))
                .addMap(App.getInstance().getNovelGetMap())
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        //隐藏 数据同步弹框
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                        ResultBean resultBean = Utils.getResultBean(o);
                        try {
                            // The page opens only when a config with status 200 was stored.
                            // Otherwise the chain ends silently with the dialog already closed.
                            if (resultBean != null && resultBean.status == 200) {
                                NovelConfigBean.setConfigBean(resultBean.data);
                                JumpNovelPageEnd(pagetype, map, mActivity);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                        //隐藏 数据同步弹框
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).cancelProgressDialog();
                        }
                    }
                });

    }


    /**
     * 页面 最终 处理
     *
     * @param pagetype 页面类型
     * @param map      参数
     */
    public static boolean JumpNovelPageEnd(String pagetype, Map<String, String> map, Activity mActivity) {
        String novel_id;
        String bookId;
        String bookName;
        if ("novelrank".equals(pagetype)) {
            //排行榜页面
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelBookRankActivity.class));
            return true;
        } else if ("novelclassify".equals(pagetype)) {//分类排行
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelClassifyActivity.class));
            return true;
        } else if ("noveldetail".equals(pagetype)) {//小说详情页面
            String novelId = "";
            if (map.containsKey("novel_id")) {
                novelId = map.get("novel_id");
            }
            String chapter_id = "";
            if (map.containsKey("novel_chapterid")) {
                chapter_id = map.get("novel_chapterid");
            }

            // -1 marks a missing or unparsable id and is checked after parsing.
            int novel_id_number = -1;
            if (!TextUtils.isEmpty(novelId)) {
                try {
                    novel_id_number = Integer.parseInt(novelId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            int chapter_id_number = -1;
            if (!TextUtils.isEmpty(chapter_id)) {

                try {
                    chapter_id_number = Integer.parseInt(chapter_id);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // With a valid novel id and a chapter id, it opens the reader at that chapter. With a
            // valid novel id and no chapter id, it opens the detail page. Without a valid novel
            // id, nothing opens, but the method still returns true.
            if (novel_id_number != -1) {
                if (chapter_id_number == -1) {
                    NovelDetailActivity.startActivity(mActivity, novel_id_number);
                } else {
                    NovelReadActivity.startActivity(mActivity, novel_id_number, chapter_id_number, 0);
                }
            }
            return true;
        } else if ("novelbook".equals(pagetype)) {//书籍页面
            bookId = null;
            if (map.containsKey("novel_bookid")) {
                bookId = map.get("novel_bookid");
            }
            if (!TextUtils.isEmpty(bookId)) {
                int bookIdNumber = -1;
                try {
                    bookIdNumber = Integer.parseInt(bookId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A book id that does not parse stays -1, so no screen is started.
                if (bookIdNumber != -1) {
                    NovelBookMallMoreActivity.startActivity(mActivity, bookIdNumber);
                }
            }

            return true;
        } else if ("novelcomment".equals(pagetype)) {//评论页面
            bookId = null;
            novel_id = null;
            bookName = null;
            if (map.containsKey("novel_id")) {
                novel_id = map.get("novel_id");
            }

            if (map.containsKey("novel_name")) {
                bookName = map.get("novel_name");
            } else {
                // bookId was just set to null, so a missing novel_name passes a null name.
                bookName = bookId;
            }

            try {
                // A missing or non-numeric novel_id makes parseInt throw. The exception is caught,
                // so no comment screen opens.
                NovelCommentActivity.startActivity(mActivity, bookName, Integer.parseInt(novel_id));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if ("novelsearch".equals(pagetype)) {//搜索页面-精准关键字搜索
            NovelSearchKeyWordResultActivity.startActivity(mActivity);
        } else if ("novelwallet".equals(pagetype)) {//电子钱包
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelWalletActivity.class));
        } else if ("novelrecent".equals(pagetype)) {//最近浏览
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelRecentBrowseActivity.class));
        } else if ("novelfeedback".equals(pagetype)) {//意见反馈
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelFeedBackActivity.class));
        } else if ("novelsetup".equals(pagetype)) {//设置
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelSettingActivity.class));
        } else if ("novelrecharge".equals(pagetype)) {//购买金币页面
            NovelBuyReadCoinActivity.startActivity(null, mActivity);
        } else if ("novelrechargerecord".equals(pagetype)) {//金币记录页面
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelCoinsRecordActivity.class));
        } else if ("noveluserecord".equals(pagetype)) {//阅读（交易/消费）记录页面
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelPaymentRecordActivity.class));
        } else if ("novelmonthticket".equals(pagetype)) {//月票记录页面
            Utils.startActivity(null, mActivity, new Intent(mActivity, NovelMonthTicketActivity.class));
        }
        // Reached by the comment, search, wallet, recent, feedback, setup, recharge, record and
        // month-ticket branches, and by any unknown pagetype.
        return false;
    }

}
