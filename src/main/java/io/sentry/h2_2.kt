package io.sentry

/** Tells whether a logger writes anywhere; [d] gives the shared instance. */
class h2_2 private constructor() {
    /** True when [logger] is set and is not the no-op logger. */
    fun c(logger: ILogger?): Boolean = logger != null && logger !is NoOpLogger

    companion object {
        private val instance = h2_2()

        @JvmStatic
        fun d(): h2_2 = instance
    }
}
