package app.util

/** A multimap kept as a map from each key to the collection of its values. */
open class CollectionMultimap {
    @JvmField
    val map: MutableMap<Any?, MutableCollection<Any?>> = HashMap()
}
