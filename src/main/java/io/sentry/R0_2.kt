package io.sentry

/** The loggers the Android integration starts with; [d] writes nowhere. */
object R0_2 {
    @JvmField
    val d: ILogger = NoOpLogger.getInstance()
}
