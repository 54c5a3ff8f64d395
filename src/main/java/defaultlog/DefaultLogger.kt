package defaultlog

import android.util.Log

/**
 * Writes the SDK's log lines to logcat under one tag. Levels are the SDK's: 1 error, 2 warn,
 * 3 info, 4 debug, 5 verbose.
 */
class DefaultLogger(val tag: String) {

    fun log(level: Int, throwable: Throwable?, message: String) {
        when (level) {
            1 -> Log.e(tag, message, throwable)
            2 -> Log.w(tag, message, throwable)
            3 -> Log.i(tag, message, throwable)
            4 -> Log.d(tag, message, throwable)
            else -> Log.v(tag, message, throwable)
        }
    }

    /** Logs the text [message] builds, only when it is logged; level 3 (info) unless given. */
    fun log(level: Int = 3, throwable: Throwable? = null, message: () -> Any?) {
        log(level, throwable, message().toString())
    }

    /**
     * Logs the text [message] builds followed by what [payload] gives, only when it is logged;
     * level 3 (info) unless given.
     */
    fun log(level: Int = 3, throwable: Throwable? = null, payload: () -> Any?, message: () -> Any?) {
        log(level, throwable, message().toString() + " " + payload().toString())
    }

    companion object {
        private val default = DefaultLogger("MoEngage")

        @JvmStatic
        fun instance(): DefaultLogger = default

        /** [instance], under the name the bridge's callers use. */
        @JvmStatic
        fun getLogger(): DefaultLogger = default
    }

    /** The same, for message classes written against the JVM's Function0. */
    @JvmName("logMessage")
    fun log(level: Int = 3, throwable: Throwable? = null, message: kotlin.jvm.functions.Function0<*>) {
        log(level, throwable, message.invoke().toString())
    }
}
