package io.sentry.cache.tape

/** A queue of objects kept as byte records in a queue file: [i] turns a record back into its object. */
class c_2(@JvmField val i: Converter) {

    /** Turns a stored record back into the object it was written from. */
    fun interface Converter {
        fun k(bytes: ByteArray): Any?
    }
}
