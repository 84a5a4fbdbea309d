/* Stand-in for Umeng one-click login (com.umeng.umverify): no carrier service is reached; one-click login reports it is not available. */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
