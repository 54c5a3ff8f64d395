package com.appsflyer.internal

import android.util.Log

/** Reports attribution errors to logcat, tagged "AppsFlyer". */
class AFd1uSDK {
    companion object {
        @JvmStatic
        fun a(reporter: AFd1uSDK, error: Throwable, message: String) {
            Log.e("AppsFlyer", message, error)
        }
    }
}
