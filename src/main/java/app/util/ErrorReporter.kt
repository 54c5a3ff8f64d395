package app.util

import logging.Logger

/** Reports a missing capability: logs the [message] result, and the error when the check failed. */
object ErrorReporter {
    /**
     * [message] yields the check's result; when it is the Boolean false, the [error] is logged as
     * an error, otherwise only the result is logged.
     */
    @JvmStatic
    fun report(error: Throwable, message: () -> Any?) {
        val result = message()
        if (result == false) {
            Logger.print(1, error) { result }
        } else {
            Logger.print(3, null) { result }
        }
    }
}
