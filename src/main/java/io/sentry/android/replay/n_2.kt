package io.sentry.android.replay

import java.util.Date

/** Told that a replay segment starting at [timestamp] was sent (obfuscated name). */
fun interface n_2 {
    fun invoke(timestamp: Date)
}
