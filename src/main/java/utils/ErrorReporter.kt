package utils

import defaultlog.DefaultLogger
import errors.ErrorSource

/** Reports SDK errors that no caller can handle: logged, and the last one kept. */
object ErrorReporter {
    @Volatile
    var lastReported: Pair<Throwable, ErrorSource>? = null
        private set

    @JvmStatic
    fun report(throwable: Throwable, source: ErrorSource) {
        lastReported = throwable to source
        DefaultLogger.instance().log(1, throwable) { "Core_ErrorReporter report() : $source" }
    }
}
