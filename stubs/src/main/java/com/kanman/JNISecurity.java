/* Stand-in for com.kanman.JNISecurity, a native security library: no native code is loaded; init and verify do nothing. */
package com.kanman;

import android.content.Context;

public final class JNISecurity {
    private JNISecurity() {
    }

    public static void initInApplication(Context context) {
    }

    /** No native check runs; 0 = nothing verified. */
    public static int jVerify() {
        return 0;
    }
}
