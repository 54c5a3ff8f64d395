package app.bytes

import app.subtitle.TimedCues

/** Takes the cues a subtitle parser found. */
fun interface CueConsumer {
    fun accept(cues: TimedCues)
}
