/*
 * Turns connectivity broadcasts into callbacks on two optional listeners whenever the active
 * network type changes. startWatch records the current type and registers a receiver. Each
 * broadcast compares the new type with the stored one, so only real changes reach the listeners,
 * and stopWatch unregisters the receiver. Losing the network notifies both listeners, coming back
 * from no network reports a reconnect, and arriving on WiFi or mobile tells the change listener
 * which one. The static helpers answer the same questions on demand without registering anything.
 */
package com.raldazo.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：WiFi 与 4G 互切、断网与重连
 */
public class NetWatchdog {

    /**
     * The application context is kept so that registering and unregistering always use the same
     * context, whichever context the caller passed.
     */
    private final Context mContext;

    private NetChangeListener mNetChangeListener;

    private NetConnectedListener mNetConnectedListener;

    private final IntentFilter mNetIntentFilter = new IntentFilter();

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    private boolean isWatching;

    /** 上一次的网络类型，-1 为无网络 */
    private int mLastType = -1;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A ConnectivityManager type constant, or -1 when nothing is connected.
            int type = getNetType(context);
            // 注册时收到的粘性广播与当前状态相同，不回调
            if (type == mLastType) {
                return;
            }
            // The old value is kept before overwriting, so the reconnect check below can see
            // whether the previous state was no network.
            int lastType = mLastType;
            mLastType = type;

            // With no network, both listeners are told and no type-change callback follows.
            if (type == -1) {
                if (mNetChangeListener != null) {
                    mNetChangeListener.onNetDisconnected();
                }
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.onNetUnConnected();
                }
                return;
            }

            // E.g. -1 to TYPE_WIFI calls onReNetConnected(true), then on4GToWifi.
            if (lastType == -1 && mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(true);
            }

            // Any change into WiFi is reported as on4GToWifi, whatever the previous type was;
            // types other than WiFi and mobile get no change callback.
            if (mNetChangeListener != null) {
                if (type == ConnectivityManager.TYPE_WIFI) {
                    mNetChangeListener.on4GToWifi();
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    mNetChangeListener.onWifiTo4G();
                }
            }
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext();
        mNetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void setNetChangeListener(NetChangeListener listener) {
        mNetChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    /**
     * 开始监听
     */
    public void startWatch() {
        if (isWatching) {
            return;
        }
        try {
            // The type is recorded before registering, so the sticky broadcast delivered at
            // registration matches it and is dropped.
            mLastType = getNetType(mContext);
            mContext.registerReceiver(mReceiver, mNetIntentFilter);
            // The flag is set only after registration succeeds, so a failed start leaves it false
            // and a later startWatch tries again.
            isWatching = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束监听
     */
    public void stopWatch() {
        if (!isWatching) {
            return;
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if unregistering threw, so startWatch can register again.
        isWatching = false;
    }

    private static int getNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected counts as -1.
        return (info != null && info.isConnected()) ? info.getType() : -1;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which every caller treats as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有网络
     */
    public static boolean hasNet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 是否是移动网络
     */
    public static boolean is4GConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 是否是 WiFi
     */
    public static boolean isWIFIConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * WiFi 与 4G 切换、断网的回调
     */
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    /**
     * 断网与重连的回调
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isEffective);

        void onNetUnConnected();
    }
}
