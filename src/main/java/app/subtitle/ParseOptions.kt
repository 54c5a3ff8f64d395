package app.subtitle

/** How a sample's cues are to be parsed: from [startTimeUs], and whether every cue is wanted. */
class ParseOptions(val startTimeUs: Long, val outputAllCues: Boolean)
