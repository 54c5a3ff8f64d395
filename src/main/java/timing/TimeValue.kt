package timing

/** A time [value] in milliseconds. */
class TimeValue(@JvmField val value: Long)
