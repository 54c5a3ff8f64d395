package app.loggers

import defaultlog.DefaultLogger

/** Hands out the logger used where no SDK instance is at hand. */
object LoggerRegistry {
    @JvmStatic
    fun defaultLogger(): DefaultLogger = DefaultLogger.instance()
}
