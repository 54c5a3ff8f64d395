package logging

import java.util.logging.Level

/** Writes lines at java.util.logging levels. */
interface LevelLogger {
    fun log(level: Level, message: String)

    fun logError(level: Level, message: String, throwable: Throwable)
}
