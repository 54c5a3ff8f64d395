package app.logging

import defaultlog.DefaultLogger

/** Logs messages built lazily, through the default logger. */
object Logger {
    /** Logs the text [message] builds, at info level. */
    @JvmStatic
    fun log(message: () -> Any?) = DefaultLogger.instance().log(3, null, message)
}
