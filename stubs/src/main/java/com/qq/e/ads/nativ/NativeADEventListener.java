/* Stand-in for the GDT (Tencent union) ad SDK, com.qq.e: no network, every load reports "no ad". */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
