package app.logging

import defaultlog.DefaultLogger
import logging.Logger2

/** Logs messages built lazily, through the default logger or an instance's logger. */
object Logger {
    /** Logs the text [message] builds, at info level. */
    @JvmStatic
    fun log(message: () -> Any?) = DefaultLogger.instance().log(3, null, message)

    /** Logs through [logger]; the mask says which arguments the caller left at their defaults. */
    @JvmStatic
    fun log(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger2.log(logger, level, throwable, extra, message, mask)

    /** Logs a warning under [tag]. */
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    /** Logs through [logger]; [mask] marks the arguments left at their defaults. */
    @JvmStatic
    fun logDefault(
        logger: DefaultLogger,
        level: Int,
        throwable: Throwable?,
        extra: (() -> Any?)?,
        message: () -> Any?,
        mask: Int,
    ) = logging.Logger2.log(logger, level, throwable, extra, message, mask)
}
