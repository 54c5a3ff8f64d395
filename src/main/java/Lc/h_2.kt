package Lc

import defaultlog.DefaultLogger
import logging.Logger

/** Logs through an instance's logger. */
object h_2 {
    /** See [Logger.log]: [mask] bits say which of level, throwable and extra were left out. */
    @JvmStatic
    fun a(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger.log(logger, level, throwable, extra, message, mask)
}
