package c6

import defaultlog.DefaultLogger
import logging.Logger

/** Logs through the default logger, for code with no SDK instance at hand. */
object d_2 {
    /** See [Logger.log]: [mask] bits say which of level, throwable and extra were left out. */
    @JvmStatic
    fun i(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger.log(DefaultLogger.instance(), level, throwable, extra, message, mask)
}
