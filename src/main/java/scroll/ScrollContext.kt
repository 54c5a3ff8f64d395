package scroll

/** Scrolls by a distance and says how much of it was used. */
fun interface ScrollContext {
    fun scrollBy(delta: Float): Float
}
