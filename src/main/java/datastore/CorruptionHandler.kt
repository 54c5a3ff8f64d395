package datastore

/** Gives the value that replaces corrupted data. */
interface CorruptionHandler {
    fun handleCorruption(ex: CorruptionException): Any?
}
