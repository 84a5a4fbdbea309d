/* Stand-in for the QQ open SDK (com.tencent.tauth): no QQ client is reached; sign-in ends as cancelled, mini apps do not open. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    /** Result of startMiniApp when the mini app cannot be opened. */
    private static final int MINI_APP_NOT_AVAILABLE = -5;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** A QQ result handed back to the listener: always "cancelled". */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return listener != null;
    }

    public int startMiniApp(Activity activity, String miniAppId, String miniAppPath, String miniAppType) {
        return MINI_APP_NOT_AVAILABLE;
    }
}
