package app.logs

import logutil.LogHelper

/** Logs through the default logger; [mask] marks the arguments left at their defaults. */
object LogDispatcher {
    @JvmStatic
    fun logDefault(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        LogHelper.log(level, throwable, extra, message, mask)
}
