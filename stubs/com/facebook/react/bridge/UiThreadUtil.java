// Stands in for React Native's com.facebook.react.bridge.UiThreadUtil (react-android AAR).
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Tells whether the caller is on the main (UI) thread and runs work there. */
public class UiThreadUtil {
    private static Handler mainHandler;

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Posts [runnable] to the main thread's queue. */
    public static void runOnUiThread(Runnable runnable) {
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
