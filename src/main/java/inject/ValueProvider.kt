package inject

/** Supplies a value. */
interface ValueProvider {
    fun get(): Any?
}
