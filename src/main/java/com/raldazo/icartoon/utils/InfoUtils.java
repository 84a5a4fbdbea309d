/*
 * Caches device identifiers in static fields for reporting. initPhoneInfo fills them, and the
 * getters read the cache, refilling aId or dId while it is still empty. The device id comes from
 * Utils.getDeviceId.
 */
package com.raldazo.icartoon.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.raldazo.icartoon.App;

/**
 * 设备标识，统计上报用：a_id 为 ANDROID_ID，d_id 为应用的设备 id，m_id 为网卡地址（系统不再提供时为空）。
 */
public class InfoUtils {

    private static String aId = "";
    private static String dId = "";
    private static String mId = "";

    /**
     * 读取并缓存设备标识，启动页调用一次
     */
    @SuppressLint("HardwareIds")
    public static void initPhoneInfo() {
        try {
            String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID is stored as empty, so the next getA_Id call runs initPhoneInfo
            // again.
            aId = androidId == null ? "" : androidId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dId = getDeviceId();
        mId = "";
    }

    public static String getA_Id() {
        if (TextUtils.isEmpty(aId)) {
            // This reruns the whole initialisation, which also refreshes dId and resets mId to
            // empty.
            initPhoneInfo();
        }
        return aId;
    }

    public static String getD_Id() {
        if (TextUtils.isEmpty(dId)) {
            dId = getDeviceId();
        }
        return dId;
    }

    public static String getM_Id() {
        return mId;
    }

    public static String getDeviceId() {
        return Utils.getDeviceId();
    }
}
