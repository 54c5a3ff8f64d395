package filters

/** Picks the keys that match. */
interface KeyMatcher {
    fun apply(o: Any?): Boolean
}
