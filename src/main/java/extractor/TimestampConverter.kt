package extractor

/** Turns a time in microseconds into the value a seek looks for in the stream. */
interface TimestampConverter {
    fun toTargetTime(timeUs: Long): Long
}
