package io.sentry.android.core

import androidx.lifecycle.ProcessLifecycleOwner
import io.sentry.ILogger
import io.sentry.SentryLevel

/** Whether the app is in the foreground, as its observer [lifecycleObserver] on the process lifecycle sees it. */
class F_2 {
    /** The observer [h] adds to the process lifecycle; null once it could not be added. */
    @JvmField
    @Volatile
    var lifecycleObserver: E_2? = E_2()

    /** Adds [lifecycleObserver] to the process lifecycle; a failure drops it and is logged. */
    fun h(logger: ILogger?) {
        val observer = lifecycleObserver ?: return
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        } catch (t: Throwable) {
            lifecycleObserver = null
            logger?.g(SentryLevel.ERROR, "AppState failed to get Lifecycle and could not install lifecycle observer.", t)
        }
    }
}
