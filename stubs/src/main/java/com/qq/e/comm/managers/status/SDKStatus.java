/* Stand-in for the GDT (Tencent union) ad SDK, com.qq.e: no network, every load reports "no ad". */
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    /** A current SDK version code (not an old one that would use the public download folder). */
    public static int getSDKVersionCode() {
        return 100;
    }
}
