/* Stand-in for Umeng one-click login (com.umeng.umverify): no carrier service is reached; one-click login reports it is not available. */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    /** Result code of a device whose environment does not allow one-click login. */
    private static final String CODE_NOT_AVAILABLE = "600024";
    private static final String RET_NOT_AVAILABLE =
            "{\"code\":\"" + CODE_NOT_AVAILABLE + "\",\"msg\":\"一键登录不可用\"}";

    private UMTokenResultListener tokenListener;

    private UMVerifyHelper(UMTokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    /** One-click login is not available. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    /**
     * The timeout is ignored, and the failure, with an empty vendor, is posted to the main thread
     * right away rather than after any carrier pre-fetch.
     */
    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed("", RET_NOT_AVAILABLE));
        }
    }

    /**
     * The timeout is ignored, and the listener is read now, so one set later through
     * setAuthListener gets no reply for this call.
     */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = tokenListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(RET_NOT_AVAILABLE));
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /** No SIM carrier is known. */
    public String getCurrentCarrierName() {
        return "";
    }
}
