package app.subtitle

import app.cues.Caption

/** Cues shown together: from [startTimeUs] for [durationUs] (either may be unset). */
class TimedCues(val cues: List<Caption>, val startTimeUs: Long, val durationUs: Long)
