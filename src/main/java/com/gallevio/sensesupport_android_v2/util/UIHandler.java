/*
 * Runs work on the main thread through one shared main-looper Handler. run always queues the
 * runnable, even when called on the main thread, and create builds a separate Handler on each
 * call.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class UIHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 主线程的Handler
     */
    public static Handler create() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 在主线程执行
     */
    public static void run(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
