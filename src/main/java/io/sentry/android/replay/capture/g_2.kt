package io.sentry.android.replay.capture

import io.sentry.F1_2

/**
 * A replay capture strategy; [currentSegment] is the segment it records, -1 once the replay is
 * dropped. [w] is the scopes segments are sent through and [z] the segments buffered until then.
 */
open class g_2(@JvmField var w: F1_2) {
    @JvmField
    val z = mutableListOf<j_2>()

    @JvmField
    @Volatile
    var currentSegment: Int = 0

    /** Sets [currentSegment]. */
    fun k(segment: Int) {
        currentSegment = segment
    }
}
