package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.logger.core.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import proto3.Track;

import skin.support.SkinCompatManager;

/**
 * @des utils
 */
public class Utils {

    /**
     * -----------------------------------系統相關---------------------------------------------------
     */


    /**
     * 获取设备名称
     */
    public static String getSystemDeviceName(Context mContext) {
        // The "device_name" global setting is read only on API 17 and above; older devices get an
        // empty string, which replace() turns into null so it never matches a list entry.
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getString(
                    mContext.getContentResolver(), "device_name");
        } else {
            return "";
        }
    }

    public static String getSystemDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getUpToServerDeviceName(Context mContext) {
        return getUpToServerDeviceName(mContext, null);
    }

    /**
     * Resolves the device name to report for the current user. With no logged-in user the result
     * is always "Android". It returns an empty string when the stored choice equals the "none"
     * option.
     */
    public static String getUpToServerDeviceName(Context mContext, List<String> deviceNames) {
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return "Android";
        }

        String noDevice = mContext.getString(R.string.device_select_none);
        String deviceName = SetConfigBean.getSelectDeviceName(mContext, bean.Uid);
        String deviceTag = SetConfigBean.getSelectDeviceTitle(mContext, bean.Uid);
        String deviceValue = SetConfigBean.gutSelectDeviceNameCustom(mContext, bean.Uid);

        // Only VIP users may show a custom value. When the custom display is on, the result is the
        // title plus the custom value, e.g. tag "from " and value "Tablet" give "from Tablet".
        if (Utils.isVip(bean.is_card_vip)) {
            if (SetConfigBean.isShowSelectDeviceCustom(mContext)) {
                if (!noDevice.equals(deviceValue)) {
                    return deviceTag + deviceValue;
                }
            } else {
                // With no stored choice yet, the name is derived from the system name and model
                // rather than left blank.
                if (TextUtils.isEmpty(deviceName)) {
                    return getUserDefaultDeviceName(mContext, deviceNames);
                }
                if (!noDevice.equals(deviceName)) {
                    return deviceName;
                }
            }
        } else {
            if (TextUtils.isEmpty(deviceName)) {
                return getUserDefaultDeviceName(mContext, deviceNames);
            }
            if (!noDevice.equals(deviceName)) {
                return deviceName;
            }
        }
        return "";
    }

    /**
     * 获取用户最匹配的系统设备名
     */
    private static String getUserDefaultDeviceName(Context mContext, List<String> deviceNames) {
        if (Utils.isNotEmpty(deviceNames)) {
            String def = "Android";
            String sys3 = replace(getSystemDeviceName(mContext));
            String sys4 = replace(getSystemDeviceModel());
            for (String deviceName : deviceNames) {
                boolean match1 = false, match2 = false;
                String str = replace(deviceName);
                if (sys3 != null && str != null && sys3.equalsIgnoreCase(str)) {
                    match1 = true;
                }
                if (sys4 != null && str != null && sys4.equalsIgnoreCase(str)) {
                    match2 = true;
                }
                if (match1 || match2) {
                    return deviceName;
                }
            }
            return def;
        } else {
            return "Android";
        }
    }

    /**
     * Seeds the stored device choices for the logged-in user and does nothing when no user is
     * logged in. For VIP users an existing choice is kept and only an empty one is filled. For
     * other users the stored name is replaced by the best match unless it is "Android" or already
     * equal to it.
     */
    public static void initSaveDeviceName(Context mContext, List<String> deviceNames) {
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }

        String deviceName = SetConfigBean.getSelectDeviceName(mContext, bean.Uid);
        if (Utils.isVip(bean.is_card_vip)) {
            if (TextUtils.isEmpty(deviceName)) {
                SetConfigBean.putSelectDeviceName(mContext, bean.Uid, getUserDefaultDeviceName(mContext, deviceNames));
            }
        } else {
            //不是vip 改为默认系统最匹配名称
            String name = getUserDefaultDeviceName(mContext, deviceNames);
            if (!"Android".equals(deviceName) && !name.equals(deviceName)) {
                SetConfigBean.putSelectDeviceName(mContext, bean.Uid, name);
            }
        }

        // The custom value is written only when empty, so a value the user has chosen is never
        // overwritten here.
        String deviceValue = SetConfigBean.gutSelectDeviceNameCustom(mContext, bean.Uid);
        if (TextUtils.isEmpty(deviceValue)) {
            String custom = getUserDefaultDeviceName(mContext, deviceNames);
            SetConfigBean.putSelectDeviceNameCustom(mContext, bean.Uid, custom);
        }
    }

    /**
     * Empty input becomes null so that blank names never compare equal in
     * getUserDefaultDeviceName.
     */
    private static String replace(String str) {
        return TextUtils.isEmpty(str) ? null : str.replace(" ", "");
    }

    /**
     * Input is a size in KB. Units step by 1024: 512 gives "512KB", 1536 gives "1.50M", and
     * 1572864 gives "1.50G". Sizes of 1073741824 or more give an empty string.
     */
    public static String formatKBSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeStr ;
        if (size == 0) {
            fileSizeStr = "0KB";
        }else if (size < 1024) {
            fileSizeStr = size + "KB";
        } else if (size < 1048576) {
            fileSizeStr = decimalFormat.format(size / 1024d) + "M";
        } else if (size < 1073741824) {
            fileSizeStr = decimalFormat.format(size / 1048576d) + "G";
        } else {
            fileSizeStr = "";
        }
        return fileSizeStr;
    }

    /**
     * Null or unparsable text is logged and yields 0, so callers cannot tell a failure from a real
     * zero.
     */
    public static double parseDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (Exception err) {
            LogUtil.e(err);
            return 0;
        }
    }

    public static void gotoDuiba(Context mContext) {
        // The welfare-center hint flag is cleared before the page opens.
        SetConfigBean.putShowWelfareCencterHint(mContext, false);
        WebActivity.startActivity(mContext, null, Constants.duiba_url);

    }

    public static void updateComicRead(String comicIdStr, String chapterIdStr, int mReadMode, long start,
                                       UserBean mUserBean, int mModel) {
        try {
            if (mUserBean == null || mUserBean.community_data == null) {
                return;
            }
            // Reading time in whole seconds, e.g. a start 90,500 ms ago gives 90. A negative span,
            // as after a clock change, becomes 0 and nothing is sent. A span over one day is
            // replaced by 10 seconds.
            long totalTime = (System.currentTimeMillis() - start) / 1000;
            if (totalTime < 0) {
                totalTime = 0;
            }
            if (totalTime > 24 * 60 * 60) {
                totalTime = 10;
            }
            if (totalTime == 0) {
                return;
            }

            long comicId = 0;
            long chapterId = 0;

            // If either id fails to parse, the ids that did not parse stay 0 and the report is
            // still sent.
            try {
                comicId = Long.parseLong(comicIdStr);
                chapterId = Long.parseLong(chapterIdStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Map<String, String> param = new HashMap<>();
            param.put("img_cnt", String.valueOf(mModel));
            UMengHelper.getInstance().setPhoneId(param);
            // The event id is the MD5 of uid, chapter, start and duration joined together, so the
            // same reading session always produces the same id.
            Track.ReadTrackingPro  readTrackingPro = Track.ReadTrackingPro.newBuilder()
                    .setUid(mUserBean.Uid)
                    .setIsWifi(DownLoadService.netType == 1 ? 1 : 0)
                    .setReadSec(totalTime)
                    .setComicId(comicId)
                    .setChapterId(chapterId)
                    .setBeginTime(start)
                    .setEventId(MD5Util.makeMD5(mUserBean.Uid + chapterId + start + totalTime))
                    .setPlatformname("android")
                    .setProductname(Constants.PRODUCT_NAME)
                    .setClientChannel(getUmengChannel(App.getInstance()))
                    .setClientVersion(PhoneHelper.getInstance().getVersion())
                    .setDeviceId(InfoUtils.getDeviceId())
                    .putAllProperties(param)
                    .build();
            final byte[] body = readTrackingPro.toByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), body);
            String url = getInterfaceApi("v2_logger_read");
            // This report carries the user's community auth code as a bearer token. It is skipped
            // entirely when community_data is null.
            Request request = new Request.Builder().addHeader("Authorization", "Bearer " + mUserBean.community_data.authcode)
                    .url(url).post(requestBody).build();
            // Fire-and-forget: the response and any failure are ignored.
            CanOkHttp.getInstance().getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void initAtMainActivity() {
        Utils.updateComicReadReStart();
    }

    /**
     * 上报 页面停留
     */
    public static void reportEtrackingPage(UmengCommonPvBean pvBean) {
        try {
            int viewDuration = (int) pvBean.view_duration;
            long enter_time = pvBean.enter_time;
            String source_page_id = UMengHelper.getInstance().getCurrentPageId(pvBean.source_page_id) ;
            String current_page_id = UMengHelper.getInstance().getCurrentPageId(pvBean.current_page_id);
            if(viewDuration<=0) return;
            String to_page_id = "online_tracking";
            // Only non-empty fields of the bean go into the properties map, so absent ids are
            // omitted rather than sent blank.
            Map<String,String> param = new HashMap<>();
            if (!TextUtils.isEmpty(pvBean.comic_id)) {
                param.put("comic_id", pvBean.comic_id);
            }
            if (!TextUtils.isEmpty(pvBean.community_id)) {
                param.put("community_id", pvBean.community_id);
            }
            if (!TextUtils.isEmpty(pvBean.topic_id)) {
                param.put("topic_id", pvBean.topic_id);
            }
            if (!TextUtils.isEmpty(pvBean.novel_id)) {
                param.put("novel_id", pvBean.novel_id);
            }
            if (!TextUtils.isEmpty(pvBean.search_keyword)) {
                param.put("search_keyword", pvBean.search_keyword);
            }
            if (!TextUtils.isEmpty(pvBean.post_id)) {
                param.put("post_id", pvBean.post_id);
            }
            if (!TextUtils.isEmpty(pvBean.goto_url)) {
                param.put("goto_url", pvBean.goto_url);
            }
            if (!TextUtils.isEmpty(pvBean.card_id)) {
                param.put("card_id", pvBean.card_id);
            }
            if (!TextUtils.isEmpty(pvBean.prop_id)) {
                param.put("prop_id", pvBean.prop_id);
            }
            if (!TextUtils.isEmpty(pvBean.exchange_id)) {
                param.put("exchange_id", pvBean.exchange_id);
            }
            if (!TextUtils.isEmpty(pvBean.giftpack_id)) {
                param.put("giftpack_id", pvBean.giftpack_id);
            }
            if (!TextUtils.isEmpty(pvBean.book_id)) {
                param.put("book_id", pvBean.book_id);
            }
            if (!TextUtils.isEmpty(pvBean.sort_id)) {
                param.put("sort_id", pvBean.sort_id);
            }
            UMengHelper.getInstance().setPhoneId(param);
            String mUid = SetConfigBean.getCurrentUserId(App.getInstance());
            Track.PageTrackingPro pageTrackingPro = Track.PageTrackingPro.newBuilder()
                    .setUid(mUid)
                    .setIsWifi(DownLoadService.netType == 1 ? 1 : 0)
                    .setPage(current_page_id)
                    .setFromPage(source_page_id)
                    .setSec(viewDuration)
                    .setBeginTime(enter_time)
                    .setEventId(MD5Util.makeMD5(mUid + enter_time + viewDuration + current_page_id + to_page_id))
                    .setPlatformname("android")
                    .setProductname(Constants.PRODUCT_NAME)
                    .setClientChannel(getUmengChannel(App.getInstance()))
                    .setClientVersion(PhoneHelper.getInstance().getVersion())
                    .setDeviceId(InfoUtils.getDeviceId())
                    .putAllProperties(param)
                    .build();

            final byte[] body = pageTrackingPro.toByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), body);
            String url = getInterfaceApi("v2_logger_page");
            // Unlike the read report, this request has no Authorization header.
            Request request = new Request.Builder().url(url).post(requestBody).build();
            CanOkHttp.getInstance().getHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Daily counter for @-mentions. The first call on a new day resets the count to 1. Later calls
     * on the same day increment it while it is at most 1000, so 1001 calls a day return false.
     * After that the method returns true without updating the count or the stored time.
     */
    public static boolean isAtOverTimes(Context mContext) {
        int mAtTimes = SetConfigBean.getAtFriend(mContext);
        long mAtTimesTime = SetConfigBean.getAtFriendTime(mContext);
        long current = System.currentTimeMillis();
        boolean over = false;
        if (DateHelper.getInstance().isSameDay(mAtTimesTime, current)) {
            if (mAtTimes <= 1000) {
                mAtTimes++;
                SetConfigBean.putAtFriend(mContext, mAtTimes);
                SetConfigBean.putAtFriendTime(mContext, current);
            } else {
                over = true;
            }
        } else {
            mAtTimes = 1;
            SetConfigBean.putAtFriend(mContext, mAtTimes);
            SetConfigBean.putAtFriendTime(mContext, current);
        }
        return over;
    }


    /**
     * Converts a bean to a map through fastjson. If the conversion throws, or the result is not a
     * JSONObject, the ClassCastException is caught and an empty map is returned.
     */
    public static Map<String, Object> obj2Map(Object obj) {
        try {
            return (JSONObject) JSON.toJSON(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public static void exitResetJumpLogin() {
        // The three tables are cleared on the pool thread. Everything in the listener runs only
        // after the deletions finish.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(BookMarkBean.class);
                DBHelper.deleteAll(TaskUpBean.class);

                DBHelper.deleteAll(CollectionBean.class);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                // The skin record is cleared under the current user id before the user bean is
                // removed.
                SkinUtil.putUserUseSkinInfo(App.getInstance(), SetConfigBean.getCurrentUserId(App.getInstance()), "");
                App.getInstance().removeUserBean();
                PushUtil.clearAlias();
                WebActivity.clearWebViewCache(App.getInstance());
                SkinCompatManager.getInstance().restoreDefaultTheme();
                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT_GET_DEVICE_USER"));
                PushUtil.clearTag();
                Activity top = App.getInstance().getAppCallBack().getTopActivity();
                Activity second_top = App.getInstance().getAppCallBack().getTopSecondActivity();
                Context mContext = App.getInstance().getApplicationContext();
                if (top == null || top.isFinishing()) {
                    if (second_top != null && !second_top.isFinishing()) {

                    }
                }
                // The login screen is started from the current top activity, whichever state it is
                // in.
                LoginAccountUpActivity.startActivity(top);
                PhoneHelper.getInstance().show(R.string.login_expired_hint);
            }
        });

    }


    /**
     * Lines are joined without line breaks, which suits JSON. On an IOException, whatever was read
     * so far is returned, possibly an empty string.
     */
    public static String getJsonStringFromAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void startStoreActivity(Context context, int isRechargeIn) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).b(Intent.FLAG_ACTIVITY_CLEAR_TOP).b(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("isRechargeIn", isRechargeIn);
        // An Activity context navigates from that activity; any other context uses ARouter's
        // default navigation.
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    public static void startStoreActivity(Context context, int isRechargeIn, String task) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).b(Intent.FLAG_ACTIVITY_CLEAR_TOP).b(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("isRechargeIn", isRechargeIn).withString("task",task);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    public static void startStoreActivity(Context context, int isRechargeIn,String task,int position) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).b(Intent.FLAG_ACTIVITY_CLEAR_TOP).b(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("position",position).withInt("isRechargeIn", isRechargeIn).withString("task",task);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }
    public static void startStoreActivity(Context context, String num) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).b(Intent.FLAG_ACTIVITY_CLEAR_TOP).b(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withString("num", num);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }

    /**
     * Opens the store with position fixed to 2 and the given prop type.
     */
    public static void startStoreActivityDialog(Context context, int propType) {
        Postcard postcard = ARouter.getInstance().build(getStoreActivityString()).b(Intent.FLAG_ACTIVITY_CLEAR_TOP).b(Intent.FLAG_ACTIVITY_SINGLE_TOP).withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).withInt("position",2).withInt("propType", propType);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }

    }


    /**
     * The route depends on the platform: the MHT build uses its own store activity.
     */
    public static String getStoreActivityString(){
        return PlatformBean.isMht()?"/mht/MHTStoreActivity":"/main/StoreActivity";
    }


    public static void startGiftPackageActivity(Context context, GiftPackageKindBean bean) {
        Postcard postcard = ARouter.getInstance().build(getGiftPackageActivityString())
                .a("intent_bean", bean)
                .withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_no_change);

        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }



    /**
     * The id is passed under the "intent_type" key and the type under "intent_other".
     */
    public static void startGiftPackageActivity(Context context, String id, String type) {
        Postcard postcard = ARouter.getInstance().build(getGiftPackageActivityString())
                .withSerializable("intent_type", (Serializable) id)
                .withSerializable("intent_other", (Serializable) type)
                .withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_no_change);
        if(context instanceof Activity){
            postcard.navigation((Activity) context);
        }else{
            postcard.navigation();
        }
    }


    public static String getGiftPackageActivityString(){
        return PlatformBean.isMht()?"/mht/MHTGiftPackageActivity":"/main/GiftPackageActivity";
    }


    public static void jVpreLogin(Context context, UserBean bean) {
        if (bean != null) {
            "device".equals(bean.type);
        }
    }

    /**
     * Whole amounts drop the decimals and others keep two: 12.0 gives "12" and 12.5 gives "12.50".
     * If formatting throws, plain toString output is returned.
     */
    public static String getMoneyStyle(double money) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (money % 1 == 0) {
                decimalFormat = new DecimalFormat("#");
            }
            return decimalFormat.format(money);
        } catch (Exception e) {
            return money + "";
        }
    }

    /**
     * Always two decimals, e.g. 12 gives "12.00".
     */
    public static String getMoneyStyle2(double money) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(money);
        } catch (Exception e) {
            return money + "";
        }
    }



    /**
     * 获取本地ip
     */

    public static String getIPAddress(Context context) {

        // An empty string is returned when there is no active connection, when the network is
        // neither mobile nor Wi-Fi, or on any exception.
        String ip = "";

        try {

            NetworkInfo info = ((ConnectivityManager) context

                    .getSystemService(Context.CONNECTIVITY_SERVICE))

                    .getActiveNetworkInfo();

            if (info != null && info.isConnected()) {

                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                    try {

                        // On mobile networks every interface is scanned, and the last non-loopback
                        // IPv4 address found wins.
                        for (Enumeration<NetworkInterface> en = NetworkInterface
                                .getNetworkInterfaces(); en.hasMoreElements(); ) {

                            NetworkInterface intf = en.nextElement();

                            for (Enumeration<InetAddress> enumIpAddr = intf
                                    .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {

                                InetAddress inetAddress = enumIpAddr.nextElement();

                                if (!inetAddress.isLoopbackAddress()
                                        && inetAddress instanceof Inet4Address) {

                                    ip = inetAddress.getHostAddress();

                                }

                            }

                        }

                    } catch (SocketException e) {

                        e.printStackTrace();

                    }

                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    int ipAddress = wifiInfo.getIpAddress();

                    ip = intIP2StringIP(ipAddress);

                }

            } else {

                //当前无网络连接,请在设置中打开网络

            }

        } catch (Exception e) {

            e.printStackTrace();

            ip = "";

        }

        return ip;

    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }
}
