package io.sentry.android.replay

import java.util.concurrent.atomic.AtomicBoolean

/** A replay recorder; [v] is set once it is asked to stop. */
class v {
    @JvmField
    val v = AtomicBoolean(false)
}
