package Z0

/** Semantics property setters (obfuscated name). */
object v {
    /** Sets [value] on [receiver]. */
    @JvmStatic
    fun e(receiver: x_2, value: Any?) {
        receiver.e(value)
    }
}
