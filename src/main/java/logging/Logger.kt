package logging

import defaultlog.DefaultLogger

/**
 * Logs a message built lazily by [message]. The mask says which arguments the caller left at
 * their defaults: bit 0 the level (info), bit 1 the throwable, bit 2 the extra details.
 */
object Logger {

    @JvmStatic
    fun log(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) {
        val logLevel = if (mask and 1 != 0) 3 else level
        val error = if (mask and 2 != 0) null else throwable
        val details = if (mask and 4 != 0) null else extra?.invoke()
        val text = message().toString()
        logger.log(logLevel, error, if (details == null) text else "$text $details")
    }

    @JvmStatic
    fun print(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(logger, level, throwable, extra, message, mask)

    /** Logs through the default logger, for code that has no SDK instance at hand. */
    @JvmStatic
    fun print(level: Int = 3, throwable: Throwable? = null, message: () -> Any?) =
        DefaultLogger.instance().log(level, throwable, message)

    /** The same, for message classes written against the JVM's Function0. */
    @JvmStatic
    @JvmName("printMessage")
    fun print(level: Int = 3, throwable: Throwable? = null, message: kotlin.jvm.functions.Function0<*>) =
        DefaultLogger.instance().log(level, throwable) { message.invoke() }

    /** Logs through the default logger; [mask] as for [log] with a logger. */
    @JvmStatic
    fun log(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(DefaultLogger.instance(), level, throwable, extra, message, mask)

    /** The same as the five-argument [log], under the name some callers use. */
    @JvmStatic
    fun print(level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(level, throwable, extra, message, mask)
    /** This logger, under the name its companion-style callers read it by. */
    @JvmStatic
    val companion: Logger
        get() = this

    /** The default logger, under the names the push code reads it by. */
    @JvmStatic
    val rateLimitingDebounceState: DefaultLogger
        get() = DefaultLogger.instance()

    @JvmStatic
    val instance: DefaultLogger
        get() = DefaultLogger.instance()

    /** What callers written against a class form of this logger read as its companion. */
    object Companion

    /** [log], for message classes written against the JVM's Function0. */
    @JvmStatic
    @JvmName("logMessage")
    fun log(
        logger: DefaultLogger,
        level: Int,
        throwable: Throwable?,
        extra: kotlin.jvm.functions.Function0<*>?,
        message: kotlin.jvm.functions.Function0<*>,
        mask: Int,
    ) = log(logger, level, throwable, extra?.let { details -> { details.invoke() } }, { message.invoke() }, mask)

    /** Logs through the default logger, under the name the in-app controller calls. */
    @JvmStatic
    fun log(level: Int = 3, throwable: Throwable? = null, message: () -> Any?) =
        DefaultLogger.instance().log(level, throwable, message)

    /** Logs the text [message] builds, at info level. */
    @JvmStatic
    fun log(message: () -> Any?) = DefaultLogger.instance().log(3, null, message)

    /** The same as the six-argument [log], under the name the payload parser calls. */
    @JvmStatic
    fun logDefault(logger: DefaultLogger, level: Int, throwable: Throwable?, extra: (() -> Any?)?, message: () -> Any?, mask: Int) =
        log(logger, level, throwable, extra, message, mask)

    /** Logs a warning under [tag]. */
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    /** Writes a verbose line under [tag]. */
    @JvmStatic
    fun v(tag: String, message: String) {
        android.util.Log.v(tag, message)
    }
}
