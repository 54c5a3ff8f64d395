// Stands in for io.sentry.android.core.AnrIntegration (sentry-android-core AAR): watches the main
// thread for ANRs; [i] guards the start, [e] is set once closed, [a] starts the watchdog.
package io.sentry.android.core

import android.os.Handler
import android.os.Looper
import io.sentry.SentryLevel
import io.sentry.util.AutoClosableReentrantLock
import java.util.concurrent.atomic.AtomicBoolean

class AnrIntegration {
    @JvmField
    val i = AutoClosableReentrantLock()

    @JvmField
    @Volatile
    var e: Boolean = false

    private var watchdog: Thread? = null

    /** Starts a daemon thread that posts a tick to the main thread and logs when it is not run in time. */
    fun a(options: SentryAndroidOptions?) {
        if (watchdog != null) return
        val logger = options?.logger
        val main = Handler(Looper.getMainLooper())
        watchdog = Thread({
            while (!e) {
                val ticked = AtomicBoolean(false)
                main.post { ticked.set(true) }
                try {
                    Thread.sleep(5000L)
                } catch (ignored: InterruptedException) {
                    return@Thread
                }
                if (!ticked.get() && !e) logger?.log(SentryLevel.INFO, "Application Not Responding for at least 5000 ms.")
            }
        }, "|ANR-WatchDog|").apply {
            isDaemon = true
            start()
        }
    }
}
