package text

/** The captions to show at [timeUs]. */
class CueBatch(@JvmField val cues: List<CharSequence>, @JvmField val timeUs: Long)
