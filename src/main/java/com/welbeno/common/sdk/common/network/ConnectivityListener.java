/*
 * Callback for connectivity changes, plus a ready-made LOG_LISTENER that only writes the new state
 * to the debug log.
 */
package com.welbeno.common.sdk.common.network;

import com.welbeno.common.sdk.common.log.Logger;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);

    // 默认实现：打印日志
    ConnectivityListener LOG_LISTENER = new ConnectivityListener() {
        @Override
        public void onConnectivityChanged(boolean isConnected) {
            Logger.d("ConnectivityListener", "onConnectivityChanged isConnected = " + isConnected);
        }
    };
}
