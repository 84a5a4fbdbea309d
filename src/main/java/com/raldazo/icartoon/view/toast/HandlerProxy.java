/*
 * A Handler that forwards every message to the wrapped handler and discards any Throwable it
 * throws.
 */
package com.raldazo.icartoon.view.toast;

import android.os.Handler;
import android.os.Message;

public class HandlerProxy extends Handler {
    private Handler mHandler;

    public HandlerProxy(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            mHandler.handleMessage(msg);
        } catch (Throwable e) {
        }
    }
}
