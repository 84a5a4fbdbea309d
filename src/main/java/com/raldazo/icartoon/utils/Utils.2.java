package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import androidx.core.graphics.drawable.DrawableCompat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PhoneInfo;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.VideoResultBean;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static ACache mACache;
    private static ACache mUserACache;
    private static String walleChannel;

    private static int WIDTH;
    private static int HEIGHT;

    public final static Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");


    public static void crop(Activity mActivity, Uri from, Uri to) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(from, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1);
        intent.putExtra("outputY", 1);
        intent.putExtra("noFaceDetection", true); // no face detection

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data false the cropped image goes to the output Uri instead of coming back
        // inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, to);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The result comes back with request code 2.
        startActivityForResult(null, mActivity, intent, 2);
    }

    public static String tag2String(List<String> list) {
        String tag = "";
        for (String tags : list) {
            // Checks the text built so far, so leading empty entries add no comma. Example: ["",
            // "a", "b"] gives "a,b"; an empty list gives "".
            if (TextUtils.isEmpty(tag)) {
                tag = tag + tags;
            } else {
                tag = tag + "," + tags;
            }
        }
        return tag;
    }


    public static void openWeb(Context mContext, String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(null, mContext, Intent.createChooser(intent, mContext.getString(R.string.open)));
    }





    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }


    public static Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Interpolates each ARGB channel separately and truncates toward zero. Example: fraction
        // 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha at 255 and gives 127 per colour channel,
        // so 0xFF7F7F7F.
        return (int) ((startA + (int) (fraction * (float) (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (float) (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (float) (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (float) (endB - startB))));
    }

    public static void noMultiClick(final View view) {
        if (view == null)
            return;
        try {
            // Disables the view for 500 ms to absorb repeated taps.
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Context mContext = view.getContext();

                    // Skips re-enabling when the view no longer has a context.
                    if (mContext == null) {
                        return;
                    }

                    view.setEnabled(true);
                }
            }, 500);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void noMultiRequestClick(final View view) {
        if (view == null)
            return;
        try {
            // Longer 2000 ms lock for clicks that start a request.
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context mContext = view.getContext();
                    if (mContext == null) {
                        return;
                    }
                    view.setEnabled(true);
                }
            }, 2000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    public static boolean isMaxLOLLIPOP() {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }


    public static String getUmengChannel(Context mContext) {
        // Returned when no channel is found or the lookup throws.
        String umChannel = "qihoo";
        try {

            // An empty string marks a finished lookup that found no channel, so the reader runs at
            // most once; null means not read yet.
            if (walleChannel == null) {
                walleChannel = WalleChannelReader.getChannel(mContext);

                if (TextUtils.isEmpty(walleChannel)) {
                    walleChannel = "";
                }
            }

            if (!TextUtils.isEmpty(walleChannel)) {
                umChannel = walleChannel;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            reportErr(e);
        }
        return umChannel;
    }


    public static File getCacheDir(Context context) {
        File cacheDir = null;
        try {
            // Stays null when the external directory is unavailable or the call throws, which
            // selects the internal cache.
            cacheDir = context.getExternalCacheDir();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        boolean isUseSdCardCache = cacheDir != null && cacheDir.canRead() && cacheDir.canWrite();
        return !isUseSdCardCache ? context.getCacheDir() : cacheDir;
    }


    private static String dealWithStringSpace(String src) {
        String mString = src;
        try {
            // Spaces are replaced after encoding, since the encoder passes them through unchanged.
            mString = toUtf8String(mString);

            if (mString.contains(" ")) {
                mString = mString.replaceAll(" ", "%20");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mString;
    }

    private static String toUtf8String(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Characters 0 to 255 are kept as they are; every other char is percent-encoded as its
            // UTF-8 bytes in uppercase hex. Example: U+4E2D becomes "%E4%B8%AD".
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Turns the signed byte into 0 to 255 before printing it as hex.
                    if (k < 0) k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }


    public static int getPicWidth(Context mContext) {

        // The value is read once, then floored at 720; the floored value is stored, so later calls
        // skip the lookup.
        if (WIDTH <= 0) {
            WIDTH = AutoLayoutConifg.getInstance().getScreenWidth();
        }

        if (WIDTH < 720) {
            WIDTH = 720;
        }

        return WIDTH;
    }

    public static int getPicHeight(Context mContext) {
        // Same as the width: read once, floored at 800 and kept.
        if (HEIGHT <= 0) {
            HEIGHT = AutoLayoutConifg.getInstance().getScreenHeight();
        }

        if (HEIGHT < 800) {
            HEIGHT = 800;
        }

        return HEIGHT;
    }

    public static void checkDataTooBig(ComicBean comicBean) {
        if (comicBean != null) {
            int count = 0;
            if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                count = count + comicBean.comic_chapter.size();
            }
            LogUtil.e("count" + count);
            // Zero chapters sets isMEmpty and more than 20 sets isTooBig; flags are only ever set
            // here, never cleared.
            if (count <= 0) {
                comicBean.isMEmpty = true;
            }
            if (count > 20) {
                comicBean.isTooBig = true;
            }
        }

    }


    public static ResultBean getResultBean(Object result) {
        ResultBean mResultBean = null;
        try {
            if (result == null) {
                return mResultBean;
            }

            if (TextUtils.isEmpty(result.toString())) {
                return mResultBean;
            }

            String resultStr = result.toString();
            {
                // Returns null on null input, empty text or a parse failure.
                // InitStringFieldAsEmpty makes string fields absent from the JSON come back as ""
                // rather than null.
                mResultBean = JSON.parseObject(resultStr, ResultBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResultBean;
    }


    public static VideoResultBean getVideoResultBean(Object result) {
        VideoResultBean mResultBean = null;
        try {
            if (result == null) {
                return mResultBean;
            }

            if (TextUtils.isEmpty(result.toString())) {
                return mResultBean;
            }

            String resultStr = result.toString();
            {
                // Same null rules as getResultBean.
                mResultBean = JSON.parseObject(resultStr, VideoResultBean.class, Feature.InitStringFieldAsEmpty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResultBean;
    }


    public static void createShortCut(Activity mActivity, Bitmap bitmap, String content, String url, boolean isVideo) {
        try {
            ShortcutUtils shortcutUtils = new ShortcutUtils();
            shortcutUtils.createShortcut(mActivity, content, bitmap, url, isVideo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static ACache getACache(Context mContext) {

        // The first cache built is kept for the process; a null context falls back to the
        // application context.
        if (mACache != null) {
            return mACache;
        }

        if (mContext == null) {
            mContext = App.getInstance().getApplicationContext();
        }

        try {
            // Prefers the external cache directory when it is readable and writable, then retries
            // with the context alone; the result can still be null.
            mACache = ACache.get(getCacheDir(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mACache == null) {
            try {
                mACache = ACache.get(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mACache;
    }

    public static ACache getUserACache(Context mContext) {
        if (mUserACache == null) {
            try {
                // Kept in the app's private files under "user". A null context on the first call
                // is caught and yields null, and the next call tries again.
                mUserACache = ACache.get(mContext.getFileStreamPath("user"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserACache;
    }

    public static void saveObject(final String key, final Serializable object) {
        // The write runs later on the pool, so the caller returns before the value is stored; it
        // is dropped if no cache is available.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                ACache asyncHttpCache = getACache(App.getInstance());
                if (asyncHttpCache != null) {
                    asyncHttpCache.put(key, object);
                }
                return null;
            }
        });
    }

    public static void saveUserObject(final String key, final Serializable object) {
        // Same as saveObject, but goes to the user cache.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                ACache asyncHttpCache = getUserACache(App.getInstance());
                if (asyncHttpCache != null) {
                    asyncHttpCache.put(key, object);
                }
                return null;
            }
        });
    }

    /**
     * Allows to check if a {@link android.text.Editable} is a valid email address.
     */
    public static boolean isValidEmail(CharSequence target) {
        // The whole input must match, not just a part of it.
        return target != null && EMAIL_PATTERN.matcher(target).matches();
    }


    /**
     * 是否是数字
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The empty check matters because this pattern also matches an empty string. Only ASCII
        // digits pass, so signs and decimal points return false.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public static String getPhoneInfo() {

        long versionCode = PhoneHelper.getInstance().getVersionCode();
        String version = PhoneHelper.getInstance().getVersion();
        String brand = PhoneHelper.getInstance().getBrand(); // 品牌
        String operatorName = PhoneHelper.getInstance().getSimOperatorName(); // 运营商
        String model = PhoneHelper.getInstance().getModel(); // 型号
        String sdkCode = Build.VERSION.SDK_INT + "";// sdk版本号
        String release = PhoneHelper.getInstance().getRelease(); // 系统版本
        String manufaturer = PhoneHelper.getInstance().getManufacturer();

        // Only the operator name is escaped; user fields are appended only when a user is present.
        operatorName = dealWithStringSpace(operatorName);

        UserBean mUserBean = App.getInstance().getUserBean();

        return "Version:" + version + " VersionCode:" + versionCode + " Brand:" + brand + " SimOperatorName:"
                + operatorName + " Model:" + model + " Release" + release + " Manufacturer" + manufaturer + " SDK:" + sdkCode
                + " Platform:" + "Android" + ((mUserBean != null) ? " userId:" + mUserBean.Uid + " type:" + mUserBean.type + " openId:" + mUserBean.openid : "");

    }


    public static String getPhoneInfoHeader() {

        String headerString = "okhttp";
        try {
            long versionCode = PhoneHelper.getInstance().getVersionCode();
            String version = PhoneHelper.getInstance().getVersion();
            String brand = PhoneHelper.getInstance().getBrand(); // 品牌
            String model = PhoneHelper.getInstance().getModel(); // 型号
            String release = PhoneHelper.getInstance().getRelease(); // 系统版本
            String manufaturer = PhoneHelper.getInstance().getManufacturer();

            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.brand = brand;
            phoneInfo.deviceId = getDeviceId();
            phoneInfo.manufacturer = manufaturer;
            phoneInfo.model = model;
            phoneInfo.platform = "Android";
            phoneInfo.release = release;
            phoneInfo.version = version;
            phoneInfo.versionCode = String.valueOf(versionCode);
            phoneInfo.channel = getUmengChannel(App.getInstance());

            headerString = JSON.toJSONString(phoneInfo);

            // Header values may only hold printable ASCII characters and tabs
            boolean isSp = false;
            // Any character outside 0x20 to 0x7E other than tab, or any failure while building the
            // JSON, replaces the whole value with the fixed string "okhttp".
            int mLength = headerString.length();
            for (int i = 0; i < mLength; i++) {
                char mChar = headerString.charAt(i);
                if (!((mChar > 0x1F || mChar == '\t') && mChar < 0x7F)) {
                    isSp = true;
                    break;
                }
            }

            boolean isContainsChinese = isContainChinese(headerString);

            if (isSp || isContainsChinese) {
                headerString = "okhttp";
            }

        } catch (Throwable e) {
            e.printStackTrace();
            headerString = "okhttp";
        }

        return headerString;
    }


    public static boolean isContainChinese(String str) {

        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static boolean isPreloaded() {
        boolean isPreloadedNetWork = false;

        int mNetType = PhoneHelper.getInstance().getNetType();

        // Only types 1, 3 and 4 allow preloading; any other value returns false.
        switch (mNetType) {
            case 1:
                isPreloadedNetWork = true;
                break;
            case 4:
                isPreloadedNetWork = true;
                break;
            case 3:
                isPreloadedNetWork = true;
                break;
            default:
                isPreloadedNetWork = false;
                break;
        }

        return isPreloadedNetWork;
    }


    public static int randomWithRange(int min, int max) {
        // Both ends are inclusive, since Math.random() stays below 1. Example: 100 to 100000 gives
        // range 99901 and results from 100 to 100000.
        int range = max - min + 1;
        return (int) (Math.random() * range) + min;
    }


    public static void setProgressColor(ProgressBar mProgressBar, int color) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList mColorStateList = ColorStateList.valueOf(color);
                mProgressBar.setProgressTintList(mColorStateList);
                mProgressBar.setSecondaryProgressTintList(mColorStateList);
                mProgressBar.setIndeterminateTintList(mColorStateList);
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }


    }


    public static void reportErr(Throwable e) {
        App app = App.getInstance();
        if (app != null && e != null) {
            // Reports the cause of e, not e itself.
            MobclickAgent.reportError(app, e.getCause());
        }
    }


    public static boolean isWritableNormalOrSaf(final File file) {
        if (file == null)
            return false;

        int mRandom = Utils.randomWithRange(100, 100000);

        File mFile;
        // Starts one past a random number and counts up until the name is free, so the probe never
        // touches an existing file.
        do {
            mRandom++;
            String fileName = "TestFile" + mRandom;
            mFile = new File(file, fileName);
        } while (mFile.exists());

        // The file does not exist. Ensure that we can create a file in the
        // directory.
        if (isWritable(mFile))
            return true;

        return false;
    }

    private static boolean isWritable(final File file) {
        final boolean existedBefore = file.exists();
        try {
            // Append mode opens or creates the file without truncating anything already in it.
            final FileOutputStream os = new FileOutputStream(file, true);
            try {
                os.close();
            } catch (final IOException e) {
                // Ignore.
                LogUtil.e(e);
            }
        } catch (final FileNotFoundException e) {
            LogUtil.e(e);
            return false;
        }
        final boolean ret = file.canWrite();
        // Deletes only a file this probe created, never one that was already there.
        if (!existedBefore) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return ret;
    }


    // Spreads the list over groupCount groups in stride order; the last group also takes the remainder
    public static List<List> getSubGoodList(List source, int groupCount) {
        List<List> mList = new ArrayList<>();
        if (source.size() <= groupCount) {
            mList.add(source);
        } else {
            int perGroup = source.size() / groupCount;
            int remainder = source.size() % groupCount;
            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                List group = new ArrayList<>();
                for (int j = 0; j < perGroup; j++) {
                    group.add(source.get(j * groupCount + groupIndex));
                }
                if (groupIndex == groupCount - 1 && remainder > 0) {
                    // For the last group this equals perGroup * groupCount, the first index the
                    // stride loop never reached.
                    int start = (groupIndex + 1) * perGroup;
                    group.addAll(source.subList(start, start + remainder));
                }
                mList.add(group);
            }
        }
        return mList;
    }

    public static void setAllPath(ConfigBean configBean) {
        // A null config leaves the constants untouched.
        if (configBean == null) {
            return;
        }

        setConstants(configBean);
    }


    public static void getAllPath(Context context) {
        ACache mACache1 = getUserACache(context);
        ConfigBean mConfigBean = null;
        if (mACache1 != null) {
            mConfigBean = (ConfigBean) mACache1.getAsObject("config");
        }
        // Unlike setAllPath, this passes null on when no config is cached.
        setConstants(mConfigBean);
    }
}
