package logging

import defaultlog.DefaultLogger

/** Logs a message built lazily, through the default logger at info level. */
object LogDispatcher {
    @JvmStatic
    fun log(message: () -> Any?) {
        DefaultLogger.instance().log(3, null, message)
    }
}
