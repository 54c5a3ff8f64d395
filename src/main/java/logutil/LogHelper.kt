package logutil

import defaultlog.DefaultLogger
import logging.Logger2

/**
 * Logs through the default logger, for code that has no SDK instance at hand.
 */
object LogHelper {

    @JvmStatic
    fun log(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger2.log(DefaultLogger.instance(), level, throwable, extra, message, mask)

    @JvmStatic
    fun print(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(level, throwable, extra, message, mask)

    /** The same, for message classes written against the JVM's Function0. */
    @JvmStatic
    @JvmName("logMessage")
    fun log(
        level: Int,
        throwable: Throwable?,
        extra: kotlin.jvm.functions.Function0<*>?,
        message: kotlin.jvm.functions.Function0<*>,
        mask: Int,
    ) = log(level, throwable, extra?.let { details -> { details.invoke() } }, { message.invoke() }, mask)

    @JvmStatic
    @JvmName("printMessage")
    fun print(
        level: Int,
        throwable: Throwable?,
        extra: kotlin.jvm.functions.Function0<*>?,
        message: kotlin.jvm.functions.Function0<*>,
        mask: Int,
    ) = log(level, throwable, extra, message, mask)
}
