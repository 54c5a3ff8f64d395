package io.sentry.android.replay.util

/** A replay task named [d], for the failure log. */
class f_2(@JvmField val d: String, private val task: Runnable) : Runnable {
    override fun run() {
        task.run()
    }
}
