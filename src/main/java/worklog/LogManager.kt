package worklog

import android.util.Log

/** The work library's logger: lines at or above [minLevel] go to logcat. */
class LogManager(private val minLevel: Int) {
    fun debug(tag: String, message: String) {
        if (minLevel <= Log.DEBUG) Log.d(tag, message)
    }

    companion object {
        @Volatile
        private var instance: LogManager? = null

        /** The shared logger; INFO and above until one is installed. */
        @JvmStatic
        fun get(): LogManager = instance ?: synchronized(this) { instance ?: LogManager(Log.INFO).also { instance = it } }

        @JvmStatic
        fun install(logger: LogManager) {
            synchronized(this) { instance = logger }
        }
    }
}
