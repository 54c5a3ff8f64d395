package datastore

/** A deferred read of a stored value: invoking it gives the value. */
fun interface Store {
    suspend operator fun invoke(): Any?
}
