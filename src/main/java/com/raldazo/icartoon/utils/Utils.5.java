package com.raldazo.icartoon.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import com.applog.log.AppLog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.util.CanOkHttpUtil;
import com.canyinghao.canrecyclerview.FlexibleDividerDecoration;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.GameNewsBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendOriginalBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.ui.gamecenter.GameNewsContentActivity;
import com.raldazo.icartoon.view.comparator.HotComparator;
import com.raldazo.icartoon.view.comparator.ScoreComparator;
import com.raldazo.icartoon.view.comparator.TimeComparator;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {
    /**
     * androidManifest 中定义的字段  string类型
     */
    public static String getConfigString(String key) {

        String value = "";
        try {
            ApplicationInfo info = App.getInstance().getBaseContext().getPackageManager()
                    .getApplicationInfo(App.getInstance().getBaseContext().getPackageName(), PackageManager.GET_META_DATA);
            // Returns null (after logging) when the key is missing. A null metaData throws, which
            // is caught and leaves "".
            value = info.metaData.getString(key);
            if (value == null) {
                AppLog.e("please set config value for " + key + " in manifest.xml first");
            }
        } catch (Exception e) {
            AppLog.e(e);
        }
        return value;
    }

    public static int getConfigInt(String key) {
        int value;
        try {
            // A missing key reads as 0, the Bundle default, and a missing package is logged and
            // also gives 0. Callers cannot tell either case from a real 0.
            value = App.getInstance().getBaseContext().getPackageManager()
                    .getApplicationInfo(App.getInstance().getBaseContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.e("please set config value for " + key + " in manifest.xml first");
            value = 0;
        }
        return value;

    }
    /**
     * 获取接口路径
     */
    public static String getInterfaceApi(String type) {
        String result = "https://x.x";
        try {
            // 接口配置信息
            Map<String, String> interfaceapi;
            // Uses the in-memory table when it holds the key. Only when the table is null is the
            // cached "config" object loaded through setAllPath, and the table is then checked
            // again.
            if (Constants.interfaceapi != null && Constants.interfaceapi.containsKey(type)) {
                interfaceapi = Constants.interfaceapi;
                result = interfaceapi.get(type).trim();
            }

            if (Constants.interfaceapi == null) {

                ACache cache = getUserACache(App.getInstance().getApplicationContext());
                if (cache != null) {
                    Object ob = cache.getAsObject("config");
                    if (ob instanceof ConfigBean) {
                        ConfigBean configApiBean = (ConfigBean) ob;
                        setAllPath(configApiBean);
                    }
                }

                if (Constants.interfaceapi != null) {
                    interfaceapi = Constants.interfaceapi;
                    if (Constants.interfaceapi.containsKey(type)) {
                        result = interfaceapi.get(type).trim();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default value means the key was found in neither the in-memory table nor the cached
        // config. It is still returned to the caller.
        if ("https://x.x".equals(result))
            AppLog.e("config中没有：" + type);

        return result;
    }

    /**
     * 打点登陆
     */
    public static void loginmark() {
        try {
            UserBean userBean = App.getInstance().getUserBean();
            // Without community_data there is no auth token to send, so nothing is posted. Any
            // failure building the request is swallowed.
            if (userBean == null || userBean.community_data == null)
                return;

            CanOkHttp.getInstance().setApplicationJson(true)
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .addJSON("type", userBean.type)
                    .addJSON("openid", userBean.openid)
                    .url(Utils.getInterfaceApi("data_loginmark"))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int getLimitCollection() {
        int limitcollect = 0;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            limitcollect = userBean.limitcollect;
        }
        // Zero is treated as "not set" for both a logged-out user and an unset field, giving the
        // limit of 100.
        if (limitcollect == 0) {
            limitcollect = 100;
        }
        return limitcollect;
    }

    /**
     * 漫画排序
     *
     * @param type 0 随机轮转  2 时间  3 人气热度  4 评分
     */
    public static List<ComicInfoBean> sortBook(List<ComicInfoBean> list, int type) {
        List<ComicInfoBean> copyList = new ArrayList<>(list);
        switch (type) {
            case 2:
                Collections.sort(copyList, new TimeComparator());
                break;
            case 3://人气热度
                Collections.sort(copyList, new HotComparator());
                break;
            case 4://评分
                Collections.sort(copyList, new ScoreComparator());
                break;
            case 0:
                List<ComicInfoBean> randomList = copyList;
                try {
                    double index = Math.random();
                    int size = copyList.size();
                    double index2 = index * size;
                    int index3 = (int) index2;
                    // Rotates the list around a random start index rather than shuffling it.
                    // Math.random() is below 1, so index3 is always below size: with 5 items and
                    // 0.62, index3 is 3 and the result is items 3,4,0,1,2. An empty list gives
                    // index3 0 and an empty result.
                    randomList = new ArrayList<>(copyList.subList(index3, copyList.size()));
                    for (int i = 0; i < index3; i++) {
                        randomList.add(copyList.get(i));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return randomList;
        }
        return copyList;
    }

    /**
     * 推荐排序
     */
    public static RecommendAllBean sortRecommend(RecommendAllBean bean) {

        List<RecommendOriginalBean> list = new ArrayList<>();
        // Items are modified in place and the same bean is returned; only each comic_info list is
        // replaced by a sorted copy.
        for (RecommendOriginalBean item : bean.book) {
            item.comic_info = sortBook(item.comic_info, item.config.order_type);
            list.add(item);
        }
        bean.book = list;
        return bean;
    }

    public static float getAspectRatio(MainRecommendComicBean bean) {
        float ratio = 2f;


        try {
            if (!TextUtils.isEmpty(bean.horizonratio)) {
                String[] horizonratios = bean.horizonratio.split(":");
                if (horizonratios.length == 2) {
                    // "16:9" gives about 1.78. An empty value or one without exactly two parts
                    // keeps the default of 2, and an unparsable number is caught and also keeps 2.
                    ratio = Float.parseFloat(horizonratios[0]) / Float.parseFloat(horizonratios[1]);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ratio;
    }

    private static String deviceId = "";
    private static String deviceAes = "";

    public static String getDeviceId() {
        // An empty id is not cached, so the lookup is retried on every call until it yields a
        // value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PhoneHelper.getInstance().getIME();
        }
        return deviceId;
    }

    public static String getDeviceAes() {
        if (TextUtils.isEmpty(deviceAes)) {
            String deviceId = getDeviceId();
            // The encrypted form is cached only once a non-empty id exists.
            if (!TextUtils.isEmpty(deviceId)) {
                deviceAes = EasyAES.encryptString(deviceId);
            }
        }
        return deviceAes;
    }

    /**
     * 获取当前登录用户的uid
     */
    public static String getUserId(UserBean bean) {
        return bean != null ? bean.Uid : SetConfigBean.getCurrentUserId(App.getInstance().getApplicationContext());
    }

    /**
     * 先逐渐褪去然后逐渐显示
     *
     * @param view 动画对象
     */
    public static void animFadeOutIn(View view) {
        animFadeOut(view, 1000);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(2000);
        // The start offset equals the 1000 ms fade-out so the fade-in follows it. fillAfter keeps
        // the final alpha after the animation ends.
        aa.setStartOffset(1000);
        aa.setFillAfter(true);
        if (view != null) {
            view.startAnimation(aa);
        }
    }

    public static void animFadeIn(View view) {
        // Unlike the overload below, this sets the view's alpha property itself, so the result
        // persists without fillAfter.
        view.setAlpha(0);
        view.animate().alpha(1).setDuration(500);
    }

    // 逐渐显示动画
    public static void animFadeIn(View view, long time) {
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(time);
        aa.setFillAfter(true);
        if (view != null) {
            view.startAnimation(aa);
        }
    }

    /**
     * 逐渐消失
     *
     * @param view 动画对象
     */
    public static void animFadeOut(View view) {
        animFadeOut(view, 2000);
    }

    /**
     * 逐渐消失
     *
     * @param view 动画对象
     */
    public static void animFadeOut(View view, long time) {
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(time);
        aa.setFillAfter(true);
        if (view != null) {
            view.startAnimation(aa);
        }
    }

    public static void addRecommendItemDecoration(RecyclerView recyclerView, final RecommendAdapter adapter, Context context, final int divider0, final int divider1, final int divider2, final int divider3) {

        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT).newStyle()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (adapter.isGroupPosition(position)) {
                            return 0;
                        }
                        MainRecommendComicBean bean = adapter.getBeanByPosition(position);

                        if (bean != null) {
                            if (bean.styleType == -1) {
                                return divider1;
                            } else if (bean.styleType == -10) {
                                return 0;
                            } else if (bean.styleType == -2
                                    || bean.styleType == 69
                                    || bean.styleType == 51
                                    || bean.styleType == 50
                                    || bean.styleType == 49
                                    || bean.styleType == 42
                                    || bean.styleType == 41
                                    || bean.styleType == 40
                                    || bean.styleType == 39
                                    || bean.styleType == 38
                                    || bean.styleType == 37) {
                                return 0;
                            } else if (bean.styleType >= 16
                                    && bean.styleType <= 22) {
                                return 0;
                            } else if (bean.styleType == 23
                                    || bean.styleType == 24
                                    || (bean.styleType >= 29 && bean.styleType <= 31)) {
                                return divider1;
                            } else if (bean.styleType == 36 || bean.styleType == 72) {
                                return 0;
                            } else if (bean.styleType == 6 || bean.styleType == 8
                                    || bean.styleType == 11 || bean.styleType == 13
                                    || bean.styleType == 14 || bean.styleType == 15
                                    || bean.styleType == 32 || bean.styleType == 33) {
                                return divider1;
                            } else {
                                // Styles not listed above take their width from outerwidth: 0, 1
                                // and 2 map to divider0, divider1 and divider2. Any other value
                                // falls through to divider1.
                                int outerwidth = bean.outerwidth;
                                if (outerwidth == 0) {
                                    return divider0;
                                } else if (outerwidth == 1) {
                                    return divider1;
                                } else if (outerwidth == 2) {
                                    return divider2;
                                }
                            }
                        }

                        return divider1;
                    }
                }).build());

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT)
                .newStyle().sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Position 0 never gets a top divider. In the fallback branch group
                        // positions get none either.
                        if (position != 0) {
                            int type = adapter.getTypeByPosition(position);
                            if (type >= 37
                                    && type <= 59) {
                                return 0;
                            } else if (type == -2 || type == -1 || type == 16
                                    || type == 18 || type == 19 || type == 20
                                    || type == 21 || type == 22 || type == 36
                                    || type == 71 || type == 72
                                    || type == 74 || type == 77) {
                                return 0;
                            } else if (type == 23 || type == 24
                                    || type == 29 || type == 30 || type == 31) {
                                return divider3;
                            } else {
                                if (!adapter.isGroupPosition(position)) {
                                    return divider1;
                                }
                                return 0;
                            }
                        }
                        return 0;
                    }
                }).build());
    }


    /**
     * 获取剪切板上的作品id
     */
    public static ClipBean getClipComicId(Context activity) {
        try {
            String str = "";
            AppLog.e("sharecode:" + str);
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipboard != null) {

                ClipData data = myClipboard.getPrimaryClip();
                if (data == null) {
                    return null;
                }
                if (data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    // A non-text first item makes getText() null. That exception is caught below
                    // and null is returned.
                    str = item.getText().toString();
                    AppLog.e("sharecode:" + str);
                }

                if (!TextUtils.isEmpty(str) && str.startsWith(Constants.LOCAL_PROTOCOL)) {
                    Map<String, String> mMap = parseUrl(str);

                    ClipBean bean = new ClipBean();
                    // "comic_id" takes precedence; "id" is read only when comic_id is absent or
                    // empty.
                    if (mMap.containsKey("comic_id")) {
                        bean.comicId = mMap.get("comic_id");
                    }
                    if (TextUtils.isEmpty(bean.comicId) && mMap.containsKey("id")) {
                        bean.comicId = mMap.get("id");
                    }
                    if (mMap.containsKey("sharecode")) {
                        bean.shareCode = mMap.get("sharecode");
                        bean.isShareCode = true;
                    }
                    // The clipboard is emptied once a matching link has been read, so the same
                    // link is not picked up on the next call.
                    ClipData clip = ClipData.newPlainText("text", "");
                    myClipboard.setPrimaryClip(clip);
                    return bean;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * url解析成map
     */
    public static Map<String, String> parseUrl(String url) {
        Map<String, String> map = new ArrayMap<>();
        // Only the parts before and after the first "?" are used. A value containing "=" keeps
        // only the text up to its second "=", and nothing is URL-decoded. "a?x=1&y" gives host
        // "a", x "1" and y "". A bare "?" splits into no parts, and an empty map is returned.
        String[] splitUrl = url.split("\\?");
        if (splitUrl.length < 1) {
            return map;
        }
        String host = splitUrl[0];
        map.put("host", host);
        if (splitUrl.length > 1) {
            String paramsUrl = splitUrl[1];
            String[] paramsUrlList = paramsUrl.split("&");
            for (int i = 0; i < paramsUrlList.length; i++) {
                String[] paramsUrlListitem = paramsUrlList[i].split("=");
                if (paramsUrlListitem.length == 1) {
                    map.put(paramsUrlListitem[0], "");
                } else if (paramsUrlListitem.length >= 2) {
                    map.put(paramsUrlListitem[0], paramsUrlListitem[1]);
                }
            }
        }
        return map;
    }

    /**
     * 得到周一查询的时间戳
     */
    public static long getWeekMonDayTime() {
        Calendar cd = Calendar.getInstance();
        cd.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE), 0, 0, 0);
        // Starts from midnight today, then moves to Monday (DAY_OF_WEEK 2) within the calendar's
        // own week. Where weeks start on Monday this is always the current or an earlier day.
        if (cd.getFirstDayOfWeek() != Calendar.SUNDAY) {  // 一周首日不是周日
            cd.set(Calendar.DAY_OF_WEEK, 2);
            return cd.getTime().getTime();
        } else {
            if (cd.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) //周日作为第一天
            {
                cd.set(Calendar.DAY_OF_WEEK, 2);
                // With Sunday as the first day of the week, setting Monday on a Sunday moves
                // forward to the next day, so one week (604,800,000 ms, which still fits in int)
                // is taken off to reach the Monday just past.
                return cd.getTime().getTime() - 7 * 24 * 3600 * 1000;
            } else {
                cd.set(Calendar.DAY_OF_WEEK, 2);
                return cd.getTime().getTime();
            }
        }
    }

    public static boolean isNeedVipParam(UserBean userBean) {
        // All three must hold: a user, card VIP status and a level of at least
        // Constants.limitlevel.
        return userBean != null && Utils.isVip(userBean.is_card_vip) && userBean.user_level >= Constants.limitlevel;
    }

    public static String getCommentImageKey(String storageType, String contentId, String userId, String picName) {
        return "file/" + contentId + "/" + userId + "/" + picName;
    }

    /**
     * 跳转游戏
     */
    public static void startGame(Context activity, GameNewsBean.GameBean bean) {
        startGame(activity, bean, null);
    }

    /**
     * 跳转游戏
     */
    public static void startGame(Context activity, GameNewsBean.GameBean bean, View view) {
        noMultiClick(view);
        // A positive isgame opens the game detail page; zero or negative opens the news content
        // page for the same id.
        if (bean.isgame > 0) {
            GameDetailActivity.startActivity(activity, bean.id);
        } else {
            GameNewsContentActivity.startActivity(activity, bean.id);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> apps = pm.getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (apps != null) {
                for (int i = 0; i < apps.size(); i++) {
                    pName.add(apps.get(i).packageName);
                }
            }
            // Builds the full list of installed package names and checks membership. Any failure
            // reports the app as not installed.
            return pName.contains(packageName);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;

    }

    public static void openApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(null, context, intent);
        }
    }

    /**
     * @param packageName（包体名）
     * @return 下载进度或者下载状态
     */
    public static String appStatus(String packageName) {
        String appStatus = "";
        String downloadStatus = "";
        if (App.getInstance().downLoadBeanMap.containsKey(packageName)) {
            GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(packageName);
            // Percent is computed in float so a byte count above the int range does not overflow,
            // e.g. 30 of 120 bytes gives 25. Type 2 shows it as "25%", 0 and 1 show fixed status
            // strings, and any other type or an unknown package falls back to the default download
            // text.
            int i = (int) (((float) downLoadBean.bytesRead / (float) downLoadBean.contentLength) * 100);
            appStatus = String.valueOf(i);
            switch (downLoadBean.type) {
                case 0:
                    downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_down_pause2);
                    break;
                case 1:
                    downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_wait_install2);
                    break;
                case 2:
                    downloadStatus = appStatus + "%";
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(downloadStatus)) {
            downloadStatus = App.getInstance().getApplicationContext().getString(R.string.game_down_text);
        }
        return downloadStatus;
    }


    /**
     * 是否为H5游戏
     */
    public static boolean isH5Game(String packageName) {
        // Matches "H5" or "h5" anywhere in the name; an empty or null name is never an H5 game.
        if (!TextUtils.isEmpty(packageName) && (packageName.contains("H5") || packageName.contains("h5")))
            return true;
        else return false;
    }

    public static String getDownLoadDir() {
        return getDownLoadDir(null);
    }
    public static String getDownLoadDir(Context context) {
        String path = "";
        try {
            if (context == null) {
                context = App.getInstance().getApplicationContext();
            }
            // Prefers the app's external "download" folder, then the external cache. If both are
            // null an empty string is returned. A non-empty result always ends with "/".
            File dir = context.getExternalFilesDir("download");
            if (dir == null) {
                dir = context.getExternalCacheDir();
            }
            path = dir != null ? dir.getAbsolutePath() : "";
        } catch (Throwable e) {
            e.printStackTrace();
            path = "/sdcard/Android/" + context.getPackageName() + "/cache/";
        }
        if (!TextUtils.isEmpty(path)) {
            if (!path.endsWith("/")) {
                path = path + "/";
            }
        }
        return path;
    }

    /**
     * 下载临时文件名：url 的 MD5 加上原扩展名
     */
    public static String getDownTempPath(String url) {

        String type = "";
        if (url.contains(".")) {
            // The extension is everything after the last ".", so "x.apk" keeps ".apk" on the MD5
            // name. If hashing throws, the raw url is returned instead.
            type = url.substring(url.lastIndexOf(".") + 1);
            type = "." + type;
        }
        try {
            return CanOkHttpUtil.MD5StringTo32Bit(url, true) + type;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 将数字换成中文汉字单位（万，亿）
     */
    public static String getChinaCountUnit(long count) {
        StringBuffer sb = new StringBuffer();//存放结果
        if (count < 10000) {
            sb.append(count);
        } else if (count < 100000000) {
            // Integer division truncates, so 12,345 gives "1万" and 99,999,999 gives "9999万".
            sb.append(count / 10000 + "万");
        } else if (count >= 100000000) {
            // Above 100 million the remainder is shown in units of 10,000 and anything below that
            // is dropped. 123,456,789 gives "1亿2345万", and 100,005,000 gives just "1亿".
            long tempI = count / 100000000;
            long tempJ = count - (tempI * 100000000);
            long tempK = tempJ / 10000;
            if (tempK == 0) {
                sb.append(tempI + "亿");
            } else {
                sb.append(tempI + "亿" + tempK + "万");
            }
        }

        return sb.toString();
    }

    /**
     * 年中的第几周
     */
    public static String getWeekOfYear(long timeMillis, String regex) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String[] datas = format.format(new Date(timeMillis)).split("-");
            int year = Integer.parseInt(datas[0]);
            int month = Integer.parseInt(datas[1]);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);// 以周一为首日
            calendar.set(Calendar.WEEK_OF_YEAR, 1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//周日
            // 第一周的周日恰为1月1日时，周数减一
            boolean first = (calendar.get(Calendar.MONTH) + 1) == 1 && calendar.get(Calendar.DATE) == 1;

            calendar.setTime(new Date(timeMillis));
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            // A late-December date can already count as week 1 of the next year. It is shown as
            // week 53 of its own year instead.
            if (week == 1 && month == 12) { // 12月末已算作下一年的第1周
                week = 53;
            }

            String weekText = year + "年第" + (first ? (week - 1) : week) + "周";
            return weekText;

        } catch (NumberFormatException e) {
            return "本周";
        }
    }

    public static String getWeekStartQueryTimeC(long timeMillis, SimpleDateFormat format) {
        try {
            Calendar cd = Calendar.getInstance();
            cd.setTime(new Date(timeMillis));
            cd.set(cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE), 0, 0, 0);
            if (cd.getFirstDayOfWeek() != Calendar.SUNDAY) {  // 一周首日不是周日
                cd.set(Calendar.DAY_OF_WEEK, 2);
                // Monday midnight plus 7 days minus 6 hours is 18:00 on the Sunday that closes the
                // week, e.g. any Wednesday maps to the following Sunday 18:00.
                return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
            } else {
                if (cd.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) //周日作为第一天
                {
                    cd.set(Calendar.DAY_OF_WEEK, 2);
                    // On a Sunday in a Sunday-first calendar, Monday lands on the next day, and
                    // the +7 and -7 days cancel out. The result is therefore 18:00 on that same
                    // Sunday.
                    return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
                } else {
                    cd.set(Calendar.DAY_OF_WEEK, 2);
                    return format.format(new Date(cd.getTime().getTime() + 7 * 24 * 3600 * 1000 - 3600 * 1000 * 6));
                }
            }
        } catch (NumberFormatException e) {
            return format.format(new Date(timeMillis));
        }
    }


}
