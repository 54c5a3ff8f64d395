package kotlin.collections

/** Collection functions under their obfuscated facade names (the real facade class is the stdlib's). */
object CollectionsFacade {
    /** The ints of [collection] as an array, in order. */
    @JvmStatic
    fun h0(collection: Collection<Int>): IntArray = collection.toIntArray()

    /** [collection] followed by [elements], as a new list. */
    @JvmStatic
    fun <T> X(collection: Collection<T>, elements: Iterable<T>): List<T> = collection + elements
}
