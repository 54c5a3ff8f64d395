package logutil

import defaultlog.DefaultLogger
import logging.Logger2

/**
 * Logs through the default logger, for code that has no SDK instance at hand.
 */
object LogHelper {

    @JvmStatic
    fun log(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger2.log(DefaultLogger.instance(), level, throwable, extra, message, mask)

    @JvmStatic
    fun print(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(level, throwable, extra, message, mask)
}
