package logging

import android.util.Log

/** Writes tagged lines to logcat. */
object Logger {
    @JvmStatic
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }
}
