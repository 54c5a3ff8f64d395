package logutil

import defaultlog.DefaultLogger
import logging.Logger

/**
 * Logs through the default logger, for code that has no SDK instance at hand.
 */
object LogHelper {

    @JvmStatic
    fun log(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        Logger.log(DefaultLogger.instance(), level, throwable, extra, message, mask)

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
    /** A logger for one instance: [tag] and [instanceId] lead each line, [adapters] decide what is written. */
    class InstanceLogger(val tag: String, val instanceId: String, val adapters: Set<logger.LogConfigAdapter>) {
        fun log(level: Int, throwable: Throwable?, message: () -> Any?) {
            if (adapters.none { it.isLoggable(level) }) return
            DefaultLogger.instance().log(level, throwable, "$tag $instanceId ${message()}")
        }
    }

    @JvmStatic
    fun createLogger(tag: String, instanceId: String, adapters: Set<logger.LogConfigAdapter>): InstanceLogger =
        InstanceLogger(tag, instanceId, adapters)
}
