package F2

/** Cues of text to show from [b] (microseconds): their texts [a]. */
class l(@JvmField val a: List<CharSequence>, @JvmField val b: Long)
