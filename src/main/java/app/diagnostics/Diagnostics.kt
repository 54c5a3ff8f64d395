package app.diagnostics

import defaultlog.DefaultLogger

/** Verbose traces of evaluation, through the default logger. */
object Diagnostics {
    @JvmStatic
    fun log(message: () -> Any?) = DefaultLogger.instance().log(5, null, message)
}
