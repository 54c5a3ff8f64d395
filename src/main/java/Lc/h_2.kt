package Lc

import defaultlog.DefaultLogger
import logging.Logger2

/** Logs through an instance's logger. */
object h_2 {
    /** See [Logger2.log]: [mask] bits say which of level, throwable and extra were left out. */
    @JvmStatic
    fun a(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger2.log(logger, level, throwable, extra, message, mask)
}
