/*
 * Stateless Android helpers that query ConnectivityManager, WifiManager, TelephonyManager and the
 * network interfaces through a caller-supplied Context. getNetworkClass yields a numeric code: 0
 * none, 100 wifi, 2/3/4 for mobile generations, 1 other mobile. getNetworkTypeName turns that code
 * into a label. getCarrier maps the operator string from getNetworkOperator2 onto Carrier
 * constants, and getCarrierCode exposes its number. Several methods catch failures and return a
 * default such as 0, an empty string or "unknow" instead of throwing.
 */
package com.welbeno.common.sdk.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welbeno.common.sdk.common.log.Logger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    private NetworkUtils(){
    }

    static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * 判断Wifi是否可用
     */
    public static boolean isWifiAvailable(Context context) {
        boolean netable = false;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cManager != null) {
            NetworkInfo mWiFiNetworkInfo = cManager.getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                // True only when the active network is connected and is wifi; a connected mobile
                // network gives false.
                netable = mWiFiNetworkInfo.isConnected() && mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        else{
            Logger.d(TAG, "isWifiAvailable UnAvailable");
        }
        return netable;
    }

    /**
     * 网络状态
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // 为空则认为无网络
            Logger.d(TAG, "isNetworkAvailable 网络不可用");
            return false;
        }

        // Scans every network, not only the active one, so any single connected interface counts;
        // a null or empty array falls through to false.
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        if (infos != null && infos.length > 0) {
            for(NetworkInfo info : infos){
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        Logger.d(TAG, "isNetworkAvailable 网络不可用");
        return false;
    }


    // 按RSSI划分Wifi信号等级（1最强，5最弱）；SDK低于24或出错时返回0
    public static int getWifiSignalLevel(Context context) {
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT >= 24) {
                int rssi = wifiInfo.getRssi();
                // Bands by rssi in dBm: -45 gives 1, -65 gives 2, -75 gives 3, -90 gives 4.
                // Anything above 0 or below -100 gives 5.
                if (rssi <=0 && rssi >= -50) {
                    return 1;
                } else if (rssi < -50 && rssi >= -70) {
                    return 2;
                } else if (rssi < -70 && rssi >= -80) {
                    return 3;
                } else if (rssi < -80 && rssi >= -100) {
                    return 4;
                } else {
                    return 5;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null service or connection info, yields 0 rather than a
            // signal level.
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    @SuppressWarnings("deprecation")
    public static String getLocalIpAddress(Context context)
    {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // The wifi address is used only when wifi is enabled and the address is nonzero; 0 is
        // taken as not yet assigned.
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0) {
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            return formatIpAddress(wifiinfo.getIpAddress());
        }
        else {
            try {
                // The fallback returns the first address on any interface that is neither loopback
                // nor link-local. It may be IPv4 or IPv6, and the result is null if none qualifies
                // or enumeration throws.
                for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = (NetworkInterface)en.nextElement();
                    for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        java.net.InetAddress inetAddress = (java.net.InetAddress)enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
            catch (SocketException ex) {
                Logger.d(TAG, "本机IPv4地址获取失败");
                ex.printStackTrace();
            }
            return null;
        }
    }

    private static String formatIpAddress(int ipAdress)
    {
        // The int stores the lowest byte first, so that byte prints first: 0x0101A8C0 gives
        // 192.168.1.1. Shifts bind tighter than &, so each term isolates one byte.
        return (ipAdress & 0xFF) + "." + (ipAdress >> 8 & 0xFF) + "." + (ipAdress >> 16 & 0xFF) + "." + (ipAdress >> 24 & 0xFF);
    }


    /**
     * 判断网络类型
     */
    public static int getNetworkClass(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one reported unavailable, gives 0 before wifi or mobile are
        // examined.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return 0;
        }

        // Wifi is checked first, so a connected or connecting wifi reports 100 even when mobile is
        // also up.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return 100;
                }
            }
        }

        NetworkInfo niMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (niMobile != null) {
            NetworkInfo.State state = niMobile.getState();
            String subName = niMobile.getSubtypeName();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The subtype is read from the active network info, while the state and
                    // subName come from the mobile network info.
                    int type = networkInfo.getSubtype();
                    switch(type) {
                        // An unknown subtype breaks out of the switch and ends at return 1.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            // 2G网络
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
                            // 3G网络
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            // 4G网络
                            return 4;
                        // Subtypes not listed above fall back to the mobile subtype name; a match
                        // on one of these three names counts as 3G.
                        default:
                            if (subName.equalsIgnoreCase("TD-SCDMA") || subName.equalsIgnoreCase("WCDMA") || subName.equalsIgnoreCase("CDMA2000")) {
                                return 3;
                            }
                    }
                    // Mobile is connected or connecting but its generation was not identified.
                    return 1;
                }
            }
        }

        return 0;
    }




    /*
     获取网络类型
     */
    public static int getNetworkType2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns TelephonyManager's raw network type constant; any exception yields 0.
            return tm.getNetworkType();
        } catch (Exception e) {
            return 0;
        }
    }

    //判断网络状态：ed:移动；wi:wifi；unknow:未知
    public static String getNetworkStatus(Context context){
        String str="unknow";
        try{
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo(); //获取活动网络信息
            // A null active network throws inside the try and leaves "unknow". Types other than
            // mobile and wifi also leave "unknow".
            int type = info.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE: str="ed";break;
                case ConnectivityManager.TYPE_WIFI: str="wi";break;
            }
        } catch (Exception e) {}
        return str;
    }

    public static String getNetworkOperator2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception yields an empty string rather than null.
            return tm.getNetworkOperator();
        } catch (Exception e) {
            return "";
        }
    }

    public static Carrier getCarrier(Context context) {
        String operator = getNetworkOperator2(context);
        // An empty string matches none of the codes below and ends as UNKNOWN.
        if (null != operator) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020")) {
                return Carrier.CMCC;
            } else if (operator.equals("46001") || operator.equals("46006")) {
                return Carrier.UNICOM;
            } else if (operator.equals("46003") || operator.equals("46005")) {
                return Carrier.TELECOM;
            } else {
                return Carrier.UNKNOWN;
            }
        }

        return Carrier.UNKNOWN;
    }

    public static int getCarrierCode(Context context) {
        // Never null, since getCarrier falls back to UNKNOWN, whose code is 99.
        return getCarrier(context).getCode();
    }

    public static String getNetworkTypeName(int type) {
        // Codes other than 0, 100, 2, 3 and 4 map to "none", including 1 from getNetworkClass.
        String networkTypeName = "none";
        if (type == 0) {
            networkTypeName = "none";
        }
        else if (type == 100) {
            networkTypeName = "wifi";
        }
        else if (type == 2) {
            networkTypeName = "2G";
        }
        else if (type == 3) {
            networkTypeName = "3G";
        }
        else if (type == 4) {
            networkTypeName = "4G";
        }

        return networkTypeName;
    }
}
