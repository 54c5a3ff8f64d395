package app.util

/** A multimap of value lists that counts its values: [totalSize] is the number of values under all keys. */
open class MultimapStore : CollectionMultimap() {
    @JvmField
    var totalSize: Int = 0
}
