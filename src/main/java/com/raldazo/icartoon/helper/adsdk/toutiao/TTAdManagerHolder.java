/*
 * Returns TTAdSdk's ad manager on every getInstance call, without caching it.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager getInstance() {
        return TTAdSdk.getAdManager();
    }
}
