package app.pointer

/** One pointer's state in an event: its id and whether it is pressed. */
class PointerChange(@JvmField val id: Long, @JvmField val pressed: Boolean) {
    private var consumed = false

    /** Whether a handler has already taken this change. */
    fun isConsumed(): Boolean = consumed

    /** Marks the change as taken, so later handlers leave it alone. */
    fun consume() {
        consumed = true
    }
}
