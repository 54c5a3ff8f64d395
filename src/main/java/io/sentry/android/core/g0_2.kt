package io.sentry.android.core

import java.util.concurrent.atomic.AtomicBoolean

/** The Android integration's state: [n0] is set once it is closed, after which nothing is sent. */
class g0_2 {
    @JvmField
    val n0 = AtomicBoolean(false)
}
