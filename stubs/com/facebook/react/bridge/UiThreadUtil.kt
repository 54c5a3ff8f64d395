// Stand-in for React Native's com.facebook.react.bridge.UiThreadUtil (react-android, AAR only):
// runs work on the main thread.
package com.facebook.react.bridge

import android.os.Handler
import android.os.Looper

object UiThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isOnUiThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

    /** Posts [runnable] to the main thread. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
