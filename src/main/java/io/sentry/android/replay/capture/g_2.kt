package io.sentry.android.replay.capture

/** A replay capture strategy; [currentSegment] is the segment it records, -1 once the replay is dropped. */
open class g_2 {
    @JvmField
    @Volatile
    var currentSegment: Int = 0

    /** Sets [currentSegment]. */
    fun k(segment: Int) {
        currentSegment = segment
    }
}
