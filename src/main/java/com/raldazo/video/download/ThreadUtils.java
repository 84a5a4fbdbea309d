/*
 * Switches work between threads: background tasks go to one shared single-thread executor and run
 * one at a time in submission order, and UI tasks are posted to the main looper.
 */
package com.raldazo.video.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换工具
 */
public class ThreadUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    /**
     * 在子线程中执行
     */
    public static void runOnSubThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    /**
     * 在主线程中执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // Posts even when called on the main thread, so the runnable runs later, not inline.
        sHandler.post(runnable);
    }
}
