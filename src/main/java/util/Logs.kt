package util

import android.util.Log

/** Writes tagged lines to logcat. */
object Logs {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
