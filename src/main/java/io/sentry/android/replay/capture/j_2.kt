package io.sentry.android.replay.capture

import io.sentry.F1_2
import io.sentry.SentryReplayEvent
import java.util.Date

/** A created replay segment (obfuscated name): its replay [a], ready to send. */
class j_2(@JvmField val a: Replay) : l() {
    /** A segment's replay event; [w0] is when the segment starts. */
    class Replay(@JvmField val event: SentryReplayEvent, @JvmField val w0: Date)

    companion object {
        /** Sends [segment]'s replay through [scopes]. */
        @JvmStatic
        fun a(segment: j_2, scopes: F1_2) {
            scopes.captureReplay(segment.a.event)
        }
    }
}
