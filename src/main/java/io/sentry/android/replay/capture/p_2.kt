package io.sentry.android.replay.capture

import io.sentry.F1_2

/** The session replay capture strategy (obfuscated name): sends each segment through [w] as it is made. */
open class p_2(@JvmField var w: F1_2) {
    /** The segment being recorded, -1 once the replay is dropped. */
    @JvmField
    @Volatile
    var currentSegment: Int = 0

    /** Sets [currentSegment]. */
    fun k(segment: Int) {
        currentSegment = segment
    }
}
