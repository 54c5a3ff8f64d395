package values

/** Answers one value, read each time. */
interface ValueSource {
    fun fetch(): Any?
}
