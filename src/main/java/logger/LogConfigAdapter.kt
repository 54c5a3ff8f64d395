package logger

import defaultlog.DefaultLogger
import logconfig.LogConfig

/**
 * Writes to logcat the lines a [LogConfig] lets through.
 */
class LogConfigAdapter(val config: LogConfig) {
    /** Whether a line at [level] is written (levels: 1 error ... 5 verbose). */
    fun isLoggable(level: Int): Boolean = config.isEnabled && level <= config.level

    fun log(logger: DefaultLogger, level: Int, throwable: Throwable?, message: String) {
        if (isLoggable(level)) logger.log(level, throwable, message)
    }
}
