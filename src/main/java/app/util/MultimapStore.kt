package app.util

/** A multimap of value lists that counts its values (CollectionMultimap's [totalSize]). */
open class MultimapStore : CollectionMultimap()
