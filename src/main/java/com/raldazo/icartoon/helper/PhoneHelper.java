/*
 * Gathers device-level helpers around the application context obtained from App: toasts, dp/px
 * conversion, network type, version and device info, input validation, APK install, and app-market
 * links. Toasts are always shown on the main thread; calls from other threads are re-posted
 * through a main-looper Handler. The single toast field holds the last toast so a new message
 * replaces the old one. Install checks compare an archive's version code with getVersionCode, and
 * the install intent obtains its file URI from getFileUri.
 */
package com.raldazo.icartoon.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 手机相关：提示、尺寸换算、网络、版本、安装与应用市场。
 */
public class PhoneHelper {

    private static PhoneHelper instance;

    /**
     * The last toast shown; touched only on the main thread, so it needs no locking.
     */
    private Toast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PhoneHelper() {
    }

    public static synchronized PhoneHelper getInstance() {
        if (instance == null) {
            instance = new PhoneHelper();
        }
        return instance;
    }

    private Context getContext() {
        return App.getInstance().getApplicationContext();
    }

    /* ---------- 提示 ---------- */

    public void show(int resId) {
        try {
            // Any failure, such as an unknown resource id, is caught and printed, so no toast
            // appears.
            show(getContext().getString(resId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void show(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0);
    }

    /**
     * @param gravity 0 为默认位置
     */
    public void show(final String msg, final int duration, final int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // From a background thread the call is re-posted to the main looper with the same
        // arguments and returns at once. The toast therefore appears later and asynchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration, gravity);
                }
            });
            return;
        }
        try {
            // Cancelling the previous toast keeps rapid calls from queueing a backlog of messages.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), msg, duration);
            // Only a non-zero gravity overrides the position, with no x or y offset.
            if (gravity != 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务自动完成的提示
     */
    public void showTaskToast(TaskDataBean.TaskBean taskBean) {
        if (taskBean == null || TextUtils.isEmpty(taskBean.name)) {
            return;
        }
        show("完成任务：" + taskBean.name, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /* ---------- 尺寸 ---------- */

    public int dp2Px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before the int cast: at density 2.75, 10 dp becomes 27.5 +
        // 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public int px2Dp(float px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public DisplayMetrics getScreenDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public int getStatusBarHeight() {
        int height = 0;
        try {
            // Reads the system dimen resource by name; if it is missing or lookup throws, height
            // stays 0 and the 25 dp fallback below is used.
            int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = getContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (height <= 0) {
            height = dp2Px(25);
        }
        return height;
    }

    /* ---------- 网络 ---------- */

    private NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                return manager.getActiveNetworkInfo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isActiveNetworkWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型：0 无网络，1 WIFI，2/3/4/5 为 2G/3G/4G/5G
     */
    public int getNetType() {
        NetworkInfo info = getActiveNetworkInfo();
        // No active network, or one that is not connected, returns 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Ethernet is reported as 1, the same as Wi-Fi.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // LTE and any subtype not listed above, including unknown ones, fall through to 4.
            default:
                return 4;
        }
    }

    /* ---------- 设备信息 ---------- */

    public String getVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getVersionCode() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // On API 28 and above the long version code is cast to int, so any upper bits are
            // dropped.
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getSimOperatorName() {
        try {
            TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                return manager.getSimOperatorName();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用本地保存的随机 id
     */
    @SuppressLint("HardwareIds")
    public String getIME() {
        // Falls back in order: ANDROID_ID, then an id saved under "SAVE_DEVICE_UUID", then a new
        // random UUID. A new UUID is stored with its dashes removed as 32 hex characters and
        // reused on later calls.
        String id = "";
        try {
            id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            id = PreferenceUtil.getString("SAVE_DEVICE_UUID", "", getContext());
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtil.putString("SAVE_DEVICE_UUID", id, getContext());
            }
        }
        return id;
    }

    /* ---------- 校验 ---------- */

    /**
     * 手机号：可选择国家和地区，所以只要求 5-15 位数字
     */
    public boolean isPhoneNumber(String phone) {
        // Digits only, so "+8613800000000" fails because of the plus sign, while "13800000000"
        // passes.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^\\d{5,15}$", phone);
    }

    public boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 密码不能过于简单：不含空格，字母、数字、符号至少两种
     */
    public boolean isLegalPwd(String pwd) {
        // Only the ASCII space is rejected here; other whitespace counts as a symbol.
        if (TextUtils.isEmpty(pwd) || pwd.contains(" ")) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        boolean other = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if (Character.isDigit(c)) {
                digit = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            } else {
                other = true;
            }
        }
        // At least two of the three classes are needed: "abc123" passes, "abcdef" fails.
        // Character.isLetter also counts non-Latin letters such as Chinese characters.
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0) >= 2;
    }

    /* ---------- 安装与打开 ---------- */

    public Uri getFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public Intent installIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the intent is started from the application context. The read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getFileUri(file), "application/vnd.android.package-archive");
        return intent;
    }

    public void install(File file) {
        try {
            getContext().startActivity(installIntent(file));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装包检查：0 不可用（解析失败、不是本应用或不是新版本），1 不能直接安装，2 可以安装
     */
    public int isApkCanInstall(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            // Archives that fail to parse or carry another package name return 0.
            if (info == null || !context.getPackageName().equals(info.packageName)) {
                return 0;
            }
            long apkCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            // An APK whose version code is equal to or lower than the installed one returns 0. For
            // example, code 120 against installed 120 counts as not newer.
            if (apkCode <= getVersionCode()) {
                return 0;
            }
            // On Android O and above the user must allow this app to install packages; without
            // that permission the result is 1, not 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !pm.canRequestPackageInstalls()) {
                return 1;
            }
            return 2;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isInstallApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is not found, which the catch turns into
            // false.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void openWeb(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 已安装的应用市场
     */
    public List<MarketPkgBean> getInstallAppMarkets(Context context) {
        List<MarketPkgBean> list = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos != null) {
                for (ResolveInfo info : infos) {
                    ApplicationInfo appInfo = info.activityInfo.applicationInfo;
                    MarketPkgBean bean = new MarketPkgBean();
                    bean.pkgName = info.activityInfo.packageName;
                    bean.name = String.valueOf(appInfo.loadLabel(pm));
                    bean.pkgIcon = appInfo.loadIcon(pm);
                    list.add(bean);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public void gotoMarket(Activity activity) {
        gotoMarket(activity, activity.getPackageName());
    }

    /**
     * 打开应用市场中 packageName 的详情页
     */
    public void gotoMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            show("未找到应用市场");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
