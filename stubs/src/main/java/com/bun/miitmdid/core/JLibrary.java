/* Stand-in for the MSA OAID SDK (com.bun.miitmdid): no device id service, no OAID; init does nothing. */
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
