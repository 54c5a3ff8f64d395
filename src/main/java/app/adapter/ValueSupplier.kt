package app.adapter

/** Supplies one value, read anew on each call. */
interface ValueSupplier {
    fun value(): Any
}
