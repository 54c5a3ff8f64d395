package app.util

/** A multimap kept as a map from each key to the collection of its values; [totalSize] is the number of values under all keys. */
open class CollectionMultimap {
    @JvmField
    val map: MutableMap<Any?, MutableCollection<Any?>> = HashMap()

    @JvmField
    var totalSize: Int = 0
}
