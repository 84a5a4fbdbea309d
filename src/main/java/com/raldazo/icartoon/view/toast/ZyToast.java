/*
 * Passes the toast straight to TaskNewToast.hookToast, the same workaround under a second class
 * name.
 */
package com.raldazo.icartoon.view.toast;

import android.widget.Toast;

/**
 * Toast兼容处理，与TaskNewToast.hookToast相同
 */
public class ZyToast {

    /**
     * API 25上吞掉Toast内部Handler抛出的异常
     */
    public static void hookToast(Toast toast) {
        TaskNewToast.hookToast(toast);
    }
}
